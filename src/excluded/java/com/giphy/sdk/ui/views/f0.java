/*
 * Listener for a GifView's image loads. A successful load passes the id, image info and animatable
 * to the view's k. A failure is logged, its stack trace is printed when present, and d(false) is
 * reported through the a of the view's gif callback when one is set.
 */
package com.giphy.sdk.ui.views;

import android.graphics.drawable.Animatable;

/**
 * Forwards image load results to the owning {@link GifView}.
 */
public final class f0 extends com.facebook.drawee.controller.g {
    public final GifView b;

    public f0(GifView gifView) {
        this.b = gifView;
    }

    @Override
    public final void j(String id, com.facebook.imagepipeline.image.h imageInfo, Animatable animatable) {
        this.b.k(id, imageInfo, animatable);
    }

    @Override
    public final void k(String id, Throwable throwable) {
        // A null id is logged as an empty suffix instead of the text "null".
        timber.log.c.a.e("Failed to load media: ".concat(id == null ? "" : id), new Object[0]);
        if (throwable != null) {
            throwable.printStackTrace();
        }
        d0 gifCallback = this.b.getGifCallback();
        if (gifCallback != null) {
            ((com.giphy.sdk.ui.universallist.b) gifCallback).a.d(false);
        }
    }
}
