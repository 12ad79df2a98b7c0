/*
 * Holds a rating row's question text and radio group; both public fields stay null until the
 * binding code assigns them.
 */
package com.example.imeddeskchatbot;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RatingViewHolder extends RecyclerView.ViewHolder {
    public TextView questionText;
    public RadioGroup radioGroup;

    public RatingViewHolder(View view) {
        super(view);
    }
}
