package com.google.firebase.messaging;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.StatusActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's reply dispatcher, kind 8: the status list of one request (appId), shown as the whole
 * status list is (mlkit a_2 kind 8).
 */
@SuppressWarnings("rawtypes")
public final class s implements Response.Listener<String> {
    public final Object target;
    public final String appId;
    public final ArrayList filtered;
    public final ArrayList list;
    public final int kind;

    public s(Object target, String appId, ArrayList filtered, ArrayList list, int kind) {
        this.target = target;
        this.appId = appId;
        this.filtered = filtered;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray all = new JSONObject(response).getJSONArray("Data");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (appId.equals(all.getJSONObject(i).optString("requestID"))) {
                    mine.put(all.getJSONObject(i));
                }
            }
            new com.google.mlkit.common.internal.model.a_2((StatusActivity) target, list, 8).onResponse(new JSONObject().put("Data", mine).toString());
        } catch (JSONException e) {
            ((StatusActivity) target).showEmptyState();
        }
    }
}
