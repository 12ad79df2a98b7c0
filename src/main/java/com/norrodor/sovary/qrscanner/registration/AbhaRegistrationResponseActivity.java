/*
 * Shows an ABHA profile passed in the launching intent. When that intent carries an
 * abdmlinkConfirm value, it also sends a GET request that links the ABHA number with a CR number.
 * onCreate fills the name, number, address and date views from the ABHA_PROFILE extra, then calls
 * linkAbha. linkAbha builds the query from the intent extras and the dobView text, and queues a
 * Volley StringRequest. AbhaLinkResponseListener, with type 0, handles the reply, hides
 * progressCardView and may call showRetryDialog.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AbhaRegistrationResponseActivity extends AppCompatActivity {
    public TextView dobView;
    public TextView resultTextView;
    public Button cancelButton;
    public TextView abhaNumberView;
    public TextView abhaAddressView;
    public TextView nameView;
    public TextView genderView;
    /**
     * Made visible by linkAbha while the request is in flight; AbhaLinkResponseListener hides it
     * again.
     */
    public CardView progressCardView;
    public AbhaProfile abhaProfile;
    public boolean newUser;
    /**
     * Boxed; the constructor sets it to false until onCreate reads the intentForLinking extra. The
     * response listener checks it before showing any dialog.
     */
    public Boolean intentForLinking;
    /**
     * Sent as the actionflag query value on every link request.
     */
    public final String actionFlag="1";
    /**
     * Serves both as the Volley request method, where 0 is Request.Method.GET, and as the
     * responseType that routes the reply to this activity.
     */
    public static final int DEFAULT_CODE = 0;

    public AbhaRegistrationResponseActivity() {
        super();
        this.intentForLinking = false;
        newUser = false;
    }




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abha_registration_response);
        resultTextView = findViewById(IdRes.resultTextView1);
        abhaNumberView = findViewById(IdRes.abhaNoView);
        abhaAddressView = findViewById(IdRes.abhaaddressView);
        nameView= findViewById(IdRes.NameView);
        genderView = findViewById(IdRes.GenderView);
        dobView= findViewById(IdRes.dobView);
        cancelButton = findViewById(IdRes.btn_cancel);
        progressCardView = findViewById(IdRes.progressBarCardView);
        intentForLinking = getIntent().getBooleanExtra("intentForLinking", false);

        // The ABHA_PROFILE extra is required; without it, the first field access below throws
        // NullPointerException.
        abhaProfile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        // newUser changes only the heading text and the isTrue value that linkAbha sends.
        newUser = getIntent().getBooleanExtra("NEW_USER", false);
        if(newUser){
            resultTextView.setText("Your Abha Profile is SuccessFully Created");
        }else{
            if (abhaProfile.abhaAddress.equalsIgnoreCase("null")){
                resultTextView.setText("Your ABHA Profile is Already Exists\nPlease Login");
            }else{
                resultTextView.setText("Your ABHA Profile is Already Exists\nPlease Login");
            }
        }


        // The first and middle names go in with trailing spaces as the prefix, and the last name
        // is passed to CommonUtils.appendAndSetText separately.
        CommonUtils.appendAndSetText(new StringBuilder().append(abhaProfile.firstName).append(" ").append(abhaProfile.middleName).append(" "), abhaProfile.lastName, nameView);
        abhaNumberView.setText(abhaProfile.abhaNumber);
        abhaAddressView.setText(abhaProfile.abhaAddress);
        // The date is built day-month-year, so day 5, month 3 and year 1990 give the prefix "5-3-"
        // with 1990 passed separately; linkAbha then sends this full dobView text as the yob
        // parameter.
        CommonUtils.appendAndSetText(new StringBuilder().append(abhaProfile.dayOfBirth).append("-").append(abhaProfile.monthOfBirth).append("-"), abhaProfile.yearOfBirth, dobView);
        // linkAbha runs after the name and date views are filled. It reads dobView, so it
        // sees the date of birth written just above.
        linkAbha(newUser ? "true" : "false");

        // Any value other than exactly M or F, lowercase included, shows Other; gender must not be
        // null, because equals is called on it.
        if (abhaProfile.gender.equals("M")) {
            genderView.setText("Male");
        } else if (abhaProfile.gender.equals("F")) {
            genderView.setText("Female");
        } else {
            genderView.setText("Other");
        }
        cancelButton.setOnClickListener(new FinishOnClickListener(this));


    }


    /**
     * Does nothing unless the abdmlinkConfirm extra is present; AbhaLinkResponseListener removes
     * that extra after a successful link, so a later call on the same intent skips the request.
     */
    public final void linkAbha(String isTrue) {
        String adharvalue = getIntent().getStringExtra("abdmlinkConfirm");
        String crnovalue = getIntent().getStringExtra("crno");
        String mobilevalue = getIntent().getStringExtra("mobileno");
        String hoscodes = getIntent().getStringExtra("abdmlinkHosCode");
        String authModevalue = getIntent().getStringExtra("authMethod");
        abhaProfile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        // ADDRESS_DETAILS must be present whenever abdmlinkConfirm is, because its fields are read
        // without a null check.
        AddressDetails addressDetailsdetails= (AddressDetails) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        if(adharvalue != null){
            String name=abhaProfile.getFullName();
            String abhaNumber=abhaProfile.abhaNumber;
            String  mobileNo=mobilevalue;
            String yob=  dobView.getText().toString();
            String address=addressDetailsdetails.address;
            String state= addressDetailsdetails.state;
            String district=addressDetailsdetails.district;
            String gender=abhaProfile.gender;
            String actionFlag=this.actionFlag;
            final String crno=crnovalue;

            progressCardView.setVisibility(View.VISIBLE);
            com.google.firebase.b.i(getApplicationContext());
            // The abdmlinkConfirm value is the URL prefix, and the encoded ABHA number follows it
            // with no key of its own, so the prefix must end where that value belongs; every other
            // value goes after its own &key= and is encoded as UTF-8.
            String url= new StringBuilder().append(adharvalue).append(encodeParam(abhaNumber)).append("&mobileNo=").append(encodeParam(mobileNo)).append("&name=").append(encodeParam(name)).append("&yob=").append(encodeParam(yob)).append("&gender=").append(encodeParam(gender)).append("&address=").append(encodeParam(address)).append("&state=").append(encodeParam(state)).append("&district=").append(encodeParam(district)).append("&crno=").append(encodeParam(crno)).append("&actionflag=").append(encodeParam(actionFlag)).append("&authMode=").append(encodeParam(authModevalue)).append("&isTrue=").append(encodeParam(isTrue)).append("&hospcode=").append(encodeParam(hoscodes)).toString();
            AbhaLinkResponseListener listener=   new AbhaLinkResponseListener(this, adharvalue, abhaNumber, mobileNo, name, yob, gender, address, state, district, crno, actionFlag,DEFAULT_CODE);
            androidx.core.app.g g = new androidx.core.app.g(this,3);
            com.android.volley.Request jsonObjectRequest =new StringRequest(DEFAULT_CODE,  url, listener, g);
            // The timeout is 500000 ms (500 s) with one retry, and the multiplier of 1.0 keeps the
            // retry's timeout at the same 500 s.
            jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            // The request is queued through ResponseCallback.getInstance(this), and its body is
            // delivered to the listener built above.
            ResponseCallback.getInstance(this).addToRequestQueue(jsonObjectRequest);

        }
    }

    // Encodes a query value; a null value stays null so it is appended as before.
    private static String encodeParam(String value) {
        // StringBuilder.append writes a null as the text null, so a missing extra is sent as that
        // literal word.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to the raw value is
            // not reached.
            return value;
        }
    }

    /**
     * AbhaLinkResponseListener calls this for a failed link when intentForLinking is set; codes 2
     * and 3 go with the Retry and Redirect to Home buttons.
     */
    public final void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Unable to link ABHA with Your CR Number. Please try again later.");
        builder.setCancelable(true);
        builder.setPositiveButton("Retry", new AbhaResponseDialogListener(this,2));
        builder.setNegativeButton("Redirect to Home", new AbhaResponseDialogListener(this,3));
        builder.create().show();
    }

}
