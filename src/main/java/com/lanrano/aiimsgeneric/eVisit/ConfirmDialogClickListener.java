/*
 * Closes the dialog and replaces the current eVisitRequestList screen with another activity,
 * chosen by the action code fixed at construction. Both branches cast host.object to
 * eVisitRequestList, so the callback must carry that activity. Action 0 reopens the request list
 * with a fixed hospcode plus the mobileno and crno values read from geofenceHelper. Any other code
 * opens LoginMainScreenActivity.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 restarts the request list, and every other value goes back to
     * the login screen.
     */
    public final int actionType;
    public final MultiPurposeCallback host;

    public ConfirmDialogClickListener(MultiPurposeCallback host_, int actionType_) {
        this.actionType = actionType_;
        this.host = host_;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (this.actionType) {
            case 0:
                dialog.dismiss();
                // The new list screen carries its own extras, and finish() afterwards takes the
                // old instance off the back stack so two copies are not left behind.
                Intent intent = new Intent(((eVisitRequestList) this.host.object),
                                                eVisitRequestList.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", ((eVisitRequestList) this.host.object).geofenceHelper.getMobileNo());
                intent.putExtra("crno", ((eVisitRequestList) this.host.object).geofenceHelper.getCrNo());
                ((eVisitRequestList) this.host.object).startActivity(intent);
                ((eVisitRequestList) this.host.object).finish();
                break;
            default:
                dialog.dismiss();
                Intent intent2 = new Intent(
                                        ((eVisitRequestList) this.host.object),
                                            LoginMainScreenActivity.class);
                ((eVisitRequestList) this.host.object).startActivity(intent2);
                ((eVisitRequestList) this.host.object).finish();
                break;
        }
    }
}
