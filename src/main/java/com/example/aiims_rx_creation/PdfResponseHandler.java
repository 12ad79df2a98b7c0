/*
 * Receives the result of the Rx PDF download started from the completion dialog, acting as both
 * the success and the error listener of one Volley request. In both cases it hides the progress
 * card and clears FLAG_NOT_TOUCHABLE, which was set when the request began, so the screen takes
 * touches again. On success the trimmed body is stored in RxSessionHolder.pdfBase64 and
 * ViewPdfActivityDrDesk is started. On failure a toast appears and the completion dialog reopens
 * with a retry message.
 */
package com.example.aiims_rx_creation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.util.RxSessionHolder;

public final class PdfResponseHandler implements Response.Listener, Response.ErrorListener {
    public final CreateRxActivity activity;

    public PdfResponseHandler(CreateRxActivity activity) {
        this.activity = activity;
    }

    // Rx PDF received: hand it over to the PDF viewer
    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        int i = CreateRxActivity.NO_OP_CODE;
        CreateRxActivity createRxActivity = activity;
        // The card and the touch flag are reset before the body is handled, so the screen is
        // unlocked even if handling the body throws.
        createRxActivity.progressCardView.setVisibility(View.GONE);
        createRxActivity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        try {
            String trim = response.trim();
            Intent intent = new Intent(createRxActivity, ViewPdfActivityDrDesk.class);
            // The body goes into the session singleton, not into an Intent extra. The extras only
            // mark the report type and that the viewer was opened from CreateRx.
            RxSessionHolder.getInstance().pdfBase64 = trim;
            intent.putExtra("reportType", "Rx_report");
            intent.putExtra("entryFrom", "CreateRx");
            createRxActivity.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(createRxActivity, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
            // Reopening the completion dialog lets the user pick View Rx again, which sends a new
            // request.
            createRxActivity.showCompletionDialog("Failed to Download Rx PDF, Please Retry!");
        }
    }

    // Rx PDF request failed
    @Override
    public final void onErrorResponse(VolleyError error) {

        int i = CreateRxActivity.NO_OP_CODE;
        CreateRxActivity createRxActivity = activity;
        createRxActivity.getClass();
        Toast.makeText(createRxActivity, "Error fetching PDF", Toast.LENGTH_SHORT).show();
        error.getMessage();
        createRxActivity.progressCardView.setVisibility(View.GONE);
        createRxActivity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        createRxActivity.showCompletionDialog("Failed to Download Rx PDF, Please Retry!");
    }
}
