/*
 * Creates the chosen ABHA address for the verified mobile transaction. The body takes the
 * transaction id, the address and the mobile number, plus the names, gender and birth parts from
 * ABHA_PROFILE and the address parts from ADDRESS_DETAILS when those extras exist. On a reply with
 * phrAdress the screen finishes and ResponseAbhaAddressCreationActivity opens with all the
 * incoming extras, the new address and the updated profile.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the chosen ABHA address (selectedPhr) for the verified mobile transaction with the
 * profile filled in on CreateProfile (extras ABHA_PROFILE, ADDRESS_DETAILS, mobileNo). The
 * created address is shown by ResponseAbhaAddressCreationActivity, which also links it to the CR
 * number; errors: ResponseDispatcher kind 14.
 */
public final class AbhaRegistrationClickListener implements View.OnClickListener {
    public final AbhaRegistrationActivity activity;

    public AbhaRegistrationClickListener(AbhaRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent until an address is chosen; null and "" are both refused.
        if (activity.selectedPhr == null || activity.selectedPhr.isEmpty()) {
            Toast.makeText(activity, "Please select an ABHA address", Toast.LENGTH_SHORT).show();
            return;
        }
        // Either extra may be missing, and then its fields are left out of the body instead of
        // being sent as null.
        AbhaProfile profile = (AbhaProfile) activity.getIntent().getSerializableExtra("ABHA_PROFILE");
        AddressDetails address = (AddressDetails) activity.getIntent().getSerializableExtra("ADDRESS_DETAILS");
        JSONObject body = new JSONObject();
        try {
            body.put("txnId", activity.txnId);
            body.put("phrAddress", activity.selectedPhr);
            body.put("mobile", activity.getIntent().getStringExtra("mobileNo"));
            if (profile != null) {
                body.put("firstName", profile.firstName);
                body.put("middleName", profile.middleName);
                body.put("lastName", profile.lastName);
                body.put("gender", profile.gender);
                body.put("dayOfBirth", profile.dayOfBirth);
                body.put("monthOfBirth", profile.monthOfBirth);
                body.put("yearOfBirth", profile.yearOfBirth);
            }
            if (address != null) {
                body.put("address", address.address);
                body.put("stateName", address.stateName);
                body.put("districtName", address.districtName);
                body.put("pincode", address.pincode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.progressDialog.show();
        Request request = new ApiRequest(activity, "https://api.health.example/hip/phr/registration/mobile/createphr", response -> {
            activity.progressDialog.dismiss();
            try {
                // The key is spelled phrAdress; the reply's key and the extra name below must
                // match that spelling.
                String phrAddress = new JSONObject((String) response).getString("phrAdress");
                Intent intent = new Intent(activity, ResponseAbhaAddressCreationActivity.class);
                // All incoming extras, such as txnId and mobileNo, are passed on before phrAdress
                // and ABHA_PROFILE are set, so those two hold the new values.
                intent.putExtras(activity.getIntent());
                intent.putExtra("phrAdress", phrAddress);
                if (profile != null) {
                    // Both address fields are set, so the profile passed on matches the created
                    // address.
                    profile.abhaAddress = phrAddress;
                    profile.phrAddress = phrAddress;
                    intent.putExtra("ABHA_PROFILE", profile);
                }
                // Calling finish first keeps this screen off the back stack; the new screen still
                // starts.
                activity.finish();
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply without phrAdress is treated as an error reply, and a toast shows a
                // message taken from its text.
                Toast.makeText(activity, com.airbnb.lottie.network.c.errorMessage((String) response), Toast.LENGTH_SHORT).show();
            }
        }, new ResponseDispatcher(activity, 14), body, -1);
        // A 10-second timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
