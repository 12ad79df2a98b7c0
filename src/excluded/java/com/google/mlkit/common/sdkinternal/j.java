/*
 * Supplies a random UUID that is generated once and then reused, kept under ml_sdk_instance_id in
 * the private preferences file com.google.mlkit.internal. The static block registers j as a
 * component that needs g and Context, with n as its factory.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.android.exoplayer2.f1;

import java.util.UUID;

public final class j {
    public static final com.google.firebase.components.b component;
    public final Context context;

    static {
        f1 builder = com.google.firebase.components.b.b(j.class);
        builder.b(com.google.firebase.components.l.c(g.class));
        builder.b(com.google.firebase.components.l.c(Context.class));
        builder.f = n.INSTANCE;
        component = builder.c();
    }

    public j(Context context) {
        this.context = context;
    }

    // Returns the stored instance id, generating and persisting a new one if absent.
    public synchronized String getInstanceId() {
        String string = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        String uuid = UUID.randomUUID().toString();
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next call on this instance finds this value.
        this.context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }
}
