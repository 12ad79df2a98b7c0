/*
 * Handles the revisit sheet's server replies. Each reply is parsed as JSON, and its success flag
 * decides between an alert and going on. A kind 2 listener chains the second request with a new
 * kind 3 listener built from its own fields. Only kind 3 reaches the vitals dialog, whose buttons
 * either hand over to PatientVitalsClickListener or close both the dialog and the sheet.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.PatientVitalsClickListener;
import com.example.aiims_rx_creation.Nurse.VisitRequest;
import com.example.aiims_rx_creation.Nurse.VolleyErrorListener;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nurse's revisit sheet replies by kind. Kind 2: the eVisit reply (EVISIT_URL); on success the
 * visit is stamped (VISIT_UPDATE_URL, kind 3). Kind 3: the stamped visit; asks whether to capture
 * vitals now.
 */
public final class g implements Response.Listener<String> {
    public final DepartmentVisitSheet sheet;
    /**
     * first, second and lastVisitDate are copied unchanged into the kind 3 listener; only
     * lastVisitDate is read here, by the capture button.
     */
    public final String first;
    public final String second;
    public final String lastVisitDate;
    public final int kind;

    public g(DepartmentVisitSheet sheet, String first, String second, String lastVisitDate, int kind) {
        this.sheet = sheet;
        this.first = first;
        this.second = second;
        this.lastVisitDate = lastVisitDate;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // Progress is hidden before parsing, so it is cleared on every outcome, including the
        // error alerts.
        sheet.hideProgress();
        try {
            JSONObject json = new JSONObject(response);
            String success = json.optString("success");
            // Only the exact string 1 counts as success. A 0 shows the server's message; any other
            // value, a missing key included, is shown as the alert text itself.
            if (!"1".equals(success)) {
                sheet.showalert("0".equals(success) ? json.optString("message") : success, "eVisit Unsuccessful");
                return;
            }
            if (kind == 2) {
                // Progress is shown again for the chained request, and the kind 3 reply hides it
                // in turn.
                sheet.showProgress();
                // The payment reference and paid flag fall back to 0 when the eVisit reply lacks
                // them.
                VisitRequest request = new VisitRequest(sheet, AppConstants.VISIT_UPDATE_URL,
                        new g(sheet, first, second, lastVisitDate, 3), new VolleyErrorListener(sheet, 0),
                        json.optString("p_payment_ref_no", "0"), json.optString("p_is_paid", "0"),
                        json.optString("p_hgstr_visit_reason"), json.optString("unique_evisit_no"), "0", 0);
                // A 50 second timeout with one retry, so the update request is sent at most twice.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ResponseHandler.getInstance(sheet.context).addRequest(request);
                return;
            }
            // The layout is inflated with a null root because the dialog gives it a parent through
            // setView.
            View view = LayoutInflater.from(sheet.context).inflate(LayoutRes.dialog_save, null);
            ((TextView) view.findViewById(DashboardIds.tv_dialog_message)).setText(json.optString("message")
                    + "\nQueue No: " + json.optString("queue_no") + "\nCapture vitals now?");
            // The dialog cannot be cancelled, so the user must press capture or skip.
            AlertDialog dialog = new AlertDialog.Builder(sheet.context).setView(view).setCancelable(false).create();
            // The visit number from the reply is used; sheet.visitNo is used only when the reply
            // has no visitNo.
            view.findViewById(DashboardIds.btn_capture).setOnClickListener(new PatientVitalsClickListener(sheet, dialog,
                    sheet.patient, json.optString("episodeCode"), json.optString("visitNo", sheet.visitNo), lastVisitDate));
            view.findViewById(DashboardIds.btn_skip).setOnClickListener(v -> {
                dialog.dismiss();
                sheet.dismiss();
            });
            dialog.show();
        } catch (JSONException e) {
            // A reply that is not valid JSON is shown raw as the alert body.
            e.printStackTrace();
            sheet.showalert(response, "Error");
        }
    }
}
