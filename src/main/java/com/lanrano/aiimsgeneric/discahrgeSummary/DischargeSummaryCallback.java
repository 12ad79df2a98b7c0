/*
 * Handles the encounter-list response for the discharge summary screen. It parses the JSON, keeps
 * only IPD encounters as DischargeRecord entries in the screen's shared list, and binds them to
 * the list view through a new AppointmentAdapter. A parse failure, an empty result or a network
 * error all end in the same state: progress card hidden, list hidden and the no-record card shown.
 * The screen uses one instance of this class for success and a separate instance for errors.
 */
package com.lanrano.aiimsgeneric.discahrgeSummary;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;

import java.nio.charset.StandardCharsets;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DischargeSummaryCallback implements Response.Listener, Response.ErrorListener {
    public final DischargeSummaryList screen;

    public DischargeSummaryCallback(DischargeSummaryList screen) {
        this.screen = screen;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;

        // The progress card is hidden first so it goes away whether parsing later succeeds or
        // throws.
        screen.progressCard.setVisibility(LinearLayout.GONE);

        try {
            // Convert response to UTF-8
            String utf8Response = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Each character is turned back into its ISO-8859-1 byte and the bytes are read as
            // UTF-8, so text that was decoded byte for byte as Latin-1 gets its multibyte
            // characters back; for example, the two characters Ã© become é.
            utf8Response = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);

            // Parse the response
            JSONObject object = new JSONObject(utf8Response);
            // The body must be an object whose encounters_list.all_data is an array; a missing key
            // throws JSONException and lands in the catch branch.
            JSONArray jsonArray = object.getJSONObject("encounters_list").getJSONArray("all_data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dischargeRecord = jsonArray.getJSONObject(i);

                // Extract relevant data
                String encounterType = dischargeRecord.getString("encounter_type");

                // Check if the record matches the condition
                if (encounterType.equals("IPD")) {
                    // Extract other details
                    String crNo = dischargeRecord.getString("cr_no");
                    // getString throws if any of these keys is absent, which stops the whole loop;
                    // records added before that stay in the list, but the catch branch hides the
                    // list view.
                    String department = dischargeRecord.getString("department");
                    String unit = dischargeRecord.getString("unit");
                    String encounterStatus = dischargeRecord.getString("encounter_status");
                    String dischargeDateTime = dischargeRecord.getString("discharge_datetime");
                    String admissionNo = dischargeRecord.getString("admission_no");
                    String isDischargePresent = dischargeRecord.getString("is_discharge_present");

                    // Add the data to the list

                    DischargeRecord record = new DischargeRecord();
                    record.crNo = crNo;
                    record.department = department;
                    record.unit = unit;
                    record.status = encounterStatus;
                    record.dischargeDateTime = dischargeDateTime;
                    record.admissionNo = admissionNo;
                    record.encounterType = encounterType;
                    screen.dischargeRecords.add(record);
                }
                // Update the list view
                AppointmentAdapter adapter = new AppointmentAdapter(screen, screen.dischargeRecords, screen.progressCard);
                screen.dischargeListView.setAdapter(adapter);
            }
            // This covers both an empty all_data and one that holds only non-IPD encounters; for
            // example, two OPD entries leave the list at size 0.
            if (screen.dischargeRecords.size() == 0) {
                // Show no records found message
                screen.noRecordCard.setVisibility(CardView.VISIBLE);
                screen.dischargeListView.setVisibility(ListView.GONE);
                screen.progressCard.setVisibility(LinearLayout.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Show no records found message if there is an exception
            screen.noRecordCard.setVisibility(CardView.VISIBLE);
            screen.dischargeListView.setVisibility(ListView.GONE);
            screen.progressCard.setVisibility(LinearLayout.GONE);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Handle error response
        error.printStackTrace();
        g0.s(screen,error);
        screen.noRecordCard.setVisibility(CardView.VISIBLE);
        screen.dischargeListView.setVisibility(ListView.GONE);
        screen.progressCard.setVisibility(LinearLayout.GONE);
    }
}
