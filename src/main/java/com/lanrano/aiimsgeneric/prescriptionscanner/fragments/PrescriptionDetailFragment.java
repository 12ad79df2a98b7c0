/*
 * Shows up to three uploaded prescription pages for one visit in read-only form. onCreateView
 * takes the caret-joined key from the arguments and labels the screen. It reuses the scan layout
 * with every capture and upload control hidden, then POSTs the key. showPages decodes each Base64
 * page into one of the three image views.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The uploaded prescription pages of one visit, for a patient row of the scan list (argument
 * "deptValue": "hello^crNo^deptCode^episodeCode^patientName"), fetched like the patient's own
 * viewer (POST DeptValue to PRESCRIPTION_IMAGE_URL, reply {"ImageData":[{IMG_DOCUMENT}]}).
 */
public class PrescriptionDetailFragment extends Fragment {
    public String deptValue;
    public TextView statusText;
    public View loadingView;
    public ImageView[] pageViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_scan, container, false);
        // The fragment must be created with a "deptValue" argument; without one this line throws.
        deptValue = getArguments().getString("deptValue");
        String[] parts = deptValue.split("\\^");
        ((TextView) view.findViewById(R.id.scan_patient)).setText(parts.length > 4 ? parts[4] + " (" + parts[1] + ")" : deptValue);
        // These controls belong to the shared scan layout and are hidden so the screen only views
        // pages.
        for (int id : new int[]{R.id.btn_page1, R.id.btn_page2, R.id.btn_page3, R.id.btn_capture, R.id.btn_gallery, R.id.btn_upload, R.id.btn_history}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        statusText = view.findViewById(R.id.scan_status);
        loadingView = view.findViewById(R.id.scan_progress);
        // Having only three image views caps the display at three pages.
        pageViews = new ImageView[]{view.findViewById(R.id.view_image), view.findViewById(R.id.view_image2), view.findViewById(R.id.view_image3)};
        loadingView.setVisibility(View.VISIBLE);
        // Method 1 is a POST, and its form body comes from getParams below.
        StringRequest request = new StringRequest(1, AppConstants.PRESCRIPTION_IMAGE_URL, this::showPages, error -> {
            loadingView.setVisibility(View.GONE);
            statusText.setText("Could not load the prescription.");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The whole key, including its "hello" prefix, is sent as a single value.
                params.put("DeptValue", deptValue);
                return params;
            }
        };
        // The timeout is 50000 ms, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(request);
        return view;
    }

    public void showPages(String response) {
        loadingView.setVisibility(View.GONE);
        try {
            JSONArray images = new JSONObject(response).getJSONArray("ImageData");
            // An empty array shows the message, and the loop below then does nothing.
            if (images.length() == 0) {
                statusText.setText("No Prescription found for this episode");
            }
            // Both bounds are checked, so any pages after the third are ignored.
            for (int i = 0; i < images.length() && i < pageViews.length; i++) {
                byte[] bytes = Base64.decode(images.getJSONObject(i).getString("IMG_DOCUMENT"), Base64.DEFAULT);
                pageViews[i].setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        } catch (Exception e) {
            statusText.setText("No Prescription found for this episode");
            e.printStackTrace();
        }
    }
}
