/*
 * Receives either a parsed JSON object or a displayable error message.
 */
package com.example.imeddeskchatbot;

import org.json.JSONObject;

public interface ResultCallback {
    void onResponse(JSONObject response);

    void onError(String error);
}
