/*
 * Turns Volley string responses into JSON objects for a ResultCallback, with the parsing rule
 * chosen by mode. Mode 0 expects a JSON array and forwards only its first object. Any other mode
 * expects a single object, stores it as the shared ChatService's lastResponse, then forwards it.
 * Parse failures and Volley errors both end in one onError call, with a message in English or
 * Hindi picked by the ChatService isEnglish flag.
 */
package com.example.imeddeskchatbot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final int mode;
    public final ChatService state;
    public final ResultCallback callback;

    public ResponseHandler(final ChatService state,
                           final ResultCallback callback,
                           final int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Called from onResponse; each successful parse makes exactly one onResponse call on the
     * callback, and each JSONException exactly one onError call.
     */
    public void handleResponse(final String response) {

        final ChatService chatService = state;
        final ResultCallback resultCallback = callback;

        switch (mode) {
            case 0:
                response.getClass(); // null check

                try {

                    // For example, [{"a":1},{"b":2}] delivers only {"a":1}, while [] makes
                    // getJSONObject(0) throw and takes the error path. This mode leaves
                    // lastResponse unchanged.
                    final JSONArray jsonArray = new JSONArray(response);
                    final JSONObject jsonObject = jsonArray.getJSONObject(0);

                    resultCallback.onResponse(jsonObject);

                } catch (final JSONException e) {

                    e.printStackTrace();

                    final boolean isEnglish = chatService.isEnglish;

                    if (isEnglish) {
                        final String errorMessage =
                                "Something went wrong! Please try again.";
                        resultCallback.onError(errorMessage);
                    } else {
                        final String errorMessage =
                                "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                        resultCallback.onError(errorMessage);
                    }
                }
                break;

            default:
                response.getClass(); // null check

                try {

                    // A top-level array or malformed text throws JSONException here, which goes to
                    // onError instead of the callback's onResponse.
                    final JSONObject jsonObject = new JSONObject(response);
                    // lastResponse is set before the callback runs, so the callback can already
                    // read the new value from chatService.
                    chatService.lastResponse = jsonObject;

                    resultCallback.onResponse(jsonObject);

                } catch (final JSONException e) {

                    e.printStackTrace();

                    if (chatService.isEnglish) {
                        final String errorMessage =
                                "Something went wrong! Please try again.";
                        resultCallback.onError(errorMessage);
                    } else {
                        final String errorMessage =
                                "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                        resultCallback.onError(errorMessage);
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(final Object response) {
        // The cast requires the request to deliver Strings, as a StringRequest does; any other
        // type throws ClassCastException.
        handleResponse((String) response);
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {

        final ChatService chatService = state;
        final ResultCallback resultCallback = callback;

        // Both modes report the same message; mode changes only how successful responses are
        // parsed, not how request errors are shown.
        switch (mode) {
            case 0:
                error.printStackTrace();

                final boolean isEnglish = chatService.isEnglish;

                if (isEnglish) {
                    final String errorMessage =
                            "Something went wrong! Please try again.";
                    resultCallback.onError(errorMessage);
                } else {
                    final String errorMessage =
                            "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                    resultCallback.onError(errorMessage);
                }
                break;

            default:
                error.printStackTrace();

                if (chatService.isEnglish) {
                    final String errorMessage =
                            "Something went wrong! Please try again.";
                    resultCallback.onError(errorMessage);
                } else {
                    final String errorMessage =
                            "कुछ गलत हो गया! कृपया पुन: प्रयास करें।";
                    resultCallback.onError(errorMessage);
                }
                break;
        }
    }
}
