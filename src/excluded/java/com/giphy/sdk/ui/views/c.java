package com.giphy.sdk.ui.views;

import android.view.View;

import java.util.List;

/**
 * Long-click listener that passes the pressed item's media to the popup's long-click callback.
 */
public final class c implements View.OnLongClickListener {
    public final int b;
    public final h a;

    public c(h popup, int position) {
        this.a = popup;
        this.b = position;
    }

    /**
     * Returning true consumes the long press.
     */
    @Override
    public final boolean onLongClick(View view) {
        kotlin.jvm.functions.b longClickCallback = a.o_2;
        List medias = a.g_2;
        // The position must be inside the popup's list or get throws.
        longClickCallback.invoke(medias.get(b));
        return true;
    }
}
