/*
 * Moves from the list of existing ABHA addresses to the CreateProfile form when the user chooses
 * to create a new one. On click it builds a CreateProfile intent carrying the transaction id given
 * at construction and the activity's mobile number. It copies the hospital-linking extras from the
 * current screen's intent unchanged, then closes the current screen and starts the form.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity;
import android.content.Intent;
import android.view.View;

public final class ProfileNavigateClickListener implements View.OnClickListener {
    public final ShowAbhaAddressActivity activity;
    public final String txnId;

    public ProfileNavigateClickListener(ShowAbhaAddressActivity showAbhaAddressActivity, String txnId) {
        this.activity = showAbhaAddressActivity;
        this.txnId = txnId;
    }
    @Override
    public void onClick(View view) {
        ShowAbhaAddressActivity showAbhaAddressActivity = this.activity;
        // mobileNo here is the activity's field, read from the "mobileNo" extra; it is a different
        // key from the lowercase "mobileno" extra copied below.
        Intent intent = new Intent(showAbhaAddressActivity, CreateProfile.class)
                .putExtra("txnId", this.txnId)
                .putExtra("mobileNo", showAbhaAddressActivity.mobileNo);

        // Absent extras are read as null and passed on as null values.
        String abdmLinkConfirm = showAbhaAddressActivity.getIntent().getStringExtra("abdmlinkConfirm");
        String mobileNo = showAbhaAddressActivity.getIntent().getStringExtra("mobileno");
        String crNo = showAbhaAddressActivity.getIntent().getStringExtra("crno");
        String hosCode = showAbhaAddressActivity.getIntent().getStringExtra("abdmlinkHosCode");
        String linkingStatus = showAbhaAddressActivity.getIntent().getStringExtra("abhaLinkingStatus");
        String patDetailUrl = showAbhaAddressActivity.getIntent().getStringExtra("patdetailurl");
        String firstName = showAbhaAddressActivity.getIntent().getStringExtra("Fname");
        String lastName = showAbhaAddressActivity.getIntent().getStringExtra("Lname");
        String address = showAbhaAddressActivity.getIntent().getStringExtra("Address");
        String genderCode = showAbhaAddressActivity.getIntent().getStringExtra("GenderCode");

        // Re-read as a boolean with a default of false, so a missing flag reaches the next screen
        // as false rather than being absent.
        intent.putExtra("intentForLinking", Boolean.valueOf(showAbhaAddressActivity.getIntent().getBooleanExtra("intentForLinking", false)));
        intent.putExtra("mobileno", mobileNo);
        intent.putExtra("crno", crNo);
        intent.putExtra("abdmlinkConfirm", abdmLinkConfirm);
        intent.putExtra("abdmlinkHosCode", hosCode);
        intent.putExtra("abhaLinkingStatus", linkingStatus);
        intent.putExtra("patdetailurl", patDetailUrl);
        intent.putExtra("Fname", firstName);
        intent.putExtra("Lname", lastName);
        intent.putExtra("Address", address);
        intent.putExtra("GenderCode", genderCode);
        // finish only schedules the close, so calling it before startActivity still launches the
        // form and keeps this screen out of the back stack.
        showAbhaAddressActivity.finish();
        showAbhaAddressActivity.startActivity(intent);
    }
}
