/*
 * Volley calls getHeaders and getBody when it sends the request. Both switch on kind to decide
 * whether the payload travels in a header, in a built JSON object or as the raw body. Several
 * kinds read the owner screen or the patient session, so owner must be the type that kind expects,
 * or the casts throw. The reply is parsed to text or bytes and passed to the untyped listener,
 * which must accept what its kind yields.
 */
package com.norrodor.sovary.qrscanner.link;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's POST request whose body and headers are chosen by kind. The payload is the one value
 * the caller sends: an ABHA number, a transaction id, a token, a JSON body or a model. The reply
 * is delivered as text, except for kind 4 (the ABHA card PDF), which is delivered as the raw
 * bytes.
 */
public class ApiRequest extends Request<Object> {

    /**
     * The screen or fragment that made the request. It is only read, through casts, by body kinds
     * 7, 10, 27 and 28 and by the session lookup.
     */
    public final Object owner;
    public final Object payload;
    public final int kind;
    private final Response.Listener listener;

    public ApiRequest(Object owner, String url, Response.Listener listener, Response.ErrorListener errorListener,
                      Object payload, int kind) {
        super(Method.POST, url, errorListener);
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
        this.listener = listener;
    }

    /** The kinds whose payload is a token sent in a header rather than in the body. */
    private boolean carriesToken() {
        // For these kinds the body is an empty JSON object, and the payload goes only into a
        // header.
        return kind == 4 || kind == 5 || kind == 17 || kind == 18;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        switch (kind) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 10:
            case 11:
                headers.put("HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY");
                break;
            case 4:
            case 5:
                headers.put("HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY");
                headers.put("X-Token", String.valueOf(payload));
                break;
            case 17:
            case 18:
                // For kinds 17 and 18 the payload is the bearer token, and no HIS-AUTH-KEY is
                // sent.
                headers.put("Authorization", "Bearer " + payload);
                break;
            default:
                break;
        }
        return headers;
    }

    @Override
    public byte[] getBody() {
        // Checked first so the token kinds never reach the JSON switch below.
        if (carriesToken()) {
            return "{}".getBytes(StandardCharsets.UTF_8);
        }
        try {
            JSONObject json = new JSONObject();
            switch (kind) {
                case 0:
                case 11:
                    json.put("abhaNumber", payload);
                    break;
                case 1:
                    json.put("transactionId", payload);
                    break;
                case 6:
                    json.put("aadhaar", payload);
                    break;
                case 7:
                    json.put("txnId", payload);
                    // The mobile number typed on the verification screen is the one checked against the Aadhaar.
                    json.put("mobile", ((com.norrodor.sovary.qrscanner.registration.VarificationActivity) owner).mobileNumberField.getText().toString());
                    break;
                case 10:
                    // The transaction id came with the intent that opened the OTP screen.
                    json.put("otp", payload);
                    // Kind 10 requires owner to be an Activity, whose intent supplies the
                    // transaction id.
                    json.put("transactionId", ((Activity) owner).getIntent().getStringExtra("txnId"));
                    break;
                case 19:
                    json.put("fcmToken", payload);
                    json.put("crNo", session().getCrNo());
                    json.put("mobileNo", session().getMobileNo());
                    break;
                case 23:
                    json.put("crNo", session().getCrNo());
                    json.put("image", payload);
                    break;
                case 27:
                    // Kind 27 requires owner to be a ViewDocumentActivity.
                    json.put("requestId", ((ViewDocumentActivity) owner).requestId);
                    json.put("page", payload);
                    break;
                case 28:
                    // The doctor desk's prescription, from the session and the patient's visit keys.
                    json = ((com.example.aiims_rx_creation.util.RxSessionHolder) payload).toRxJson((Activity) owner,
                            new com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler((Context) owner).getSeatId());
                    break;
                default:
                    // Any other kind skips the JSON object, and the payload itself becomes the
                    // body: for example, a JSON string is sent verbatim and a model is serialized
                    // by Gson.
                    return payloadText().getBytes(StandardCharsets.UTF_8);
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // A JSONException from a put or from toRxJson falls back to the payload text, so the
            // request is still sent.
            e.printStackTrace();
            return payloadText().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A text payload is sent as it is, JSON as its text, any other model as Gson JSON. */
    private String payloadText() {
        if (payload == null) {
            return "";
        }
        if (payload instanceof String || payload instanceof JSONObject || payload instanceof JSONArray) {
            return payload.toString();
        }
        return new Gson().toJson(payload);
    }

    private PatientSession session() {
        // A Fragment owner's session is read through its host activity; any other owner must be a
        // Context.
        Context context = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Context) owner;
        return new PatientSession(context, 7);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        if (kind == 4) {
            // Kind 4 delivers the response body bytes unconverted, so its listener receives a
            // byte[].
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }
        String text;
        try {
            // Decoded with the charset named in Content-Type, so charset=utf-8 gives UTF-8; when
            // none is named, Volley's parser falls back to ISO-8859-1.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(Object response) {
        // With no listener, the parsed reply is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
