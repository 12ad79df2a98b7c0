/*
 * Handles the Volley callbacks for an AadhaarCreateHealthID screen. A failed request re-enables
 * the screen's submit button and passes the error to g0.s. A reply whose status_code is "1" has
 * its fname, mname and lname copied into the name fields, and each field that gets filled is
 * locked. The same instance serves as both listener and error listener, and it changes the
 * screen's widgets directly through the stored activity reference.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

import kotlin.reflect.g0;

import org.json.JSONException;
import org.json.JSONObject;

public final class AadhaarDetailsListener implements Response.Listener, Response.ErrorListener {
    /**
     * mode is read only by onErrorResponse, and every value there takes the same steps.
     */
    public final int mode;
    public final AadhaarCreateHealthID activity;

    public AadhaarDetailsListener(AadhaarCreateHealthID activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            case 1:
                // Re-enabling the button lets the user submit again after a network or server
                // failure.
                this.activity.submitButton.setEnabled(true);
                Objects.toString(error);
                g0.s(this.activity, error);
                break;
            case 0:
            default:
                this.activity.submitButton.setEnabled(true);
                Objects.toString(error);
                g0.s(this.activity, error);
        }
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        int defaultValue = AadhaarCreateHealthID.DEFAULT_VALUE;
        AadhaarCreateHealthID activity = this.activity;
        // A null response is ignored: no field changes, and the submit button keeps its current
        // state.
        if (result != null) {
            JSONObject json;
            try {
                json = new JSONObject(result);
                // The status compare ignores case. Any value other than "1", such as "0", returns
                // here, which leaves the name fields empty and editable and does not touch the
                // submit button.
                if (!json.getString("status_code").equalsIgnoreCase("1")) {
                    return;
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing status_code lands here, and submit is re-enabled so
                // the user can retry.
                e.printStackTrace();
                activity.submitButton.setEnabled(true);
                return;
            }

            // Each name is read in its own try. One missing key, such as no mname, does not stop
            // fname and lname from being filled and locked.
            try {
                String fName = json.getString("fname");
                activity.firstNameInput.setText(fName);
                activity.firstNameInput.setEnabled(false);
            } catch (JSONException e) {
                // value missing: the field stays editable
            }

            try {
                String mName = json.getString("mname");
                activity.middleNameInput.setText(mName);
                activity.middleNameInput.setEnabled(false);
            } catch (JSONException e) {
                // value missing: the field stays editable
            }

            try {
                String lName = json.getString("lname");
                activity.lastNameInput.setText(lName);
                activity.lastNameInput.setEnabled(false);
            } catch (JSONException e) {
                // value missing: the field stays editable
            }
        }
    }
}
