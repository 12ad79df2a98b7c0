/*
 * Handles the two taps on a past-visit row of NurseListAdapter. The capture-vitals button starts
 * the patient_vitals activity and passes the patient and the visit fields as extras. The circle
 * image either shows an unavailable dialog through the adapter or opens a DepartmentVisitSheet
 * bottom sheet. All the data comes from the adapter's mode-0 fields and from the PastVisit
 * captured when the row was bound.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.Nurse.DepartmentVisitSheet;
import com.example.aiims_rx_creation.Nurse.Model.PastVisit;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.patient_vitals;

//##########################################   VITALS CLICK LISTENER   #######################################################

public final class VitalsClickListener implements View.OnClickListener {

    public final NurseListAdapter adapter;
    public final PastVisit item;
    public final int kind; // 0 = vitals, 1 = circle

    public VitalsClickListener(NurseListAdapter adapter, PastVisit item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 opens vitals; any other value takes the availability path.
        switch (kind) {
            case 0: {
                PatientDetails patient = (PatientDetails) adapter.patientDetails;
                PastVisit model = item;

                // The adapter's ctx must be a Context, which holds only for the mode-0 adapter;
                // the patient must be a PatientDetails so it can go into the intent.
                Intent intent = new Intent((Context) adapter.ctx, patient_vitals.class);
                intent.putExtra("patientDetails", patient);

                // patient_vitals reads these values by these exact key strings, so a key renamed
                // here must be renamed there too.
                intent.putExtra("epicodeCode", model.epiCode);
                intent.putExtra("deptCode", model.deptCode);
                intent.putExtra("unitCode", model.unitCode);
                intent.putExtra("visitNo", model.visitNo);
                intent.putExtra("deptName", model.deptName);
                intent.putExtra("unitName", model.unitName);
                intent.putExtra("lastVisitDate", model.lastVisitDate);
                // From this path patVisitType is always sent as an empty string, and seatId comes
                // from the adapter's PrefsAndDispatchHandler.
                intent.putExtra("patVisitType", "");
                intent.putExtra("seatId", ((PrefsAndDispatchHandler) adapter.helper).getSeatId());

                ((Context) adapter.ctx).startActivity(intent);
                break;
            }
            default: {
                PastVisit visit = item;

                // The checks run in order, so unavailability wins over renewal. For example,
                // availabilityFlag "1", renewalFlag "1" and paymentFlag "0" pass both checks and
                // open the sheet. equalsIgnoreCase is called on the flag field, so a null flag
                // throws NullPointerException.
                if (visit.availabilityFlag.equalsIgnoreCase("0")) {
                    adapter.showUnavailableDialog(visit.unavailableMessage);
                } else if (visit.renewalFlag.equalsIgnoreCase("1") && visit.paymentFlag.equalsIgnoreCase("1")) {
                    adapter.showUnavailableDialog("Renewal Required!! \nKindly visit counter to pay charges.");
                } else {
                    String deptName = visit.deptName;
                    String unitCode = visit.unitCode;
                    String deptCode = visit.deptCode;
                    String tariffId = visit.tariffId;
                    String charges = visit.charges;
                    String unitName = visit.unitName;
                    String lastVisitDate = visit.lastVisitDate;
                    String visitNo = visit.visitNo;

                    // The visit values go through a Bundle of arguments, so the sheet can read
                    // them again after the fragment is recreated; the receiving code must use
                    // these exact keys.
                    DepartmentVisitSheet bottomSheet = new DepartmentVisitSheet();
                    Bundle args = new Bundle();
                    args.putString("DEPT_NAME", deptName);
                    args.putString("UNIT_CODE", unitCode);
                    args.putString("DEPT_CODE", deptCode);
                    args.putString("TARIFF_ID", tariffId);
                    args.putString("CHARGES", charges);
                    args.putString("UNIT_NAME", unitName);
                    args.putString("lastVisitDate", lastVisitDate);
                    args.putString("VisitNo", visitNo);
                    args.putSerializable("patientDetails", (PatientDetails) adapter.patientDetails);
                    bottomSheet.setArguments(args);
                    // The cast needs the adapter's context to be an AppCompatActivity, because the
                    // sheet is shown through its support fragment manager.
                    bottomSheet.show(((AppCompatActivity) (Context) adapter.ctx).getSupportFragmentManager(), bottomSheet.getTag());
                }
            }
            break;
        }
    }
}
