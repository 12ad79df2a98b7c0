package com.lanrano.aiimsgeneric.sbigateway;

import com.android.volley.Response;

/**
 * Reply listener shared by several call sites; kind selects the reply.
 * Kind 2: the reply to the doctors' notification of a new teleconsultation booking, which the app
 * does not use.
 */
public final class NotificationResponseListener implements Response.Listener {
    public final Object owner;
    public final int kind;

    public NotificationResponseListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 2:
            default:
                return;
        }
    }
}
