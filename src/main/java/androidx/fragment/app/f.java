package androidx.fragment.app;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.SplashScreen;
import com.lanrano.aiimsgeneric.onboarding.OnBoardingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's Volley reply and error dispatcher: `kind` picks what a reply does, `b_2` is the screen
 * or adapter it acts on and `c_2` the extra object its caller hands in.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object b_2;
    public final Object c_2;

    public f(int kind, Object b, Object c) {
        this.kind = kind;
        this.b_2 = b;
        this.c_2 = c;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 7:
                splashReply((SplashScreen) b_2, (ArrayList) c_2, String.valueOf(response));
                break;
            case 21:
                chatTokenReply((ResponseCallback) c_2, (JSONObject) response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * The start reply: {"versionCode": latest version, "updateType": 1 forced / 2 optional,
     * "message": update text, "features": [{"featureId": id of a switched-off feature}, ...]}. A newer
     * version shows the update dialog; otherwise onboarding opens with the feature list.
     */
    private static void splashReply(SplashScreen splash, ArrayList features, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            JSONArray list = reply.optJSONArray("features");
            for (int i = 0; list != null && i < list.length(); i++) {
                features.add(list.getJSONObject(i).getString("featureId"));
            }
            int updateType = reply.optInt("updateType", 2);
            if (reply.optInt("versionCode", 0) > SplashScreen.versionCode) {
                splash.showUpdateDialog(features, reply.optString("message"), updateType, updateType == 1);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openOnboarding(splash, features);
    }

    /**
     * Kind 21, the chatbot's token reply {"token", "expires_in" (seconds)}: the token is kept in the
     * chat's prefs (jwt_token, token_expiry in epoch ms) and handed to the waiting call, which is
     * the RecordingCallback in c_2's target.
     */
    private static void chatTokenReply(ResponseCallback waiting, JSONObject reply) {
        RecordingCallback callback = (RecordingCallback) waiting.target;
        try {
            String token = reply.getString("token");
            long expiresIn = reply.optLong("expires_in", 3600L);
            ResponseCallback prefs = (ResponseCallback) ((com.google.mlkit.common.internal.model.a_2) waiting.data).c_2;
            ((SharedPreferences) prefs.data).edit().putString("jwt_token", token)
                    .putLong("token_expiry", System.currentTimeMillis() + expiresIn * 1000L).apply();
            callback.onResult(token);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError("Something went wrong! Please try again.");
        }
    }

    public static void openOnboarding(SplashScreen splash, ArrayList features) {
        splash.startActivity(new Intent(splash, OnBoardingActivity.class).putExtra("fetaureIdArrayList", features));
        splash.finish();
    }
}
