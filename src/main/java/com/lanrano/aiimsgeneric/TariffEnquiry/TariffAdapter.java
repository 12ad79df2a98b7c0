/*
 * One BaseAdapter serves four list screens, picked by mode, and all of them share the title,
 * subtitle and value views of item_tariff_row. getView casts each element of itemList to the model
 * type of its mode, so the list passed in must hold only that type. getCount, getItem and getView
 * all read itemList at the moment they are called, so whatever list it holds then is what appears.
 * getFilter pairs this adapter with a number that depends on the mode.
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrano.aiimsgeneric.drugavailability.adapter.DrugItemViewHolder;
import com.lanrano.aiimsgeneric.drugavailability.model.DrugAvailabilityItem;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryItem;
import com.lanrano.aiimsgeneric.labEnquiry.LabRowViews;
import com.lanrano.aiimsgeneric.prescriptionscanner.adapters.TextItemViewHolder;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.webprescription.adapter.ItemActionClickListener;
import com.lanrano.aiimsgeneric.webprescription.adapter.PrescriptionViewHolder;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * Searchable list of the enquiry screens. mode 0: tariffs (TariffItem); 1: drug availability
 * (DrugAvailabilityItem); 2: lab tests (LabEnquiryItem); 3: a patient's OPD visits whose web
 * prescription a row click downloads (PrescriptionRecord). The search filter
 * (cursoradapter.widget.d) replaces itemList and keeps the full list in originalList.
 */
public final class TariffAdapter extends BaseAdapter implements Filterable {
    /**
     * Picks the model type, the filter number and the row binding. Modes 0 to 2 have their own
     * cases; any other value is treated like 3.
     */
    public final int mode;
    public final Activity context;
    /**
     * Kept as the caller's own list, not a copy, so changes the caller makes to it show up here
     * too.
     */
    public ArrayList itemList;
    /**
     * The constructor never sets this, so it stays null until other code assigns it.
     */
    public ArrayList originalList;

    /**
     * items must not be null, because getCount calls size on it.
     */
    public TariffAdapter(int mode, Activity context, ArrayList items) {
        this.mode = mode;
        this.context = context;
        this.itemList = items;
    }

    /** The rows shown now. */
    public ArrayList getItems() {
        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids change whenever the list is narrowed.
        return position;
    }

    @Override
    public Filter getFilter() {
        // A new filter on every call: modes 0, 1 and 2 pass 4, 6 and 7, and every other mode
        // passes 13.
        switch (mode) {
            case 0:
                return new androidx.cursoradapter.widget.d(this, 4);
            case 1:
                return new androidx.cursoradapter.widget.d(this, 6);
            case 2:
                return new androidx.cursoradapter.widget.d(this, 7);
            default:
                return new androidx.cursoradapter.widget.d(this, 13);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused as it is. Mode never changes for an adapter, so a recycled row
        // always comes from the same kind of binding.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tariff_row, parent, false);
        TextView title = row.findViewById(R.id.row_title);
        TextView subtitle = row.findViewById(R.id.row_subtitle);
        TextView value = row.findViewById(R.id.row_value);
        switch (mode) {
            case 0: {
                TextItemViewHolder holder = new TextItemViewHolder();
                holder.titleView = title;
                holder.subtitleView = subtitle;
                holder.valueView = value;
                TariffItem item = (TariffItem) itemList.get(position);
                holder.titleView.setText(item.tariffName);
                holder.subtitleView.setText(item.tariffCode);
                // The rate is shown after "Rs. ", so a rate of 150 appears as "Rs. 150".
                holder.valueView.setText("Rs. " + item.tariffRate);
                break;
            }
            case 1: {
                DrugItemViewHolder holder = new DrugItemViewHolder();
                holder.nameView = title;
                holder.valueView = value;
                DrugAvailabilityItem item = (DrugAvailabilityItem) itemList.get(position);
                holder.nameView.setText(item.name);
                holder.valueView.setText("Available: " + item.value);
                // The subtitle is hidden on every bind, so a recycled row stays consistent.
                subtitle.setVisibility(View.GONE);
                break;
            }
            case 2: {
                LabRowViews holder = new LabRowViews();
                holder.nameView = title;
                holder.codeView = subtitle;
                holder.statusView = value;
                LabEnquiryItem item = (LabEnquiryItem) itemList.get(position);
                holder.nameView.setText(item.testName);
                // The remarks field is what appears as the charge, so lab X with remarks 200 shows
                // "X    Charge: Rs. 200".
                holder.codeView.setText(item.labName + "    Charge: Rs. " + item.remarks);
                holder.statusView.setText(item.sampleName);
                // sampleName must not be null, since isEmpty is called on it. Visibility is set in
                // both directions, so a recycled row that hid the value view shows it again for a
                // row that has a sample.
                holder.statusView.setVisibility(item.sampleName.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            default: {
                PrescriptionViewHolder holder = new PrescriptionViewHolder();
                // Only the progress view is attached to the holder; the text views are set
                // directly on the row.
                holder.progressBar = row.findViewById(R.id.row_progress);
                PrescriptionRecord item = (PrescriptionRecord) itemList.get(position);
                title.setText(item.department);
                subtitle.setText("Visit " + item.visitNo + "    " + item.date);
                value.setText("View prescription");
                // A new listener is set on every bind, so a recycled row's click always carries
                // the row's current position along with this adapter and the holder.
                row.setOnClickListener(new ItemActionClickListener(this, position, holder, ItemActionClickListener.ACTION_PATIENT_ADAPTER));
                break;
            }
        }
        return row;
    }
}
