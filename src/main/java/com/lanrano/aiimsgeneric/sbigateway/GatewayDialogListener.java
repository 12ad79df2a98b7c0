/*
 * Dialog button handler that closes the dialog and takes the user from the gateway screen back to
 * the bill list.
 */
package com.lanrano.aiimsgeneric.sbigateway;

import android.content.DialogInterface;

/**
 * OK of the "Transaction FAILED" (0) and "Transaction ABORTED" (1) dialogs after the SBI page: both
 * close the dialog and go back to the bill list.
 */
public final class GatewayDialogListener implements DialogInterface.OnClickListener {
    public final GatewayWebViewActivity activity;
    public final int type;

    public GatewayDialogListener(GatewayWebViewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first; finishPayment then opens Billing and finishes the gateway
        // activity.
        dialog.cancel();
        GatewayWebViewActivity.finishPayment(activity);
    }
}
