/*
 * Runs the new-eVisit flow as a chain of callbacks that share state through this activity's
 * fields. A radio filter picks one of three loaders, each of which fetches department units and
 * hands them to showList, which builds a DeptAdapter. onLocationChecked works on selectedDept,
 * asks for a visit reason, and then either submits at once for a free unit or runs startPayment.
 * The initiation reply goes to PaymentInitResponseListener, proceedToPayment opens the payment
 * page, and its result reaches updatePaymentStatus. Both paths end in submitVisitRequest.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.appointment.RadioCheckedListener;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.geofencing.LocationCheckListener;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * New eVisit: the patient picks a department unit (new departments, departments of old visits, or
 * today's appointments), is checked to be on the hospital's premises, gives a reason, pays when
 * the unit charges, and the visit request is submitted.
 */
public class eVisitDeptUnitList extends AppCompatActivity implements VisitListHost, LocationCheckListener {
    public static final int DEFAULT_CODE = 0;
    public static final int VISIT_CODE = 1;

    public PatientSession patientSession;
    public PatientDetails patient;
    public PatientDetails patientDetails;
    public PatientLabel patientModel;
    public Consultation selectedConsultation;
    public DeptUnitItem selectedDept;
    public DeptUnitItem selectedUnit;
    /**
     * The URLs in this class hard-code the same value as hospCode or hospcode, so changing this
     * field does not change them.
     */
    public String hospCode = "27916";
    /**
     * Set when the reason dialog is submitted and again by submitVisitRequest.
     */
    public String visitReason = "";
    /**
     * "0" means free and "1" charged; copied from the unit in onLocationChecked and overwritten by
     * submitVisitRequest.
     */
    public String isPaid = "0";
    /**
     * uniqueEvisitNo and visitUniqueId hold a fresh random UUID for each submitted reason. It
     * serves as payment reference, client transaction id and visit number.
     */
    public String uniqueEvisitNo = "";
    /**
     * The transaction number from the department-details reply; set only in startPayment.
     */
    public String orderId = "";
    public String visitUniqueId = "";
    public String userName = "";
    /**
     * Set to "AppointmenteVisit" once an appointments reply parses. Nothing in this class resets
     * it, so it stays after switching to another filter.
     */
    public String appointmentType = "";
    /**
     * "New", "Old" or "Appointment", set by whichever loader ran last.
     */
    public String visitType = "";
    public Object paymentDetails;
    public ArrayList holidayDates = new ArrayList();
    public androidx.emoji2.text.u emojiCompat;
    public AlertDialog reasonDialog;

    public View progressCardView;
    public View progressView;
    public View progressCard;
    public View progressLayout;
    public View progressBar;
    public View loadingView;
    public View contentView;
    public View contentLayout;
    /**
     * All four recycler fields are assigned one RecyclerView in onCreate.
     */
    public RecyclerView deptRecyclerView;
    public RecyclerView recyclerView;
    public RecyclerView departmentRecycler;
    public RecyclerView deptListView;
    public TextView noRecordView;
    public View emptyLayout;
    public View noDataView;
    public View errorView;
    public View errorLayout;
    public Spinner deptSpinner;
    public Spinner patientSpinner;
    public ActivityResultLauncher<Intent> paymentLauncher;

    /** The patient as the submitted visit's dialog names it. */
    public static final class PatientLabel {
        public final String displayName;
        public final String primaryDetail;
        public final String secondaryDetail;

        public PatientLabel(String displayName, String primaryDetail, String secondaryDetail) {
            this.displayName = displayName;
            this.primaryDetail = primaryDetail;
            this.secondaryDetail = secondaryDetail;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evisit_dept_unit_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        patientSession = new PatientSession(this, 7);
        // The session may hold no patient. An empty PatientDetails keeps later field reads from
        // failing, and a missing crNo falls back to the session's CR number.
        patient = patientSession.getPatientDetails();
        if (patient == null) {
            patient = new PatientDetails();
        }
        if (patient.crNo == null || patient.crNo.isEmpty()) {
            patient.crNo = patientSession.getCrNo();
        }
        // patientDetails and patient are one object, so a change through either is seen by both.
        patientDetails = patient;
        userName = patientSession.getPatientName();
        // Age and gender become empty text when unknown.
        patientModel = new PatientLabel(userName, patient.age == null ? "" : patient.age, patient.gender == null ? "" : patient.gender);
        selectedConsultation = patientSession.getSelectedConsultation();
        // Without a consultation in the session, one is built from the patient data, with the
        // remaining fields empty.
        if (selectedConsultation == null) {
            selectedConsultation = new Consultation(patient.crNo, patientSession.getMobileNo(), userName, "", patient.age, patient.gender,
                    "", "", "", "", "", "", "", "", "");
        }
        // Overwritten with the CR number, even for a consultation read from the session.
        selectedConsultation.code = patient.crNo;

        progressCardView = findViewById(R.id.evisit_dept_progress);
        // Chained assignment makes all five progress fields one view. The lines below do the same
        // for the content, list, empty-state and spinner fields, so any alias affects the same
        // view.
        progressView = progressCard = progressLayout = progressBar = loadingView = progressCardView;
        contentView = contentLayout = findViewById(R.id.evisit_dept_content);
        deptRecyclerView = recyclerView = departmentRecycler = deptListView = findViewById(R.id.evisit_dept_list);
        deptRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noRecordView = findViewById(R.id.evisit_dept_no_record);
        emptyLayout = noDataView = errorView = errorLayout = noRecordView;
        // The spinner gets a single entry, the current patient, so it offers no real choice.
        deptSpinner = patientSpinner = findViewById(R.id.evisit_dept_patient_spinner);
        // The chosen patient (the old-visit list reads it back as a Consultation).
        ArrayList<Consultation> patients = new ArrayList<>();
        patients.add(selectedConsultation);
        deptSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, patients));

        // The payment page answers RESULT_OK with the bank reference of a paid visit.
        paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> new PaymentResultHandler(this).onActivityResult(result));

        RadioGroup filter = findViewById(R.id.evisit_dept_filter);
        filter.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        // Checking the new-department button after the listener is attached fires that listener,
        // as a user's tap would.
        filter.check(R.id.radio_NewDeptVist);
    }

    /**
     * Shows the spinner and hides the empty message. The list stays as it was until showList
     * replaces its adapter.
     */
    public final void showLoading() {
        progressCardView.setVisibility(View.VISIBLE);
        noRecordView.setVisibility(View.GONE);
    }

    /** Every department unit of the hospital. */
    public void showNewDeptVisits() {
        showLoading();
        visitType = "New";
        // GET of every unit for the CR number. visitType records which list is on screen.
        StringRequest request = new StringRequest(0, AppConstants.EVISIT_DEPARTMENTS_URL + "?hospCode=27916&crNo=" + patient.crNo, response -> {
            progressCardView.setVisibility(View.GONE);
            ArrayList<DeptUnitItem> items = new ArrayList<>();
            try {
                // A row missing any required key ends the loop, but rows read before it are still
                // shown. Only LAST_VISIT_DATE is optional and is null when absent.
                JSONArray list = new JSONObject(response).getJSONArray("dept_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject d = list.getJSONObject(i);
                    // CHARGES becomes the tariff amount, from which the constructor derives
                    // isPaid: "0" is free, anything else charged.
                    items.add(new DeptUnitItem(d.getString("DEPT_NAME"), d.getString("UNIT_NAME"), d.getString("DEPT_CODE"), d.getString("UNIT_CODE"),
                            d.getString("TARIFF_ID"), d.getString("CHARGES"), d.has("LAST_VISIT_DATE") ? d.getString("LAST_VISIT_DATE") : null));
                }
            } catch (Exception e) {
                // The failure is neither logged nor shown, so the code falls through to showList
                // with whatever rows were read.
                e.fillInStackTrace();
            }
            showList(items);
        }, new eVisitErrorListener(this, 2));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** The departments of the patient's earlier visits. */
    public void showOldDeptVisits() {
        showLoading();
        visitType = "Old";
        // Sent through eVisitParamsRequest. The reply is handled by ApiResponseHandler kind 11
        // with a new empty list, not by code in this class.
        eVisitParamsRequest request = new eVisitParamsRequest(this, AppConstants.EVISIT_OLD_VISITS_URL, new ApiResponseHandler(this, new ArrayList<DeptUnitItem>(), 11), new eVisitErrorListener(this, 2), 0);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** The departments of the patient's appointments for today. */
    public void showAppointments() {
        showLoading();
        visitType = "Appointment";
        eVisitParamsRequest request = new eVisitParamsRequest(this, AppConstants.EVISIT_APPOINTMENTS_URL, response -> {
            progressCardView.setVisibility(View.GONE);
            ArrayList<DeptUnitItem> items = new ArrayList<>();
            try {
                JSONArray list = new JSONObject((String) response).getJSONArray("Appointmentdtl");
                // Set as soon as the reply has an Appointmentdtl array, even an empty one.
                appointmentType = "AppointmenteVisit";
                for (int i = 0; i < list.length(); i++) {
                    JSONObject a = list.getJSONObject(i);
                    // DEPARTMENTCODE is "dept#unit": "101#2" gives deptCode 101 and unitCode 2, a
                    // value without '#' leaves unitCode empty, and a missing key gives "NA" for
                    // both.
                    String[] code = a.optString("DEPARTMENTCODE", "NA#NA").split("#");
                    // An appointment whose fee is already paid (ISAPTFEEPAID "1") gets amount "0",
                    // which the constructor turns into a free item. Otherwise CHARGES is used,
                    // defaulting to "0".
                    DeptUnitItem item = new DeptUnitItem(a.optString("DEPARTMENT", "NA"), a.optString("UNIT", "NA"), code[0].trim(), code.length > 1 ? code[1].trim() : "",
                            a.optString("TARIFF_ID", ""), a.optString("ISAPTFEEPAID", "0").equals("1") ? "0" : a.optString("CHARGES", "0"), null);
                    item.appointmentNo = a.optString("PATAPTNO", "NA");
                    // Only appointment items get itemType "1" and an appointmentNo;
                    // submitVisitRequest sends empty text in place of the number for all other
                    // items.
                    item.itemType = "1";
                    items.add(item);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // The toast is added to the empty-list message that showList shows; it does not
            // replace it.
            if (items.isEmpty()) {
                Toast.makeText(this, "No Appointments found.", Toast.LENGTH_SHORT).show();
            }
            showList(items);
        }, new eVisitErrorListener(this, 2), 0);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /**
     * Replaces the adapter each time, so switching filters discards the old list. The recycler and
     * the no-record view are never visible together.
     */
    public final void showList(ArrayList<DeptUnitItem> items) {
        deptRecyclerView.setAdapter(new DeptAdapter(this, items, this, userName));
        deptRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        noRecordView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openLocationSettings() {
        progressCardView.setVisibility(View.GONE);
        deptListView.setVisibility(View.VISIBLE);
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /** The premises check of a tapped department: inside, the reason is asked for. */
    @Override
    public void onLocationChecked(boolean insidePremises) {
        progressCardView.setVisibility(View.GONE);
        deptListView.setVisibility(View.VISIBLE);
        // Outside the premises the flow stops here, and no reason dialog or payment follows.
        if (!insidePremises) {
            new AlertDialog.Builder(this).setCancelable(true).setIcon(R.drawable.location).setTitle("eVisit Facility")
                    .setMessage("You are not inside Hospital premises. Kindly reach hospital premises to avail eVisit facility.")
                    .setPositiveButton("OK", new eVisitDialogClickListener(this, 0)).show();
            return;
        }
        // selectedDept must already be set when the check answers; this method reads it but never
        // sets it.
        DeptUnitItem dept = selectedDept;
        // Items made with the no-argument constructor leave these null. The fill-in matches the
        // seven-argument constructor: charges null gives tariff "0", amountCollected "0" and a
        // free visit.
        if (dept.tariffAmount == null) {
            dept.tariffAmount = dept.charges == null ? "0" : dept.charges;
        }
        if (dept.amountCollected == null) {
            dept.amountCollected = dept.tariffAmount;
        }
        if (dept.isPaid == null) {
            dept.isPaid = "0".equals(dept.tariffAmount) ? "0" : "1";
        }
        // Only an explicit "0" blocks the visit. null, as for items from the new-department and
        // appointment lists, allows it.
        if ("0".equals(dept.isVisitAllowed)) {
            new AlertDialog.Builder(this).setTitle("eVisit Facility").setMessage(dept.reasonNotAllowed).setPositiveButton("OK", null).show();
            return;
        }
        // selectedUnit and selectedDept become the same item.
        selectedUnit = dept;
        isPaid = dept.isPaid;
        final EditText reasonInput = new EditText(this);
        reasonInput.setHint("Visit Reason");
        // Submit gets a null listener, and the show listener below replaces it, so a tap with an
        // empty reason keeps the dialog open instead of closing it.
        reasonDialog = new AlertDialog.Builder(this).setTitle(dept.deptName + " (" + dept.unitName + ")").setView(reasonInput)
                .setPositiveButton("Submit", null).setNegativeButton("Cancel", null).create();
        reasonDialog.setOnShowListener(d -> reasonDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            visitReason = reasonInput.getText().toString().trim();
            if (TextUtils.isEmpty(visitReason)) {
                reasonInput.setError("Please Enter Visit Reason");
                Toast.makeText(this, "Please Enter Visit Reason", Toast.LENGTH_LONG).show();
                return;
            }
            reasonDialog.dismiss();
            // A new UUID for every submit, so cancelling a payment and trying again uses a fresh
            // id.
            visitUniqueId = UUID.randomUUID().toString();
            uniqueEvisitNo = visitUniqueId;
            // Free units skip payment and submit with an empty payment reference and isPaid "0";
            // charged units go to startPayment.
            if ("0".equals(dept.isPaid)) {
                submitVisitRequest(patient.crNo, dept.deptCode, dept.unitCode, hospCode, dept.tariffId, dept.tariffAmount, visitUniqueId, "", visitReason, "0");
            } else {
                startPayment();
            }
        }));
        reasonDialog.show();
    }

    /** A charged visit: a transaction number for the department, then its initiation. */
    public final void startPayment() {
        progressCardView.setVisibility(View.VISIBLE);
        // Asks for a transaction number for the selected department's code.
        StringRequest request = new StringRequest(0, AppConstants.DEPT_DETAILS_URL + selectedDept.deptCode + "&hospcode=27916", response -> {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray list = json.getJSONArray("slot_list");
                // Takes the last slot_list entry. An empty list throws at index -1 and lands in
                // the catch below.
                orderId = list.getJSONObject(list.length() - 1).getString("HSTNUM_TXN_NO");
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // visitUniqueId fills sabpaisatxnid, clienttxnid and reqno, lname and hiddenvalue
                // are empty, and servicetype is eVisit. Locale.US keeps the date's digits ASCII.
                String url = AppConstants.PAYMENT_INITIATE_URL + orderId + "&sabpaisatxnid=" + visitUniqueId + "&hospcode=27916&patwalletaccno=0&fname=" + Uri.encode(userName)
                        + "&lname=&mobileno=" + patientSession.getMobileNo() + "&responsestatus=Initiated&amount=" + selectedDept.tariffAmount + "&txndate=" + date
                        + "&crno=" + patient.crNo + "&episodecode=0&patcatcode=11&paymode=Mobile%20Payment%20Gateway&clienttxnid=" + visitUniqueId + "&reqno=" + visitUniqueId
                        + "&tariffid=" + selectedDept.tariffId + "&hiddenvalue=&servicetype=eVisit";
                // PaymentInitResponseListener receives this visit's transaction number, CR number,
                // reason, amount, id, mobile number and department. An error of the initiation
                // goes to eVisitErrorListener kind 1, and an error of the first request to kind 0.
                StringRequest initiate = new StringRequest(0, url, new PaymentInitResponseListener(this, orderId, patient.crNo, hospCode, visitReason, selectedDept.tariffAmount,
                        visitUniqueId, patientSession.getMobileNo(), selectedDept.deptCode, ""), new eVisitErrorListener(this, 1));
                initiate.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
                ApiResponseHandler.getInstance(this).enqueue(initiate);
            } catch (Exception e) {
                // Reached only when this reply cannot be used. The spinner is hidden because no
                // further request runs.
                progressCardView.setVisibility(View.GONE);
                Toast.makeText(this, "Payment Gateway initiation FAILED. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }, new eVisitErrorListener(this, 0));
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Opens the payment page; a paid result submits the visit (PaymentResultHandler). */
    public void proceedToPayment(String visitId, String crNo, String hospCode, Object paymentDetails, String visitReason, String amount) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // These keys match the extras WebViewAsyncTask reads: order_id, access_code and amount.
        intent.putExtra("order_id", visitId);
        intent.putExtra("access_code", "");
        intent.putExtra("rsa_key_url", AppConstants.GATEWAY_RSA_KEY_URL);
        intent.putExtra("merchant_param4", "eVisit");
        intent.putExtra("amount", amount);
        // Launched through paymentLauncher, so the result comes back to the PaymentResultHandler
        // registered in onCreate.
        paymentLauncher.launch(intent);
    }

    /** The result of the SBI payment page: only a paid visit is submitted. */
    public void updatePaymentStatus(String orderId, String status, String amount, String txnDate, String payMode, String txnId, String bankRefNo, String visitUniqueId) {
        // status must be non-null. Any value other than SUCCESS, ignoring case, counts as a failed
        // payment.
        if (status.equalsIgnoreCase("SUCCESS")) {
            // The amount is the one the payment result reports, not selectedDept.tariffAmount, and
            // bankRefNo becomes the payment reference.
            submitVisitRequest(patient.crNo, selectedDept.deptCode, selectedDept.unitCode, hospCode, selectedDept.tariffId, amount, visitUniqueId, bankRefNo, visitReason, "1");
        } else {
            new AlertDialog.Builder(this).setTitle("eVisit Facility").setMessage("Payment Failed. Please try again.")
                    .setPositiveButton("OK", new eVisitDialogClickListener(this, 0)).show();
        }
    }

    public void submitVisitRequest(String crNo, String deptCode, String unitCode, String hospCode, String tariffId, String amount, String uniqueNo, String paymentRefNo, String visitReason, String isPaid) {
        // These fields are stored on the activity before the request is built, so the free and
        // paid paths leave the same values behind.
        this.visitReason = visitReason;
        this.isPaid = isPaid;
        this.uniqueEvisitNo = uniqueNo;
        progressCardView.setVisibility(View.VISIBLE);
        // The reply goes to ResponseDispatcher kind 0. appointmentNo is empty text for items that
        // did not come from an appointment.
        PaymentOrderRequest request = new PaymentOrderRequest(this, AppConstants.EVISIT_SUBMIT_URL, new ResponseDispatcher(this, 0), new eVisitErrorListener(this, 0),
                paymentRefNo, selectedDept.appointmentNo == null ? "" : selectedDept.appointmentNo, 0);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the login main screen is started and this one finished,
        // so back leads there rather than to the previous screen.
        super.onBackPressed();
        startActivity(new Intent(this, LoginMainScreenActivity.class));
        finish();
    }
}
