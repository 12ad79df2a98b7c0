/*
 * Dialog OK handler for ConfirmLinking screens that closes the dialog, opens
 * LoginMainScreenActivity and finishes the confirming screen. Every kind, including values outside
 * 0 to 2, runs the same three steps, so the kind passed in has no effect on the outcome.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;

public final class GoToLoginClickListener implements DialogInterface.OnClickListener
{

    private final ConfirmLinking activity;
    private final int kind;

    public GoToLoginClickListener(ConfirmLinking activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        ConfirmLinking context = this.activity;
        switch (this.kind)
        {
            case 0:
                dialog.cancel();
                Intent intent = new Intent(context, LoginMainScreenActivity.class);
                context.startActivity(intent);
                // Finishing after starting the login screen removes ConfirmLinking from the back
                // stack, so Back does not return to it.
                context.finish();
                break;

            case 1:
            default:
                dialog.cancel();
                intent = new Intent(context, LoginMainScreenActivity.class);
                context.startActivity(intent);
                context.finish();
                break;

            case 2:
                dialog.cancel();
                intent = new Intent(context, LoginMainScreenActivity.class);
                context.startActivity(intent);
                context.finish();
                break;
        }
    }
}
