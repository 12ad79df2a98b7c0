/*
 * Handles string responses from Volley. requestType picks one of three flows, and the
 * constructor's fields carry the form data into them. Type 0 reads a barcode check and, when the
 * first element's status is 1, starts the bag submission on the dashboard. Type 1 records the
 * saved bag and shows a confirmation dialog. Any other type parses an e-stamping slot list and
 * fetches payment status for the transaction number found there. Each branch casts activity to
 * BmwDashboardActivity or EstampingActivity and extra to an AlertDialog or a String, so callers
 * must pass matching types.
 */
package com.example.BioMedicalWaste;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.eVisit.DialogDismissListener;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.example.aiims_rx_creation.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener<String> {
    // 0 = barcode check, 1 = bag saved, anything else = e-stamping slot response
    public final int requestType;
    public final AppCompatActivity activity;
    public final String barcode;
    public final String weight;
    public final String location;
    public final String collectedBy;
    /**
     * For types 0 and 1 this is the AlertDialog to close once the bag is saved; for other types it
     * is a String passed on to fetchPaymentStatus.
     */
    public final Object extra;

    public ResponseHandler(AppCompatActivity activity, String barcode, String weight, String location,
                           String collectedBy, Object extra, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
        this.barcode = barcode;
        this.weight = weight;
        this.location = location;
        this.collectedBy = collectedBy;
        this.extra = extra;
    }

    @Override
        public void onResponse(String response) {
            switch (requestType) {
                case 0: {
                    BmwDashboardActivity activity = (BmwDashboardActivity) this.activity;
                    AlertDialog alertDialog = (AlertDialog) extra;
                    // Loading is cleared first and turned back on only when submission starts, so
                    // it stays on across the chained save request.
                    activity.setLoading(false);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // An empty array means the barcode is unknown.
                        if (jsonArray.length() == 0) {
                            activity.showBarcodeNotFoundDialog();
                        } else {
                            JSONObject obj = jsonArray.getJSONObject(0);

                            if (obj.has("status")) {
                                int status = obj.getInt("status");
                                // Status 1 hands the form data and dialog to submitBagDetails; any
                                // other value shows the barcode-exists dialog.
                                if (status == 1) {
                                    activity.setLoading(true);
                                    activity.submitBagDetails(barcode, weight, location, collectedBy, alertDialog);
                                } else {
                                    activity.showBarcodeExistDialog();
                                }
                            } else {
                                // A first element without a status is treated like an empty array.
                                activity.showBarcodeNotFoundDialog();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        e.getMessage();
                        // A response that cannot be parsed also shows the not-found dialog rather
                        // than an error message.
                        activity.showBarcodeNotFoundDialog();
                    }
                    return;
                }
                case 1: {
                    BmwDashboardActivity activity = (BmwDashboardActivity) this.activity;
                    AlertDialog alertDialog = (AlertDialog) extra;
                    activity.setLoading(false);
                    // Each saved bag adds one entry to each of the three lists: barcode to
                    // typeList, weight to bagTypes and location to entries.
                    activity.typeList.add(barcode);
                    activity.bagTypes.add(weight);
                    activity.entries.add(location);
                    View view = activity.getLayoutInflater()
                            .inflate(R.layout.dialog_waste_collection_confirmation, null);
                    // The rounded background is applied only when the inflated layout already has
                    // a background.
                    if (view.getBackground() != null) {
                        view.setBackgroundResource(R.drawable.rounded_dialog_background);
                    }
                    ((TextView) view.findViewById(R.id.dialog_message))
                            .setText(CommonUtils.concatToBuilder("Data collected successfully!\n\nBarcode: ",
                            barcode, "\nWeight: ", weight, " kg\nCollected By: ").append(collectedBy).toString());
                    // The confirmation dialog can be cancelled, and its button closes it through
                    // DialogDismissListener with code 4.
                    AlertDialog confirmationDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
                    view.findViewById(R.id.dialog_button)
                            .setOnClickListener(new DialogDismissListener(confirmationDialog, 4));
                    confirmationDialog.show();
                    // The form dialog is closed only after the confirmation is shown, and only if
                    // one was passed in.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    return;
                }
                default: {
                    EstampingActivity activity = (EstampingActivity) this.activity;
                    String extraValue = (String) extra;
                    // The progress view is hidden before parsing, so it is hidden whatever the
                    // outcome.
                    activity.progressView.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject(response);
                        // getString turns a numeric status into text, so both 1 and "1" pass; a
                        // missing status throws and is caught below.
                        if (object.getString("status").equalsIgnoreCase("1")) {
                            JSONArray slotList = object.getJSONArray("slot_list");
                            // Each element overwrites pendingTxnId, so only the last number is
                            // kept: with three slots, the third slot's HSTNUM_TXN_NO is used.
                            for (int i = 0; i < slotList.length(); i++) {
                                activity.pendingTxnId = slotList.getJSONObject(i).getString("HSTNUM_TXN_NO");
                                System.out.println("Request-txnid--------->" + activity.pendingTxnId);
                            }
                            String txnNo = activity.pendingTxnId;
                            // Payment status is fetched only when a non-empty transaction number
                            // is set.
                            if (txnNo != null && !txnNo.isEmpty()) {
                                Date time = Calendar.getInstance().getTime();
                                // The device's current local date, formatted as a four-digit year,
                                // two-digit month and two-digit day joined by dashes.
                                String txnDate = new SimpleDateFormat("yyyy-MM-dd").format(time);
                                System.out.println("Request-txndate--------->" + txnDate);
                                // barcode fills two arguments, and the patient id and user id are
                                // read from the activity's sessionInfo.
                                activity.fetchPaymentStatus(activity.pendingTxnId, barcode, barcode, activity.sessionInfo.getPatientDetails().patientId,
                                        weight, txnDate, activity.sessionInfo.getUserId(), location, collectedBy, extraValue);
                            }
                        } else {
                            Toast.makeText(activity, "Error. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a missing status or slot_list, is only printed
                        // and shows no toast.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
}
