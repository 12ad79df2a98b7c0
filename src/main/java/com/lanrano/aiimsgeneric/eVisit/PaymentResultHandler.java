/*
 * Receives the result of a launched payment activity and acts only when it returns RESULT_OK, by
 * calling eVisitDeptUnitList.submitVisitRequest. It combines values the activity holds (the
 * patient's crNo, the selectedDept fields, the hospital code and the visit reason) with the
 * returned bankrefno extra and a fresh random UUID used as the unique visit number.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.UUID;

public final class PaymentResultHandler implements ActivityResultCallback {
    public final eVisitDeptUnitList deptUnitList;

    public PaymentResultHandler(eVisitDeptUnitList deptUnitList) {
        this.deptUnitList = deptUnitList;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            String orderIdStr = data.getStringExtra("bankrefno");

            // A new UUID is made for each successful result, so every submission carries its own
            // identifier.
            String uniqueEVISITNo = UUID.randomUUID().toString();

            deptUnitList.submitVisitRequest(deptUnitList.patientDetails.crNo,
                    deptUnitList.selectedDept.deptCode,
                    deptUnitList.selectedDept.unitCode,
                    deptUnitList.hospCode,
                    deptUnitList.selectedDept.tariffId,
                    deptUnitList.selectedDept.tariffAmount,
                    uniqueEVISITNo,
                    orderIdStr,
                    deptUnitList.visitReason,
                    deptUnitList.selectedDept.isPaid);
        }
    }
}
