/*
 * Opens CreateAbhaAddressWithAbhaNumberActivity from CreateAbhaActivity. It copies the ten patient
 * and linking string extras, plus the intentForLinking flag, from the activity's launching intent
 * onto the new intent under the same keys. The current screen is not finished, so back returns to
 * it.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.content.Intent;
import android.view.View;

import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;

public final class LoginAbhaNumberClickListener implements View.OnClickListener {
    public final CreateAbhaActivity activity;

    public LoginAbhaNumberClickListener(CreateAbhaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CreateAbhaActivity createAbhaActivity = activity;
        Intent intent = new Intent(createAbhaActivity, CreateAbhaAddressWithAbhaNumberActivity.class);
        // Each extra is read as it stands; a key missing from the launching intent gives null, and
        // null is forwarded.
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
        // This defaults to false when the launching intent lacks the flag, so the outgoing intent
        // always carries intentForLinking.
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
        // It starts without calling finish, so CreateAbhaActivity stays underneath in the back
        // stack.
        createAbhaActivity.startActivity(intent);
    }
}
