/*
 * Handles the response of the past-visits request for patientDemographic. Both callbacks first
 * hide the progress card and clear FLAG_NOT_TOUCHABLE so the screen takes touches again.
 * onResponse parses the "old_Visits" array into the activity's own vitalsList, one PastVisit per
 * entry, refilling it in place. It then sets the RecyclerView's height from one measured row and
 * calls notifyDataSetChanged on the activity's adapter.
 */
package com.example.aiims_rx_creation.Nurse;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.Nurse.Model.PastVisit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OldVisitsLoadListener implements Response.Listener<String>, Response.ErrorListener {
    public final patientDemographic activity;

    public OldVisitsLoadListener(patientDemographic activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        int initialIndex = patientDemographic.DEFAULT_MODE;
        JSONArray jsonArray;
        activity.progressCard.setVisibility(View.GONE);
        // Touches are restored on success and on error alike, so a failed request does not leave
        // the window frozen.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A body that isn't JSON or has no old_Visits array stops here and leaves vitalsList
            // untouched.
            jsonArray = jsonObject.getJSONArray("old_Visits");
            jsonArray.length();
        } catch (JSONException e) {
            Toast.makeText(activity, "Failed to parse response", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<PastVisit> vitalsList = activity.vitalsList;
        try {
            // Clearing first means an empty array empties the list.
            vitalsList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PastVisit vitals = new PastVisit();
                jsonObject1.optString("CR_NO");
                // optString without a default returns an empty string for a missing key, so every
                // PastVisit field gets a non-null value.
                vitals.deptCode = jsonObject1.optString("DEPT_CODE");
                vitals.deptName = jsonObject1.optString("DEPT_NAME");
                vitals.unitCode = jsonObject1.optString("UNIT_CODE");
                vitals.unitName = jsonObject1.optString("UNIT_NAME");
                vitals.visitNo = jsonObject1.optString("VISIT_NO");
                // The visit date is read from the key TO_CHAR.
                vitals.lastVisitDate = jsonObject1.optString("TO_CHAR");
                vitals.reason = jsonObject1.optString("VISIT_REASON");
                vitals.availabilityFlag = jsonObject1.optString("IS_VISIT_ALLOWED");
                vitals.unavailableMessage = jsonObject1.optString("REASON_NOT_ALLOWED");
                vitals.paymentFlag = jsonObject1.optString("IS_CHARGES_APPLICABLE");
                vitals.renewalFlag = jsonObject1.optString("IS_RENEWAL_REQUIRED");
                vitals.tariffId = jsonObject1.optString("TARIFF_ID");
                vitals.renewalFlag = jsonObject1.optString("IS_RENEWAL_REQUIRED");
                vitals.charges = jsonObject1.optString("CHARGES");
                vitals.epiCode = jsonObject1.optString("EPISODE_CODE");

                vitalsList.add(vitals);
            }

            vitalsList.size();
            // Measure one row and size the list to hold every visit plus one row
            RecyclerView.ViewHolder holder = activity.vitalsRecyclerView.getAdapter().createViewHolder(activity.vitalsRecyclerView, 0);
            // Measuring with zero used width and height gives the row size the layout manager
            // would use.
            activity.vitalsRecyclerView.getLayoutManager().measureChildWithMargins(holder.itemView, 0, 0);

            ViewGroup.LayoutParams params = activity.vitalsRecyclerView.getLayoutParams();
            int itemHeight = holder.itemView.getMeasuredHeight();
            // E.g. 4 visits with a 120 px row give (4 + 1) × 120 = 600 px; an empty list still
            // gets one row of height.
            int totalHeight = (vitalsList.size() + 1) * itemHeight;
            // The height is written into the existing params object without a setLayoutParams
            // call.
            params.height = totalHeight;
            // The measured holder goes into the recycled pool, so the adapter can reuse it instead
            // of inflating another.
            activity.vitalsRecyclerView.getRecycledViewPool().putRecycledView(holder);
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Toast.makeText(activity, "Failed to parse response", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int initialIndex = patientDemographic.DEFAULT_MODE;
        activity.progressCard.setVisibility(View.GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Toast.makeText(activity, "Request failed", Toast.LENGTH_SHORT).show();
    }
}
