package com.lanrano.aiimsgeneric.teleconsultency;

import com.example.imeddeskchatbot.ChatListener;
import com.example.imeddeskchatbot.ResultCallback;

import org.json.JSONObject;

/**
 * Reports a request's failure message to the user; kind picks the screen. 4: the chat screen
 * (answer feedback), shown as a toast.
 */
public final class RequestErrorListener implements ResultCallback {
    public final Object target;
    public final int kind;

    public RequestErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
    }

    @Override
    public void onError(String error) {
        switch (kind) {
            case 4:
                ((ChatListener) target).showToast(error);
                break;
            default:
                break;
        }
    }
}
