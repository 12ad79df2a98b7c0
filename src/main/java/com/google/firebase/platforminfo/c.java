/*
 * Routes results for many screens through one callback object that acts as a Volley success
 * listener, a Volley error listener and an activity-result callback. The constructor fixes a
 * target object and an integer kind, and each entry point switches on that kind, casts the target
 * to one specific screen type and updates its views or session from the result. onResponse hands
 * every body to i, which parses the JSON for that kind. onErrorResponse hides progress indicators
 * and shows messages. onActivityResult ignores the kind and always treats the target as a
 * DoctorNewCrFragment. The casts are unchecked, so the kind must match the target's runtime type.
 */
package com.google.firebase.platforminfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.model.SlotItem;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.karumi.dexter.R;

import common.util.text.builder.StringBuilderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are final, so one instance stays bound to a single screen and behaviour for its
 * lifetime. Successes are handled for kinds 8, 14, 16, 18, 20, 21 and 26 plus a default, and
 * errors for kinds 9 to 13, 15, 17, 19, 22 to 24 and 27 plus a separate default.
 */
public final class c
        implements Response.Listener, Response.ErrorListener, ActivityResultCallback {
    public static volatile c c;
    /**
     * Holds the screen, fragment or adapter that receives results; every branch casts it to the
     * type that branch expects.
     */
    public final Object b_2;
    // Selects which callback behaviour applies to b_2
    public final int a_3;

    /**
     * Stores the pair without checking it, so a kind that does not fit the target only shows up as
     * a ClassCastException when a callback fires.
     */
    public c(Object target, int kind) {
        this.a_3 = kind;
        this.b_2 = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The kind is not consulted here, so any instance registered for an activity result must
        // wrap a DoctorNewCrFragment.
        ActivityResult res = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; a cancelled or other result leaves the fragment untouched.
        if (res.getResultCode() == -1) {
            Intent data = res.getData();
            String scan;
            // A missing intent or missing "scanResult" extra becomes an empty string, which fails
            // the length check below, so nothing happens; present values are trimmed of
            // surrounding whitespace first.
            if (data != null && data.getStringExtra("scanResult") != null) {
                scan = data.getStringExtra("scanResult").trim();
            } else {
                scan = "";
            }

            DoctorNewCrFragment fragment = (DoctorNewCrFragment) this.b_2;
            // Calling getClass throws NullPointerException here if the target is null, before any
            // view is touched.
            fragment.getClass();
            // Scans 10 to 20 characters long are written into the CR field so the user sees them,
            // but only exactly 15 characters are saved and navigated. A 12-character scan shows in
            // the field with a toast, while a 25-character scan is ignored with no feedback.
            if (scan.length() >= 10 && scan.length() <= 20) {
                fragment.crNumberInput.setText(scan);
                if (scan.length() != 15) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), "Please enter a valid PIN Number (15 digits).", 0)
                            .show();
                    return;
                } else {
                    // The number is saved before navigation, so the next screen can rely on the
                    // stored value.
                    fragment.feedbackHelper.saveCrNo(scan);
                    fragment.navigateAfterCrEntry(scan);
                }
            }
        }
    }

    /**
     * Parses a successful response body according to the kind and applies it to the target; every
     * path returns without rethrowing, because parse failures are handled inside each case.
     */
    public final void i(String str) {
        Object obj = this.b_2;
        switch (this.a_3) {
            case 8:
                LinkOtpActivity linkOtpActivity = (LinkOtpActivity) obj;
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                linkOtpActivity.progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(str);
                    // A missing "transactionId" throws JSONException, which is only logged,
                    // leaving abhaNumber unchanged.
                    linkOtpActivity.abhaNumber = object.getString("transactionId");
                    String temp = linkOtpActivity.abhaNumber;
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 14:
                VerifyOtpWithAbhaNumberActivity verifyOtpWithAbhaNumberActivity = (VerifyOtpWithAbhaNumberActivity) obj;
                // As in kind 8, the dialog closes first and a missing "transactionId" leaves
                // otpValue unchanged.
                verifyOtpWithAbhaNumberActivity.progressDialog.dismiss();
                try {
                    JSONObject object2 = new JSONObject(str);
                    verifyOtpWithAbhaNumberActivity.otpValue = object2.getString("transactionId");
                    System.out.println("");
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 16:
                // Expects a JSON array whose first element carries PARAMETERNAME and a DETAILS
                // array of dated values.
                final BarChartActivity chartActivity = (BarChartActivity) obj;
                chartActivity.chart.setVisibility(View.VISIBLE);

                try {
                    JSONArray jsonArray = new JSONArray(str);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    final String paramName = jsonObject.getString("PARAMETERNAME");
                    chartActivity.titleView.setText(paramName);
                    // Fresh lists are created for each response, so a repeated response replaces
                    // rather than appends to earlier chart data.
                    chartActivity.entries = new ArrayList<>();
                    chartActivity.dateLabels = new ArrayList<>();
                    JSONArray detailsArray = jsonObject.getJSONArray("DETAILS");

                    for (int i = 0; i < detailsArray.length(); i++) {
                        JSONObject detailObject = detailsArray.getJSONObject(i);
                        String date = detailObject.getString("ENTRYDATE");
                        // Every character except digits and dots is removed before parsing, so
                        // "12.5 mg/dl" becomes 12.5f. A value with no digits, such as "NA",
                        // becomes an empty string and parseFloat throws, which the catch below
                        // turns into closing the screen.
                        float value = Float.parseFloat(detailObject.getString("VALUE").replaceAll("[^0-9.]", ""));
                        // The x position is the loop index, so bars are evenly spaced in response
                        // order whatever their dates are.
                        chartActivity.entries.add(new com.github.mikephil.charting.data.BarEntry(i, value));
                        // Removing hyphens turns yyyy-MM-dd text into yyyyMMdd; dateLabels stays
                        // parallel to entries by index.
                        String formattedDate = date.replaceAll("-", "");
                        chartActivity.dateLabels.add(formattedDate);
                    }
                    BarChartActivity.setChartData(chartActivity, chartActivity.entries);
                    chartActivity.chart.invalidate();

                } catch (Exception e) {
                    // Any failure, including an empty top-level array where getJSONObject(0)
                    // throws, shows this toast and finishes the activity.
                    Toast.makeText(chartActivity, "No values found for create chart.", 0).show();
                    chartActivity.finish();
                    e.printStackTrace();
                }
                return;
            case 18:
                try {
                    // The target for this kind is a MyReportsListFragment, and the body must
                    // contain a "pat_details" array.
                    JSONArray patDetailsArray = new JSONObject(str).getJSONArray("pat_details");
                    // An empty result swaps the container for a new DoctorNewCrFragment so the
                    // user can enter another CR number, then shows "No record found".
                    if (patDetailsArray.length() == 0) {
                        DoctorNewCrFragment fragment = new DoctorNewCrFragment();
                        FragmentManager fragmentManager = ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).getFragmentManager();
                        // Calling getClass throws NullPointerException if the fragment manager is
                        // null, which happens when the fragment is not attached.
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.container, fragment, null);
                        transaction.commit();
                        Toast.makeText(
                                ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).getActivity(),
                                "No record found",
                                0
                        ).show();
                    } else {
                        // Records are handled in order. A PATNAME of "NA" in any letter case
                        // triggers the same swap and toast, and each such record commits its own
                        // transaction. Otherwise the CR and name views are overwritten, so with
                        // several valid records the last one stays on screen.
                        for (int i = 0; i < patDetailsArray.length(); i++) {
                            JSONObject personObject = patDetailsArray.getJSONObject(i);
                            if (personObject.getString("PATNAME").equalsIgnoreCase("NA")) {
                                DoctorNewCrFragment fragment2 = new DoctorNewCrFragment();
                                FragmentManager fragmentManager2 = ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).getFragmentManager();
                                fragmentManager2.getClass();
                                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                                transaction2.replace(R.id.container, fragment2, null);
                                transaction2.commit();
                                Toast.makeText(
                                        ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).getActivity(),
                                        "No record found",
                                        0
                                ).show();
                            } else {
                                String crNumber = personObject.getString("HRGNUM_PUK");
                                String patientAgeSex = personObject.getString("AGE_SEX");
                                String patientName = personObject.getString("PATNAME");
                                ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).crText.setText(crNumber);
                                // Both '^' and '#' act as separators, because carets are turned
                                // into '#' before splitting. Only the second part is shown: "30
                                // Yr^M" gives ["30 Yr", "M"], which displays as "M". Without a
                                // separator, the whole value is shown.
                                String[] ageSexParts = patientAgeSex.replaceAll("\\^", "#").split("#");
                                ((com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment) obj).nameText.setText(
                                        patientName + " ( " + (ageSexParts.length > 1 ? ageSexParts[1] : patientAgeSex) + " )"
                                );
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged, and the views keep whatever they showed before.
                    e.printStackTrace();
                }
                return;
            case 20:
                final AppointmentRescheduleActivity rescheduleActivity = (AppointmentRescheduleActivity) obj;
                // The loader is hidden before parsing, so it disappears on both the success and
                // the failure paths.
                rescheduleActivity.loadingView.setVisibility(View.GONE);
                try {
                    JSONArray slotArray = new JSONObject(str).getJSONArray("slot_list");
                    // An empty "slot_list" hides the slot layout and shows the chosen date with
                    // the thumbs-down image and a prompt to pick another date.
                    if (slotArray.length() == 0) {
                        rescheduleActivity.slotLayout.setVisibility(View.GONE);
                        rescheduleActivity.selectedDateText.setText(rescheduleActivity.selectedDate);
                        rescheduleActivity.messageText.setText("No slot is available for the selected date, Kindly select another date.");
                        rescheduleActivity.statusImage.setBackgroundResource(com.lanrano.aiimsnagpur.R.drawable.thumbs_down);
                    } else {
                        rescheduleActivity.statusImage.setBackgroundResource(com.lanrano.aiimsnagpur.R.drawable.slots_available);
                        rescheduleActivity.slotLayout.setVisibility(View.VISIBLE);
                        rescheduleActivity.selectedDateText.setText(rescheduleActivity.selectedDate);
                        // The count comes from the array, so three entries give "3 Slots
                        // Available, Please press confirm to raise appointment request."
                        rescheduleActivity.messageText.setText(slotArray.length() + " Slots Available, Please press confirm to raise appointment request.");

                        for (int i = 0; i < slotArray.length(); i++) {
                            JSONObject slotObject = slotArray.getJSONObject(i);

                            // Each getString acts as a presence check: a slot missing any of these
                            // keys throws JSONException and jumps to the catch block, and slots
                            // added before it stay in the list.
                            String dt = slotObject.getString("DT");
                            String shift = slotObject.getString("SHIFT");
                            String shiftName = slotObject.getString("SHIFTNAME");
                            String shiftStart = slotObject.getString("SHIFTST");
                            String shiftEnd = slotObject.getString("SHIFTET");
                            String slotStart = slotObject.getString("SLOTST");
                            String slotEnd = slotObject.getString("SLOTET");
                            String freeSlots = slotObject.getString("FREESLOTDETAIL");
                            String slotStatus = slotObject.getString("SLOTSTATUS");
                            String opdSlots = slotObject.getString("OPDSLOTS");
                            String ipdSlots = slotObject.getString("IPDSLOTS");
                            String opdBooked = slotObject.getString("OPDBOOKEDSLOTS");
                            String ipdBooked = slotObject.getString("IPDBOOKEDSLOTS");

                            // Slots are appended to the activity's existing list, which is not
                            // cleared here.
                            rescheduleActivity.slots.add(slotObject);
                        }
                    }
                    // The summary is made visible on both the empty and the non-empty path.
                    rescheduleActivity.summaryText.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    // A parse failure produces the same no-slot screen as an empty list, so the
                    // user sees no difference between the two.
                    rescheduleActivity.loadingView.setVisibility(View.GONE);
                    rescheduleActivity.summaryText.setVisibility(View.VISIBLE);
                    rescheduleActivity.slotLayout.setVisibility(View.GONE);
                    rescheduleActivity.selectedDateText.setText(rescheduleActivity.selectedDate);
                    rescheduleActivity.messageText.setText("No slot is available for the selected date, Kindly select another date.");
                    rescheduleActivity.statusImage.setBackgroundResource(com.lanrano.aiimsnagpur.R.drawable.thumbs_down);
                    e.printStackTrace();
                }
                return;
            case 21:
                try {
                    JSONObject responseObject = new JSONObject(str);
                    String status = responseObject.getString("status");
                    // The holiday list is read before the status is checked, so a body without
                    // "holiday_list" goes to the catch block, which only hides the loader, even
                    // when the status is not "1".
                    JSONArray holidayArray = responseObject.getJSONArray("holiday_list");

                    // Only the string "1" counts as success; any other status hides the loader and
                    // shows a generic toast.
                    if (status.equalsIgnoreCase("1")) {
                        for (int i = 0; i < holidayArray.length(); i++) {
                            String holidayDate = holidayArray.getJSONObject(i).getString("VARHOLIDAYDATE");

                            SimpleDateFormat parseFormat =
                                    new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                            SimpleDateFormat displayFormat =
                                    new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                            // Each holiday string must include a time part that matches
                            // parseFormat; a ParseException is caught by the generic handler
                            // below, which stops processing the remaining holidays.
                            Date dateObj = parseFormat.parse(holidayDate);

                            AppointmentRescheduleActivity slotActivity = (AppointmentRescheduleActivity) obj;
                            Button confirmButton = slotActivity.confirmButton;
                            slotActivity.getClass();

                            // One Calendar per holiday goes into calendarList and one dd-MMM-yyyy
                            // label into dateLabels, so the two lists stay parallel by index.
                            Calendar calendarInstance = Calendar.getInstance();
                            calendarInstance.setTime(dateObj);
                            ((AppointmentRescheduleActivity) obj).calendarList.add(calendarInstance);

                            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            ((AppointmentRescheduleActivity) obj).dateLabels.add(displayDateFormat.format(dateObj));
                        }
                        // Called once after all holidays are collected, including when the list is
                        // empty, so the activity applies the whole set at once.
                        AppointmentRescheduleActivity.applyHolidays((AppointmentRescheduleActivity) obj);
                    } else {
                        ((AppointmentRescheduleActivity) obj).loadingView.setVisibility(View.GONE);
                        Toast.makeText(
                                (AppointmentRescheduleActivity) obj,
                                "Something went wrong",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } catch (Exception e) {
                    ((AppointmentRescheduleActivity) obj).loadingView.setVisibility(View.GONE);
                    // fillInStackTrace records the stack without printing it, so a failure here
                    // leaves no log output apart from the hidden loader.
                    e.fillInStackTrace();
                }
                return;
            case 26:
                final HealthWorkerLoginActivity loginActivity = (HealthWorkerLoginActivity) obj;
                // The progress view is hidden first, so it disappears whether or not the
                // credentials are accepted.
                loginActivity.progressView.setVisibility(View.GONE);
                try {
                    JSONObject loginResponse = new JSONObject(str);
                    String valid = loginResponse.getString("valid");

                    // Only the string "1" is accepted. A key missing inside this branch throws
                    // before the new activity starts, which can leave the session partly updated.
                    if (valid.equalsIgnoreCase("1")) {
                        loginActivity.session.setUserDisplayName(loginResponse.getString("userdisplayname"));
                        loginActivity.session.saveUserId(loginResponse.getString("userId"));
                        loginActivity.session.setLoginType("healthworkerlogin");
                        loginActivity.session.saveHospCode(loginResponse.getString("hospCode"));

                        Intent intent = new Intent(loginActivity, HealthWorkerActivity.class);
                        loginActivity.startActivity(intent);
                        // The login screen finishes after the health-worker screen starts, so Back
                        // does not return to it.
                        loginActivity.finish();
                    } else {
                        Toast.makeText(loginActivity, "Invalid username or password", 0).show();
                    }
                } catch (JSONException je) {
                    loginActivity.progressView.setVisibility(View.GONE);
                    je.printStackTrace();
                }
                return;
            default:
                // Any kind not listed above is treated as a finished document upload: the buttons
                // are re-enabled and a green success message is shown.
                final DocumentUploadActivity uploadActivity = (DocumentUploadActivity) obj;
                uploadActivity.submitButton.setEnabled(true);
                uploadActivity.chooseButton.setEnabled(true);
                uploadActivity.captureButton.setEnabled(true);
                uploadActivity.pickButton.setEnabled(true);
                uploadActivity.statusText.setText("Successfully Uploaded.");
                // #FF089C03 is an ARGB value with full alpha.
                uploadActivity.statusText.setTextColor(Color.parseColor("#FF089C03"));

                final String docId = uploadActivity.docId;
                StringBuilder builder = new StringBuilder();
                // The URL is DOCUMENT_URL followed by the document id, "&hospCode=" and the
                // session's hospital code.
                StringBuilderUtils.appendAll(builder, AppConstants.DOCUMENT_URL, docId, "&hospCode=");
                final String url = builder.append(uploadActivity.session.hospCode).toString();

                // Method 0 is Request.Method.GET; success goes to the a_2 listener built with kind
                // 13, and errors go to PrefsAndDispatchHandler with kind 4.
                final Request request = new StringRequest(
                        0,
                        url,
                        new com.google.mlkit.common.internal.model.a_2(uploadActivity, docId, 13),
                        new PrefsAndDispatchHandler(uploadActivity, 4)
                );
                // Sets a 50,000 ms timeout with one retry and Volley's default backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request goes onto the queue that ApiResponseHandler provides for this
                // activity.
                ApiResponseHandler.getInstance(uploadActivity).enqueue(request);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // Every branch, the default included, casts the body to String and hands it to i, which
        // does the work for each kind; a non-String response would throw ClassCastException.
        switch (this.a_3) {
            case 8:
                i((String) obj);
                break;
            case 14:
                i((String) obj);
                break;
            case 16:
                i((String) obj);
                break;
            case 18:
                i((String) obj);
                break;
            case 20:
                i((String) obj);
                break;
            case 21:
                i((String) obj);
                break;
            case 26:
                i((String) obj);
                break;
            default:
                i((String) obj);
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Error handling uses its own set of kinds, and its default branch assumes a
        // PrescriptionScanFragment rather than the upload activity used by i.
        Object obj = this.b_2;
        switch (this.a_3) {
            // Kinds 9, 11, 12 and 13 follow the same pattern: dismiss the dialog, log the error
            // and show a generic retry toast.
            case 9:
                ((SelectAbhaAddressActivity) obj).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((SelectAbhaAddressActivity) obj, "Something went wrong Please Try Again", 0).show();
                return;
            case 10:
                // A ProfileActivity failure shows a toast and the retry dialog, then hides both
                // loaders; 8 is View.GONE.
                ProfileActivity profileActivity = (ProfileActivity) obj;
                Toast.makeText(profileActivity, "ABHA is not responding. Please retry", 0).show();
                ProfileActivity.showRetryDialog(profileActivity);
                profileActivity.qrLoader.setVisibility(8);
                profileActivity.mainLoader.setVisibility(8);
                error.printStackTrace();
                return;
            case 11:
                ((CreateAbhaActivity) obj).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((CreateAbhaActivity) obj, "Something went wrong Please Try Again", 0).show();
                return;
            case 12:
                ((AbhaRegistrationActivity) obj).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((AbhaRegistrationActivity) obj, "Something went wrong Please Try Again", 0).show();
                return;
            case 13:
                ((CreateAbhaAddressWithAbhaNumberActivity) obj).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) obj, "Something went wrong Please Try Again", 0).show();
                return;
            case 15:
                final PrescriptionPreviewActivity prescriptionActivity = (PrescriptionPreviewActivity) obj;
                // The progress view is hidden and Save and Back are re-enabled so the user can try
                // again, then the error is passed on together with the activity.
                prescriptionActivity.progressView.setVisibility(View.GONE);
                prescriptionActivity.saveButton.setEnabled(true);
                prescriptionActivity.backButton.setEnabled(true);
                g0.s(prescriptionActivity, error);
                return;
            case 17:
                final DoctorReportFragment bundle = (DoctorReportFragment) obj;
                // Only the progress card is hidden; the user is shown no message for this kind.
                bundle.progressCard.setVisibility(View.GONE);
                error.getMessage();
                return;
            case 19:
                ((Enquiry) obj).progressCard.setVisibility(View.GONE);
                return;
            case 22:
                BillingListAdapter2 billingAdapter = (BillingListAdapter2) obj;
                final BillingListAdapter2 adapter = billingAdapter;
                ((CardView) billingAdapter.selectedItems).setVisibility(View.GONE);
                g0.s(adapter.context, error);
                error.printStackTrace();
                return;
            case 23:
                eVisitDeptUnitList fragment = (eVisitDeptUnitList) obj;
                final eVisitDeptUnitList deptActivity = fragment;
                // The progress view is hidden before the error is passed on together with the
                // fragment.
                fragment.progressView.setVisibility(View.GONE);
                g0.s(deptActivity, error);
                return;
            case 24:
                eVisitRequestList fragment2 = (eVisitRequestList) obj;
                final eVisitRequestList requestList = fragment2;
                // Hides the request list's progress card, then passes the error on in the same way
                // as kind 23.
                fragment2.progressCardView.setVisibility(View.GONE);
                g0.s(requestList, error);
                return;
            case 27:
                PatientWallet wallet = (PatientWallet) obj;
                final PatientWallet patientWallet = wallet;
                // Hides the wallet's progress view, passes the error on, then logs it.
                wallet.progressView.setVisibility(View.GONE);
                g0.s(patientWallet, error);
                error.printStackTrace();
                return;
            default:
                PrescriptionScanFragment scanFragment = (PrescriptionScanFragment) obj;
                final PrescriptionScanFragment prescriptionFragment = scanFragment;
                scanFragment.getClass();
                // The failure text is shown and the upload, capture and gallery buttons are
                // re-enabled, so the user can pick or take another image and resend.
                prescriptionFragment.statusText.setText("Image upload failed, please try again.");
                prescriptionFragment.uploadButton.setEnabled(true);
                prescriptionFragment.captureButton.setEnabled(true);
                prescriptionFragment.galleryButton.setEnabled(true);
                return;
        }
    }


}
