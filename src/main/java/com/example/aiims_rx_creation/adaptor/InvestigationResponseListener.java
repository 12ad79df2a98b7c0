/*
 * Handles both outcomes of a string request for a report: it hides the view-more progress
 * indicator, then either starts the PDF viewer or shows a toast. The PDF text travels through the
 * RxSessionHolder singleton, not through the intent.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.util.RxSessionHolder;

/** The PDF (base64 text) of a row of the view-more list: shows it in the PDF viewer. */
public final class InvestigationResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final DepartmentAdapter adapter;

    public InvestigationResponseListener(DepartmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String response) {
        // The progress call applies only when the adapter's context is that activity; any other
        // context skips it.
        if (adapter.context instanceof ViewMoreInvestigationActivity) {
            ((ViewMoreInvestigationActivity) adapter.context).showProgress(false);
        }
        // A null, empty or whitespace-only body counts as no report.
        if (response == null || response.trim().isEmpty()) {
            Toast.makeText(adapter.context, "No Report Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is stored before startActivity so it is already in place when the viewer
        // starts.
        RxSessionHolder.getInstance().pdfBase64 = response.trim();
        Intent intent = new Intent(adapter.context, ViewPdfActivityDrDesk.class);
        intent.putExtra("reportType", "Lab_report");
        intent.putExtra("entryFrom", "ViewMore");
        adapter.context.startActivity(intent);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (adapter.context instanceof ViewMoreInvestigationActivity) {
            ((ViewMoreInvestigationActivity) adapter.context).showProgress(false);
        }
        Toast.makeText(adapter.context, "Failed to fetch report", Toast.LENGTH_SHORT).show();
    }
}
