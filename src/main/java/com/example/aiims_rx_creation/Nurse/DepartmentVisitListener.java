/*
 * Handles the two buttons of the newDepartmentVisit screen, picked by mode. Mode 0 goes back to
 * patientDemographic with the same patientDetails. Any other mode submits a new visit for the
 * department selected in the activity. That department's flags are checked first, and only one
 * whose visit flag isn't "0" and that doesn't need both charges and renewal is sent. Before the
 * PaymentRequest is queued through ResponseHandler, the progress card is shown and the window
 * stops taking touches.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.transition.h;

import com.lanrano.aiimsgeneric.eVisit.PaymentRequest;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.UUID;

public final class DepartmentVisitListener implements View.OnClickListener {
    public final int mode;

    public final newDepartmentVisit activity;

    public DepartmentVisitListener(newDepartmentVisit activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0 :
                int initialIndex = newDepartmentVisit.INITIAL_STATE;
                Intent intent = new Intent(activity, patientDemographic.class);
                intent.putExtra("patientDetails", activity.patientDetails);
                activity.startActivity(intent);
                activity.finish();
                break;
            default :
                // With no department selected nothing is sent and only a toast appears.
                if (activity.department != null) {
                    // Flags are compared as strings, ignoring case; DepartmentsLoadListener stores
                    // a missing flag as "Unknown", which is neither "0" nor "1" and so passes both
                    // checks.
                    if(activity.department.isVisitAllowed.equalsIgnoreCase("0")){
                        activity.showAlertDialog(activity.department.reasonNotAllowed,"eVisit Unavailable");
                    }else if(activity.department.isChargesApplicable.equalsIgnoreCase("1") && activity.department.isRenewalRequired.equalsIgnoreCase("1")){
                        activity.showAlertDialog("Renewal Required!! \nKindly visit counter to pay charges.","eVisit Unavailable");
                    }else {
                        // A new random UUID string is made on each click, so every submission
                        // carries a different value in that argument.
                        String riskType = UUID.randomUUID().toString();
                        String crNo = String.valueOf(activity.binding.remarks.getText());
                        String patientID = activity.session.getCrNo();
                        String deptCode = activity.department.deptCode;
                        String unitCode = activity.department.unitCode;
                        String cycleNo = activity.session.getHospCode();
                        // Empty remarks are replaced by a single space, so that request position
                        // never gets an empty string.
                        crNo = crNo.length() <= 0 ? " " : crNo;
                        String serviceCode = activity.department.tariffId;
                        String serviceName = activity.department.charges;

                        // Block touches while the request runs
                        activity.progressCard.setVisibility(View.VISIBLE);
                        // FLAG_NOT_TOUCHABLE makes the window ignore touches, so the button can't
                        // be pressed again while the request is pending; it stays until something
                        // clears it.
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        // DepartmentsLoadListener goes in with mode 2; in its error handler any
                        // mode other than 1 takes the default branch.
                        PaymentRequest request = new PaymentRequest(activity, AppConstants.NEW_VISIT_URL, new h(activity, "0", "0", 8),
                                new DepartmentsLoadListener(activity, 2), patientID, deptCode, unitCode, cycleNo, crNo, "0", serviceCode, serviceName, riskType, "0", 2);
                        // Queuing only hands the request over; the outcome arrives in the
                        // listeners passed above, not here.
                        ResponseHandler.getInstance(activity).addRequest(request);
                    }
                }else{
                    Toast.makeText(activity, "Please Select Department First", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
