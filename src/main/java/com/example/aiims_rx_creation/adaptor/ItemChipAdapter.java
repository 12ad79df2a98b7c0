/*
 * The adapter runs in one of two modes fixed by the constructor. In JSONArray mode kind is -1, and
 * each chip shows a drugName and is removed on tap. In list mode each chip shows its item's name,
 * is coloured by membership in the shared selected list, and toggles that membership on tap while
 * notifying the ItemCallback. getItemCount and onBindViewHolder test array for null to choose the
 * mode.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.ColorIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.model.ChiefComplaintItem;
import com.example.aiims_rx_creation.model.DiagnosisItem;
import com.example.aiims_rx_creation.model.DrugAdviceItem;
import com.example.aiims_rx_creation.model.InvestigationItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips of a prescription step. Over a list (kind 0 complaints, 1 diagnoses, 2 drugs, 3 tests)
 * a tap selects the item and reports it; over the session's drug advice array a tap takes the
 * drug line off.
 */
public final class ItemChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * items and selected are raw types, so elements are known only as Object and are dispatched by
     * their runtime type.
     */
    public final List items;
    public final JSONArray array;
    /**
     * selected is shared with the caller and changed here; membership uses contains and remove, so
     * it depends on the items' equals.
     */
    public final ArrayList selected;
    public final ItemCallback listener;
    public final int kind;

    public ItemChipAdapter(Context context, JSONArray array, ArrayList selected, ItemCallback listener) {
        this.context = context;
        this.items = null;
        this.array = array;
        this.selected = selected;
        this.listener = listener;
        this.kind = -1;
    }

    public ItemChipAdapter(Context context, List items, ArrayList selected, ItemCallback listener, int kind) {
        this.context = context;
        this.items = items;
        this.array = null;
        this.selected = selected;
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * Known item types give their name; anything else falls back to String.valueOf, which prints
     * "null" for a null item.
     */
    static String nameOf(Object item) {
        if (item instanceof ChiefComplaintItem) return ((ChiefComplaintItem) item).name;
        if (item instanceof DiagnosisItem) return ((DiagnosisItem) item).name;
        if (item instanceof InvestigationItem) return ((InvestigationItem) item).name;
        if (item instanceof DrugAdviceItem) return ((DrugAdviceItem) item).name;
        return String.valueOf(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_button, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the chip is
        // the inflated root view itself, cast to TextView when bound.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView;
        if (array != null) {
            // A missing or non-object entry at that index shows an empty chip.
            chip.setText(array.optJSONObject(position) == null ? "" : array.optJSONObject(position).optString("drugName"));
            chip.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at binding, because
                // earlier removals shift the indexes; -1 or a stale index past the end is ignored.
                int at = holder.getAdapterPosition();
                if (at >= 0 && at < array.length()) {
                    array.remove(at);
                    notifyDataSetChanged();
                }
            });
            return;
        }
        Object item = items.get(position);
        chip.setText(nameOf(item));
        // Blue marks a selected item and yellow an unselected one.
        chip.setBackgroundColor(context.getResources().getColor(selected.contains(item) ? ColorIds.blue : ColorIds.yellow));
        chip.setOnClickListener(v -> {
            // The item is removed before the callback, so the listener sees the updated selection.
            if (selected.contains(item)) {
                selected.remove(item);
                if (item instanceof ChiefComplaintItem) listener.onItemRemoved((ChiefComplaintItem) item);
                else if (item instanceof DiagnosisItem) listener.onItemRemoved((DiagnosisItem) item);
                else if (item instanceof InvestigationItem) listener.onItemRemoved((InvestigationItem) item);
                else if (item instanceof DrugAdviceItem) listener.onItemRemoved((DrugAdviceItem) item);
            } else {
                selected.add(item);
                if (item instanceof ChiefComplaintItem) listener.onItemAdded((ChiefComplaintItem) item);
                else if (item instanceof DiagnosisItem) listener.onItemAdded((DiagnosisItem) item);
                else if (item instanceof InvestigationItem) listener.onItemAdded((InvestigationItem) item);
                else if (item instanceof DrugAdviceItem) listener.onItemAdded((DrugAdviceItem) item);
            }
            // A full rebind recolours the tapped chip to match its new membership.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return array != null ? array.length() : items.size();
    }
}
