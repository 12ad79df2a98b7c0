/*
 * Listener for two patient_vitals requests, told apart by mode: mode 0 handles the save response
 * and mode 1 the fetch of recorded vitals. VitalsSaveClickListener uses mode 0 as the success
 * listener and mode 1 as the error listener of the save request. Every path hides progress first.
 * A save is reported as successful only when the body contains the text "Successfully", and each
 * outcome is shown through showAlertDialog with a different boolean.
 */
package com.example.aiims_rx_creation.Nurse;

import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import kotlin.reflect.g0;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class VitalsLoadListener implements Response.Listener<String>, Response.ErrorListener {
    public final int mode;

    public final patient_vitals activity;

    public VitalsLoadListener(patient_vitals activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        JSONObject jsonObject;
        switch (mode){
            case 0 :
                int initialIndex = patient_vitals.DEFAULT_MODE;
                activity.hideProgress();
                // This is a case-sensitive substring match: "Saved Successfully" passes, "saved
                // successfully" does not.
                if (response.contains("Successfully")) {
                    activity.showAlertDialog("Vitals saved successfully.","Success", true);
                } else {
                    activity.showAlertDialog("Failed to save vitals.","Error", false);
                }
                break;
            default :
                initialIndex = patient_vitals.DEFAULT_MODE;
                activity.hideProgress();
                try {
                    // The fetch response is read as a single JSON object, not an array.
                    jsonObject = new JSONObject(response);

                    // Missing keys give empty strings, which clear the matching field instead of
                    // leaving older text in it.
                    String o2Weight = jsonObject.optString("HOPLNUM_WEIGHT_VAL");
                    String o2Height = jsonObject.optString("HOPLNUM_HEIGHT_VAL");
                    String o2Bmi = jsonObject.optString("HOPLNUM_BMI_VAL");
                    String o2Temp = jsonObject.optString("HOPLNUM_TEMP_VAL");
                    String o2Spo2 = jsonObject.optString("HOPLNUM_SPO2_VAL");
                    String o2BpSystolic = jsonObject.optString("HOPLNUM_BPSY_VAL");
                    String o2BpDiastolic = jsonObject.optString("HOPLNUM_BPDIASY_VAL");
                    String o2RespRate = jsonObject.optString("HOPLNUM_RR_VAL");
                    String o2PulseRate = jsonObject.optString("HOPLNUM_PULSE_RATE");
                    // Values go into the binding fields in the same order VitalsSaveClickListener
                    // reads them back (weight into flag, height into name, and so on), so a
                    // fetched form can be saved unchanged.
                    String o2WaistCircumference = jsonObject.optString("HOPLNUM_CURCUMFERENCE_VAL");

                    ((EditText) activity.binding.flag).setText(o2Weight);
                    ((EditText) activity.binding.name).setText(o2Height);
                    ((EditText) activity.binding.amount).setText(o2Bmi);
                    ((EditText) activity.binding.gateway).setText(o2Temp);
                    ((EditText) activity.binding.productId).setText(o2Spo2);
                    ((EditText) activity.binding.email).setText(o2BpSystolic);
                    ((EditText) activity.binding.status).setText(o2BpDiastolic);
                    ((EditText) activity.binding.productType).setText(o2RespRate);
                    ((EditText) activity.binding.address).setText(o2PulseRate);
                    ((EditText) activity.binding.mobile).setText(o2WaistCircumference);

                } catch (JSONException e) {
                    // A body that isn't JSON leaves every field as it was.
                    Toast.makeText(activity, "FetchVitals - Failed to parse response", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Mode 1 errors go to g0.s; any other mode shows a toast instead.
        switch (mode){
            case 1 :
                int initialIndex = patient_vitals.DEFAULT_MODE;
                activity.hideProgress();
                Objects.toString(error);
                g0.s(activity.getBaseContext(), error);
                break;
            default :
                initialIndex = patient_vitals.DEFAULT_MODE;
                activity.hideProgress();
                Toast.makeText(activity, "FetchVitals - Request failed", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
