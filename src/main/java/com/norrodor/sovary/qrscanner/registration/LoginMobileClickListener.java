/*
 * Opens CreateAbhaWithMobileNoLogin from CreateAbhaActivity. It passes along the same ten string
 * extras and the intentForLinking flag that the activity received, under unchanged keys.
 * CreateAbhaActivity stays open beneath the new screen.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.content.Intent;
import android.view.View;

import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;

public final class LoginMobileClickListener implements View.OnClickListener {
    public final CreateAbhaActivity activity;

    public LoginMobileClickListener(CreateAbhaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CreateAbhaActivity createAbhaActivity = activity;
        Intent intent = new Intent(createAbhaActivity, CreateAbhaWithMobileNoLogin.class);
        // Missing extras come back as null and are put on the new intent as null, so the receiver
        // has to cope with absent values.
        String linkFlag = activity.getIntent().getStringExtra("abdmlinkConfirm");
        String mobileNumber = activity.getIntent().getStringExtra("mobileno");
        String crNumber = activity.getIntent().getStringExtra("crno");
        String hosCode = activity.getIntent().getStringExtra("abdmlinkHosCode");
        String abhaStatus = activity.getIntent().getStringExtra("abhaLinkingStatus");
        String appointmentId = activity.getIntent().getStringExtra("patdetailurl");
        String firstName = activity.getIntent().getStringExtra("Fname");
        String lastName = activity.getIntent().getStringExtra("Lname");
        String address = activity.getIntent().getStringExtra("Address");
        String gender = activity.getIntent().getStringExtra("GenderCode");
        // When the launching intent has no intentForLinking value, false is sent.
        intent.putExtra("intentForLinking", Boolean.valueOf(activity.getIntent().getBooleanExtra("intentForLinking", false)));
        intent.putExtra("mobileno", mobileNumber);
        intent.putExtra("crno", crNumber);
        intent.putExtra("abdmlinkConfirm", linkFlag);
        intent.putExtra("abdmlinkHosCode", hosCode);
        intent.putExtra("abhaLinkingStatus", abhaStatus);
        intent.putExtra("patdetailurl", appointmentId);
        intent.putExtra("Fname", firstName);
        intent.putExtra("Lname", lastName);
        intent.putExtra("Address", address);
        intent.putExtra("GenderCode", gender);
        // There is no finish call here, unlike the dialog listener's login path, so back returns
        // to CreateAbhaActivity.
        createAbhaActivity.startActivity(intent);
    }
}
