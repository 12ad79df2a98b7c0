/*
 * Shows one title per tab and highlights the selected one. A tap records the new position,
 * recolours all tabs, sets the activity's isSaving flag, scrolls its horizontal list to that
 * position and refreshes the navigation buttons.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.ColorIds;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.LayoutRes;

import java.util.ArrayList;

/** The tab strip above the prescription steps; a tap moves the steps to that tab. */
public final class PagerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CreateRxActivity activity;
    public final ArrayList titles;
    public final Object owner;
    /**
     * It starts at 0, so the first tab is highlighted until a tap.
     */
    public int selectedPosition = 0;

    public PagerTabAdapter(CreateRxActivity activity, ArrayList titles, Object owner) {
        this.activity = activity;
        this.titles = titles;
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(activity).inflate(LayoutRes.item_top, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = ((TabViewHolder) holder).title;
        title.setText(String.valueOf(titles.get(position)));
        // The colour is recomputed on every bind, which is why the tap handler rebinds every row
        // through notifyDataSetChanged.
        title.setTextColor(activity.getResources().getColor(position == selectedPosition ? ColorIds.blue : ColorIds.black));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so it matches the tab's current place in the list.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            activity.isSaving = true;
            activity.binding.horizontalRv.smoothScrollToPosition(selectedPosition);
            activity.updateNavigationButtons();
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
