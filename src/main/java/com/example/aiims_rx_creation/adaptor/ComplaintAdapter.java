/*
 * One adapter class for three kinds of rows, with the kind chosen by the constructor used. The
 * first constructor takes kind 0 or 1, starts with an empty items list and makes its own
 * PrefsAndDispatchHandler; no rows appear until entries are added to items and the adapter is
 * notified. The second constructor fixes kind 2. It uses the caller's item list and selection list
 * by reference, so the caller sees each pick through selected. The kind picks both the layout in
 * onCreateViewHolder and the binding in onBindViewHolder.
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
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.model.DrugAdviceItem;
import com.example.aiims_rx_creation.model.InvestigationRecord;
import com.example.aiims_rx_creation.model.RxRecord;
import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Kind 0: a patient's last investigations; kind 1: the last prescriptions (a tap fetches the PDF,
 * DispatchClickListener cases 10 and 11). Kind 2: the drug chips of the drug advice step.
 */
public final class ComplaintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list: it holds InvestigationRecord for kind 0, RxRecord for kind 1 and DrugAdviceItem
     * for kind 2, and each is cast in onBindViewHolder. An entry of the wrong type fails only when
     * its row is bound.
     */
    public final List items;
    public final Object sessionHandler;
    public final String crNo;
    public final RecordClickListener listener;
    public final ArrayList<DrugAdviceItem> selected;
    public final List<String> names;
    public final IntConsumer onPick;
    public final int kind;

    public ComplaintAdapter(PatientDetailsActivity context, String crNo, RecordClickListener listener, int kind) {
        this.context = context;
        this.items = new ArrayList<>();
        // Only kinds 0 and 1 get a session handler; in kind 2 it is null.
        this.sessionHandler = new PrefsAndDispatchHandler(context);
        this.crNo = crNo;
        this.listener = listener;
        // The chip fields are null for kinds 0 and 1; their bind paths never read them.
        this.selected = null;
        this.names = null;
        this.onPick = null;
        this.kind = kind;
    }

    public ComplaintAdapter(Context context, List<DrugAdviceItem> items, ArrayList<DrugAdviceItem> selected,
                            List<String> names, IntConsumer onPick) {
        this.context = context;
        this.items = items;
        this.sessionHandler = null;
        this.crNo = null;
        this.listener = null;
        this.selected = selected;
        this.names = names;
        this.onPick = onPick;
        // This constructor always gives kind 2, the chip layout.
        this.kind = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (kind) {
            case 0:
                return new InvestigationViewHolder(inflater.inflate(LayoutRes.item_lastinvestigations, parent, false));
            case 1:
                return new RxViewHolder(inflater.inflate(LayoutRes.item_rxlist, parent, false));
            // Kind 2, and any other value, inflates item_button. An anonymous subclass is used
            // because RecyclerView.ViewHolder is abstract.
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(LayoutRes.item_button, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                InvestigationViewHolder row = (InvestigationViewHolder) holder;
                InvestigationRecord record = (InvestigationRecord) items.get(position);
                row.testName.setText(record.testName);
                row.reportDate.setText(record.reportDate);
                // The loader is hidden on every bind, so a recycled row does not keep a loader
                // from an earlier use. The row holder is passed to DispatchClickListener along
                // with the adapter and the record.
                row.loaderCard.setVisibility(View.GONE);
                row.itemView.setOnClickListener(new DispatchClickListener(this, record, row, 10));
                return;
            }
            case 1: {
                RxViewHolder row = (RxViewHolder) holder;
                RxRecord record = (RxRecord) items.get(position);
                row.visitDate.setText(record.visitDate);
                row.unitName.setText(record.unitName);
                row.loaderCard.setVisibility(View.GONE);
                row.itemView.setOnClickListener(new DispatchClickListener(this, record, row, 11));
                return;
            }
            default: {
                // The root of item_button must be a TextView, or this cast throws.
                TextView chip = (TextView) holder.itemView;
                DrugAdviceItem item = (DrugAdviceItem) items.get(position);
                chip.setText(item.name);
                // Blue marks the selected chip and yellow the rest. contains relies on
                // DrugAdviceItem's equals, which is identity unless that class overrides it.
                chip.setBackgroundColor(context.getResources().getColor(selected.contains(item) ? ColorIds.blue : ColorIds.yellow));
                chip.setOnClickListener(v -> {
                    // Clearing before adding keeps at most one chip selected. notifyDataSetChanged
                    // then rebinds every chip, so the chip that was picked before turns back to
                    // yellow.
                    selected.clear();
                    selected.add(item);
                    notifyDataSetChanged();
                    // The position is read when the chip is tapped, not when it was bound, so it
                    // stays correct after the list changes. It is RecyclerView.NO_POSITION (-1) if
                    // the holder is no longer in the adapter.
                    onPick.accept(holder.getAdapterPosition());
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
