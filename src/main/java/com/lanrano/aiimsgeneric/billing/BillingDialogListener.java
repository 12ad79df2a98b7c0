/*
 * Handles the button press on a dialog shown over the TariffBilling screen. It cancels the dialog,
 * starts the Billing activity with the fixed hospcode value plus the mobile number and crno read
 * from the TariffBilling session, and then finishes TariffBilling.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.DialogInterface;
import android.content.Intent;

public final class BillingDialogListener
        implements
        DialogInterface.OnClickListener
{
    /**
     * Selects a switch branch in onClick, but every branch, default included, runs the same steps,
     * so any int value gives the same result.
     */
    public final int type;
    public final TariffBilling billing;

    public BillingDialogListener(final TariffBilling billing, int type)
    {
        this.type = type;
        this.billing = billing;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        Intent intent;
        switch(this.type)
        {
            case 0:
                // The dialog is cancelled before the next screen starts. finish() after
                // startActivity removes TariffBilling from the back stack, so Back from Billing
                // does not return to it.
                dialog.cancel();
                intent = new Intent(this.billing, Billing.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", this.billing.session.getMobileNo());
                intent.putExtra("crno", this.billing.session.getCrNo());
                this.billing.startActivity(intent);
                this.billing.finish();
                break;
            case 1:
                dialog.cancel();
                intent = new Intent(this.billing, Billing.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", this.billing.session.getMobileNo());
                intent.putExtra("crno", this.billing.session.getCrNo());
                this.billing.startActivity(intent);
                this.billing.finish();
                break;
            case 2:
                dialog.cancel();
                intent = new Intent(this.billing, Billing.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", this.billing.session.getMobileNo());
                intent.putExtra("crno", this.billing.session.getCrNo());
                this.billing.startActivity(intent);
                this.billing.finish();
                break;
            default:
                dialog.cancel();
                intent = new Intent(this.billing, Billing.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", this.billing.session.getMobileNo());
                intent.putExtra("crno", this.billing.session.getCrNo());
                this.billing.startActivity(intent);
                this.billing.finish();
                break;
        }
    }
}
