/*
 * Keeps one chat row's views; the constructor sets nothing, so every field is null until the
 * caller assigns it.
 */
package com.lanrano.aiimsgeneric.chat;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChatViewHolder {

    public LinearLayout leftBubble;
    public LinearLayout rightBubble;
    public TextView nameView;
    public TextView messageView;
    public TextView timeView;

    public ChatViewHolder() {
    }
}
