/*
 * Handles two Volley replies, chosen by mode. Mode 0 takes the login profile reply, saves the user
 * fields into sessionManager, flattens the unit codes into a comma list in bufferText, and then
 * calls sendFcmToken with value. Other modes take a JSONObject reply, confirm with a toast and
 * store value under the "fcmToken" preference.
 */
package com.example.aiims_rx_creation.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;

public final class DashboardResponseHandler implements com.android.volley.Response.Listener {
    public final int mode;
    public final DashboardActivity activity;
    /**
     * The token string: passed on to sendFcmToken in mode 0, saved as fcmToken in other modes.
     */
    public final String value;

    public DashboardResponseHandler(DashboardActivity dashboardActivity, String str, int i) {
        this.mode = i;
        this.activity = dashboardActivity;
        this.value = str;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                int i = DashboardActivity.defaultSelection;
                DashboardActivity dashboardActivity = this.activity;
                String str2 = this.value;
                // Progress is hidden here and again in finally, so every exit path, including the
                // early returns, ends with it hidden.
                dashboardActivity.setProgressVisible(false);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // optString gives "" for an absent key, so a missing profile field overwrites
                    // the stored session value with an empty string.
                    String username = jSONObject.optString("username");
                    String displayName = jSONObject.optString("userdisplayname");
                    String seatId = jSONObject.optString("userseatid");
                    String mobileNo = jSONObject.optString("mobileNo");
                    String userId = jSONObject.optString("userId");
                    dashboardActivity.sessionManager.setUsername(username);
                    dashboardActivity.sessionManager.saveUserDisplayName(displayName);
                    dashboardActivity.sessionManager.setSeatId(seatId);
                    dashboardActivity.sessionManager.setMobileNo(mobileNo);
                    dashboardActivity.sessionManager.setUserId(userId);
                    // The profile fields are saved before this check, so a reply without unit_list
                    // still updates the session but never sends the token.
                    if (!jSONObject.has("unit_list")) {
                        Toast.makeText(dashboardActivity, "No unit list available", 0).show();
                        return;
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("unit_list");
                    // Appends to the activity's builder without resetting it, so codes from an
                    // earlier call stay in front.
                    StringBuilder sb3 = dashboardActivity.textBuffer;
                    // unit_list is an array of arrays, flattened in order: [[A,B],[C]] gives
                    // "A,B,C". If the last inner array is empty, a trailing comma stays, as in
                    // [[A],[]] giving "A,".
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i2);
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                            // A missing code throws JSONException. The catch then shows a toast,
                            // and the token is not sent.
                            String string = jSONObject2.getString("HGNUM_DEPTUNITCODE");
                            sb3.append(string);
                            // comma-separate the unit codes, no comma after the last one
                            if (i2 != jSONArray.length() - 1 || i3 != jSONArray2.length() - 1) {
                                sb3.append(",");
                            }
                        }
                    }
                    dashboardActivity.bufferText = sb3.toString();
                    dashboardActivity.sendFcmToken(str2);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(dashboardActivity, "Failed to load departments", 0).show();
                    return;
                } finally {
                    dashboardActivity.setProgressVisible(false);
                }
            default:
                // This branch expects a JSONObject reply; a String reply would fail the cast.
                JSONObject jSONObject3 = (JSONObject) obj;
                int i4 = DashboardActivity.defaultSelection;
                DashboardActivity dashboardActivity2 = this.activity;
                dashboardActivity2.getClass();
                jSONObject3.toString();
                Toast.makeText(dashboardActivity2, "FCM Token saved successfully", 0).show();
                CommonUtils.putPreference((SharedPreferences) dashboardActivity2.sessionManager.target, "fcmToken", this.value);
                return;
        }
    }
}
