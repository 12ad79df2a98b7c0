/*
 * Dialog OK handler for CreateHealthID that either leaves for PatientDrawerHomeActivity or keeps
 * the user on the form, depending on kind. CreateHealthIdResponseListener passes kinds 1 and 2
 * after a failed demographic lookup. MultiResponseListener passes 0 for an unexpected status and 3
 * when the server rejects linking.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

public final class OpenFragmentClickListener implements DialogInterface.OnClickListener
{

    private final CreateHealthID activity;
    private final int kind;

    public OpenFragmentClickListener(CreateHealthID activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        CreateHealthID context = this.activity;
        Intent intent;
        // Kinds 0, 1 and 2 close the dialog, open the patient home and finish CreateHealthID.
        // Any other kind stays on the screen and re-enables submit for a retry.
        switch (this.kind)
        {
            case 0:
                dialog.cancel();
                intent = new Intent(context, PatientDrawerHomeActivity.class);
                context.startActivity(intent);
                // Finishing CreateHealthID after starting the home screen keeps Back from
                // returning to the half-filled form.
                context.finish();
                break;

            case 1:
                dialog.cancel();
                intent = new Intent(context, PatientDrawerHomeActivity.class);
                context.startActivity(intent);
                context.finish();
                break;

            case 2:
                dialog.cancel();
                intent = new Intent(context, PatientDrawerHomeActivity.class);
                context.startActivity(intent);
                context.finish();
                break;

            default:
                dialog.cancel();
                // Re-enabling submit after the dialog closes lets the user correct the form and
                // send again; kind 3 from MultiResponseListener lands here.
                context.submitButton.setEnabled(true);
                break;
        }
    }
}
