/*
 * Shows a list of labs. On creation it shows a progress card, builds a Volley GET for the lab list
 * and queues it on the shared ApiResponseHandler queue, with response and error objects that are
 * each given this activity. The search box gets a text watcher and the speech button a click
 * listener, both built with this activity. A recognised phrase returned to onActivityResult is
 * written into the box, which fires that watcher. The up arrow closes the screen.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Selection;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.r2;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class LabEnquiryActivity extends AppCompatActivity {

    public ListView labsListView;
    public CardView progressCardView;
    public EditText searchEditText;
    /**
     * Not assigned anywhere in this class.
     */
    public TariffAdapter labAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_enquiry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressCardView = findViewById(R.id.progressBarCardView);

        labsListView = findViewById(R.id.labs_listview);

        ImageButton searchButton = findViewById(R.id.speech_search);
        searchButton.setOnClickListener(new com.brentvatne.exoplayer.k(this, 6));

        // Shown before the request is queued; nothing in this class hides it again.
        progressCardView.setVisibility(View.VISIBLE);
        String labsURL = AppConstants.LAB_ENQUIRY_URL+"0";
        // Volley method 0 is GET; the third argument is the success listener and the fourth the
        // error listener.
        Request gsr = new StringRequest(0,
                labsURL,
                new PrefsAndDispatchHandler(this, 1),
                new PatientSession((Object) this, 2));

        // 50000 ms timeout, one retry, backoff 1.0: the retry's timeout becomes 50000 + 50000 ×
        // 1.0 = 100000 ms.
        gsr.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(gsr);

        searchEditText = findViewById(R.id.etSearch);
        // Puts the cursor at the end of whatever text the layout gave the box.
        Selection.setSelection(searchEditText.getText(), searchEditText.getText().length());
        searchEditText.addTextChangedListener(new r2(this, 8));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; any other item goes to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // speech recognition result fills the search box
            case 10: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchEditText.setText(result.get(0));
                }
                break;
            }

        }
    }
}
