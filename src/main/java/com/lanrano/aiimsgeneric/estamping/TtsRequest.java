/*
 * Builds a Volley string request whose behaviour depends on which constructor created it. The
 * ChatService constructor sets mode 1 and posts to a fixed text-to-speech URL; the
 * EstampingActivity constructor sets mode 0 and posts to the URL it is given. Volley calls
 * getParams, getBody and getHeaders when it sends the request, and each of them switches on mode.
 * The five string fields are shared by both modes but mean different things in each, so their
 * names fit only the mode 1 use.
 */
package com.lanrano.aiimsgeneric.estamping;

import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.example.imeddeskchatbot.ChatService;
import com.example.imeddeskchatbot.ResponseHandler;
import com.example.imeddeskchatbot.ResultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.shared.util.collections.MapBuilder;

// Mode 0 sends payment form parameters; mode 1 sends a JSON text-to-speech body.
public final class TtsRequest extends StringRequest {
    public final int mode;
    public final Object context;
    public final String text;
    public final String hospitalCode;
    public final String appName;
    public final String sender;
    public final String token;
    public final Object callback;

    /**
     * Volley's method code 1 is POST; callback holds the PatientSession and is used only if
     * building the JSON body fails.
     */
    public TtsRequest(final ChatService chatService, final ResponseHandler listener, final ResponseHandler errorListener, final String text, final String hospitalCode, final String appName, final String sender, final PatientSession callback, final String token) {
        super(1, "https://chatbot.example/tts_service", listener, errorListener);
        this.mode = 1;
        this.context = chatService;
        this.text = text;
        this.hospitalCode = hospitalCode;
        this.appName = appName;
        this.sender = sender;
        this.callback = callback;
        this.token = token;
    }

    /**
     * Also a POST; in this mode callback must be a JSONObject, because getParams serializes it
     * under jsonData.
     */
    public TtsRequest(final EstampingActivity estampingActivity, final String s, final ApiResponseHandler listener, final TaggedDelegate errorListener, final String text, final String hospitalCode, final String appName, final String sender, final String token, final JSONObject callback) {
        super(1, s, listener, errorListener);
        this.mode = 0;
        this.context = estampingActivity;
        this.text = text;
        this.hospitalCode = hospitalCode;
        this.appName = appName;
        this.sender = sender;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final Map getParams() {
        // Mode 0 renames the shared fields for the form: text becomes is_paid, hospitalCode
        // visit_reason, appName tariff_id, sender amount_collected and token payment_ref_no. Other
        // modes return null and leave the body to getBody.
        switch (this.mode) {
            default: {
                return null;
            }
            case 0: {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("is_paid", this.text);
                hashMap.put("visit_reason", this.hospitalCode);
                hashMap.put("tariff_id", this.appName);
                hashMap.put("amount_collected", this.sender);
                hashMap.put("payment_ref_no", this.token);
                hashMap.put("jsonData", ((JSONObject)this.callback).toString());
                return hashMap;
            }
        }
    }

    @Override
    public final byte[] getBody() throws com.android.volley.AuthFailureError {
        switch (this.mode) {
            default: {
                // Volley's default body URL-encodes the map from getParams, so mode 0 sends form
                // data.
                return super.getBody();
            }
            case 1: {
                final Object context = this.context;
                final JSONObject jsonObject = new JSONObject();
                final String text = this.text;
                try {
                    jsonObject.put("text", (Object)text);
                    jsonObject.put("hoscode", (Object)this.hospitalCode);
                    jsonObject.put("app_name", (Object)this.appName);
                    jsonObject.put("sender", (Object)this.sender);
                    // The language is EN when the ChatService reports english and HI otherwise.
                    if (((ChatService)context).english) {
                        jsonObject.put("language", (Object)"EN");
                    }
                    else {
                        jsonObject.put("language", (Object)"HI");
                    }
                }
                catch (JSONException ex) {
                    // On a JSONException the callback gets an error in the same language, but the
                    // body below is still sent with whatever keys were added before the failure.
                    ex.printStackTrace();
                    if (((ChatService)context).english) {
                        ((ResultCallback)this.callback).onError("Something went wrong! Please try again.");
                    }
                    else {
                        ((ResultCallback)this.callback).onError("कुछ गलत हो गया! कृपया पुन: प्रयास करें।");
                    }
                }
                // Converts the JSON text to bytes using the platform's default charset.
                return jsonObject.toString().getBytes();
            }
        }
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            default: {
                // Mode 0 adds no headers of its own.
                return Collections.emptyMap();
            }
            case 1: {
                final HashMap mapOf = MapBuilder.mapOf("Content-Type", "application/json");
                // The token is sent as a bearer credential together with the JSON content type.
                mapOf.put("Authorization", "Bearer " + this.token);
                mapOf.toString();
                return mapOf;
            }
        }
    }
}
