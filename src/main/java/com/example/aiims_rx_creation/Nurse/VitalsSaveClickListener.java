/*
 * Click handler for patient_vitals: action 0 closes the screen, and any other action saves the
 * vitals typed into the form. The save reads ten trimmed fields and refuses with a toast when all
 * of them are empty. Otherwise it replaces each empty field with "0" and collects the visit
 * identifiers from the activity's launching Intent. It then shows the progress card, blocks
 * touches and queues a VitalsSaveRequest whose success and error callbacks are VitalsLoadListener
 * in modes 0 and 1. The result dialog and the progress reset happen in those callbacks, not here.
 */
package com.example.aiims_rx_creation.Nurse;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.util.AppConstants;

public final class VitalsSaveClickListener implements View.OnClickListener {
    public final int action;

    public final patient_vitals activity;

    public VitalsSaveClickListener(patient_vitals activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0 :
                int initialIndex = patient_vitals.DEFAULT_MODE;
                activity.finish();
                break;
            default :
                // Each vital comes from a fixed binding field (weight from flag, height from name,
                // and so on); VitalsLoadListener fills the same fields in the same order, so a
                // change here needs the matching change there.
                String weight = CommonUtils.getTrimmedText((EditText) activity.binding.flag);
                String height = CommonUtils.getTrimmedText((EditText) activity.binding.name);
                String bmi = CommonUtils.getTrimmedText((EditText) activity.binding.amount);
                String temp = CommonUtils.getTrimmedText((EditText) activity.binding.gateway);
                String spo2 = CommonUtils.getTrimmedText((EditText) activity.binding.productId);
                String bpSystolic = CommonUtils.getTrimmedText((EditText) activity.binding.email);
                String bpDiastolic = CommonUtils.getTrimmedText((EditText) activity.binding.status);
                String respRate = CommonUtils.getTrimmedText((EditText) activity.binding.productType);
                String pulseRate = CommonUtils.getTrimmedText((EditText) activity.binding.address);
                String waistCircumference = CommonUtils.getTrimmedText((EditText) activity.binding.mobile);

                // patientDetails is reloaded from the Intent on every save click, overwriting
                // whatever the activity held.
                activity.patientDetails = (PatientDetails) activity.getIntent().getSerializableExtra("patientDetails");
                // An extra the launching Intent didn't carry comes back as null and is passed to
                // the request as read.
                String epicodeCode = activity.getIntent().getStringExtra("epicodeCode");
                String deptCode = activity.getIntent().getStringExtra("deptCode");
                String unitCode = activity.getIntent().getStringExtra("unitCode");
                String outXerVisitNo = activity.getIntent().getStringExtra("visitNo");
                String deptName = activity.getIntent().getStringExtra("deptName");
                String unitName = activity.getIntent().getStringExtra("unitName");
                String lastVisitDate = activity.getIntent().getStringExtra("lastVisitDate");
                String patVisitType = activity.getIntent().getStringExtra("patVisitType");
                String seatID = activity.getIntent().getStringExtra("seatId");

                // Only a wholly empty form is refused; a single filled vital, e.g. temperature
                // alone, passes and the other nine are sent as "0".
                if (weight.isEmpty() && waistCircumference.isEmpty() && height.isEmpty() && bmi.isEmpty() &&
                        temp.isEmpty() && spo2.isEmpty() && bpSystolic.isEmpty() && bpDiastolic.isEmpty() && respRate.isEmpty() && pulseRate.isEmpty()) {
                    Toast.makeText(activity, "Please enter atleast one vital to proceed further.", Toast.LENGTH_SHORT).show();
                } else {
                    // Empty vitals become "0" so every request position gets a value.
                    if (weight.isEmpty()) {
                        weight = "0";
                    }
                    if (height.isEmpty()) {
                        height = "0";
                    }
                    if (bmi.isEmpty()) {
                        bmi = "0";
                    }
                    if (temp.isEmpty()) {
                        temp = "0";
                    }
                    if (spo2.isEmpty()) {
                        spo2 = "0";
                    }
                    if (bpSystolic.isEmpty()) {
                        bpSystolic = "0";
                    }
                    if (bpDiastolic.isEmpty()) {
                        bpDiastolic = "0";
                    }
                    if (respRate.isEmpty()) {
                        respRate = "0";
                    }
                    if (pulseRate.isEmpty()) {
                        pulseRate = "0";
                    }
                    if (waistCircumference.isEmpty()) {
                        waistCircumference = "0";
                    }

                    // Progress and the touch block are set only after validation, so a refused
                    // form leaves the screen usable.
                    activity.progressCard.setVisibility(View.VISIBLE);
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    RequestQueue queue = com.google.firebase.b.i(activity);
                    // Argument order matters here: waist circumference comes before diastolic and
                    // systolic, and spo2 and pulse rate come last, after seatID.
                    VitalsSaveRequest stringRequest = new VitalsSaveRequest(activity, AppConstants.SAVE_VITALS_URL,
                            new VitalsLoadListener(activity,0), new VitalsLoadListener(activity,1), epicodeCode, deptCode, unitCode, outXerVisitNo, weight,
                            height, bmi, temp, respRate, waistCircumference, bpDiastolic, bpSystolic, deptName, unitName,
                            lastVisitDate, patVisitType, seatID, spo2, pulseRate);

                    int socketTimeout = 30000;
                    // The first attempt gets 30000 ms; on a timeout Volley retries once with the
                    // timeout grown by 30000 × 1.0 to 60000 ms, so an error can take about 90 s to
                    // arrive.
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                    stringRequest.setRetryPolicy(policy);
                    queue.add(stringRequest);
                }
                break;
        }
    }
}
