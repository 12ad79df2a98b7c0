package com.lanrano.aiimsgeneric.patientWallet;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PatientWalletResponseHandler is a Volley Callback Class that used to handle the response of WebServices for Patient Wallet Recharge. It implements Volley Response.Listener and Response.ErrorListener Interface
 */
public final class PatientWalletResponseHandler implements Response.Listener, Response.ErrorListener {

    // Patient Wallet Class Instance

    public final PatientWallet activity;

    /**
     * Tags which request this handler serves; only the error path switches on it, and both of its
     * branches act the same.
     */
    public final int mode;

    /**
     * Constructor to Instantiate the PatientWalletResponseHandler Class
     * Instantiates the Patient Wallet Object
     *
     * @param act The Patient Wallet Object
     * @param mode The request this handler belongs to
     */
    public PatientWalletResponseHandler(final PatientWallet act,
                                        final int mode) {
        this.mode = mode;
        activity = act;
    }
    /**
     * Is Called when the API returns success response
     *
     * @param o The response from server
     */
    @Override
    public final void onResponse(final Object o) {
        final String response = (String) o;
        String jsonResponseStat ;
        String patientMobileNo = "";
        String teleICUMobileNo = "";
        final PatientWallet parentObj = activity;

        // The progress view is hidden before parsing, so it also disappears on a bad status or a
        // parse failure.
        parentObj.progressView.setVisibility(View.GONE);
        try {
            final JSONObject root = new JSONObject(response);

            jsonResponseStat = root.getString("status");

            if(jsonResponseStat.equalsIgnoreCase("1")) {
                final JSONArray details = root.getJSONArray("pat_details");
                // Each entry overwrites the balance and account number, so the last entry wins;
                // with no entries, balance keeps its previous value.
                for (int i = 0; i < details.length(); i++) {
                    final JSONObject object = details.getJSONObject(i);
                    parentObj.balance = object.getString("pat_wallet_amt");;
                    parentObj.patWalletAccNo = object.getString("pat_acc_no");
                    // The account number is stored in the session preferences; commit writes it
                    // synchronously.
                    final SharedPreferences.Editor editor = ((SharedPreferences) parentObj.patientSession.target).edit();
                    editor.putString("patWalletAccNo", parentObj.patWalletAccNo);
                    editor.commit();
                    patientMobileNo = object.getString("pat_mob_no");
                    // pat_mob_no must have at least three '#'-separated parts. With fewer, the
                    // read throws after balance and account number are already saved, and
                    // balanceView is not updated.
                    String[] patientContacts = patientMobileNo.split("#");
                    patientMobileNo = patientContacts[1];
                    teleICUMobileNo = patientContacts[2];
                }
                // The balance is shown exactly as received, without formatting.
                parentObj.balanceView.setText(parentObj.balance);
            }
            else
                Toast.makeText(parentObj, "Error", Toast.LENGTH_SHORT).show();
        }catch(final Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        PatientWallet parentObj;
        switch (this.mode) {
            case 1 :
                parentObj = activity;
                error.printStackTrace();
                g0.s(parentObj, error);
                break;
            default :
                parentObj = activity;
                error.printStackTrace();
                g0.s(parentObj, error);
                break;
        }
    }
}
