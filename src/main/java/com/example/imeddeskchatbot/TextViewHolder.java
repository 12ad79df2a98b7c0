/*
 * Holds the single TextView of a text row, left null by the constructor until the binding code
 * assigns it.
 */
package com.example.imeddeskchatbot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View view) {
        super(view);
    }
}
