package com.airbnb.lottie.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;

import org.json.JSONObject;

/**
 * The app's Volley reply listener (a shrunk name kept in a library package); `kind` fixes what
 * `target` is. Kind 19: the desk's doctor message to the patient; the server's "msg" is shown.
 * Kind 20: the prescription-ready notification to the patient; nothing is shown.
 */
public final class c implements Response.Listener {
    public final Object target;
    public final int kind;

    public c(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(final Object response) {
        switch (this.kind) {
            case 19:
                try {
                    final String msg = new JSONObject((String) response).optString("msg");
                    if (!msg.isEmpty()) {
                        Toast.makeText((DeskActivity) this.target, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
