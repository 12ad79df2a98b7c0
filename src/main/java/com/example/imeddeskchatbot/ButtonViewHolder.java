/*
 * Binds one RecyclerView row; textView starts null because the constructor only passes itemView to
 * the superclass.
 */
package com.example.imeddeskchatbot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public MaterialTextView textView;

    public ButtonViewHolder(final View itemView) {
        super(itemView);
    }
}
