package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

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
                Intent intent = new Intent(((eVisitRequestList) this.host.target),
                                                eVisitRequestList.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", ((eVisitRequestList) this.host.target).geofenceHelper.getMobileNo());
                intent.putExtra("crno", ((eVisitRequestList) this.host.target).geofenceHelper.getCrNo());
                ((eVisitRequestList) this.host.target).startActivity(intent);
                ((eVisitRequestList) this.host.target).finish();
                break;
            default:
                dialog.dismiss();
                Intent intent2 = new Intent(
                                        ((eVisitRequestList) this.host.target),
                                            LoginMainScreenActivity.class);
                ((eVisitRequestList) this.host.target).startActivity(intent2);
                ((eVisitRequestList) this.host.target).finish();
                break;
        }
    }
}
