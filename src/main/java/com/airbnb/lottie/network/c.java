/*
 * One object serves as both the success and the error listener of a Volley string request, and
 * kind picks what target is and what happens. Success replies are parsed as JSON: an ABHA profile
 * opens the registration result screen, an OTP resend or a doctor message shows a toast, and a
 * doctor's report list is filled, sorted and shown. Errors print their stack trace, dismiss the
 * screen's progress view and show a fixed toast or the empty state. A kind missing from a switch
 * does nothing there.
 */
package com.airbnb.lottie.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportDateComparator;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.model.TextTriple;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.reflect.g0;

/**
 * The app's reply and error dispatcher: `kind` picks the screen `target` is and what a reply or an
 * error does to it. 14: the ABHA created from Aadhaar (AdharWithProfile). 16: a resent mobile OTP
 * (VerifyOtpWithMobileNO). Errors: 9 LinkABHANumberActivity, 10 LinkOtpActivity, 17
 * CreatePhrAddressActivity.
 */
public final class c implements Response.Listener<String>, Response.ErrorListener {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 14: {
                AdharWithProfile activity = (AdharWithProfile) target;
                // The dialog closes first, so it is gone whether the parse works or not.
                activity.progressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // The address fields come from a nested address object when there is one, else
                    // from the top level of the reply.
                    JSONObject address = json.optJSONObject("address");
                    if (address == null) {
                        address = json;
                    }
                    // Country falls back to India, and addressLine falls back to the address key.
                    AddressDetails addressDetails = new AddressDetails(address.optString("countryName", "India"), address.optString("stateName"),
                            address.optString("districtName"), address.optString("addressLine", address.optString("address")), address.optString("pincode"));
                    // phrAddress is preferred over healthId. A reply with neither throws and lands
                    // in the catch.
                    String phrAddress = json.has("phrAddress") ? json.getString("phrAddress") : json.getString("healthId");
                    // firstName and healthIdNumber are required, since getString throws when they
                    // are missing. The other fields have defaults, and new is false when absent.
                    AbhaProfile abhaProfile = new AbhaProfile(json.getString("firstName"), json.optString("middleName"), json.optString("lastName"),
                            phrAddress, json.getString("healthIdNumber"), json.optString("gender"), json.optString("dayOfBirth"),
                            json.optString("monthOfBirth"), json.optString("yearOfBirth"), json.optBoolean("new", false));
                    AdharWithProfile.openAbhaRegistrationResponse(activity, abhaProfile, addressDetails);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed parse shows the Error details message when the reply carries one,
                    // else the generic text.
                    Toast.makeText(activity, errorMessage(response), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 16: {
                VerifyOtpWithMobileNO activity = (VerifyOtpWithMobileNO) target;
                activity.loadingDialog.dismiss();
                try {
                    // Only the presence of transactionId is checked and its value is unused. A
                    // reply without it shows the error message.
                    new JSONObject(response).getString("transactionId");
                    Toast.makeText(activity, "OTP sent", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    Toast.makeText(activity, errorMessage(response), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 19:
                // The desk's doctor message to the patient; the server's "msg" is shown.
                try {
                    final String msg = new JSONObject(response).optString("msg");
                    if (!msg.isEmpty()) {
                        Toast.makeText((DeskActivity) this.target, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;

            case 22: {
                DoctorReportFragment fragment = (DoctorReportFragment) this.target;
                fragment.progressCard.setVisibility(View.GONE);
                String str = (String) response;
                ArrayList reports = fragment.reports;
                try {
                    // The old list is cleared first, so a reply that fails to parse leaves it
                    // empty and the no-records view is shown.
                    reports.clear();
                    JSONArray reportArray = new JSONArray(str == null ? "" : str);
                    for (int i = 0; i < reportArray.length(); i++) {
                        JSONObject report = reportArray.getJSONObject(i);
                        // Every key of a report row is required, as in the patient's list.
                        report.getString("Rno");
                        String date = report.getString("RD");
                        report.getString("LN");
                        String reportId = report.getString("RU");
                        report.getString("TN");
                        report.getString("SN");
                        report.getString("Rdo");
                        report.getString("RHC");
                        String tests = report.getString("TC");
                        report.getString("CHc");
                        // Each row keeps only its RD date, RU value and TC test list.
                        reports.add(new TextTriple(date, reportId, tests));
                    }
                    // The comparator is given a yyyy-MM-dd format. The sort runs before the empty
                    // check, so an empty list simply shows no records.
                    Collections.sort(reports, new ReportDateComparator(new SimpleDateFormat("yyyy-MM-dd")));
                    if (reports.isEmpty()) {
                        fragment.showNoRecords();
                    } else {
                        fragment.updateReportList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.showNoRecords();
                }
                break;
            }
            default:
                break;
        }
    }

    /** The first message of an {"isSuccess":0,"Error":{"details":[{"message"}]}} reply, else a generic text. */
    public static String errorMessage(String response) {
        // A reply that is not JSON, or lacks Error, details or message, falls through to the
        // generic text. So does an empty details array.
        try {
            JSONArray details = new JSONObject(response).getJSONObject("Error").getJSONArray("details");
            if (details.length() > 0) {
                // Only the first detail is shown, even when there are several.
                return details.getJSONObject(0).getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "Something went Wrong Please try again";
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The stack trace is printed for every kind, including kinds the switch ignores.
        error.printStackTrace();
        switch (kind) {
            // Kinds 9, 10, 16 and 17 differ only in the screen and its dialog field; all show the
            // same toast.
            case 9:
                ((LinkABHANumberActivity) target).progressDialog.dismiss();
                Toast.makeText((LinkABHANumberActivity) target, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                ((LinkOtpActivity) target).progressDialog.dismiss();
                Toast.makeText((LinkOtpActivity) target, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                ((VerifyOtpWithMobileNO) target).loadingDialog.dismiss();
                Toast.makeText((VerifyOtpWithMobileNO) target, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;
            case 17:
                ((CreatePhrAddressActivity) target).progressDialog.dismiss();
                Toast.makeText((CreatePhrAddressActivity) target, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;

            case 23: {
                ReportListFragment fragment = (ReportListFragment) this.target;
                // No toast here; the empty state alone shows that the list failed to load.
                fragment.progressCard.setVisibility(View.GONE);
                fragment.showNoRecords();
                break;
            }
            case 28: {
                AppointmentAdapter adapter = (AppointmentAdapter) this.target;
                ((View) adapter.progressCard).setVisibility(View.GONE);
                g0.s(adapter.context, error);
                break;
            }
            default:
                break;
        }
    }
}
