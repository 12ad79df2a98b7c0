/*
 * Fixes the language choice once for the whole screen. isEnglish, english, serverError and
 * hindiTogglebutton all take the same value and never change. requestQueue is the app-wide Volley
 * queue from VolleySingleton, stored as Object, so users cast it as SpeakerClickListener does.
 * lastResponse starts out null.
 */
package com.example.imeddeskchatbot;

import org.json.JSONObject;

/**
 * Chat session state shared by the chatbot's requests: the language, the last answer object and
 * the app's one request queue.
 */
public final class ChatService {
    public final boolean isEnglish;
    public final boolean english;
    /** Both pick the English error texts when true. */
    public final boolean serverError;
    public final boolean hindiTogglebutton;
    public JSONObject lastResponse;
    public Object requestQueue;

    public ChatService(iMedDeskMainActivity activity, boolean isEnglish) {
        this.isEnglish = isEnglish;
        this.english = isEnglish;
        this.serverError = isEnglish;
        this.hindiTogglebutton = isEnglish;
        this.requestQueue = com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(activity).getRequestQueue();
    }
}
