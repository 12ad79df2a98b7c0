/*
 * Shows one list mixing String entries, drawn as group headers, and LocationItem entries, drawn as
 * clickable location rows. getItemViewType maps each position to type 0 or 1, onCreateViewHolder
 * inflates the matching layout and caches its TextView in the holder, and onBindViewHolder fills
 * that TextView. The items list is shared with SearchTextWatcher, which clears and refills it in
 * place and then calls notifyDataSetChanged, so the adapter always reads the same list object.
 */
package com.example.BioMedicalWaste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.example.aiims_rx_creation.R;

import java.util.ArrayList;
import java.util.List;

public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items; // items can be String (header) or LocationItem
    public final LocationResponseListener onItemClick;

    /**
     * Keeps the list passed in, not a copy, so later changes to that list change what is shown.
     */
    public LocationAdapter(ArrayList items, LocationResponseListener onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a String gets type 1 and the location layout, not only
        // LocationItem entries.
        return items.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dropdown_item_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            holder.headerText = (TextView) view.findViewById(R.id.location_type_text_view);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dropdown_item2, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.location_name_text_view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // An entry that is neither a String nor a LocationItem gets a location holder but is left
        // unbound.
        if (item instanceof String) {
            ((HeaderViewHolder) holder).headerText.setText((String) item);
        } else if (item instanceof LocationItem) {
            ((ItemViewHolder) holder).nameText.setText(((LocationItem) item).locationName);
            // The listener is set again on every bind, replacing the one left from the row's
            // earlier item when the holder is recycled; header rows never get one.
            holder.itemView.setOnClickListener(new ClickDispatcher(7, this, item));
        }
    }
}
