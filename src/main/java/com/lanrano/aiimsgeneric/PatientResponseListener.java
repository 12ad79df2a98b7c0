/*
 * Handles server replies for three screens, chosen by mode: patient lookup during registration
 * (0), payment status after tariff billing (1), and slot booking on the eVisit department screen
 * (any other value). In mode 0 it turns each patient record into a Consultation, appends it to the
 * caller's list, stores the first patient and login details in a PatientSession, and opens
 * RegistrationSummaryActivity. Mode 1 opens PaymentStatus or shows a failure dialog. The default
 * mode takes the last transaction number from the slot list and passes it to the eVisit screen's
 * proceedToPayment.
 */
package com.lanrano.aiimsgeneric;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.billing.BillingDialogListener;
import com.lanrano.aiimsgeneric.billing.PaymentStatus;
import com.lanrano.aiimsgeneric.billing.TariffBilling;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PatientResponseListener implements Response.Listener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * In mode 0 this holds the value saved as the session's mobile number. In mode 1 it is passed
     * on as the transStatus extra.
     */
    public final String transStatus;
    public final String amount;
    public final String payMode;
    public final String bankTxnId;
    public final String txnId;
    /**
     * In mode 0 this is the ArrayList that receives Consultation records. In mode 1 it is a String
     * that is sent as the transaction date.
     */
    public final Serializable payload;


    /**
     * Mode-0 constructor. The fName, regcardExpiry, lName and patientName arguments are stored in
     * amount, payMode, bankTxnId and txnId. onResponse later sends them to the summary screen as
     * the name, crno, gender and age extras. The list must accept add(), because every parsed
     * record is appended to it.
     */
    public PatientResponseListener(RegistrationActivity activity, String transStatus, ArrayList payLoadList, String fName, String regcardExpiry, String lName, String patientName) {
        this.mode = 0;
        this.activity = activity;
        this.transStatus = transStatus;
        this.payload = payLoadList;
        this.amount = fName;
        this.payMode = regcardExpiry;
        this.bankTxnId = lName;
        this.txnId = patientName;
    }

    /**
     * Constructor for mode 1 and the default mode. first_name is kept as payload; mode 1 casts it
     * to String and sends it as the txndate extra.
     */
    public PatientResponseListener(androidx.appcompat.app.AppCompatActivity activity, String txt1, String amt, String udf1, String txt2, String txt3, String first_name, int mode) {

        this.mode = mode;
        this.activity = activity;
        this.transStatus = txt1;
        this.amount = amt;
        this.payMode = udf1;
        this.bankTxnId = txt2;
        this.txnId = txt3;
        this.payload = first_name;

    }

    @Override
    public void onResponse(Object object) {
        switch (this.mode) {
            case 0:
                RegistrationActivity registration = (RegistrationActivity) this.activity;
                ArrayList payLoad = (ArrayList) this.payload;
                String data = (String) object;
                try {
                    final PatientSession session = new PatientSession(registration,7);
                    // Volley's string decoding can treat the body as Latin-1. Re-encoding the
                    // characters as ISO-8859-1 restores the original bytes, and decoding those as
                    // UTF-8 rebuilds multibyte text. For example, an é that arrived as two
                    // characters becomes one é again.
                    data = new String(data.getBytes("ISO-8859-1"), "utf-8");
                    JSONObject jsonobject = new JSONObject(data);
                    // The mobile number is saved before the array is read, so it is stored even if
                    // parsing fails later.
                    session.saveMobileNo(this.transStatus);
                    JSONArray patDetArray = jsonobject.getJSONArray("patientdetails");
                    if (patDetArray.length() != 0) {
                        // These are declared outside the loop and reset for each record, so a
                        // record lacking a key gets an empty string for it.
                        String crno = "", mobileNo = "", firstName = "",middleName="", fullName = "", lastName = "", spouseName = "", fatherName = "", motherName = "", gender = "", age = "", city = "", district = "", email = "", state = "",ndhmHealthId="",ndhmPatId = "",regcardExp = "", firstPatName = "", firstRegcardExp = "";
                        for (int i = 0; i < patDetArray.length(); i++) {
                            JSONObject jsonObject = patDetArray.getJSONObject(i);
                            crno = ""; mobileNo = ""; firstName = ""; middleName = ""; fullName = ""; lastName = ""; spouseName = ""; fatherName = ""; motherName = ""; gender = ""; age = ""; city = ""; district = ""; email = ""; state = ""; ndhmHealthId = ""; ndhmPatId = ""; regcardExp = "";
                            if (jsonObject.has("crno")) {
                                crno = jsonObject.getString("crno");
                            }
                            if (jsonObject.has("mobileNo")) {
                                mobileNo = jsonObject.getString("mobileNo");
                            }
                            if (jsonObject.has("firstName")) {
                                firstName = jsonObject.getString("firstName");
                            }
                            if (jsonObject.has("lastName")) {
                                lastName = jsonObject.getString("lastName");
                            }
                            if (jsonObject.has("middleName")) {
                                middleName = jsonObject.getString("middleName");
                            }
                            if (jsonObject.has("age")) {
                                age = jsonObject.getString("age");
                            }
                            if (jsonObject.has("gender")) {
                                gender = jsonObject.getString("gender");
                            }
                            if (jsonObject.has("fatherName")) {
                                fatherName = jsonObject.getString("fatherName");
                            }
                            if (jsonObject.has("motherName")) {
                                motherName = jsonObject.getString("motherName");
                            }
                            if (jsonObject.has("spouseName")) {
                                spouseName = jsonObject.getString("spouseName");
                            }
                            if (jsonObject.has("city")) {
                                city = jsonObject.getString("city");
                            }
                            if (jsonObject.has("stateId")) {
                                state = jsonObject.getString("stateId");
                            }
                            if (jsonObject.has("districtId")) {
                                district = jsonObject.getString("districtId");
                            }
                            if (jsonObject.has("email")) {
                                email = jsonObject.getString("email");
                            }
                            if (jsonObject.has("ndhmHealthId")){
                                ndhmHealthId = jsonObject.getString("ndhmHealthId");
                            }
                            if (jsonObject.has("ndhmPatHealthId")){
                                ndhmPatId = jsonObject.getString("ndhmPatHealthId");
                            }
                            // Only the part before the first space is parsed as yyyy-MM-dd, so any
                            // time of day is dropped. The result is reformatted as dd-MMM-yyyy
                            // with an English month abbreviation. A value in any other shape makes
                            // parse throw, which jumps to the catch and skips the rest of this
                            // reply, including the summary screen.
                            if (jsonObject.has("regcardExp")){
                                regcardExp = jsonObject.getString("regcardExp");
                                if (regcardExp.equalsIgnoreCase("")){

                                }
                                else {
                                    String[] split = regcardExp.split(" ");
                                    @SuppressLint("SimpleDateFormat") Date inputDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(split[0]);
                                    // Format the parsed date to the desired format
                                    regcardExp = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(inputDate);
                                }

                            }
                            // A middle name, when present, is joined to the first name with a
                            // space. The last name stays in its own Consultation field.
                            if (!middleName.equals("")) {
                                fullName = g0.f(firstName + " " + middleName);
                            } else {
                                fullName = firstName;
                            }

                            Consultation consultation = new Consultation(crno, mobileNo, fullName, lastName, age, gender, fatherName, motherName, spouseName, city, state, district, email,ndhmHealthId,regcardExp);
                            payLoad.add(consultation);
                            // Only record 0 supplies the session's display name (full name plus
                            // last name) and its card expiry.
                            if (i == 0) {
                                firstPatName = g0.f(fullName + " " + lastName);
                                firstRegcardExp = regcardExp;
                            }
                        }
                        // Patient and CR number come from index 0 of the list. The session name
                        // and expiry below come from the first record read.
                        session.setPatient(((Consultation) payLoad.get(0)));
                        session.saveCrNo(((Consultation) payLoad.get(0)).crNo);
                        session.savePatName(firstPatName);
                        session.saveRegCardExp(firstRegcardExp);
                        session.setLoginType("patientlogin");

                        // When there are two or more records, the session sets its multi-CR flag
                        // and stores the whole payLoad list as a Gson JSON array.
                        if (patDetArray.length() >= 2) {
                            session.saveMultiCrFlag();
                            Gson gson = new Gson();
                            ArrayList<Consultation> alConsultation = new ArrayList<>();
                            alConsultation.addAll(payLoad);
                            String json = gson.toJson(alConsultation);
                            session.saveCrList(json);
                        }
                        // The summary screen receives the values given to the constructor, not the
                        // fields parsed from this reply.
                        Intent regSummary = new Intent(registration, RegistrationSummaryActivity.class);
                        regSummary.putExtra("name", this.amount);
                        regSummary.putExtra("crno", this.payMode);
                        regSummary.putExtra("gender", this.bankTxnId);
                        regSummary.putExtra("age", this.txnId);

                        registration.startActivity(regSummary);
                        registration.finish();

                    } else {
                        // An empty patientdetails array shows a toast and goes home. NEW_TASK with
                        // CLEAR_TOP removes any activities above an existing home instance before
                        // this screen finishes.
                        Toast.makeText(registration, "No other record found", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(registration, PatientDrawerHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        registration.startActivity(intent);
                        registration.finish();
                    }
                } catch (Exception e) {
                    // Any parse or date error is only printed. No screen change follows, so the
                    // user stays on the current screen.
                    e.printStackTrace();
                }
                break;
            case 1:
                TariffBilling billing = (TariffBilling) this.activity;
                String txt = (String) this.payload;
                String transDate = (String) object;

                try {
                    JSONObject jObject = new JSONObject(transDate);
                    // The key here is "Status" with a capital S. A value of "1" opens
                    // PaymentStatus with the stored transaction fields plus the CR number, name
                    // and email read from the billing activity.
                    if (jObject.getString("Status").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(billing.getApplicationContext(), PaymentStatus.class);
                        intent.putExtra("transStatus", this.transStatus);
                        intent.putExtra("crno", billing.crNo);
                        intent.putExtra("amt", this.amount);
                        intent.putExtra("fname", billing.firstName);
                        intent.putExtra("lname", billing.lastName);
                        intent.putExtra("emailId", billing.emailId);
                        intent.putExtra("paymode", this.payMode);
                        intent.putExtra("banktxnid", this.bankTxnId);
                        intent.putExtra("txnid", this.txnId);
                        intent.putExtra("txndate", txt);
                        billing.startActivity(intent);

                    } else {
                        AlertDialog.Builder adb = new AlertDialog.Builder(billing);
                        adb.setMessage("Transaction FAILED. Please try again later.");
                        adb.setCancelable(true);
                        // Any other status shows a failure dialog with action 2. A reply that does
                        // not parse, or that lacks Status, instead reaches the catch and shows the
                        // abort dialog with action 3.
                        adb.setPositiveButton("OK", new BillingDialogListener(billing, 2));
                        adb.create().show();
                    }
                } catch (Exception e) {
                    // fillInStackTrace only records the trace; nothing is logged.
                    e.fillInStackTrace();
                    AlertDialog.Builder adb = new AlertDialog.Builder(billing);
                    adb.setMessage("Transaction ABORTED. Please try again later.");
                    adb.setCancelable(true);
                    adb.setPositiveButton("OK", new BillingDialogListener(billing, 3));
                    adb.create().show();
                }
                break;
            default:
                eVisitDeptUnitList unit = (eVisitDeptUnitList) this.activity;
                String temp = (String) object;
                // The progress view is hidden and the content shown before parsing, so the screen
                // becomes usable again whatever the reply holds.
                unit.progressView.setVisibility(View.GONE);
                unit.contentLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject jObject = new JSONObject(temp);
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jObject.getJSONArray("slot_list");
                        String lastTxnNo = null;
                        // Only the last slot's HSTNUM_TXN_NO is kept; earlier numbers are only
                        // printed. An empty slot_list leaves the value null.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            lastTxnNo = jsonObject.getString("HSTNUM_TXN_NO");
                            System.out.println("Request-txnid--------->" + lastTxnNo);
                        }
                        if (lastTxnNo != null && !lastTxnNo.isEmpty()) {
                            String format = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                            System.out.println("Request-txndate--------->" + format);
                            String firstName = unit.selectedConsultation.firstName;
                            System.out.println("Fname: " + firstName);
                            String lastName = unit.selectedConsultation.lastName;
                            String email = unit.selectedConsultation.email;
                            String city = unit.selectedConsultation.city;
                            if (email.equalsIgnoreCase("") || email.isEmpty()) {
                                email = "info@hospital.example";
                            }
                            if (lastName.equalsIgnoreCase("") || lastName.isEmpty()) {
                                lastName = "NA";
                            }
                            if (city.equalsIgnoreCase("") || city.isEmpty()) {
                                city = "NA";
                            }
                            String txnNo = lastTxnNo;
                            // The eVisit screen opens the payment page for this transaction number.
                            unit.proceedToPayment(txnNo, unit.selectedConsultation.crNo, unit.hospCode, unit.paymentDetails, unit.visitReason, this.amount);
                            return;
                        }
                        // A status of "1" with no usable transaction number returns silently. Only
                        // a status other than "1" reaches the error toast.
                        return;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(unit, "Error. Please try again later.", 0).show();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
        }
    }
}
