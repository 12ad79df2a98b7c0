/*
 * Holds one suggestion row for a RecyclerView and looks up its name TextView once, so binding does
 * not search the row again.
 */
package com.example.imeddeskchatbot.BottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.imeddeskchatbot.R;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;

    public SuggestionViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
    }
}
