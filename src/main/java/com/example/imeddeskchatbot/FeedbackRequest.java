/*
 * Posts chat feedback as a JSON body to a fixed feedback endpoint through Volley. The constructor
 * captures everything the body and headers need, and Volley later calls getBody and getHeaders
 * when it sends the request. The body echoes the query, answers, feedback and routing fields. It
 * adds a language code from the shared ChatService flag and maps asrMode to an input-source label.
 * Successful response strings go to patientSession.onResponse and request errors to
 * taskDispatcher.
 */
package com.example.imeddeskchatbot;

import java.util.Map;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.teleconsultency.RequestErrorListener;
import app.shared.util.collections.MapBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackRequest extends com.android.volley.toolbox.StringRequest {
    public final ChatService session;
    public final String query;
    public final JSONArray answers;
    public final String feedback;
    public final String sender;
    public final String hosCode;
    public final String appName;
    public final Integer asrMode;
    public final ResultCallback callback;
    public final String authToken;

    public FeedbackRequest(
            final ChatService session,
            final PatientSession patientSession,
            final TaskDispatcher taskDispatcher,
            final String query,
            final JSONArray answers,
            final String feedback,
            final String sender,
            final String hosCode,
            final String appName,
            final Integer asrMode,
            final RequestErrorListener callback,
            final String authToken) {

        // Method 1 is Volley's POST, so the JSON built in getBody is sent as the request body.
        super(1, "https://service.example/feedback_service1", patientSession::onResponse, taskDispatcher);

        this.session = session;
        this.query = query;
        this.answers = answers;
        this.feedback = feedback;
        this.sender = sender;
        this.hosCode = hosCode;
        this.appName = appName;
        this.asrMode = asrMode;
        this.callback = callback;
        this.authToken = authToken;
    }

    @Override
    public byte[] getBody() {
        final ChatService session = this.session;
        final Integer asrMode = this.asrMode;
        final JSONObject payload = new JSONObject();
        final String query = this.query;

        query.toString(); // null check

        try {
            payload.put("query", query);
            payload.put("answer", answers);
            payload.put("feedback", feedback);
            payload.put("sender", sender);
            payload.put("hoscode", hosCode);
            payload.put("app_name", appName);

            // The same isEnglish flag chooses both the language code and the language of the error
            // message below.
            if (session.isEnglish) {
                payload.put("language", "EN");
            } else {
                payload.put("language", "HI");
            }

            // asrMode must be non-null, since each comparison unboxes it. 1 gives typed_query, 3
            // gives asr_edited_query, and every other value, such as 0 or 5, falls to
            // asr_only_query.
            final String asrFlag;
            if (asrMode == 1) {
                asrFlag = "typed_query";
            } else if (asrMode == 2 || (asrMode != 3)) {
                asrFlag = "asr_only_query";
            } else {
                asrFlag = "asr_edited_query";
            }

            payload.put("asr_flag", asrFlag);
        } catch (final JSONException e) {
            e.printStackTrace();
            final String errorMessage;
            if (session.isEnglish) {
                errorMessage = "Something went wrong! Please try again.";
                callback.onError(errorMessage);
            } else {
                errorMessage = "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                callback.onError(errorMessage);
            }
        }

        return payload.toString().getBytes();
    }

    @Override
    public Map getHeaders() {
        final Map headers = MapBuilder.hashMapOf(
                "Content-Type", "application/json");

        // A null authToken is concatenated as the text null, giving the header value Bearer null.
        headers.put("Authorization", "Bearer " + authToken);
        headers.toString();
        return headers;
    }
}
