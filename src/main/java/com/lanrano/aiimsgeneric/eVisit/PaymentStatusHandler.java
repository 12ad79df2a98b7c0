/*
 * Handles the result of the payment activity and reports the outcome to the server through
 * eVisitDeptUnitList.updatePaymentStatus. Only RESULT_OK results are handled. The returned extras
 * are read, the completion date is taken from the device clock, and the status extra decides
 * between a SUCCESS and a FAILED report. The order id, the amount and the visit id come from state
 * the activity already holds, not from the returned intent.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PaymentStatusHandler implements ActivityResultCallback {
    public final eVisitDeptUnitList deptUnitList;

    public PaymentStatusHandler(eVisitDeptUnitList deptUnitList) {
        this.deptUnitList = deptUnitList;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Of these extras, only status, payMode and bankReferenceNo feed the report below.
            String status = data.getStringExtra("status");
            String orderId = data.getStringExtra("orderId");
            String sbiRefId = data.getStringExtra("SBIReferenceId");
            String transactionAmount = data.getStringExtra("amount");
            String payMode = data.getStringExtra("payMode");
            String bankCode = data.getStringExtra("bankCode");
            String bankRefNo = data.getStringExtra("bankReferenceNo");
            String reason = data.getStringExtra("reason");
            String transactionId = data.getStringExtra("transactionId");
            String formattedDate = data.getStringExtra("formattedDate");

            // The pattern gives day, month and four-digit year with zero padding, so day 5 of
            // month 3 is written as 05-03 followed by the year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();
            String txnCompleteDate = sdf.format(date);
            System.out.println("txn Complete Date: " + txnCompleteDate);

            // The match ignores case, so "success" and "Success" both count. Any other value is
            // reported as FAILED with an empty bank reference.
            if (status.equalsIgnoreCase("SUCCESS"))
                deptUnitList.updatePaymentStatus(
                    deptUnitList.orderId,
                    "SUCCESS",
                    deptUnitList.selectedDept.tariffAmount,
                    txnCompleteDate,
                    payMode,
                    deptUnitList.orderId,
                    bankRefNo,
                    deptUnitList.visitUniqueId);
            else
                deptUnitList.updatePaymentStatus(
                        deptUnitList.orderId,
                        "FAILED",
                        deptUnitList.selectedDept.tariffAmount,
                        txnCompleteDate,
                        payMode,
                        deptUnitList.orderId,
                        "",
                        deptUnitList.visitUniqueId);
        }
    }
}
