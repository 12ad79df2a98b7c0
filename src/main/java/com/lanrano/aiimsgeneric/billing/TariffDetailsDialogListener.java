/*
 * Handles the OK press on the gateway-initiation failure dialogs raised by
 * PaymentGatewayResponseHandler. It cancels the dialog, starts TestBilling with the fixed hospcode
 * value and the session's mobile number and crno, and finishes TariffDetails.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.DialogInterface;
import android.content.Intent;

public final class TariffDetailsDialogListener implements DialogInterface.OnClickListener
{
    /**
     * Every branch, default included, runs the same steps, so the values 0 and 1 passed by
     * PaymentGatewayResponseHandler behave alike.
     */
    public final int mode;
    public final TariffDetails details;

    public TariffDetailsDialogListener(final TariffDetails tariffDetails, final int mode)
    {
        this.mode = mode;
        details = tariffDetails;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        Intent intent;
        switch(this.mode)
        {
            case 0:
                dialog.cancel();
                intent = new Intent(details, TestBilling.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", details.session.getMobileNo());
                intent.putExtra("crno", details.session.getCrNo());
                // finish() after startActivity removes TariffDetails from the back stack, so Back
                // from TestBilling does not return to it.
                details.startActivity(intent);
                details.finish();
                break;
            case 1:
                dialog.cancel();
                intent = new Intent(details, TestBilling.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", details.session.getMobileNo());
                intent.putExtra("crno", details.session.getCrNo());
                details.startActivity(intent);
                details.finish();
                break;
            default:
                dialog.cancel();
                intent = new Intent(details, TestBilling.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", details.session.getMobileNo());
                intent.putExtra("crno", details.session.getCrNo());
                details.startActivity(intent);
                details.finish();
                break;

        }
    }
}
