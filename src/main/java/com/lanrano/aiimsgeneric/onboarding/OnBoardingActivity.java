/*
 * Builds an intro carousel from up to five fixed pages, dropping each page whose feature code
 * appears in the list passed in the launching Intent. The kept pages go to OnBoardingPagerAdapter,
 * which inflates one view per page, and one dot ImageView per page is added under the pager.
 * OnBoardingPageChangeListener then reads pageCount, dots and currentPage from this activity to
 * move the highlighted dot and to slide getStartedButton in or out around the last page, through
 * OnBoardingAnimationListener.
 */
package com.lanrano.aiimsgeneric.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brentvatne.exoplayer.k;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class OnBoardingActivity extends AppCompatActivity {
    /**
     * Feature codes such as "EC" or "CR" read from the Intent; onCreate only calls contains on it.
     */
    public ArrayList featureList;
    public Button getStartedButton;
    private static final int initialPosition = 0;
    public ViewPager pager;
    public OnBoardingPagerAdapter pagerAdapter;
    /**
     * One-based number of the page last selected, starting at 1 for the first page;
     * OnBoardingPageChangeListener compares it with pageCount before overwriting it.
     */
    public int currentPage = initialPosition + 1;
    public final ArrayList pages = new ArrayList();
    public int pageCount;
    public ImageView[] dots;
    public LinearLayout dotsLayout;

    /**
     * Method invoked on the creation of the Activity
     *
     * @param savedInstanceState the saved bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        final Intent intent = getIntent();
        if (intent != null) {
            featureList = (ArrayList) intent.getSerializableExtra("fetaureIdArrayList");
        }

        // The three arrays are parallel: index i gives page i's title, text and image, so they
        // must keep the same length and order as the feature checks below.
        final int[] headerId = new int[]{R.string.ob_header1, R.string.ob_header2, R.string.ob_header3, R.string.ob_header4, R.string.ob_header5};
        final int[] descriptionId = new int[]{R.string.ob_desc1, R.string.ob_desc2, R.string.ob_desc3, R.string.ob_desc4, R.string.ob_desc5};
        final int[] imageId = new int[]{R.drawable.ic_group_1543, R.drawable.ic_group_1544, R.drawable.ic_group_1545, R.drawable.ic_group_1546, R.drawable.ic_group_1547};
        getStartedButton = findViewById(R.id.btn_get_started);
        pager = findViewById(R.id.pager_introduction);

        dotsLayout = findViewById(R.id.viewPagerCountDots);

        // A page is skipped when its feature id is in the feature list
        for (int i = 0; i < headerId.length; i++) {

            // The index-to-code pairs are 0 EC, 1 AP, 2 IV, 3 OE and 4 CR. With a list holding
            // "AP" and "CR", pages 0, 2 and 3 are kept, so pageCount becomes 3.
            if (i == 0) {
                if (featureList.contains("EC")) {
                    continue;
                }
            }
            if (i == 1) {
                if (featureList.contains("AP")) {
                    continue;
                }
            }
            if (i == 2) {
                if (featureList.contains("IV")) {
                    continue;
                }
            }
            if (i == 3) {
                if (featureList.contains("OE")) {
                    continue;
                }
            }
            if (i == 4) {
                if (featureList.contains("CR")) {
                    continue;
                }
            }
            final OnBoardingItem page = new OnBoardingItem();
            page.imageResId = imageId[i];
            page.title = getResources().getString(headerId[i]);
            page.description = getResources().getString(descriptionId[i]);
            pages.add(page);

        }
        pagerAdapter = new OnBoardingPagerAdapter();

        pagerAdapter.context = this;
        // The adapter gets this same list object, so its getCount follows pages.
        pagerAdapter.pages = pages;
        pager.setAdapter(pagerAdapter);
        // Starts on page 0, which matches currentPage 1 and the dot highlighted at the end of
        // onCreate.
        pager.setCurrentItem(initialPosition);
        final OnBoardingPageChangeListener pageChangeListener = new OnBoardingPageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);

        getStartedButton.setOnClickListener(new k(this, 11));
        // pageCount is read only after the loop has filled pages, so the dots array and the page
        // listener's bounds match the kept pages.
        pageCount = pagerAdapter.pages.size();
        dots = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 6 on the left and right, none above or below.
            params.setMargins(6, 0, 6, 0);

            dotsLayout.addView(dots[i], params);

        }

        // When every page is skipped, dots is empty and no dot is highlighted.
        if (pageCount > 0) {
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
        }
    }
}
