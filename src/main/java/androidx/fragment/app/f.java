package androidx.fragment.app;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.ABDMHealthId.AadhaarCreateHealthID;
import com.lanrano.aiimsgeneric.ABDMHealthId.ConfirmLinking;
import com.lanrano.aiimsgeneric.ABDMHealthId.DialogClickListener;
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
            case 35:
                healthIdCreated((AadhaarCreateHealthID) b_2, (String) c_2, String.valueOf(response));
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

    public static void openOnboarding(SplashScreen splash, ArrayList features) {
        splash.startActivity(new Intent(splash, OnBoardingActivity.class).putExtra("fetaureIdArrayList", features));
        splash.finish();
    }

    /**
     * Kind 35: the reply of creating a Health ID with Aadhaar ({"status_code","message"}). Created:
     * ConfirmLinking shows it (healthId@abdm) for linking with the CR number; else the message is
     * shown and submit is enabled again.
     */
    private static void healthIdCreated(AadhaarCreateHealthID activity, String healthId, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if ("1".equals(reply.getString("status_code"))) {
                String middle = activity.middleNameInput.getText().toString().trim();
                String name = activity.firstNameInput.getText().toString().trim() + (middle.isEmpty() ? "" : " " + middle)
                        + " " + activity.lastNameInput.getText().toString().trim();
                Intent intent = new Intent(activity, ConfirmLinking.class);
                intent.putExtra("name", name.trim());
                intent.putExtra("healthid", healthId + "@abdm");
                intent.putExtra("mobileno", activity.mobileNo);
                intent.putExtra("crno", activity.crno);
                intent.putExtra("actionflag", "1");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(reply.optString("message", "Unable to create Health ID. Please try again later."));
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogClickListener(activity, 0));
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.submitButton.setEnabled(true);
        }
    }
}
