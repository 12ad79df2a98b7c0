/*
 * Shows the result of ABHA address creation and, when the screen was opened for hospital linking,
 * links the new address to a hospital record. onCreate displays the created address and calls
 * submitAbhaAddressRequest, which builds a GET URL from the intent's extras and its serialized
 * profile objects. showLinkErrorDialog offers a retry, which reruns that request through
 * AbhaDialogClickListener, or a redirect home. openLoginScreen passes the intent's extras on to
 * the ABHA login screen.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.shared.text.util.StringAppender;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.AbhaLinkResponseListener;
import com.norrodor.sovary.qrscanner.registrationmobileno.AbhaDialogClickListener;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public class ResponseAbhaAddressCreationActivity extends AppCompatActivity {
    public static final int NO_ACTION = 0;
    public TextView successTextView;
    public Button successButton;
    /**
     * Sent as the actionflag query parameter of the link request.
     */
    public final String actionFlag = "1";
    public Boolean intentForLinking = false;
    public CardView progressCardView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_response_abha_address_creation);
        successTextView = findViewById(IdRes.Success);
        successButton = findViewById(IdRes.materialSuccess);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same "phrAdress" key is read again in submitAbhaAddressRequest and openLoginScreen.
        String stringExtra = getIntent().getStringExtra("phrAdress");
        successTextView.setText("Your ABHA Address is created Successfully: "+stringExtra);
        this.intentForLinking = Boolean.valueOf(getIntent().getBooleanExtra("intentForLinking", false));
        progressCardView = findViewById(IdRes.progressBarCardView);
        successButton.setOnClickListener(new EmptyClickListener());
        // The link request goes out on each creation of this screen, not on a button tap.
        submitAbhaAddressRequest();
    }
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Reads everything from the current intent on each call, so a retry sends exactly the same
     * values.
     */
    public final void submitAbhaAddressRequest() {
        String linkConfirmUrl = getIntent().getStringExtra("abdmlinkConfirm");
        String crNo = getIntent().getStringExtra("crno");
        String mobileNo = getIntent().getStringExtra("mobileno");
        String hospCode = getIntent().getStringExtra("abdmlinkHosCode");
        String authMethod = getIntent().getStringExtra("authMethod");
        String phrAddress = getIntent().getStringExtra("phrAdress");
        AbhaProfile abhaProfile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        AddressDetails addressDetails = (AddressDetails) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        // Without an abdmlinkConfirm extra nothing is sent and the progress card is left as it is.
        // With it, ABHA_PROFILE and ADDRESS_DETAILS must both be present, since their fields are
        // read without null checks.
        if (linkConfirmUrl != null) {
            String name = abhaProfile.getName();
            // Built as day, month and year: 5, 3 and 1990 give "5-3-1990", which Uri.encode leaves
            // unchanged.
            String yob = abhaProfile.dayOfBirth + "-" + abhaProfile.monthOfBirth + "-" + abhaProfile.yearOfBirth;
            String address = addressDetails.address;
            String state = addressDetails.state;
            String district = addressDetails.district;
            String gender = abhaProfile.gender;
            String flag = this.actionFlag;
            // 0 is View.VISIBLE, showing the progress card while the request runs.
            this.progressCardView.setVisibility(0);
            com.google.firebase.b.i(getApplicationContext());
            StringBuilder sb = new StringBuilder();
            sb.append(linkConfirmUrl);
            // The address follows the base URL with no key of its own, so abdmlinkConfirm must
            // already end with the address parameter's key and equals sign.
            sb.append(Uri.encode(phrAddress));
            sb.append("&mobileNo=");
            sb.append(Uri.encode(mobileNo));
            sb.append("&name=");
            // Each call adds an encoded value and then the next key, so every value is
            // percent-encoded; an address "a b" is sent as "a%20b".
            StringAppender.appendParts(sb, Uri.encode(name), "&yob=", Uri.encode(yob), "&gender=");
            StringAppender.appendParts(sb, Uri.encode(gender), "&address=", Uri.encode(address), "&state=");
            StringAppender.appendParts(sb, Uri.encode(state), "&district=", Uri.encode(district), "&crno=");
            StringAppender.appendParts(sb, Uri.encode(crNo), "&actionflag=", Uri.encode(flag), "&authMode=");
            String url = StringAppender.appendAndBuild(sb, Uri.encode(authMethod), "&isTrue=true&hospcode=", Uri.encode(hospCode));
            // The listener receives the same values that went into the URL, before encoding.
            AbhaLinkResponseListener responseListener = new AbhaLinkResponseListener(this, linkConfirmUrl, phrAddress, mobileNo, name, yob, gender, address, state, district, crNo, flag, 2);
            androidx.core.app.g errorListener = new androidx.core.app.g(this, 5);
            // Volley method 0 is GET, so all these fields travel in the query string.
            Request request = new StringRequest(0, url, responseListener, errorListener);
            // A 500 s first timeout and one retry at 500 + 500 = 1000 s, far longer than the 10 s
            // used by the other registration calls.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        }
    }

    /**
     * Both buttons go through AbhaDialogClickListener. Action 2 reruns submitAbhaAddressRequest,
     * and action 3 falls into that listener's default branch, which restarts the login main screen
     * and finishes this one.
     */
    public final void showLinkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Unable to link ABHA with Your CR Number. Please try again later.");
        // Cancelable, so the user can also dismiss it without choosing either action.
        builder.setCancelable(true);
        builder.setPositiveButton("Retry", new AbhaDialogClickListener(this, 2));
        builder.setNegativeButton("Redirect to Home", new AbhaDialogClickListener(this, 3));
        builder.create().show();
    }

    /** Opens the ABHA login with the created address and this screen's linking extras. */
    public static void openLoginScreen(ResponseAbhaAddressCreationActivity activity) {
        Intent intent = new Intent(activity, LoginWithABHAAddress.class);
        // All extras are copied first so that the two puts below override any incoming values
        // under the same keys.
        intent.putExtras(activity.getIntent());
        intent.putExtra("abhaAddress", activity.getIntent().getStringExtra("phrAdress"));
        // Forced to false whatever the incoming intent carried.
        intent.putExtra("intentForLinking", false);
        // finish only schedules the close, so the login screen still starts on the next line.
        activity.finish();
        activity.startActivity(intent);
    }
}
