/*
 * Screen with a search field, a list view and a progress card that fetches its data with one GET
 * request as soon as it is created. onCreate binds the views, attaches the speech button and
 * text-change listeners, and passes a fresh ArrayList together with the activity to the response
 * listener. A speech result returned to onActivityResult is written into the search field, so it
 * goes through the same text-change listener as typed input. The up button simply finishes the
 * activity.
 */
package com.lanrano.aiimsgeneric.drugavailability;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.r2;
import androidx.cardview.widget.CardView;
import androidx.core.app.g;
import androidx.fragment.app.f;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.brentvatne.exoplayer.k;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class DrugAvailabilityActivity extends AppCompatActivity {

    public ListView drugListView;
    public EditText searchEditText;
    public CardView progressCardView;
    public ImageButton speechSearchButton;
    public TariffAdapter adapter;
    public static final int initialValue = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10 with RESULT_OK (-1) and a non-null intent is handled; the first
        // entry of the speech results list becomes the search text.
        if (requestCode == 10 && resultCode == -1 && intent != null) {
            this.searchEditText.setText(intent.getStringArrayListExtra("android.speech.extra.RESULTS").get(0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_drug_availability);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressCardView = (CardView) findViewById(R.id.progressBarCardView);
        this.drugListView = (ListView) findViewById(R.id.lv);
        this.speechSearchButton = (ImageButton) findViewById(R.id.speech_search);
        EditText editText = (EditText) findViewById(R.id.etSearch);
        this.searchEditText = editText;
        // Places the cursor at the end of any text already in the field; for empty text the
        // position is 0.
        Selection.setSelection(editText.getText(), this.searchEditText.getText().length());
        this.speechSearchButton.setOnClickListener(new k(this, 6));
        this.searchEditText.addTextChangedListener(new r2(this, 7));
        ArrayList arrayList = new ArrayList();
        // Method 0 is Volley's GET, so no parameters or body are sent.
        StringRequest request = new StringRequest(0, AppConstants.DRUG_AVAILABILITY_URL, new f(11, this, arrayList), new g(this, 11));
        // 50000 ms timeout with one retry; with multiplier 1.0 Volley doubles the timeout for the
        // retry, so the second attempt waits up to 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action-bar home item closes the screen; every other item goes to the default
        // handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

}
