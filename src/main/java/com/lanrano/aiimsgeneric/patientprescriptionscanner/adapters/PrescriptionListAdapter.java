/*
 * Backs a filterable prescription list in one of three row styles chosen by mode. Mode 0 shows
 * PatientPrescription rows with an uploaded tick and opens the detail screen on tap. Mode 1 shows
 * PatientPrescription rows with an "Uploaded on:" date and opens the image screen. Any other mode
 * shows ScannedPrescription rows, and a tap goes to ScannedItemClickListener. The click listeners
 * write selectedValue and read visibleItems and context back from this adapter.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PatientPrescription;
import com.lanrano.aiimsgeneric.prescriptionscanner.adapters.ScannedItemClickListener;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.ScannedPrescription;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public final class PrescriptionListAdapter extends BaseAdapter implements Filterable {

    /**
     * Kept for the click listeners, which cast it to Activity to reach the fragment manager.
     */
    public final Context context;
    /**
     * The list the view counts and binds. It is a raw list, so every read casts each element to
     * PatientPrescription or ScannedPrescription according to mode. It starts as the same object
     * as allItems.
     */
    public ArrayList visibleItems;
    /**
     * Holds the caller's list by reference without copying, so changes the caller makes to that
     * list appear here.
     */
    public ArrayList allItems;
    public final LayoutInflater inflater;
    /**
     * Caret-joined fields of the most recently tapped row. The listeners write it just before
     * opening a fragment.
     */
    public String selectedValue;
    /**
     * Final, so a row style, click target and filter chosen at construction stay fixed for the
     * adapter's life.
     */
    public final int mode;

    /**
     * Every branch stores the same four values, so mode has no effect on construction, only on the
     * later calls.
     */
    public PrescriptionListAdapter(final int mode, Activity context, ArrayList items) {
        this.mode = mode;
        switch (this.mode) {
            case 0:
                this.context = context;
                this.allItems = items;
                this.visibleItems = allItems;
                this.inflater = LayoutInflater.from(context);
                break;
            case 1:
                this.context = context;
                this.allItems = items;
                this.visibleItems = allItems;
                this.inflater = LayoutInflater.from(context);
                break;
            case 2:
                this.context = context;
                this.allItems = items;
                this.visibleItems = allItems;
                this.inflater = LayoutInflater.from(context);
                break;
            default:
                this.context = context;
                this.allItems = items;
                this.visibleItems = allItems;
                this.inflater = LayoutInflater.from(context);
                break;
        }
    }

    /**
     * In every mode the count is the size of visibleItems, so pointing visibleItems at a shorter
     * list shrinks what the list view shows.
     */
    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                return visibleItems.size();
            case 1:
                return visibleItems.size();
            default:
                return visibleItems.size();
        }
    }

    /**
     * Returns the boxed position, not the element, so callers that need the record must index
     * visibleItems themselves.
     */
    @Override
    public Object getItem(final int position) {
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    /**
     * An ID names a slot, not a record. When visibleItems changes, the same ID may refer to a
     * different prescription.
     */
    @Override
    public long getItemId(final int position) {
        switch (mode) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is supplied, and its holder is stored
        // in the view's tag. A recycled view always carries the holder class of this same mode,
        // because mode cannot change.
        switch (mode) {
            case 0:

                PrescriptionViewHolder holder;
                if (view == null) {
                    holder = new PrescriptionViewHolder();
                    // With a null root, the layout_ attributes on the row's root element are not
                    // applied against the list.
                    view = inflater.inflate(R.layout.prescription_scanner_model, null);

                    RelativeLayout llContainer = view.findViewById(R.id.llContainer);
                    holder.nameText = view.findViewById(R.id.nameTxt);
                    holder.dateText = view.findViewById(R.id.propellantTxt);
                    holder.visitNoText = view.findViewById(R.id.tv_visit_no);
                    holder.uploadedIcon = view.findViewById(R.id.img_is_uploaded);

                    view.setTag(holder);
                } else {
                    holder = (PrescriptionViewHolder) view.getTag();
                }
                // A dateTime starting YYYY-MM-DD is shown as DD-MM-YYYY. A string shorter than ten
                // characters throws StringIndexOutOfBoundsException, and a prefix with fewer than
                // three dash parts throws ArrayIndexOutOfBoundsException.
                String date = ((PatientPrescription) visibleItems.get(position)).dateTime.substring(0, 10);
                String[] dateParts = date.split("-");
                String actualDate = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                holder.nameText.setText(((PatientPrescription) visibleItems.get(position)).name + " ( " + ((PatientPrescription) visibleItems.get(position)).displayCode + " )");
                holder.dateText.setText(actualDate);
                holder.visitNoText.setText(((PatientPrescription) visibleItems.get(position)).visitNo);

                // The comparison ignores case, so "uploaded" also shows the tick. uploadStatus
                // must be non-null or this throws.
                if (((PatientPrescription) visibleItems.get(position)).uploadStatus.equalsIgnoreCase("UPLOADED")) {
                    // Visibility is set in both branches because a recycled row may still show the
                    // tick from an earlier item.
                    holder.uploadedIcon.setVisibility(View.VISIBLE);
                    holder.uploadedIcon.setImageResource(R.drawable.ic_check_black_24dp);
                } else {
                    holder.uploadedIcon.setVisibility(View.GONE);
                }

                // A new listener is attached on every bind, so a recycled row opens the item now
                // at this position rather than the one it first showed.
                view.setOnClickListener(new PrescriptionItemClickListener(this, position));
                break;
            // Uses the same layout as mode 0 but with PlainViewHolder, which has no upload icon,
            // and adds a prefix to the date text.
            case 1:

                PlainViewHolder plainViewHolder;
                if (view == null) {
                    plainViewHolder = new PlainViewHolder();
                    view = inflater.inflate(R.layout.prescription_scanner_model, null);

                    RelativeLayout llContainer = view.findViewById(R.id.llContainer);
                    plainViewHolder.nameText = view.findViewById(R.id.nameTxt);
                    plainViewHolder.dateText = view.findViewById(R.id.propellantTxt);
                    plainViewHolder.visitNoText = view.findViewById(R.id.tv_visit_no);

                    view.setTag(plainViewHolder);
                } else {
                    plainViewHolder = (PlainViewHolder) view.getTag();
                }
                String plainDate = ((PatientPrescription) visibleItems.get(position)).dateTime.substring(0, 10);
                String[] plainDateParts = plainDate.split("-");
                String actualPlainDate = plainDateParts[2] + "-" + plainDateParts[1] + "-" + plainDateParts[0];
                plainViewHolder.nameText.setText(((PatientPrescription) visibleItems.get(position)).name + " ( " + ((PatientPrescription) visibleItems.get(position)).displayCode + " )");
                plainViewHolder.dateText.setText("Uploaded on: " + actualPlainDate);
                plainViewHolder.visitNoText.setText(((PatientPrescription) visibleItems.get(position)).visitNo);

                view.setOnClickListener(new ScanItemClickListener(this, position));
                break;
            // Elements are cast to ScannedPrescription here, so PatientPrescription items in a
            // mode other than 0 or 1 throw ClassCastException.
            default:

                PlainViewHolder dicomViewHolder;
                if (view == null) {
                    dicomViewHolder = new PlainViewHolder();
                    view = inflater.inflate(R.layout.prescription_scanner_model, null);

                    RelativeLayout llContainer = view.findViewById(R.id.llContainer);
                    dicomViewHolder.nameText = view.findViewById(R.id.nameTxt);
                    dicomViewHolder.dateText = view.findViewById(R.id.propellantTxt);
                    dicomViewHolder.visitNoText = view.findViewById(R.id.tv_visit_no);

                    view.setTag(dicomViewHolder);
                } else {
                    dicomViewHolder = (PlainViewHolder) view.getTag();
                }
                String dicomDate = ((ScannedPrescription) visibleItems.get(position)).dateTime.substring(0, 10);
                String[] dicomDateParts = dicomDate.split("-");
                String dicomDateActual = dicomDateParts[2] + "-" + dicomDateParts[1] + "-" + dicomDateParts[0];
                dicomViewHolder.nameText.setText(((ScannedPrescription) visibleItems.get(position)).name + " ( " + ((ScannedPrescription) visibleItems.get(position)).displayCode + " )");
                dicomViewHolder.dateText.setText("Uploaded on: " + dicomDateActual);
                dicomViewHolder.visitNoText.setText(((ScannedPrescription) visibleItems.get(position)).visitNo);

                view.setOnClickListener(new ScannedItemClickListener(this, position));
                break;

        }
        return view;
    }

    /**
     * Builds a new filter object on each call, passing this adapter and a number picked by mode.
     */
    @Override
    public Filter getFilter() {
        switch (mode) {
            case 0:
                return new androidx.cursoradapter.widget.d(this, 8);
            case 1:
                return new androidx.cursoradapter.widget.d(this, 9);
            default:

                return new androidx.cursoradapter.widget.d(this, 11);
        }
    }
}
