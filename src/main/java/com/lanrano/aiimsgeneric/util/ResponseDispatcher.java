/*
 * Routes network callbacks and card exchanges to the object held in host, with the integer kind
 * choosing both the type host is cast to and the handling that follows. Volley delivers successful
 * bodies to onResponse, which forwards them to dispatchResponse, and failures to onErrorResponse;
 * both of those switch on kind, cast host to the matching activity or fragment, usually hide its
 * progress UI, then parse JSON, start the next screen with forwarded extras, fill host fields, or
 * show a toast or dialog. The ApduChannel methods instead treat host as another ApduChannel and
 * wrap its exchange with a status-driven second request. Nothing checks that kind and host agree,
 * so a mismatched pair only fails later with a ClassCastException inside a callback.
 */
package com.lanrano.aiimsgeneric.util;

import smartcard.apdu.core.exception.ApduException;
import smartcard.apdu.core.status.ApduStatus;
import smartcard.apdu.core.transport.ApduChannel;
import smartcard.apdu.core.util.ApduHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.ResponseScreenActivity;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.mobile.LoginWithMobile;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.EditAbhaProfileActivity;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.ABDMHealthId.LookupItem;
import com.lanrano.aiimsgeneric.App;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.eVisit.IntentDialogClickListener;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsnagpur.R;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one host for its whole life because host is final, but kind is public and
 * mutable, so changing it after construction sends later callbacks to other branches while host
 * keeps its original type.
 */
public final class ResponseDispatcher implements ApduChannel,
        Response.Listener, Response.ErrorListener {

    /**
     * Lazily filled by getInstance with an instance built by the no-argument constructor, so its
     * kind starts at 0.
     */
    public static ResponseDispatcher instance;

    // Selects which host type and which callback behaviour this instance serves
    public int kind;
    /**
     * Target of every cast and delegation in this class; under the no-argument constructor it
     * holds whatever com.google.firebase.b.i returns for the application context.
     */
    public final Object host;

    /**
     * Pairs a host with the kind its class expects; no validation happens here.
     */
    public ResponseDispatcher(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final byte[] readBytes() {
        // Plain delegation with no status handling, unlike transceiveWithRetry; host must
        // implement ApduChannel or this cast throws.
        return ((ApduChannel) host).readBytes();
    }

    /**
     * kind 0 is not listed in either switch, so this instance always takes the default branches:
     * eVisitDeptUnitList in dispatchResponse and EstampingActivity in onErrorResponse.
     */
    public ResponseDispatcher() {
        this.kind = 0;
        // App.instance must already be set before the first call, otherwise this line throws
        // NullPointerException.
        this.host = com.google.firebase.b.i(App.instance.getApplicationContext());
    }

    /**
     * Synchronized on the class so two threads calling at once cannot both see null and build two
     * instances; every later call returns the same object, with whatever kind a caller may have
     * set on it.
     */
    public synchronized static ResponseDispatcher getInstance() {
        if (instance == null) {
            instance = new ResponseDispatcher();
        }
        return instance;
    }

    /**
     * Entry point for successful bodies. JSON parse errors are caught in every branch, but in
     * kinds 9, 16, 10 and the default the first cast of host sits outside any try, so a host of
     * the wrong type throws from here. Kinds that are not listed, including 0, fall to the default
     * eVisit branch.
     */
    public final void dispatchResponse(final String response) {
        switch (kind) {
            // Link-OTP result: the abhaNumber and abhaAddress extras the host was started with go
            // on to the result screen together with the success flag, and linkWithAbha is fixed to
            // false.
            case 9:
                LinkOtpActivity linkOtpActivity = (LinkOtpActivity) host;
                // Dismissed before parsing, so the dialog closes whatever the body contains.
                linkOtpActivity.progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Throws JSONException when success is missing or is neither a boolean nor
                        // the text true or false, which sends control to the error-body fallback
                        // below.
                        Boolean success = jsonObject.getBoolean("success");

                        String abhaNumber = ((LinkOtpActivity) host).getIntent().getStringExtra("abhaNumber");
                        String abhaAddress = ((LinkOtpActivity) host).getIntent().getStringExtra("abhaAddress");

                        Intent intent = new Intent((LinkOtpActivity) host, ResponseScreenActivity.class);
                        intent.putExtra("abhaNumber", abhaNumber);
                        intent.putExtra("abhaAddress", abhaAddress);
                        intent.putExtra("linkWithAbha", false);
                        intent.putExtra("status", success);

                        ((LinkOtpActivity) host).finish();
                        ((LinkOtpActivity) host).startActivity(intent);
                    } catch (JSONException e) {
                        // Fallback for bodies that lack the success shape: the same text is parsed
                        // again and, when isSuccess is 0, only the first entry of Error.details is
                        // shown. For example
                        // {"isSuccess":0,"Error":{"details":[{"message":"Invalid OTP"}]}} shows
                        // the toast Invalid OTP, while any other isSuccess value or an empty
                        // details array shows nothing and leaves the user on the screen.
                        e.printStackTrace();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int isSuccess = jsonObject.getInt("isSuccess");
                            if (isSuccess == 0) {
                                JSONArray errorarray = jsonObject.getJSONObject("Error").getJSONArray("details");
                                if (errorarray.length() > 0) {
                                    JSONObject dataobj = errorarray.getJSONObject(0);

                                    String errormessage = dataobj.getString("message");
                                    Toast.makeText((LinkOtpActivity) host, errormessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            // Reached when the body is not JSON at all, or when isSuccess, Error,
                            // details or message is missing or has the wrong type.
                            Toast.makeText((LinkOtpActivity) host, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                            e1.printStackTrace();
                        }
                    }
                break;

            case 10:
                // Kind 10 runs in its own method with the same fallback pattern as kinds 9 and 16;
                // host must be a LoginOtpActivity.
                handleAbhaLoginResponse(response);
                break;

            case 16:
            {
                System.out.println("VerifyOtpWithAbhaNumberActivity response received");

                ((VerifyOtpWithAbhaNumberActivity) host).progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // sessionId, phrAddress, the four address fields, gender, dateOfBirth and
                        // name are all required; any missing key throws here, and the user then
                        // sees the error fallback instead of moving on.
                        String sessionId = jsonObject.getString("sessionId");
                        String phrAddress = jsonObject.getString("phrAddress");

                        String stateName = jsonObject.getString("stateName");
                        String districtName = jsonObject.getString("districtName");
                        String address = jsonObject.getString("address");
                        String pincode = jsonObject.getString("pincode");
                        String gender = jsonObject.getString("gender");

                        JSONObject dobObject = jsonObject.getJSONObject("dateOfBirth");
                        JSONObject jsonObjectOfName = jsonObject.getJSONObject("name");

                        // The country is fixed to India; only the state, district, address line
                        // and pincode come from the response.
                        AddressDetails addressData = new AddressDetails(
                                "India",
                                stateName,
                                districtName,
                                address,
                                pincode
                        );

                        String first = jsonObjectOfName.getString("first");
                        String middle = jsonObjectOfName.getString("middle");
                        String last = jsonObjectOfName.getString("last");

                        String date = dobObject.getString("date");
                        String month = dobObject.getString("month");
                        String year = dobObject.getString("year");

                        // The two empty strings and TRUE fill constructor positions the response
                        // does not supply; what they mean is decided by AbhaProfile.
                        AbhaProfile abhaProfile = new AbhaProfile(
                                first,
                                middle,
                                last,
                                "",
                                "",
                                gender,
                                date,
                                month,
                                year,
                                Boolean.TRUE
                        );
                        System.out.println("VerifyOtpWithAbhaNumberActivity" + phrAddress);

                        // An empty phrAddress means no address is mapped yet, so the user goes to
                        // CreatePhrAddressActivity; any other value goes to
                        // ShowAbhaAddressActivity. Both branches forward the same ten string
                        // extras and intentForLinking from the host's own intent, so later screens
                        // keep the linking context.
                        if (phrAddress.length() == 0) {
                            Intent intent = new Intent((VerifyOtpWithAbhaNumberActivity) host, CreatePhrAddressActivity.class);
                            // sessionId is forwarded under the key txnId.
                            intent.putExtra("txnId", sessionId);
                            intent.putExtra("mappedPhrAddress", phrAddress);
                            intent.putExtra("ADDRESS_DETAILS", addressData);
                            intent.putExtra("ABHA_PROFILE", abhaProfile);

                            // getStringExtra gives null for an absent key and putExtra stores that
                            // null under the same key, so a missing value stays missing instead of
                            // turning into an empty string.
                            String confirm = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abdmlinkConfirm");
                            String mobileno = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("mobileno");
                            String crno = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("crno");
                            String hoscode = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abdmlinkHosCode");
                            String linkingstatus = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abhaLinkingStatus");
                            String patdetailurl = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("patdetailurl");
                            String Fname = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Fname");
                            String Lname = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Lname");
                            String Address = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Address");
                            String GenderCode = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("GenderCode");

                            // Defaults to false when the host was started without the flag.
                            intent.putExtra("intentForLinking", Boolean.valueOf(((VerifyOtpWithAbhaNumberActivity) host).getIntent().getBooleanExtra("intentForLinking", false)));
                            intent.putExtra("mobileno", mobileno);
                            intent.putExtra("crno", crno);
                            intent.putExtra("abdmlinkConfirm", confirm);
                            intent.putExtra("abdmlinkHosCode", hoscode);
                            intent.putExtra("abhaLinkingStatus", linkingstatus);
                            intent.putExtra("patdetailurl", patdetailurl);
                            intent.putExtra("Fname", Fname);
                            intent.putExtra("Lname", Lname);
                            intent.putExtra("Address", Address);
                            intent.putExtra("GenderCode", GenderCode);


                            ((VerifyOtpWithAbhaNumberActivity) host).finish();
                            ((VerifyOtpWithAbhaNumberActivity) host).startActivity(intent);
                        } else {
                            // Same payload as the create branch, with only the target screen
                            // changed, so any change to the forwarded extras has to be made in
                            // both branches.
                            Intent  intent = new Intent((VerifyOtpWithAbhaNumberActivity) host, ShowAbhaAddressActivity.class);
                            intent.putExtra("txnId", sessionId);
                            intent.putExtra("mappedPhrAddress", phrAddress);
                            intent.putExtra("ADDRESS_DETAILS", addressData);
                            intent.putExtra("ABHA_PROFILE", abhaProfile);

                            String confirm = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abdmlinkConfirm");
                            String mobileno = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("mobileno");
                            String crno = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("crno");
                            String hoscode = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abdmlinkHosCode");
                            String linkingstatus = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("abhaLinkingStatus");
                            String patdetailurl = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("patdetailurl");
                            String Fname = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Fname");
                            String Lname = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Lname");
                            String Address = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("Address");
                            String GenderCode = ((VerifyOtpWithAbhaNumberActivity) host).getIntent().getStringExtra("GenderCode");

                            intent.putExtra("intentForLinking", Boolean.valueOf(((VerifyOtpWithAbhaNumberActivity) host).getIntent().getBooleanExtra("intentForLinking", false)));
                            intent.putExtra("mobileno", mobileno);
                            intent.putExtra("crno", crno);
                            intent.putExtra("abdmlinkConfirm", confirm);
                            intent.putExtra("abdmlinkHosCode", hoscode);
                            intent.putExtra("abhaLinkingStatus", linkingstatus);
                            intent.putExtra("patdetailurl", patdetailurl);
                            intent.putExtra("Fname", Fname);
                            intent.putExtra("Lname", Lname);
                            intent.putExtra("Address", Address);
                            intent.putExtra("GenderCode", GenderCode);

                            ((VerifyOtpWithAbhaNumberActivity) host).finish();
                            ((VerifyOtpWithAbhaNumberActivity) host).startActivity(intent);
                        }

                    } catch (JSONException e) {
                        // Same fallback as kind 9: only the first Error.details message is shown,
                        // and only when isSuccess is 0.
                        e.printStackTrace();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int isSuccess = jsonObject.getInt("isSuccess");
                            if (isSuccess == 0) {
                                JSONArray errorarray = jsonObject.getJSONObject("Error").getJSONArray("details");
                                if (errorarray.length() > 0) {
                                    JSONObject dataobj = errorarray.getJSONObject(0);

                                    String errormessage = dataobj.getString("message");
                                    Toast.makeText((VerifyOtpWithAbhaNumberActivity) host, errormessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            // A body that is not JSON or lacks the error fields gets this generic
                            // message.
                            Toast.makeText((VerifyOtpWithAbhaNumberActivity) host, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                            e1.printStackTrace();
                        }
                    }
                    // This break sits inside the braces of the case block and still ends the case.
                    break;
            }

            case 17:
                try {
                    // Kind 17 expects a top-level JSON array whose objects carry NAME and ID; each
                    // one becomes a LookupItem appended to host's lookupItemList in response
                    // order.
                    JSONArray jsonarray = new JSONArray(response);
                    // This branch does not clear the list first, so a repeated response adds
                    // duplicates. Any failure, such as a malformed element partway through,
                    // silently stops the loop, and items already added stay in the list.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);

                        LookupItem item = new LookupItem();
                        // get(...).toString() accepts numbers as well as strings; for example an
                        // ID of 12 is stored as "12".
                        String ro = jsonobj.get("NAME").toString();
                        String rocode = jsonobj.get("ID").toString();
                        item.name = ro;
                        item.code = rocode;
                        ((CreateHealthID) host).lookupItemList.add(item);

                    }

                } catch (Exception e) {
                }

                break;

            case 26:
                try {
                    // Kind 26 fills TariffDetails with the name, e-mail and first address line,
                    // but only when status is the text 1.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray patientDetails = jsonObject.getJSONArray("patientdetails");
                        // When several patients are returned, each one overwrites the fields set
                        // by the previous one, so the last entry wins; an empty array leaves the
                        // host fields as they were.
                        for (int i = 0; i < patientDetails.length(); i++) {
                            JSONObject patient = patientDetails.getJSONObject(i);
                            ((TariffDetails) host).firstName = patient.getString("HRGSTR_FNAME");
                            ((TariffDetails) host).lastName = patient.getString("HRGSTR_LNAME");
                            ((TariffDetails) host).emailId = patient.getString("HRGSTR_EMAIL_ID");
                            ((TariffDetails) host).addressLine1 = patient.getString("HRGSTR_ADDRESS_LINE1");
                        }

                        if (((TariffDetails) host).emailId.equalsIgnoreCase("")
                                || ((TariffDetails) host).emailId == null
                                || ((TariffDetails) host).emailId.isEmpty()) {
                            // Reads the shared default without storing it; the e-mail stays as received
                            Integer defaultValue = AppConstants.defaultValue;
                        }
                        // A blank last name or first address line is replaced with NA, so later
                        // use sees a non-empty value; the first name gets no such default.
                        if (((TariffDetails) host).lastName.equalsIgnoreCase("")
                                || ((TariffDetails) host).lastName == null
                                || ((TariffDetails) host).lastName.isEmpty()) {
                            ((TariffDetails) host).lastName = "NA";
                        }
                        if (((TariffDetails) host).addressLine1.equalsIgnoreCase("")
                                || ((TariffDetails) host).addressLine1 == null
                                || ((TariffDetails) host).addressLine1.isEmpty()) {
                            ((TariffDetails) host).addressLine1 = "NA";
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing HRGSTR key, is only logged; fields assigned
                    // before the failure keep their new values.
                    e.printStackTrace();
                }
                break;

            // Default covers kind 0 and every unlisted kind. It hides host's progress card and
            // shows its content before parsing, so the screen is usable whatever the outcome.
            default: {
                ((eVisitDeptUnitList) host).progressCard.setVisibility(View.GONE);
                ((eVisitDeptUnitList) host).contentLayout.setVisibility(View.VISIBLE);
                    try {
                        String isoEncoded = response;
                        String utf8Decoded = "";
                        // The body arrives decoded as ISO-8859-1; re-read its bytes as UTF-8
                        byte[] isoBytes = isoEncoded.getBytes(StandardCharsets.ISO_8859_1);
                        // For example, the UTF-8 bytes C3 A9 of é, read as ISO-8859-1, arrive as
                        // the two characters Ã©; getBytes restores C3 A9 and this line turns them
                        // back into é.
                        utf8Decoded = new String(isoBytes, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(utf8Decoded);
                        // success is read and compared as text: 1 shows the confirmation dialog, 0
                        // shows the refusal dialog, and any other value shows no dialog.
                        String status = jsonObject.getString("success");
                        if (status.equalsIgnoreCase("1")) {

                            String department = jsonObject.getString("department");
                            String unit = jsonObject.getString("unit");
                            String room_no = jsonObject.getString("room_no");
                            String queue_no = jsonObject.getString("queue_no");
                            String msg = jsonObject.getString("message");

                            AlertDialog.Builder builder = new AlertDialog.Builder((eVisitDeptUnitList) host);
                            builder.setCancelable(true);
                            builder.setIcon(R.drawable.successicon);
                            builder.setTitle(msg);
                            // The message joins the server's department, unit, room and queue with
                            // host's patientModel display name and its primaryDetail and
                            // secondaryDetail.
                            builder.setMessage("eVisit request for " + ((eVisitDeptUnitList) host).patientModel.getDisplayName() + " (" + ((eVisitDeptUnitList) host).patientModel.primaryDetail + "/" + ((eVisitDeptUnitList) host).patientModel.secondaryDetail + " ) for " +
                                    department + "( " + unit + " ) in Room No: " + room_no + " with Queue No: " + queue_no);
                            builder.setInverseBackgroundForced(true);

                            // IntentDialogClickListener gets this dispatcher and a mode, 0 here
                            // and 1 in the refusal dialog; what each mode does is decided in that
                            // class.
                            builder.setPositiveButton("View Request", new IntentDialogClickListener(this,0));
                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }
                        // Refusal path: only the server message is shown, with an OK button, and
                        // the success icon is reused.
                        if (status.equalsIgnoreCase("0")) {
                            String msg = jsonObject.getString("message");
                            AlertDialog.Builder builder = new AlertDialog.Builder((eVisitDeptUnitList) host);
                            builder.setCancelable(true);
                            builder.setIcon(R.drawable.successicon);
                            builder.setTitle("eVisit Facility");
                            builder.setMessage(msg);
                            builder.setInverseBackgroundForced(true);
                            builder.setPositiveButton("OK", new IntentDialogClickListener(this,1));
                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    } catch (JSONException e) {
                        // Nothing is logged here; the UI reset repeats what ran before the try, so
                        // a parse failure leaves the content visible with no dialog.
                        e.fillInStackTrace();
                        ((eVisitDeptUnitList) host).progressCard.setVisibility(View.GONE);
                        ((eVisitDeptUnitList) host).contentLayout.setVisibility(View.VISIBLE);

                    }
                }

        }
    }

    @Override
    public final void onResponse(Object response) {
        // Volley passes the result as Object; the cast assumes a String request, and any other
        // result type throws ClassCastException.
        dispatchResponse((String) response);
    }

    /**
     * Handles kind 10. A successful body must carry transactionId and a mappedPhrAddress array. A
     * non-empty array sends the user to SelectAbhaAddressActivity with loginMethod fixed to
     * ABHA_NUMBER plus the host's authMethod and linking extras; an empty array keeps the user on
     * the screen with a toast.
     */
    private void handleAbhaLoginResponse(String body) {
        ((LoginOtpActivity) host).progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(body);
                String txnId = jsonObject.getString("transactionId");
                JSONArray mappedPhrAddress = jsonObject.getJSONArray("mappedPhrAddress");

                if (mappedPhrAddress.length() > 0) {
                    Intent intent = new Intent((LoginOtpActivity) host, SelectAbhaAddressActivity.class);
                    intent.putExtra("txnId", txnId);
                    intent.putExtra("loginMethod", "ABHA_NUMBER");
                    // The array is passed as its JSON text, for example ["a@abdm","b@abdm"], so
                    // the receiving screen has to parse it again.
                    intent.putExtra("mappedPhrAddress", mappedPhrAddress.toString());

                    intent.putExtra("authMethod", ((LoginOtpActivity) host).getIntent().getStringExtra("authMethod"));
                    String confirm = ((LoginOtpActivity) host).getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileno = ((LoginOtpActivity) host).getIntent().getStringExtra("mobileno");
                    String crno = ((LoginOtpActivity) host).getIntent().getStringExtra("crno");
                    String hoscode = ((LoginOtpActivity) host).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingstatus = ((LoginOtpActivity) host).getIntent().getStringExtra("abhaLinkingStatus");
                    String patdetailurl = ((LoginOtpActivity) host).getIntent().getStringExtra("patdetailurl");
                    String Fname = ((LoginOtpActivity) host).getIntent().getStringExtra("Fname");
                    String Lname = ((LoginOtpActivity) host).getIntent().getStringExtra("Lname");
                    String Address = ((LoginOtpActivity) host).getIntent().getStringExtra("Address");
                    String GenderCode = ((LoginOtpActivity) host).getIntent().getStringExtra("GenderCode");


                    // Same ten string extras and intentForLinking default as kind 16, so the
                    // linking context survives this route too.
                    intent.putExtra("intentForLinking", Boolean.valueOf(((LoginOtpActivity) host).getIntent().getBooleanExtra("intentForLinking", false)));
                    intent.putExtra("mobileno", mobileno);
                    intent.putExtra("crno", crno);
                    intent.putExtra("abdmlinkConfirm", confirm);
                    intent.putExtra("abdmlinkHosCode", hoscode);
                    intent.putExtra("abhaLinkingStatus", linkingstatus);
                    intent.putExtra("patdetailurl", patdetailurl);
                    intent.putExtra("Fname", Fname);
                    intent.putExtra("Lname", Lname);
                    intent.putExtra("Address", Address);
                    intent.putExtra("GenderCode", GenderCode);

                    ((LoginOtpActivity) host).finish();
                    ((LoginOtpActivity) host).startActivity(intent);
                } else {
                    Toast.makeText((LoginOtpActivity) host, "ABHA Profile not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Same fallback as kinds 9 and 16: the first Error.details message is shown only
                // when isSuccess is 0.
                e.printStackTrace();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int isSuccess = jsonObject.getInt("isSuccess");
                    if (isSuccess == 0) {
                        JSONArray errorarray = jsonObject.getJSONObject("Error").getJSONArray("details");
                        if (errorarray.length() > 0) {
                            JSONObject dataobj = errorarray.getJSONObject(0);

                            String errormessage = dataobj.getString("message");
                            Toast.makeText((LoginOtpActivity) host, errormessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e1) {
                    // Covers bodies that are not JSON or lack the error fields.
                    Toast.makeText((LoginOtpActivity) host, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                    e1.printStackTrace();
                }
            }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Error callback whose kinds mirror the success hosts. Most cases hide the host's progress
        // indicator and show a message, but some only log or do nothing, leaving any progress view
        // as it is.
        switch (kind) {
            case 8:
                ((LinkABHANumberActivity) host).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((LinkABHANumberActivity) host, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;

            case 11:
                ((LoginWithMobile) host).progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText((LoginWithMobile) host, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                break;

            case 12:
                ((EditAbhaProfileActivity) host).progressDialog.dismiss();
                Toast.makeText((EditAbhaProfileActivity) host, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;

            case 13:
                System.out.println("VolleyError" + error.toString());
                ((AdharWithProfile) host).progressDialog.dismiss();
                Toast.makeText((AdharWithProfile) host, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;
            case 14:
                ((AbhaRegistrationActivity) host).progressDialog.dismiss();
                Toast.makeText((AbhaRegistrationActivity) host, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                break;
            // Kind 15 shows a toast without touching any progress indicator of the host.
            case 15:
                error.printStackTrace();
                Toast.makeText((VerifyOtpWithMobileNO) host, "Something went wrong Please try Again", Toast.LENGTH_SHORT).show();
                break;
            // Kind 18 hides the progress card and reports that the status update failed, without
            // logging the error.
            case 18:
                ((DeskActivity) host).progressCard.setVisibility(View.GONE);
                Toast.makeText((DeskActivity) host, "Unable to update status.Try again after sometime.", Toast.LENGTH_SHORT).show();
                break;
            // Kind 21 shows the user no message; only the progress card is hidden.
            case 21: {
                ((DoctorReportFragment) host).progressCard.setVisibility(View.GONE);
                error.getMessage();
                break;
            }
            // Kinds 20 and 24 ignore errors entirely.
            case 20:

                break;
            case 24: {
                break;
            }
            // Kind 19 only logs the error.
            case 19:
                error.printStackTrace();
                break;
            // Kind 22 hides the progress card without telling the user.
            case 22:
                ((ReportListFragment) host).progressCard.setVisibility(View.GONE);

                break;
            // Kind 23 hides the Enquiry progress card without telling the user.
            case 23: {
                Objects.toString(error);
                ((Enquiry) host).progressCard.setVisibility(View.GONE);
                break;
            }
            case 25:
                // This test only guards against a null host, since casting null yields null; a
                // non-null host of another type still throws at the cast.
                if (((OPDAppointmentActivity) host) != null) {
                    ((OPDAppointmentActivity) host).progressView.setVisibility(View.GONE);
                    g0.s((OPDAppointmentActivity) host, error);
                }
                break;
            // Kind 28 passes the error on together with the host before hiding the progress card.
            case 28:
                g0.s((eVisitRequestList) host, error);
                error.fillInStackTrace();
                ((eVisitRequestList) host).progressCardView.setVisibility(View.GONE);
                break;
            // Default serves kind 0 and every unlisted kind, so the getInstance singleton's host
            // is cast to EstampingActivity here.
            default:
                ((EstampingActivity) host).progressView.setVisibility(View.GONE);
                g0.s((EstampingActivity) host, error);
                error.printStackTrace();
        }
    }

    /**
     * Sends requestApdu through host and makes at most one follow-up exchange, chosen by the
     * status the card returns. The follow-up's reply is returned without any further status check.
     */
    @Override
    public final byte[] transceiveWithRetry(byte[] requestApdu) throws ApduException {
        byte[] responseApdu = ((ApduChannel) this.host).transceiveWithRetry(requestApdu);
        if (ApduHelper.hasStatus(responseApdu, ApduStatus.SW_6C)) {
            // Retry the previous APDU with the expected response length
            requestApdu[requestApdu.length - 1] = responseApdu[responseApdu.length - 1];
            responseApdu = ((ApduChannel) this.host).transceiveWithRetry(requestApdu);
        } else if (ApduHelper.hasStatus(responseApdu, ApduStatus.SW_61)) {
            // The final status byte of a 61 reply; for example 61 20 yields 20, which becomes the
            // last byte of the follow-up.
            byte status = responseApdu[responseApdu.length - 1];
            // Follow up with a command carrying the length reported by the card
            byte[] getRespApdu = new byte[]{(byte) 0x00, (byte) 0xC0, (byte) 0x00, (byte) 0x00, status};
            // The follow-up is a new array, so the caller's request stays untouched on this path.
            responseApdu = ((ApduChannel) this.host).transceiveWithRetry(getRespApdu);
        }
        // For any other status the first reply comes back unchanged; after either follow-up only
        // the second reply is returned.
        return responseApdu;
    }

}
