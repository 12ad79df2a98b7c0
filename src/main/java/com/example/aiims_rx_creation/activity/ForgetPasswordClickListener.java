/*
 * Shows OtpBottomSheetFragment, tagged with its class name, when the forgot-password username
 * field holds text other than whitespace; otherwise it shows a toast.
 */
package com.example.aiims_rx_creation.activity;

import android.view.View;
import android.widget.Toast;

import com.example.aiims_rx_creation.fragment.OtpBottomSheetFragment;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        // trim makes whitespace-only input count as empty.
        if (forgetPasswordActivity.usernameEditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(forgetPasswordActivity, "Username is required", 0).show();
        } else {
            new OtpBottomSheetFragment().show(forgetPasswordActivity.getSupportFragmentManager(), "OtpBottomSheetFragment");
        }
    }
}
