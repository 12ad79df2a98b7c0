/*
 * Feeds OnBoardingItem pages to a ViewPager, inflating onboarding_page for each requested position
 * and filling its image, title and description.
 */
package com.lanrano.aiimsgeneric.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public final class OnBoardingPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
	public Context context;
	public ArrayList pages = new ArrayList();

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough to match a view to its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		OnBoardingItem page = (OnBoardingItem) pages.get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.onboarding_page, container, false);
		((ImageView) view.findViewById(R.id.iv_onboarding)).setImageResource(page.imageResId);
		((TextView) view.findViewById(R.id.tv_onboarding_title)).setText(page.title);
		((TextView) view.findViewById(R.id.tv_onboarding_description)).setText(page.description);
		// The view is added to the container here, as PagerAdapter requires; destroyItem removes
		// the same object when the pager drops the page.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
