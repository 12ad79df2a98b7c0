/*
 * A click handler shared by the two DepartmentVisitSheet buttons. Index 0 gathers the sheet's
 * codes, session values and reason text into a PaymentRequest and queues it; any other index just
 * dismisses the sheet.
 */
package com.example.aiims_rx_creation.Nurse;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrano.aiimsgeneric.eVisit.PaymentRequest;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.UUID;

public final class SaveVisitClickListener implements View.OnClickListener{
    public final int index;
    public final DepartmentVisitSheet sheet;

    public SaveVisitClickListener(DepartmentVisitSheet departmentVisitSheet, int i){
        index = i;
        sheet = departmentVisitSheet;
    }
    @Override
    public final void onClick(View view) {
        if(index == 0){
            // deptCode comes from the sheet arguments; when it is null, no request is made and a
            // toast is shown instead.
            if (sheet.deptCode != null) {
                // A single space is sent when the reason field is empty. For example, a blank
                // field gives " ", and "fever" gives "fever".
                String visitReasonText = " ";
                // A new random UUID is made on each click, so two taps send two different ids.
                String uniqueid = UUID.randomUUID().toString();
                final String visitReason = String.valueOf(((EditText) sheet.binding.reasonEditText).getText());
                final String crNo = sheet.session.getCrNo();
                final String deptt = sheet.deptCode;
                final String uCode = sheet.unitCode;
                final String hospCode = sheet.session.getHospCode();
                if (visitReason.length() > 0) {
                    visitReasonText = visitReason;
                }
                final String amount = sheet.tariffId;
                final String cost = sheet.charges;
                final String latestVisitDate = sheet.lastVisitDate;
                // Shown before queueing; the VolleyErrorListener with index 0 hides it again if
                // the request fails.
                sheet.showProgress();

                PaymentRequest paymentRequest = new PaymentRequest(sheet, AppConstants.EVISIT_URL,
                        new androidx.fragment.app.g(sheet, "0", "0", latestVisitDate, 2),
                        new VolleyErrorListener(sheet, 0), crNo, deptt, uCode, hospCode, visitReasonText, "0", amount, cost, uniqueid, "0", 1);
                ResponseHandler.getInstance(sheet.context).addRequest(paymentRequest);
            } else {
                Toast.makeText(sheet.context, "No Visit found", Toast.LENGTH_SHORT).show();
            }
        } else {
            int i1= DepartmentVisitSheet.DEFAULT_CODE;
            sheet.dismiss();
        }
    }
}
