/*
 * A Volley POST request whose body depends on requestType. Types 0 and 1 send form parameters
 * taken from a DepartmentVisitSheet or a newDepartmentVisit passed as source, and type 2 sends a
 * JSON message with a bearer token for a ChatService source. The string constructor arguments are
 * reused per type, so in types 0 and 1 they carry payment and visit values rather than what their
 * names say. source must match requestType, since each case casts it without checking.
 */
package com.example.aiims_rx_creation.Nurse;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.imeddeskchatbot.ChatService;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VisitRequest extends StringRequest {

    public final String message;
    public final String hospitalCode;
    public final String appName;
    public final String sender;
    public final Object source;
    public final String token;
    public final int requestType;

    public VisitRequest(Object source,String url, Response.Listener listener, Response.ErrorListener errorListener, String message, String hospitalCode, String appName, String sender, String token, int i) {
        // The value 1 is Volley's Request.Method.POST.
        super(1, url, listener, errorListener);
        requestType = i;
        this.source = source;
        this.message = message;
        this.hospitalCode = hospitalCode;
        this.appName = appName;
        this.sender = sender;
        this.token = token;

    }

    @Override
    public final Map<String, String> getParams() {
        HashMap <String,String> parameters;
        switch (requestType) {
            case 0:
                DepartmentVisitSheet sheet = ((DepartmentVisitSheet) source);
                parameters = new HashMap<>();
                parameters.put("patCRNo", sheet.session.getCrNo());
                parameters.put("unit_code", sheet.unitCode);
                parameters.put("hospCode", sheet.session.getHospCode());
                parameters.put("dept_code", sheet.deptCode);
                parameters.put("tariff_id", sheet.tariffId);
                parameters.put("payment_ref_no",message);
                parameters.put("is_paid",hospitalCode);
                parameters.put("visit_reason",appName);
                parameters.put("unique_evisit_no",sender);
                parameters.put("appt_no", token);
                return parameters;

            case 1:
                parameters = new HashMap<>();
                // Uses the same keys as case 0, but unit, department and tariff come from the
                // source's department object.
                newDepartmentVisit visit = ((newDepartmentVisit) source);
                parameters.put("patCRNo", visit.session.getCrNo());
                parameters.put("unit_code", visit.department.unitCode);
                parameters.put("hospCode", visit.session.getHospCode());
                parameters.put("dept_code", visit.department.deptCode);
                parameters.put("tariff_id", visit.department.tariffId);
                parameters.put("payment_ref_no",message);
                parameters.put("is_paid",hospitalCode);
                parameters.put("visit_reason",appName);
                parameters.put("unique_evisit_no",sender);
                parameters.put("appt_no", token);
                return parameters;

            default:
                // Type 2 and unknown types give no params, so Volley's default body is empty; type
                // 2 supplies its own in getBody.
                return null;
        }
    }


    @Override
    public final Map<String, String> getHeaders() {
        switch (requestType) {
            // Only type 2 adds headers: a JSON content type, and the token as a bearer credential.
            // Other types send an empty header map.
            case 2:
                HashMap<String, String> params = new HashMap();
                params.put("Content-Type","application/json");
                params.put("Authorization","Bearer "+token);
                params.toString();
                return params;

            default:
                return Collections.emptyMap();
        }
    }

    @Override
    public final byte[] getBody() throws com.android.volley.AuthFailureError {
        switch (requestType) {
            case 2:

                try {
                    boolean isEnglish;
                    JSONObject body = new JSONObject();
                    body.put("message",message);
                    body.put("hoscode",hospitalCode);
                    body.put("app_name",appName);
                    isEnglish = ((ChatService)source).isEnglish;
                    // The language is EN when the ChatService source's isEnglish is true, and HI
                    // otherwise.
                    body.put("language", isEnglish ? "EN" : "HI");
                    body.put("sender",sender);
                    return body.toString().getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException uee) {
                    uee.getMessage();
                    uee.printStackTrace();
                }
                // Reached after a JSON or encoding failure, so the request then goes out with no
                // body.
                return null;
            default:
                // Types 0 and 1 rely on Volley's default body, which encodes getParams.
                return super.getBody();
        }
    }
}
