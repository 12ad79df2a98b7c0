/*
 * Handles item selection on several spinners of the screening activity, with the spinner chosen by
 * the type given at construction. Type 0 shows or hides the someone-else panel, type 1 loads data
 * for the chosen hospital, type 2 does nothing, type 3 loads data for the chosen state and stores
 * its code, and any other type stores the chosen category code. Both loads are Volley GET requests
 * (method 0) that join a base URL with the selected code and go through ApiResponseHandler's
 * shared queue. Their results reach the callback objects later, not this method.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanrano.aiimsgeneric.feedback.BookingErrorListener;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.BookingForOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.CategoryOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.ScreeningOption;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;

import java.util.ArrayList;

import app.shared.util.collections.MapBuilder;

public final class MultiSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final ScreeningActivity activity;

    public MultiSpinnerSelectionListener(ScreeningActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                // The match ignores case, so "Someone Else" also shows the panel (0, VISIBLE); any
                // other name hides it (8, GONE).
                if (((BookingForOption) this.activity.bookingForSpinner.getSelectedItem()).getName().equalsIgnoreCase("someone else")) {
                    this.activity.someoneElsePanel.setVisibility(0);
                    return;
                } else {
                    this.activity.someoneElsePanel.setVisibility(8);
                    return;
                }
            case 1:
                String hospitalCode = ((LabeledOption) this.activity.hospitalSpinner.getSelectedItem()).code;
                // "-1" is the placeholder entry of the hospital list
                if (!hospitalCode.equalsIgnoreCase("-1")) {
                    // The district selector gets the code before the request is sent. The empty
                    // hospitalItems list goes to the response handler, and the progress indicator
                    // is shown only after the request is queued.
                    this.activity.districtSelector.setHospitalCode(hospitalCode);
                    ArrayList hospitalItems = new ArrayList();
                    com.android.volley.Request hospitalRequest = new com.android.volley.toolbox.StringRequest(0, MapBuilder.concat(new StringBuilder(), ApiConstants.URL_BY_HOSPITAL, hospitalCode), new ApiResponseHandler(this.activity, hospitalItems, 14), new TaskDispatcher(this.activity, 5));
                    // The timeout is 50000 ms with one retry and backoff 1.0, so Volley allows 50
                    // s for the first attempt and 100 s for the retry.
                    hospitalRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                    ApiResponseHandler.getInstance(this.activity).enqueue(hospitalRequest);
                    this.activity.hospitalProgress.setVisibility(0);
                    return;
                }
                // When the placeholder is selected, no request is sent: the indicator is hidden
                // and a short toast (duration 0) asks the user to choose a hospital.
                this.activity.hospitalProgress.setVisibility(8);
                Toast.makeText(this.activity, "Please select hospital.", 0).show();
                return;
            case 2:
                return;
            case 3:
                // Position 34 is forced only on the first call, as districtInitCount moves from 0
                // to 1, so that first request uses the state at position 34. Later calls use
                // whatever entry is selected.
                if (this.activity.districtInitCount == 0) {
                    this.activity.districtInitCount++;
                    this.activity.stateSpinner.setSelection(34);
                }
                ScreeningOption screeningOption = (ScreeningOption) this.activity.stateSpinner.getSelectedItem();
                String stateCode = screeningOption.code;
                ArrayList stateItems = new ArrayList();
                com.android.volley.Request stateRequest = new com.android.volley.toolbox.StringRequest(0, MapBuilder.concat(new StringBuilder(), ApiConstants.URL_BY_STATE, stateCode), new com.google.mlkit.common.internal.model.a_2(this.activity, stateItems, 14), new BookingErrorListener(this.activity, 6));
                stateRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                ApiResponseHandler.getInstance(this.activity).enqueue(stateRequest);
                // This stores the same code the request already used.
                this.activity.stateCode = screeningOption.code;
                return;
            default:
                this.activity.categoryCode = ((CategoryOption) this.activity.categorySpinner.getSelectedItem()).code;
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
