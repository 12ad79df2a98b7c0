/*
 * A Volley JSON request that posts a feedback object to a fixed feedback endpoint. It sends JSON
 * content-type and bearer-token headers with the request. It also keeps the token and body for
 * building those headers.
 */
package com.example.imeddeskchatbot;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import app.shared.util.collections.MapBuilder;

public final class FeedbackRequest2
extends JsonObjectRequest {
    public final String token;
    public final JSONObject requestBody;

    /**
     * A non-null first JSON object makes the request a POST with that body. The two listeners
     * receive success and error, and the string is the bearer token.
     */
    public FeedbackRequest2(JSONObject jSONObject, FeedbackResponseListener feedbackResponseListener, FeedbackResponseListener feedbackResponseListener2, String string, JSONObject jSONObject2) {
        super("https://chatbot-api.example/chatbot_level_feedback_service1", jSONObject, feedbackResponseListener, feedbackResponseListener2);
        this.token = string;
        this.requestBody = jSONObject2;
    }

    @Override
    public Map getHeaders() {
        Map hashMap = MapBuilder.hashMapOf("Content-Type", "application/json");
        String token = this.token;
        String string = "Authorization";
        // The header is built by plain concatenation, so a null token becomes the text "Bearer
        // null".
        String string2 = "Bearer " + token;
        hashMap.put(string, string2);
        this.requestBody.toString();
        return hashMap;
    }
}
