/*
 * Handles a string request's result or failure, hiding the given loader card in either case. On
 * success it stores the trimmed PDF text in the RxSessionHolder singleton and asks the adapter's
 * RecordClickListener to open it; otherwise it shows a toast. The protected constructor lets a
 * subclass choose the document name.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.util.RxSessionHolder;

/** The PDF (base64 text) of a lab report of the last investigations: hands it to the viewer. */
public class ReportLoadListener implements Response.Listener<String>, Response.ErrorListener {
    public final ComplaintAdapter adapter;
    public final CardView loaderCard;
    /** The viewer's name for the document. */
    public final String name;

    public ReportLoadListener(ComplaintAdapter adapter, CardView loaderCard) {
        this(adapter, loaderCard, "Lab_report");
    }

    protected ReportLoadListener(ComplaintAdapter adapter, CardView loaderCard, String name) {
        this.adapter = adapter;
        this.loaderCard = loaderCard;
        this.name = name;
    }

    @Override
    public void onResponse(String response) {
        loaderCard.setVisibility(View.GONE);
        // Null, empty and whitespace-only bodies all count as no report.
        if (response == null || response.trim().isEmpty()) {
            Toast.makeText(adapter.context, "No Report Available", Toast.LENGTH_SHORT).show();
            return;
        }
        RxSessionHolder.getInstance().pdfBase64 = response.trim();
        // The same name is passed as both the file name and the report type.
        adapter.listener.openReport(name, name);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loaderCard.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "Failed to fetch report", Toast.LENGTH_SHORT).show();
    }
}
