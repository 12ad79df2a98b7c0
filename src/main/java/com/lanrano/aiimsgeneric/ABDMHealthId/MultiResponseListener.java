/*
 * Volley success handler with two jobs chosen by kind. Kind 0 finishes health id creation on a
 * CreateHealthID screen: on status "1" it builds the full name and hands the new id and
 * demographics to ConfirmLinking, and other statuses show a dialog. Every other kind loads patient
 * records into a PatientHomeFragment. It appends them to a caller-owned list, stores the selected
 * record, the full list as JSON and the login flags in a PatientSession, then asks the fragment to
 * handle ABHA status. The four untyped constructor values mean different things per kind and are
 * cast inside each method.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.PatientHomeFragment;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiResponseListener implements Response.Listener<String> {
    private final int kind;
    private final Object target;
    private final String healthId;
    /**
     * extra, value and other are the year of birth, mobile number and address for kind 0, and the
     * consultation list, selected index and notification flag otherwise.
     */
    private final Serializable extra;
    private final Object value;
    private final Object other;

    public MultiResponseListener(Object target, String healthId, Serializable extra, Object value, Object other, int kind) {
        this.kind = kind;
        this.target = target;
        this.healthId = healthId;
        this.extra = extra;
        this.value = value;
        this.other = other;
    }

    private void linkHealthId(String response) {
        CreateHealthID context = (CreateHealthID) this.target;
        String yob = (String) this.extra;
        String mobileno = (String) this.value;
        String address = (String) this.other;

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status_code = jsonObject.getString("status_code");

                if (status_code.equalsIgnoreCase("1")) {
                    // An empty middle name avoids a double space: first "A", middle "" and last
                    // "B" give "A B", while middle "K" gives "A K B".
                    if (context.middleName.equalsIgnoreCase("")) {
                        context.fullName = context.firstName + " " + context.lastName;
                    } else {
                        context.fullName = context.firstName + " " + context.middleName + " " + context.lastName;
                    }
                    Intent newIntent = new Intent(context, ConfirmLinking.class);
                    newIntent.putExtra("name", context.fullName);
                    // The suffix is added here, so healthId must be passed without it: "abc"
                    // becomes "abc@abdm".
                    newIntent.putExtra("healthid", this.healthId + "@abdm");
                    newIntent.putExtra("yob", yob);
                    newIntent.putExtra("gender", context.gender);
                    newIntent.putExtra("mobileno", mobileno);
                    newIntent.putExtra("address", address);
                    newIntent.putExtra("state", context.stateName);
                    newIntent.putExtra("district", context.districtName);
                    newIntent.putExtra("crno", context.crno);
                    newIntent.putExtra("actionflag", context.actionFlag);
                    context.startActivity(newIntent);
                    context.finish();
                } else if (status_code.equalsIgnoreCase("0")) {
                    String message1 = jsonObject.getString("message");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message1);
                    builder.setCancelable(true);
                    // Kind 3 reaches OpenFragmentClickListener's default branch, so after the
                    // server's message the user stays here with submit re-enabled; the branch
                    // below uses kind 0, which leaves for the patient home.
                    builder.setPositiveButton(
                            "OK",
                            new OpenFragmentClickListener(context, 3));
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Unable to register patient.Please try again later.");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new OpenFragmentClickListener(context, 0));
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                // Re-enables submit when the reply is not JSON or lacks status_code or message; a
                // null response does nothing.
                context.submitButton.setEnabled(true);
            }
        }
    }

    private void processRegistration(String bsoncJsonOringal) {
        PatientHomeFragment context = (PatientHomeFragment) this.target;
        // The list belongs to the caller, so parsed records are appended after whatever it already
        // holds and the caller sees them.
        ArrayList<Consultation> mData = (ArrayList) this.extra;
        Integer currentPosition = (Integer) this.value;
        Boolean isNotification = (Boolean) this.other;

        String crno = "";
        String mobileNum = "";
        String fname = "";
        String mname = "";
        String lname = "";
        String age = "";
        String gender = "";
        String fatherName = "";
        String motherName = "";
        String spouseName = "";
        String city = "";
        String stateid = "";
        String districtid = "";
        String emailId = "";
        String ndhmPatHealthId = "";
        String ndhmHealthId = "";
        String regcardExpStr = "";
        String regcardExp = "";
        String name;

        try {
            PatientSession session = new PatientSession(context.getActivity(), 7);
            // Re-encodes the text as ISO-8859-1 bytes and decodes them as UTF-8, which repairs
            // UTF-8 text that was read as Latin-1: the bytes C3 A9, shown as "Ã©", become "é".
            String bsonJson = new String(bsoncJsonOringal.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JSONObject responsevistDetails = new JSONObject(bsonJson);

            // The login id is set before the record count is checked, so it is stored even when no
            // records come back.
            session.setLoginId(this.healthId);

            JSONArray patientResponseArray = responsevistDetails.getJSONArray("patientdetails");
            if (patientResponseArray.length() == 0) {
                // With no records, only this toast appears; the login flags, the patient list and
                // initialLoadDone are left unchanged.
                Toast.makeText(context.getActivity(), "No other record found", Toast.LENGTH_SHORT).show();
            } else {
                // The field variables live outside the loop and are cleared for each record, so
                // a key missing from one record leaves that field empty.
                for (int i = 0; i < patientResponseArray.length(); i++) {
                    crno = mobileNum = fname = mname = lname = age = gender = fatherName = motherName = spouseName = city = stateid = districtid = emailId = ndhmPatHealthId = ndhmHealthId = regcardExpStr = regcardExp = "";
                    JSONObject objPat = patientResponseArray.getJSONObject(i);
                    if (objPat.has("crno")) {
                        crno = objPat.getString("crno");
                    }
                    if (objPat.has("mobileNo")) {
                        mobileNum = objPat.getString("mobileNo");
                    }
                    if (objPat.has("firstName")) {
                        fname = objPat.getString("firstName");
                    }
                    if (objPat.has("lastName")) {
                        lname = objPat.getString("lastName");
                    }
                    if (objPat.has("middleName")) {
                        mname = objPat.getString("middleName");
                    }
                    if (objPat.has("age")) {
                        age = objPat.getString("age");
                    }
                    if (objPat.has("gender")) {
                        gender = objPat.getString("gender");
                    }
                    if (objPat.has("fatherName")) {
                        fatherName = objPat.getString("fatherName");
                    }
                    if (objPat.has("motherName")) {
                        motherName = objPat.getString("motherName");
                    }
                    if (objPat.has("spouseName")) {
                        spouseName = objPat.getString("spouseName");
                    }
                    if (objPat.has("city")) {
                        city = objPat.getString("city");
                    }
                    if (objPat.has("stateId")) {
                        stateid = objPat.getString("stateId");
                    }
                    if (objPat.has("districtId")) {
                        districtid = objPat.getString("districtId");
                    }
                    if (objPat.has("email")) {
                        emailId = objPat.getString("email");
                    }
                    if (objPat.has("ndhmHealthId")) {
                        ndhmHealthId = objPat.getString("ndhmHealthId");
                    }
                    if (objPat.has("ndhmPatHealthId")) {
                        ndhmPatHealthId = objPat.getString("ndhmPatHealthId");
                    }

                    // The expiry keeps only the text before the first space, reads it as
                    // yyyy-MM-dd and rewrites it as day, short month name and year. A value in
                    // another shape throws ParseException, which the outer catch takes, ending the
                    // whole load.
                    if (objPat.has("regcardExp") && !objPat.getString("regcardExp").isEmpty()) {
                        regcardExpStr = objPat.getString("regcardExp");
                        String[] parts = regcardExpStr.split(" ");
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfInputs = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = sdfInputs.parse(parts[0]);
                        regcardExp = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date);
                        // Visibility is set once per record, so with several records the last one
                        // decides whether the layout is shown.
                        context.regCardExpLayout.setVisibility(View.VISIBLE);
                    } else {
                        context.regCardExpLayout.setVisibility(View.GONE);
                    }

                    // The last name stays a separate Consultation argument; only the first and
                    // middle names are joined here.
                    if (!mname.isEmpty()) {
                        name = fname + " " + mname;
                        name = g0.f(name);
                    } else {
                        name = fname;
                    }
                    Consultation cData = new Consultation(
                            crno, mobileNum, name, lname, age, gender,
                            fatherName, motherName, spouseName, city,
                            stateid, districtid, emailId, ndhmHealthId, regcardExp);

                    mData.add(cData);
                }

                session.setLoginType("patientlogin");
                session.setLoggedIn();

                // currentPosition indexes the whole list, including entries that were there before
                // this call. An index at or beyond its size skips the selection, and a null index
                // throws on unboxing and goes to the catch.
                if (currentPosition < mData.size()) {
                    Consultation cData1 = mData.get(currentPosition);

                    session.setPatient(cData1);
                    name = cData1.getFullName();
                    name = g0.f(name);
                    session.savePatName(name);
                    session.saveCrNo(cData1.crNo);
                    session.saveNdhmHealthId(cData1.ndhmHealthId);
                    session.saveRegCardExp(cData1.regCardExp);
                }

                Gson gson1 = new Gson();

                ArrayList<Consultation> dataLd = new ArrayList<Consultation>();
                // Gson serialises a fresh ArrayList holding the same elements, and the session
                // saves that JSON as the CR list.
                dataLd.addAll(mData);
                String json = gson1.toJson(dataLd);

                session.saveCrList(json);

                // Runs after the session holds the selected patient and the list; initialLoadDone
                // is then cleared, as it is on any exception below.
                context.handleAbhaStatus(session, isNotification);
                context.initialLoadDone = false;
            }
        } catch (Exception e) {
            // Exceptions, including JSON and date errors, are swallowed here; records appended
            // before the failure stay in mData.
            e.fillInStackTrace();
            context.initialLoadDone = false;
        }
    }

    @Override
    public void onResponse(String response) {
        // Kind 0 links a health id; every other value, not just 1, loads patient records.
        switch (this.kind) {
            default:
                processRegistration(response);
                break;

            case 0:
                linkHealthId(response);
                break;
        }
    }
}
