/*
 * Factory for the j component: it calls a on its c4 argument with Context.class and wraps the
 * result in a new j.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import androidx.appcompat.widget.c4;

public final class n implements com.google.firebase.components.f {
    public static final n INSTANCE = new n();

    @Override
    public final Object b(c4 c4Var) {
        return new j((Context) c4Var.a(Context.class));
    }
}
