/*
 * Handles the server reply to a patient-details lookup and, when it succeeds, forwards the order
 * fields this listener was built with, plus two patient values, to
 * EstampingActivity.sendPaymentRequest. The constructors fill the Object fields. onResponse reads
 * them, casts each to String, and writes four patient values into fields of the EstampingActivity
 * held in activity, where later code on that activity can read them. The progress view on that
 * activity is hidden before any parsing starts.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.util.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentListener implements Response.Listener {
    public final int mode;
    public final Object orderId;
    public final Object customerId;
    public final Object merchantCode;
    public final Object amount;
    public final Object email;
    public final Object status;
    public final Object mobile;
    public final Object name;
    public final Object address;
    public final Object productType;
    public final Object productId;
    public final Object gateway;
    public final Object flag;
    public final Object purpose;
    public final Object appName;
    public final Object remark;
    public final Object phoneNumber;
    /**
     * Declared as KeyEvent.Callback, but each use in onResponse casts it to EstampingActivity, so
     * only such an activity works here.
     */
    public final KeyEvent.Callback activity;

    /**
     * Stores each argument unchanged in the field of the same name; onResponse never consults
     * mode.
     */
    public PaymentListener(final RelativeLayout orderId, final View customerId, final TextView merchantCode, final TextView amount, final TextView email, final TextView status, final TextView mobile, final View name, final TextView address, final EditText productType, final TextView productId, final View gateway, final View flag, final ViewGroup purpose, final View appName, final View remark, final ViewGroup phoneNumber, final View activity, final int mode) {
        this.mode = mode;
        this.orderId = orderId;
        this.customerId = customerId;
        this.merchantCode = merchantCode;
        this.amount = amount;
        this.email = email;
        this.status = status;
        this.mobile = mobile;
        this.name = name;
        this.address = address;
        this.productType = productType;
        this.productId = productId;
        this.gateway = gateway;
        this.flag = flag;
        this.purpose = purpose;
        this.appName = appName;
        this.remark = remark;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        final String s = (String)o;
        ((EstampingActivity)this.activity).progressView.setVisibility(View.GONE);
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // Work continues only when the top-level status is "1", compared ignoring case; any
            // other status sends no request.
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("patientdetails");
                // Each element overwrites the same four activity fields, so only the last
                // element's values survive; with two entries whose HRGSTR_FNAME is "A" and then
                // "B", hospitalCode ends as "B". An empty array leaves the activity's earlier
                // values in place. The mapping is first name to hospitalCode, last name to
                // mobileNumber, email to episodeCode and address line to txnStatus.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    ((EstampingActivity)this.activity).hospitalCode = jsonObject2.getString("HRGSTR_FNAME");
                    ((EstampingActivity)this.activity).mobileNumber = jsonObject2.getString("HRGSTR_LNAME");
                    ((EstampingActivity)this.activity).episodeCode = jsonObject2.getString("HRGSTR_EMAIL_ID");
                    ((EstampingActivity)this.activity).txnStatus = jsonObject2.getString("HRGSTR_ADDRESS_LINE1");
                }
                if (((EstampingActivity)this.activity).episodeCode.equalsIgnoreCase("") || ((EstampingActivity)this.activity).episodeCode == null || ((EstampingActivity)this.activity).episodeCode.isEmpty()) {
                    final Integer defaultCode = AppConstants.DEFAULT_CODE;
                }
                // An empty last-name value, held in mobileNumber, becomes "NA" before it is
                // forwarded.
                if (((EstampingActivity)this.activity).mobileNumber.equalsIgnoreCase("") || ((EstampingActivity)this.activity).mobileNumber == null || ((EstampingActivity)this.activity).mobileNumber.isEmpty()) {
                    ((EstampingActivity)this.activity).mobileNumber = "NA";
                }
                // txnStatus gets the same "NA" substitution, although it is not among the
                // arguments passed below.
                if (((EstampingActivity)this.activity).txnStatus.equalsIgnoreCase("") || ((EstampingActivity)this.activity).txnStatus == null || ((EstampingActivity)this.activity).txnStatus.isEmpty()) {
                    ((EstampingActivity)this.activity).txnStatus = "NA";
                }
                System.out.println("Fname: " + ((EstampingActivity)this.activity).hospitalCode);
                System.out.println("Lname: " + ((EstampingActivity)this.activity).mobileNumber);
                System.out.println("EmailId: " + ((EstampingActivity)this.activity).episodeCode);
                System.out.println("Address: " + ((EstampingActivity)this.activity).txnStatus);
                final EstampingActivity estampingActivity = (EstampingActivity)this.activity;
                final Object orderId = this.orderId;
                // Argument order matters: orderId is passed both second and sixteenth, and the
                // activity's hospitalCode and mobileNumber sit between amount and email;
                // episodeCode and txnStatus are not passed.
                EstampingActivity.sendPaymentRequest(estampingActivity, (String)orderId, (String)this.customerId, (String)this.merchantCode, (String)this.amount, ((EstampingActivity)this.activity).hospitalCode, ((EstampingActivity)this.activity).mobileNumber, (String)this.email, (String)this.status, (String)this.mobile, (String)this.name, (String)this.address, (String)this.productType, (String)this.productId, (String)this.gateway, (String)orderId, (String)this.flag, (String)this.purpose, (String)this.appName, (String)this.remark, (String)this.phoneNumber);
            }
        }
        catch (Exception ex) {
            // A parse error, a missing key or a failed cast ends up here and is only printed, so
            // the user sees no message.
            ex.printStackTrace();
        }
    }

    /**
     * Builds the e-stamping order listener with mode 0; merchantCode, status ("Initiated"),
     * productType, productId, gateway, flag and appName are fixed literals, and the other fields
     * come from the caller.
     */
    public PaymentListener(final EstampingActivity activity, final String orderId, final String customerId, final String amount, final String email, final String mobile, final String name, final String address, final String purpose, final String remark, final String phoneNumber) {
        this.mode = 0;
        this.activity = activity;
        this.orderId = orderId;
        this.customerId = customerId;
        this.merchantCode = "27916";
        this.amount = amount;
        this.email = email;
        this.status = "Initiated";
        this.mobile = mobile;
        this.name = name;
        this.address = address;
        this.productType = "0";
        this.productId = "11";
        this.gateway = "Mobile Payment Gateway";
        this.flag = "0";
        this.purpose = purpose;
        this.appName = "eStamping";
        this.remark = remark;
        this.phoneNumber = phoneNumber;
    }
}
