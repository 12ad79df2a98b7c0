/*
 * A click handler that dismisses a dialog, finishes the visit sheet's activity and opens
 * patient_vitals. It passes the patient, the epicodeCode value, two visit numbers and the
 * department and unit details read from a DepartmentVisitSheet.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;

public final class PatientVitalsClickListener implements View.OnClickListener{

    public final PatientDetails patient;
    public final String epicodeCode;
    public final AlertDialog dialog;

    public final DepartmentVisitSheet sheet;
    public final String visitNo;
    public final String lastVisitDate;

    public PatientVitalsClickListener(DepartmentVisitSheet departmentVisitSheet, AlertDialog oVar, PatientDetails aPatient, String epicode, String visitno, String lVisitDate){
        sheet = departmentVisitSheet;
        dialog = oVar;
        patient = aPatient;
        epicodeCode = epicode;
        visitNo = visitno;
        lastVisitDate = lVisitDate;
    }
    @Override
    public final void onClick(View view) {
        int code = DepartmentVisitSheet.DEFAULT_CODE;
        dialog.dismiss();
        // finish only schedules the activity's end, so the same activity can still start
        // patient_vitals below, and it does not remain beneath it.
        sheet.activity.finish();
        Intent intent = new Intent(sheet.context, patient_vitals.class);
        // Two visit numbers are sent: visitNo from the constructor and prevVisitNo from the
        // sheet's arguments. patVisitType is always an empty string.
        intent.putExtra("patientDetails", patient);
        intent.putExtra("epicodeCode", epicodeCode);
        intent.putExtra("deptCode", sheet.deptCode);
        intent.putExtra("unitCode", sheet.unitCode);
        intent.putExtra("visitNo", visitNo);
        intent.putExtra("deptName", sheet.departmentName);
        intent.putExtra("unitName", sheet.unitName);
        intent.putExtra("lastVisitDate", lastVisitDate);
        intent.putExtra("patVisitType", "");
        // Relies on the sheet's session, which is set in onViewCreated.
        intent.putExtra("seatId", sheet.session.getSeatId());
        intent.putExtra("prevVisitNo", sheet.visitNo);
        sheet.activity.startActivity(intent);
    }
}
