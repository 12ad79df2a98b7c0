/*
 * Handles the reply to the visit-list request for eVisitRequestList. onResponse parses the JSON,
 * builds one VisitRequest per entry in the evisits array, sorts the rows and installs an
 * EVisitRequestAdapter with a vertical layout manager. onErrorResponse shows the no-records text
 * instead. Both paths hide the progress card first. Parsed rows are appended to the activity's
 * requestList, which onResponse only adds to and never clears.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class VisitRequestCallback implements Response.Listener, Response.ErrorListener {
    public final eVisitRequestList activity;

    public VisitRequestCallback(eVisitRequestList visitRequestList) {
        this.activity = visitRequestList;
    }

    @Override
    public final void onResponse(Object object) {
        String response = (String) object;
        eVisitRequestList activity = this.activity;
        activity.progressCardView.setVisibility(View.GONE);
        try {
            // Volley's StringRequest decodes as ISO-8859-1 when no charset is given. Re-reading
            // those bytes as UTF-8 restores multi-byte characters, so a "₹" that arrived as three
            // Latin-1 characters becomes one character again.
            String str1 = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JSONObject jSONObject = new JSONObject(str1);
            // getString throws when puk or evisits is missing. The exception lands in the outer
            // catch, which shows the no-records text.
            jSONObject.getString("puk");
            jSONObject.getString("evisits");
            activity.requestsArray = jSONObject.getJSONArray("evisits");
            // An empty array hides the list and shows the no-records text without installing an
            // adapter.
            if (activity.requestsArray.length() == 0) {
                activity.requestRecyclerView.setVisibility(View.GONE);
                activity.progressCardView.setVisibility(View.GONE);
                activity.noRecordsText.setVisibility(View.VISIBLE);
                return;
            }
            for (int i = 0; i < activity.requestsArray.length(); i++) {
                JSONObject visit = activity.requestsArray.getJSONObject(i);
                // Each missing field falls back to "NA"
                String deptName = "NA";
                try {
                    deptName = visit.getString("DEPT_NAME");
                } catch (Exception ignored) {
                }
                String unitName = "NA";
                try {
                    unitName = visit.getString("UNIT_NAME");
                } catch (Exception ignored) {
                }
                String deptCode = "NA";
                try {
                    deptCode = visit.getString("DEPT_CODE");
                } catch (Exception ignored) {
                }
                String unitCode = "NA";
                try {
                    unitCode = visit.getString("UNIT_CODE");
                } catch (Exception ignored) {
                }
                String uniqueVisitNo = "NA";
                try {
                    uniqueVisitNo = visit.getString("UNIQUE_EVISIT_NO");
                } catch (Exception ignored) {
                }
                String status = "NA";
                try {
                    status = visit.getString("STATUS");
                } catch (Exception ignored) {
                }
                String requestDate = "NA";
                try {
                    requestDate = visit.getString("VISIT_REQUEST_DATE");
                } catch (Exception ignored) {
                }
                String visitReason = "NA";
                try {
                    visitReason = visit.getString("VISIT_REASON");
                } catch (Exception ignored) {
                }
                String isPaid = "NA";
                try {
                    isPaid = visit.getString("IS_PAID");
                } catch (Exception ignored) {
                }
                String tariffId = "NA";
                try {
                    tariffId = visit.getString("TARIFF_ID");
                } catch (Exception ignored) {
                }
                String charges = "NA";
                try {
                    charges = visit.getString("CHARGES");
                } catch (Exception ignored) {
                }
                String paymentRefNo = "NA";
                try {
                    paymentRefNo = visit.getString("PAYMENT_REF_NO");
                } catch (Exception ignored) {
                }
                String roomNo = "NA";
                try {
                    roomNo = visit.getString("ROOM_NO");
                } catch (Exception ignored) {
                }
                String queueNo = "NA";
                try {
                    queueNo = visit.getString("QUEUE_NO");
                } catch (Exception ignored) {
                }
                // The arguments are positional and must follow the VisitRequest constructor's
                // order. charges is the value later copied to amountCollected when a row is
                // tapped.
                VisitRequest visitRequest = new VisitRequest(
                        deptName,
                        unitName,
                        deptCode,
                        unitCode,
                        uniqueVisitNo,
                        status,
                        requestDate,
                        visitReason,
                        isPaid,
                        tariffId,
                        charges,
                        paymentRefNo,
                        roomNo,
                        queueNo
                );

                activity.requestList.add(visitRequest);
            }
            // The list is sorted in place with this comparator before the adapter is built, so the
            // adapter sees the final order.
            Collections.sort(activity.requestList, new androidx.constraintlayout.core.f(activity, 12));
            activity.requestAdapter = new EVisitRequestAdapter(activity, activity.requestList, activity);
            // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
            activity.requestRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            activity.requestRecyclerView.setAdapter(activity.requestAdapter);
        } catch (Exception e) {
            activity.progressCardView.setVisibility(View.GONE);
            activity.noRecordsText.setVisibility(View.VISIBLE);
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        eVisitRequestList activity = this.activity;
        error.fillInStackTrace();
        // Only the progress card and the no-records text change here. The recycler view keeps
        // whatever visibility it had.
        activity.progressCardView.setVisibility(View.GONE);
        activity.noRecordsText.setVisibility(View.VISIBLE);
        g0.s(activity, error);
    }
}
