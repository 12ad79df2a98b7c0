/*
 * Dialog OK handler for CheckAndGenerateMobileOTP that closes the dialog, clears the mobile number
 * field, moves focus to it and re-enables submit. CheckMobileLinkListener passes options 0, 1 and
 * 2 for its three failure cases, but every option, including unlisted ones, runs the same steps.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;

public final class ResetFieldClickListener implements DialogInterface.OnClickListener
{
    private final CheckAndGenerateMobileOTP activity;
    private final int option;

    public ResetFieldClickListener(CheckAndGenerateMobileOTP activity, int option)
    {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        CheckAndGenerateMobileOTP context = this.activity;
        switch (this.option)
        {
            default:
            case 2:
                dialog.cancel();
                context.mobileNumberField.setText("");
                context.mobileNumberField.requestFocus();
                // Submit is re-enabled last, so a new number can be sent once the field is
                // cleared.
                context.submitButton.setEnabled(true);
                break;

            case 1:
            case 0:
                dialog.cancel();
                context.mobileNumberField.setText("");
                context.mobileNumberField.requestFocus();
                context.submitButton.setEnabled(true);
                break;
        }
    }
}
