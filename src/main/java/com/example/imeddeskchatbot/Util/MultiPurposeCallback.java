/*
 * Turns Volley successes, Volley failures and a completed task into screen updates, with the
 * behaviour picked by the integer kind given at construction. Each kind casts the stored object to
 * the screen type that branch expects. Every success goes through handleApiResponse, which parses
 * the JSON body, updates views or saved preferences and often starts the next activity with a
 * common set of intent extras carried forward. Failures are handled per kind in onErrorResponse,
 * mostly by hiding progress views and reporting the error. The single-argument constructor sets
 * kind 0 and keeps a request queue in the same object field that the other constructor uses for
 * the target screen.
 */
package com.example.imeddeskchatbot.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity;
import com.lanrano.aiimsgeneric.DoctorErrorListener;
import com.lanrano.aiimsgeneric.DoctorTokenListener;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.eVisit.ConfirmDialogClickListener;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.util.AppConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.d;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as success listener, error listener and task listener at once. The kind
 * given at construction must match the type of the target object, because every branch casts
 * object without checking; a wrong pairing only fails with ClassCastException when the callback
 * fires.
 */
public final class MultiPurposeCallback
        implements Response.Listener, Response.ErrorListener, OnCompleteListener {

    // Selects which of the callback behaviours this instance provides.
    public final int kind;
    /**
     * Holds the screen the callbacks act on when built with a target, or the request queue when
     * built from a Context. getRequestQueue reads it back as a queue, so the two uses share this
     * one field.
     */
    public Object object;

    /**
     * Builds an instance that only supplies a request queue. Kind is fixed at 0, which in
     * onResponse and handleApiResponse falls to the default branch.
     */
    public MultiPurposeCallback(Context context) {
        kind = 0;
        // Stored before the queue is fetched on the next line, because getRequestQueue builds the
        // queue from this static field. Keeping the application context rather than the passed one
        // means the queue does not hold on to an activity.
        appContext = context.getApplicationContext();
        // On this fresh instance object is still null, so this call always creates the queue.
        object = getRequestQueue();
    }

    public static MultiPurposeCallback sharedInstance;
    /**
     * A static field, so each call to the Context constructor overwrites the value for all
     * instances.
     */
    public static Context appContext;

    /**
     * Lazily creates the queue on first use and returns the same object on later calls. It reads
     * appContext, so it depends on the Context constructor having run first.
     */
    public RequestQueue getRequestQueue() {
        if ((RequestQueue) object == null) {
            // When the field is empty, it is filled from a call made with appContext; later calls
            // skip this and reuse that result.
            object = com.google.firebase.b.i(appContext);
        }
        return (RequestQueue) object;
    }

    /**
     * Binds a callback to one screen. The kind chooses the branch in handleApiResponse, onResponse
     * and onErrorResponse, and target must be the type that branch casts to.
     */
    public MultiPurposeCallback(Object target, int kind) {
        this.kind = kind;
        this.object = target;
    }

    /**
     * Called from onResponse for every kind, with the raw response body as a string. Kinds that
     * are not listed, including 0, reach the default branch, which treats the target as a
     * PrescriptionScanFragment and ignores the body.
     */
    public void handleApiResponse(String response) {
        switch (kind) {
            // Login with an address: saves the returned token and its metadata in default shared
            // preferences, then replaces the current screen with the profile screen. The progress
            // dialog is dismissed before parsing, so it also closes when the body is an error.
            case 10: {
                ((SelectAbhaAddressActivity) object).progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("token");
                    String abhaAddress = jsonObject.getString("phrAdress");
                    // Read with getInt, so a missing or non-numeric expiresIn throws JSONException
                    // and sends the flow to the error branch before anything is saved.
                    Integer expiresIn = Integer.valueOf(jsonObject.getInt("expiresIn"));
                    // The wall-clock time in milliseconds when the response arrived. It is stored
                    // next to the server's expiresIn value, unchanged, so later code can work out
                    // the token's age.
                    long time = new Date().getTime();
                    // apply() writes in the background without blocking the callback. loginMethod
                    // is always the fixed string set here, whatever authMethod the caller passed.
                    PreferenceManager.getDefaultSharedPreferences(((SelectAbhaAddressActivity) object).getBaseContext()).edit().putString("token", token).putString("abhaAddress", abhaAddress).putString("loginMethod", "ABHA_MOBILE").putLong("tokenGeneratedTime", time).putLong("tokenExpireIn", (long) expiresIn.intValue()).apply();
                    Intent intent = new Intent((SelectAbhaAddressActivity) object, ProfileActivity.class);
                    // authMethod is forwarded only in this kind. Kinds 12 and 14 forward the other
                    // eleven extras but not this one.
                    intent.putExtra("authMethod", ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("authMethod"));
                    String linkConfirm = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("abdmlinkConfirm");
                    // The same eleven extras are copied forward in kinds 10, 12 and 14 so the
                    // linking flow keeps the patient's data across screens. A string extra that is
                    // absent is forwarded as null.
                    String mobileNo = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("mobileno");
                    String crNo = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("crno");
                    String hospitalCode = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingStatus = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("abhaLinkingStatus");
                    String patientDetailUrl = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("patdetailurl");
                    String firstName = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("Fname");
                    String lastName = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("Lname");
                    String address = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("Address");
                    String genderCode = ((SelectAbhaAddressActivity) object).getIntent().getStringExtra("GenderCode");
                    // Defaults to false when the incoming intent has no such extra.
                    intent.putExtra("intentForLinking", ((SelectAbhaAddressActivity) object).getIntent().getBooleanExtra("intentForLinking", false));
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("crno", crNo);
                    intent.putExtra("abdmlinkConfirm", linkConfirm);
                    intent.putExtra("abdmlinkHosCode", hospitalCode);
                    intent.putExtra("abhaLinkingStatus", linkingStatus);
                    intent.putExtra("patdetailurl", patientDetailUrl);
                    intent.putExtra("Fname", firstName);
                    intent.putExtra("Lname", lastName);
                    intent.putExtra("Address", address);
                    intent.putExtra("GenderCode", genderCode);
                    ((SelectAbhaAddressActivity) object).finish();
                    ((SelectAbhaAddressActivity) object).startActivity(intent);
                    return;
                } catch (JSONException ex) {
                    // Reached when the body is JSON but lacks token, phrAdress or expiresIn, or is
                    // not JSON at all. The body is then parsed again as an error envelope.
                    ex.printStackTrace();
                    try {
                        JSONObject errorObject = new JSONObject(response);
                        // The error envelope needs isSuccess equal to 0 and an Error.details
                        // array, and only the first detail's message is shown. If isSuccess is not
                        // 0 or details is empty, the method returns with no message to the user.
                        if (errorObject.getInt("isSuccess") == 0) {
                            JSONArray details = errorObject.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                Toast.makeText((SelectAbhaAddressActivity) object, details.getJSONObject(0).getString("message"), 0).show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException parseError) {
                        // Shown when the body is not JSON, or lacks isSuccess, Error or details,
                        // since each getter throws on a missing key.
                        Toast.makeText((SelectAbhaAddressActivity) object, "Something went Wrong Please try again", 0).show();
                        parseError.printStackTrace();
                        return;
                    }
                }
            }
            case 11:
                // The profile payload is large enough that its parsing lives in its own method.
                handleProfileResponse(response);
                return;
            // Starting creation with a card number: the txnId from the response is saved on the
            // activity, then passed to the verification screen as the txnId extra.
            case 12: {
                ((CreateAbhaActivity) object).progressDialog.dismiss();
                try {
                    ((CreateAbhaActivity) object).adharNumber = new JSONObject(response).getString("txnId");
                    Intent intent = new Intent((CreateAbhaActivity) object, VarificationActivity.class);
                    intent.putExtra("txnId", ((CreateAbhaActivity) object).adharNumber);
                    String linkConfirm = ((CreateAbhaActivity) object).getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileNo = ((CreateAbhaActivity) object).getIntent().getStringExtra("mobileno");
                    String crNo = ((CreateAbhaActivity) object).getIntent().getStringExtra("crno");
                    String hospitalCode = ((CreateAbhaActivity) object).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingStatus = ((CreateAbhaActivity) object).getIntent().getStringExtra("abhaLinkingStatus");
                    String patientDetailUrl = ((CreateAbhaActivity) object).getIntent().getStringExtra("patdetailurl");
                    String firstName = ((CreateAbhaActivity) object).getIntent().getStringExtra("Fname");
                    String lastName = ((CreateAbhaActivity) object).getIntent().getStringExtra("Lname");
                    String address = ((CreateAbhaActivity) object).getIntent().getStringExtra("Address");
                    String genderCode = ((CreateAbhaActivity) object).getIntent().getStringExtra("GenderCode");
                    intent.putExtra("intentForLinking", ((CreateAbhaActivity) object).getIntent().getBooleanExtra("intentForLinking", false));
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("crno", crNo);
                    intent.putExtra("abdmlinkConfirm", linkConfirm);
                    intent.putExtra("abdmlinkHosCode", hospitalCode);
                    intent.putExtra("abhaLinkingStatus", linkingStatus);
                    intent.putExtra("patdetailurl", patientDetailUrl);
                    intent.putExtra("Fname", firstName);
                    intent.putExtra("Lname", lastName);
                    intent.putExtra("Address", address);
                    intent.putExtra("GenderCode", genderCode);
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them. Kind 14 uses the same value.
                    intent.setFlags(67108864);
                    ((CreateAbhaActivity) object).startActivity(intent);
                    ((CreateAbhaActivity) object).finish();
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    try {
                        JSONObject errorObject = new JSONObject(response);
                        if (errorObject.getInt("isSuccess") == 0) {
                            JSONArray details = errorObject.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                Toast.makeText((CreateAbhaActivity) object, details.getJSONObject(0).getString("message"), 0).show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException parseError) {
                        Toast.makeText((CreateAbhaActivity) object, "Something went Wrong Please try again", 0).show();
                        parseError.printStackTrace();
                        return;
                    }
                }
            }
            // The body must be a JSON array, which is handed whole to the activity's static
            // spinner helper. A body that is an object or not JSON shows a generic toast instead.
            case 13:
                try {
                    AbhaRegistrationActivity.populatePhrSpinner((AbhaRegistrationActivity) object, new JSONArray(response));
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Toast.makeText((AbhaRegistrationActivity) object, "Something went wrong Please Try Again", 0).show();
                    return;
                }
            // Starting address creation with a card number: the raw body is printed to standard
            // output before parsing, then the transactionId is forwarded to the OTP screen.
            case 14: {
                PrintStream printStream = System.out;
                printStream.println("initTransaction" + response.toString());
                ((CreateAbhaAddressWithAbhaNumberActivity) object).progressDialog.dismiss();
                try {
                    // The server field is named transactionId, but it is forwarded under the txnId
                    // extra, the same key kind 12 uses.
                    String transactionId = new JSONObject(response).getString("transactionId");
                    Intent intent = new Intent((CreateAbhaAddressWithAbhaNumberActivity) object, VerifyOtpWithAbhaNumberActivity.class);
                    intent.putExtra("txnId", transactionId);
                    String linkConfirm = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileNo = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("mobileno");
                    String crNo = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("crno");
                    String hospitalCode = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingStatus = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("abhaLinkingStatus");
                    String patientDetailUrl = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("patdetailurl");
                    String firstName = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("Fname");
                    String lastName = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("Lname");
                    String address = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("Address");
                    String genderCode = ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getStringExtra("GenderCode");
                    intent.putExtra("intentForLinking", ((CreateAbhaAddressWithAbhaNumberActivity) object).getIntent().getBooleanExtra("intentForLinking", false));
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("crno", crNo);
                    intent.putExtra("abdmlinkConfirm", linkConfirm);
                    intent.putExtra("abdmlinkHosCode", hospitalCode);
                    intent.putExtra("abhaLinkingStatus", linkingStatus);
                    intent.putExtra("patdetailurl", patientDetailUrl);
                    intent.putExtra("Fname", firstName);
                    intent.putExtra("Lname", lastName);
                    intent.putExtra("Address", address);
                    intent.putExtra("GenderCode", genderCode);
                    intent.setFlags(67108864);
                    ((CreateAbhaAddressWithAbhaNumberActivity) object).startActivity(intent);
                    ((CreateAbhaAddressWithAbhaNumberActivity) object).finish();
                    // Logged after finish(), so the line appears even though this screen is
                    // closing.
                    printStream.println("CreateAbhaWithMobileNoLogin" + transactionId);
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    try {
                        JSONObject errorObject = new JSONObject(response);
                        if (errorObject.getInt("isSuccess") == 0) {
                            JSONArray details = errorObject.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) object, details.getJSONObject(0).getString("message"), 0).show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException parseError) {
                        Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) object, "Something went Wrong Please try again", 0).show();
                        parseError.printStackTrace();
                        return;
                    }
                }
            }
            // Saving a prescription: PRES_PDF is read only to confirm the save worked, and its
            // value is dropped. If the key is missing, the outer catch re-enables save and back
            // and hides progress so the user can retry.
            case 16:
                try {
                    new JSONObject(response).getString("PRES_PDF");
                    PrescriptionPreviewActivity prescriptionPreviewActivity = (PrescriptionPreviewActivity) object;
                    // Once PRES_PDF is present, any failure in the status update or the navigation
                    // is only logged here. The progress layout and buttons are then left as they
                    // were.
                    try {
                        // The request status is updated with the request id and CR number from the
                        // current requestItem. This happens before moving back to the request
                        // list.
                        prescriptionPreviewActivity.updateRequestStatus(prescriptionPreviewActivity.requestItem.getRequestId(), prescriptionPreviewActivity.requestItem.getCrNo());
                        Intent requestListIntent = new Intent(prescriptionPreviewActivity, DoctorRequestListActivity.class);
                        // addFlags merges with existing flags, unlike the setFlags calls in kinds
                        // 12 and 14.
                        requestListIntent.addFlags(67108864);
                        prescriptionPreviewActivity.startActivity(requestListIntent);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } catch (Exception ex) {
                    ((PrescriptionPreviewActivity) object).progressLayout.setVisibility(8);
                    ((PrescriptionPreviewActivity) object).saveButton.setEnabled(true);
                    ((PrescriptionPreviewActivity) object).backButton.setEnabled(true);
                    Toast.makeText((PrescriptionPreviewActivity) object, "Unable to save prescription.", 0).show();
                    ex.printStackTrace();
                    return;
                }
            // A two-step fetch: this response only provides a token, which the fragment's static
            // helper uses to send the actual report request. If parsing fails, the progress card
            // is hidden and nothing else happens.
            case 18:
                try {
                    String token = new JSONObject(response).getString("token");
                    DoctorReportFragment.sendReportRequest((DoctorReportFragment) object, token);
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    ((DoctorReportFragment) object).progressCard.setVisibility(8);
                    return;
                }
            // eVisit request result: the progress card is hidden before parsing, so it disappears
            // on success and on failure alike.
            case 25:
                ((eVisitRequestList) object).progressCardView.setVisibility(8);
                try {
                    // The body arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8.
                    JSONObject resultObject = new JSONObject(new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    // success is compared as a string, case-insensitively, to "1" and "0". Any
                    // other value, such as "2", shows no dialog and the method simply returns.
                    String success = resultObject.getString("success");
                    if (success.equalsIgnoreCase("1")) {
                        String department = resultObject.getString("department");
                        String unit = resultObject.getString("unit");
                        String roomNo = resultObject.getString("room_no");
                        String queueNo = resultObject.getString("queue_no");
                        String message = resultObject.getString("message");
                        AlertDialog.Builder builder = new AlertDialog.Builder((eVisitRequestList) object);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.successicon);
                        builder.setTitle(message);
                        // For example, department Medicine, unit U1, room 12 and queue 5 give
                        // "eVisit request for <patient> for Medicine( U1 ) in Room No: 12 with
                        // Queue No: 5". The patient name comes from the screen's geofenceHelper.
                        builder.setMessage("eVisit request for " + ((eVisitRequestList) object).geofenceHelper.getPatientName() + " for " + department + "( " + unit + " ) in Room No: " + roomNo + " with Queue No: " + queueNo);
                        builder.setInverseBackgroundForced(true);
                        // The click listener receives this callback, whose object is the request
                        // list screen, plus 0. The failure dialog passes 1, so one listener class
                        // serves both buttons.
                        builder.setPositiveButton("View Request", new ConfirmDialogClickListener(this, 0));
                        builder.create().show();
                    }
                    if (success.equalsIgnoreCase("0")) {
                        String failureMessage = resultObject.getString("message");
                        AlertDialog.Builder builder2 = new AlertDialog.Builder((eVisitRequestList) object);
                        builder2.setCancelable(true);
                        builder2.setIcon(R.drawable.successicon);
                        builder2.setTitle("eVisit Facility");
                        builder2.setMessage(failureMessage);
                        builder2.setInverseBackgroundForced(true);
                        builder2.setPositiveButton("OK", new ConfirmDialogClickListener(this, 1));
                        builder2.create().show();
                    }
                    return;
                } catch (JSONException ex) {
                    ((eVisitRequestList) object).progressCardView.setVisibility(8);
                    ex.fillInStackTrace();
                    return;
                }
            // Feature list: each entry's featureId is compared case-insensitively to two-letter
            // codes, and every match reveals its card. For example, ids ps and DA reveal the
            // upload prescription and drug availability cards. If the features key is missing, the
            // loop is skipped and the grid is still shown.
            case 26:
                try {
                    JSONObject featuresObject = new JSONObject(response);
                    if (featuresObject.has("features")) {
                        JSONArray features = featuresObject.getJSONArray("features");
                        for (int index = 0; index < features.length(); index++) {
                            // An entry without featureId throws JSONException. The catch below
                            // takes any Exception, so this ends up showing the network error.
                            String featureId = features.getJSONObject(index).getString("featureId");
                            if (featureId.equalsIgnoreCase("PS")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).uploadPrescriptionCard);
                            }
                            if (featureId.equalsIgnoreCase("PV")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).viewPrescriptionCard);
                            }
                            if (featureId.equalsIgnoreCase("TR")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).tariffCard);
                            }
                            if (featureId.equalsIgnoreCase("OE")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).enquiryCard);
                            }
                            if (featureId.equalsIgnoreCase("LE")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).labEnquiryCard);
                            }
                            ((DoctorHomeFragment) object).statsCard.setVisibility(8);
                            if (featureId.equalsIgnoreCase("IV")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).labReportsCard);
                            }
                            if (featureId.equalsIgnoreCase("EC")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).eConsultationCard);
                            }
                            if (featureId.equalsIgnoreCase("DD")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).speechToTextCard);
                            }
                            if (featureId.equalsIgnoreCase("FD")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).feedbackCard);
                            }
                            if (featureId.equalsIgnoreCase("RX")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).opdWebPrescriptionsCard);
                            }
                            if (featureId.equalsIgnoreCase("DA")) {
                                DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).drugAvailabilityCard);
                            }
                            // Called on every pass with no id check, so the blood stock card shows
                            // whenever the list has at least one entry.
                            DoctorHomeFragment.showModuleCard((DoctorHomeFragment) object, ((DoctorHomeFragment) object).bloodStockEnquiryCard);
                        }
                    }
                    ((DoctorHomeFragment) object).progressBarCardView.setVisibility(8);
                    ((DoctorHomeFragment) object).gridLayout.setVisibility(0);
                    ((DoctorHomeFragment) object).modulesScrollView.setVisibility(0);
                    return;
                } catch (Exception ex) {
                    ((DoctorHomeFragment) object).progressBarCardView.setVisibility(8);
                    ((DoctorHomeFragment) object).showNetworkError();
                    // Any failure, including a body that is not JSON, ends here after the progress
                    // bar is hidden and the network error view is shown.
                    ex.printStackTrace();
                    return;
                }
            default:
                // Upload finished: the body is not read. The buttons are re-enabled, a success
                // status is shown, and then the fragment's completion hook runs.
                PrescriptionScanFragment prescriptionScanFragment = (PrescriptionScanFragment) object;
                prescriptionScanFragment.captureButton.setEnabled(true);
                ((PrescriptionScanFragment) object).galleryButton.setEnabled(true);
                ((PrescriptionScanFragment) object).uploadButton.setEnabled(true);
                ((PrescriptionScanFragment) object).statusText.setText("Successfully Uploaded.");
                ((PrescriptionScanFragment) object).statusText.setTextColor(Color.parseColor("#FF089C03"));
                prescriptionScanFragment.onUploadComplete();
                return;
        }
    }

    /**
     * Runs when the task finishes, whatever the kind, and casts the target to
     * DoctorDrawerHomeActivity. On failure the exception is fetched but not used, and no request
     * is sent.
     */
    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }
        // The task result must be a String. Any other type throws ClassCastException here before
        // the request is built.
        String result = (String) task.getResult();
        DoctorDrawerHomeActivity doctorDrawerHomeActivity = (DoctorDrawerHomeActivity) object;
        // Builds a request to the device token endpoint with Volley method 1, which is POST. The
        // task's string result goes to the token listener, and failures go to the error listener.
        com.lorrovia.atompaynetzsdk.MultiTypeRequest tokenRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(doctorDrawerHomeActivity, 1, AppConstants.DEVICE_TOKEN_URL, new DoctorTokenListener(doctorDrawerHomeActivity, result, 0), new DoctorErrorListener(doctorDrawerHomeActivity, 1), 6);
        // Queued through the shared app singleton, not through getRequestQueue, so no
        // Context-built instance is needed.
        com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(doctorDrawerHomeActivity).addToRequestQueue(tokenRequest);
    }

    @Override
    public void onResponse(Object result) {
        switch (kind) {
            case 10:
                handleApiResponse((String) result);
                return;
            case 11:
                handleApiResponse((String) result);
                return;
            case 12:
                handleApiResponse((String) result);
                return;
            case 13:
                handleApiResponse((String) result);
                return;
            case 14:
                handleApiResponse((String) result);
                return;
            case 16:
                handleApiResponse((String) result);
                return;
            case 18:
                handleApiResponse((String) result);
                return;
            case 25:
                handleApiResponse((String) result);
                return;
            case 26:
                handleApiResponse((String) result);
                return;
            default:
                handleApiResponse((String) result);
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            // Only the dialog is dismissed and the trace logged; the user sees no message.
            case 9:
                ((LinkOtpActivity) object).progressDialog.dismiss();
                error.printStackTrace();
                return;
            case 15:
                ((VerifyOtpWithAbhaNumberActivity) object).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((VerifyOtpWithAbhaNumberActivity) object, "Something went wrong Please Try Again", 0).show();
                return;
            case 19:
                // The helper is called only while the fragment is attached, because getActivity
                // returns null after it is detached.
                if (((MyReportsListFragment) object).getActivity() != null) {
                    kotlin.reflect.g0.s(((MyReportsListFragment) object).getActivity(), error);
                    return;
                }
                return;
            // Only the progress card is hidden; no message is shown or logged.
            case 20:
                ((Enquiry) object).progressCard.setVisibility(8);
                return;
            case 22: {
                OPDAppointmentActivity opdAppointmentActivity = (OPDAppointmentActivity) object;
                // Guards against a null target, then hides progress and passes the activity and
                // the error to the helper.
                if (opdAppointmentActivity != null) {
                    opdAppointmentActivity.progressLayout.setVisibility(8);
                    kotlin.reflect.g0.s((OPDAppointmentActivity) object, error);
                    return;
                }
                return;
            }
            case 23:
                ((TariffDetails) object).progressView.setVisibility(8);
                kotlin.reflect.g0.s((TariffDetails) object, error);
                error.printStackTrace();
                return;
            case 24:
                ((eVisitDeptUnitList) object).progressLayout.setVisibility(8);
                ((eVisitDeptUnitList) object).errorLayout.setVisibility(0);
                kotlin.reflect.g0.s((eVisitDeptUnitList) object, error);
                return;
            case 27:
                // The same connectivity message is shown whatever caused the error.
                Toast.makeText((HealthWorkerLoginActivity) object, "please check your internet connection and try again.", 0).show();
                ((HealthWorkerLoginActivity) object).progressBar.setVisibility(8);
                return;
            default:
                // Same attachment check as kind 19, applied to the episode selection fragment.
                if (((SelectEpisodeFragment) object).getActivity() != null) {
                    kotlin.reflect.g0.s(((SelectEpisodeFragment) object).getActivity(), error);
                    return;
                }
                return;
        }
    }

    /**
     * Parses the profile body into fields on the profile screen. Then it either links the profile
     * and stops, or displays it and starts a QR code request. Top-level and address fields default
     * to "Not Available" through optString, but the address object itself is required.
     */
    private void handleProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String firstName = jsonObject.optString("firstName", "Not Available");
            String middleName = jsonObject.optString("middleName", "Not Available");
            String lastName = jsonObject.optString("lastName", "Not Available");
            String dayOfBirth = jsonObject.optString("dayOfBirth", "Not Available");
            String monthOfBirth = jsonObject.optString("monthOfBirth", "Not Available");
            String yearOfBirth = jsonObject.optString("yearOfBirth", "Not Available");
            String phrAddress = jsonObject.optString("phrAddress", "Not Available");
            String healthIdNumber = jsonObject.optString("healthIdNumber", "Not Available");
            String gender = jsonObject.optString("gender", "Not Available");
            ((ProfileActivity) object).profilePhotoBase64 = jsonObject.optString("profilePhoto", "Not Available");
            // getJSONObject throws when address is absent, unlike the optString calls around it. A
            // profile without an address goes to the error path.
            JSONObject addressObject = jsonObject.getJSONObject("address");
            String countryName = addressObject.optString("countryName", "Not Available");
            String stateName = addressObject.optString("stateName", "Not Available");
            ((ProfileActivity) object).stateCode = addressObject.optString("stateCode", "Not Available");
            String districtName = addressObject.optString("districtName", "Not Available");
            ((ProfileActivity) object).districtCode = addressObject.optString("districtCode", "Not Available");
            String addressLine = addressObject.optString("addressLine", "Not Available");
            String pincode = addressObject.optString("pincode", "Not Available");
            ((ProfileActivity) object).addressDetails = new AddressDetails(countryName, stateName, districtName, addressLine, pincode);
            ((ProfileActivity) object).abhaProfile = new AbhaProfile(firstName, middleName, lastName, phrAddress, healthIdNumber, gender, dayOfBirth, monthOfBirth, yearOfBirth, Boolean.FALSE);
            // When the screen was opened for linking, the profile is linked and the method
            // returns. The profile is not shown and no QR code is requested.
            if (((ProfileActivity) object).fromLinking) {
                String crNo = ((ProfileActivity) object).getIntent().getStringExtra("crno");
                // Day, month and year are joined with dashes. For example, 5, 3 and 1990 give
                // "5-3-1990", and a missing part appears as the text Not Available.
                String dateOfBirth = ((ProfileActivity) object).abhaProfile.dayOfBirth + "-" + ((ProfileActivity) object).abhaProfile.monthOfBirth + "-" + ((ProfileActivity) object).abhaProfile.yearOfBirth;
                ProfileActivity profileActivity = (ProfileActivity) object;
                profileActivity.linkAbhaProfile(profileActivity.abhaProfile.getFullName(), profileActivity.abhaProfile.phrAddress, dateOfBirth, profileActivity.addressDetails.addressLine, profileActivity.addressDetails.stateName, profileActivity.addressDetails.districtName, profileActivity.abhaProfile.gender, crNo, profileActivity.actionFlag, profileActivity.fromLinking);
                return;
            }
            // Display path: the profile fields are filled, the photo is decoded and shown, then
            // the QR code request is queued with the screen's token.
            ProfileActivity.populateProfile((ProfileActivity) object);
            ProfileActivity.showProfilePhoto((ProfileActivity) object, ((ProfileActivity) object).profilePhotoBase64);
            Context context = (ProfileActivity) object;
            String token = ((ProfileActivity) object).token;
            com.google.firebase.b.i(context.getApplicationContext());
            Request qrCodeRequest = new ApiRequest(context, "https://api.example/hip/phr/profile/phr/getQRCode", new d(context, 12), new com.google.mlkit.vision.common.internal.b(context, 12), token, 5);
            // Volley's policy here waits 10000 ms, retries once, and uses the default backoff
            // multiplier of 1. That makes the retry wait 10000 + 10000 × 1 = 20000 ms.
            qrCodeRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The profile layout becomes visible straight after queuing, without waiting for the
            // QR response.
            ResponseCallback.getInstance(context).addToRequestQueue(qrCodeRequest);
            ((ProfileActivity) object).profileProgressLayout.setVisibility(8);
            ((ProfileActivity) object).profileLayout.setVisibility(0);
        } catch (JSONException ex) {
            ((ProfileActivity) object).qrLoader.setVisibility(8);
            ((ProfileActivity) object).mainLoader.setVisibility(8);
            // Both loaders are hidden and the retry dialog appears before any message. The toast
            // below then adds the server's reason when it can be read.
            ProfileActivity.showRetryDialog((ProfileActivity) object);
            try {
                JSONObject errorObject = new JSONObject(response);
                // This envelope carries its text in Error.error, unlike the details[0].message
                // used by kinds 10, 12 and 14.
                if (errorObject.getInt("isSuccess") == 0) {
                    String message = errorObject.getJSONObject("Error").getString("error");
                    Toast.makeText((ProfileActivity) object, message, 0).show();
                }
            } catch (JSONException parseError) {
                // Shown when the body is not JSON or lacks isSuccess, Error or error.
                Toast.makeText((ProfileActivity) object, "ABHA is not responding. Please retry", 0).show();
                parseError.printStackTrace();
            }
        }
    }

}
