/*
 * Bottom-sheet callback whose reaction to state 5 depends on the kind a fixed at construction.
 * Kind 0 dismisses the owner as a c1, kind 1 cancels it as an f, and any other kind passes it to
 * g._access$100. Every other state, and every slide event sent to b, is ignored.
 */
package com.giphy.sdk.ui.views;

import android.view.View;

/**
 * Bottom sheet callback that closes its owner once the sheet reaches state 5.
 */
public final class b1 extends com.google.android.material.bottomsheet.b {
    public final int a;
    public final Object b;

    /**
     * owner must have the type that kind selects, or the cast in c throws when state 5 arrives.
     */
    public b1(Object owner, int kind) {
        this.a = kind;
        b = owner;
    }

    @Override
    public final void b(View view) {
    }

    @Override
    public final void c(int state, View view) {
        switch (a) {
            case 0:
                if (state == 5) {
                    ((c1) b).dismiss();
                    return;
                }
                return;
            case 1:
                if (state == 5) {
                    ((com.google.android.material.bottomsheet.f) b).cancel();
                    return;
                }
                return;
            default:
                if (state == 5) {
                    com.google.android.material.bottomsheet.g._access$100((com.google.android.material.bottomsheet.g) b);
                    return;
                }
                return;
        }
    }
}
