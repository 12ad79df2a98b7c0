/*
 * Loads the tariff list with one GET to TARIFF_LIST_URL and lets the user narrow it by typing in
 * etSearch. The reply goes to mlkit.vision.common.internal.b, built with this activity and 30.
 * Typing only filters once tariffAdapter has been set; until then the watcher skips the call.
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import kotlin.reflect.g0;

/**
 * Tariff enquiry: the hospital's tariffs with their charges, searchable by name. The reply is
 * parsed by mlkit.vision.common.internal.b (its TariffActivity branch).
 */
public class TariffActivity extends AppCompatActivity {
    public ProgressBar progressView;
    public ListView listView;
    public EditText searchEditText;
    /**
     * Null until the reply has been handled, which is why the text watcher checks it before
     * filtering.
     */
    public TariffAdapter tariffAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);
        progressView = findViewById(R.id.tariff_progress);
        listView = findViewById(R.id.tariff_list);
        searchEditText = findViewById(R.id.etSearch);
        searchEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a new pass over the whole current text, so typing "x"
                // and then "xr" filters by "x" and then by "xr". Filter does its matching off the
                // main thread and publishes the result afterwards.
                if (tariffAdapter != null) {
                    tariffAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        progressView.setVisibility(View.VISIBLE);
        // Method 0 is GET; this request has no query parameters of its own.
        StringRequest request = new StringRequest(0, AppConstants.TARIFF_LIST_URL,
                new com.google.mlkit.vision.common.internal.b(this, 30), error -> {
                    // On failure only the spinner is hidden; the list stays empty and search has
                    // nothing to filter.
                    progressView.setVisibility(View.GONE);
                    g0.s(this, error);
                });
        // A 50 000 ms timeout with one retry, whose timeout grows by another 50 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }
}
