/*
 * Handles the send-OTP tap on CreateAbhaWithMobileNoLogin. It reads the trimmed text of the
 * activity's mobileNoInput and rejects anything that is not exactly 10 characters, putting an
 * error on that field. Otherwise it shows the activity's progressDialog and posts {"mobile":
 * number} through ApiRequest. a_2, built with the activity, the number and 5, takes the reply; a
 * failure dismisses the dialog and shows a toast.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.mlkit.common.internal.model.a_2;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the OTP to the mobile number; the reply's transactionId opens VerifyOtpWithMobileNO
 * (model.internal.a_2 kind 5).
 */
public final class SendOtpClickListener implements View.OnClickListener {
    public final CreateAbhaWithMobileNoLogin activity;

    public SendOtpClickListener(CreateAbhaWithMobileNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String mobile = CommonUtils.getTrimmedText(activity.mobileNoInput);
        // Length alone decides here: any ten characters pass, and a rejected entry never shows the
        // dialog.
        if (mobile.length() != 10) {
            activity.mobileNoInput.setError("Please enter 10 digit mobile number");
            return;
        }
        activity.progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new ApiRequest(activity, "https://gateway.example/hip/phr/registration/mobile/init/otp",
                new a_2(activity, mobile, 5), error -> {
            activity.progressDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(activity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
        }, body, -1);
        // Volley allows 10 s for the first try and one retry; multiplier 1.0 doubles the retry's
        // timeout to 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
