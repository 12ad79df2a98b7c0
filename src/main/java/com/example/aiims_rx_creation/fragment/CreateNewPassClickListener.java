/*
 * Moves from the OTP bottom sheet to CreateNewPassActivity when its submit button is tapped, then
 * closes the sheet; the entered OTP digits are not read here.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.Intent;
import android.view.View;

import com.example.aiims_rx_creation.activity.CreateNewPassActivity;

public final class CreateNewPassClickListener implements View.OnClickListener {
    public final OtpBottomSheetFragment sheet;

    public CreateNewPassClickListener(OtpBottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        OtpBottomSheetFragment sheet = this.sheet;
        sheet.startActivity(new Intent(sheet.getActivity(), CreateNewPassActivity.class));
        sheet.dismiss();
    }
}
