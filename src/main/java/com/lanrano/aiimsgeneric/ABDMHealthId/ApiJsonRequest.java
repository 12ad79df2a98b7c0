/*
 * Builds POST requests in one of two modes, chosen by which constructor runs. Mode 1 is a chatbot
 * query, sent as a JSON body with a bearer token. Mode 0 is a Health ID creation, sent as form
 * parameters. The fields are shared by both modes, so each holds a different value depending on
 * the constructor. Volley calls getBody, getHeaders and getParams when it sends the request, and
 * each of them switches on mode to read the fields the right way.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.StringRequest;
import com.example.imeddeskchatbot.ChatService;
import com.example.imeddeskchatbot.ResponseHandler;
import com.example.imeddeskchatbot.ResultCallback;

import app.shared.util.collections.MapBuilder;

public final class ApiJsonRequest extends StringRequest {

    // 1: chatbot query, 0: Health ID creation
    public final int mode;

    /**
     * In mode 1 these fields are reused. email holds the sender, firstName the message text,
     * password the Integer asr flag, healthId the hospital code and lastName the app name. txnId
     * holds the callback, and middleName holds the bearer token.
     */
    public final String email;
    public final Object password;
    public final String firstName;
    public final String lastName;
    public final String healthId;
    /**
     * owner is the ChatService in mode 1, where its isEnglish flag picks the language and the
     * error text. In mode 0 it is the AadhaarCreateHealthID activity.
     */
    public final Object owner;

    public final Object txnId;
    public final String middleName;

    public ApiJsonRequest(ChatService chatService, ResponseHandler listener, ResponseHandler errorListener, String sender,
                          String message, Integer asrFlag, String hosCode, String appName,
                          androidx.core.content.res.d callback, String token) {
        // Method 1 is Volley's POST.
        super(1, "https://chatbot.example/nlu_service1", listener, errorListener);
        this.mode = 1;
        this.owner = chatService;
        this.email = sender;
        this.firstName = message;
        this.password = asrFlag;
        this.healthId = hosCode;
        this.lastName = appName;
        this.txnId = callback;
        this.middleName = token;
    }

    public ApiJsonRequest(AadhaarCreateHealthID activity, String url, androidx.fragment.app.f listener,
                          AadhaarDetailsListener errorListener, String email, String firstName, String healthId,
                          String lastName, String middleName, String password, String txnId) {
        super(1, url, listener, errorListener);
        this.mode = 0;
        this.owner = activity;
        this.email = email;
        this.firstName = firstName;
        this.healthId = healthId;
        this.lastName = lastName;
        this.middleName = middleName;
        this.password = password;
        this.txnId = txnId;
    }

    @Override
    public final byte[] getBody() throws com.android.volley.AuthFailureError {
        switch (this.mode) {
            case 1: {
                Object chatService = this.owner;
                JSONObject body = new JSONObject();

                try {
                    body.put("sender", this.email);
                    body.put("message", this.firstName);
                    // asrFlag must not be null. Unboxing null throws a NullPointerException, which
                    // the JSONException catch below does not handle.
                    Integer asrFlag = (Integer) this.password;
                    int flagValue = asrFlag;

                    String flag;
                    // Flag mapping: 1 gives "typed_query", 3 gives "asr_edited_query", and every
                    // other value, 2 included, gives "asr_only_query".
                    if (flagValue == 1) {
                        flag = "typed_query";
                    } else if (flagValue != 2 && flagValue == 3) {
                        flag = "asr_edited_query";
                    } else {
                        flag = "asr_only_query";
                    }

                    body.put("asr_flag", flag);
                    body.put("hoscode", this.healthId);
                    body.put("app_name", this.lastName);
                    // The language is "EN" when the ChatService reports English, otherwise "HI".
                    body.put("language", ((ChatService) chatService).isEnglish ? "EN" : "HI");
                    body.toString();
                } catch (JSONException e) {
                    // On a JSON failure, the callback stored in txnId is cast to ResultCallback
                    // and gets an error in the chat's language. The request still returns whatever
                    // keys were put before the failure.
                    e.printStackTrace();

                    String errorMessage;
                    if (((ChatService) chatService).isEnglish) {
                        errorMessage = "Something went wrong! Please try again.";
                    } else {
                        errorMessage = "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                    }

                    ((ResultCallback) this.txnId).onError(errorMessage);
                }

                // getBytes uses the platform default charset, which is UTF-8 on Android.
                return body.toString().getBytes();
            }
            case 0:
            default:
                // In mode 0, Volley's default body encodes the map from getParams() as a
                // URL-encoded form.
                return super.getBody();
        }
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 1: {
                // The Content-Type matches the JSON body, and the stored token is sent as a Bearer
                // authorization.
                HashMap headers = MapBuilder.mapOf("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + this.middleName);
                headers.toString();
                return headers;
            }
            case 0:
            default:
                // Mode 0 sends no extra headers.
                return Collections.emptyMap();
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0: {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", this.email);
                params.put("firstName", this.firstName);
                params.put("healthId", this.healthId);
                params.put("lastName", this.lastName);
                params.put("middleName", this.middleName);
                // These String casts hold because the mode 0 constructor takes password and txnId
                // as String.
                params.put("password", (String) this.password);
                // profilePhoto is always sent as an empty value.
                params.put("profilePhoto", "");
                params.put("txnId", (String) this.txnId);
                return params;
            }
            default:
                // Mode 1 has no form parameters, and its getBody never calls super, so this null
                // is not used to build a body.
                return null;
        }
    }
}
