/*
 * A shared instance in a builds objects: b passes a_2's class through u.a to the container's d and
 * wraps the returned set in a b.
 */
package com.google.mlkit.vision.common.internal;

import androidx.appcompat.widget.c4;

import com.google.firebase.components.f;
import com.google.firebase.components.u;

import java.util.Set;

public final class c implements f {
    public static final c a = new c();

    @Override
    public final Object b(c4 componentContainer) {
        Set set = componentContainer.d(u.a(a_2.class));
        return new b(set);
    }
}
