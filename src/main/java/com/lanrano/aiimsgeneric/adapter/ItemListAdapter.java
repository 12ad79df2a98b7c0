/*
 * ListView adapter for two kinds of list chosen by kind. Kind 0 shows consultations as CR number
 * and patient rows that respond to taps. Any other kind shows tariff names with their amounts.
 * Items are read by position from the list passed in, and each row view is reused when the
 * ListView supplies one. Each row type also creates a PatientSession and keeps it in pr.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.billing.Tariff;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

    /**
     * Replaced with a new PatientSession of kind 7: kind 0 makes one on every bind, other kinds
     * only when a new row is inflated.
     */
    public PatientSession pr;
    public final int kind;
    public final Context context;
    public final ArrayList items;

    public ItemListAdapter(int i, Context context, ArrayList arrayList) {
        this.kind = i;
        this.context = context;
        this.items = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Only kind 0 treats a null list as empty. Other kinds need a non-null list or this
        // throws.
        switch (this.kind) {
            case 0:
                ArrayList arrayList = this.items;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            default:
                return this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.kind) {
            case 0:
                // Both kinds return the raw element, and getView casts it by kind.
                return this.items.get(i);
            default:
                return this.items.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        switch (this.kind) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        final Context context = this.context;
        switch (this.kind) {
            case 0:
                // A new row is inflated only when there is no recycled view. Otherwise the old
                // view is rebound with this position's data.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.select_cr_list_model, viewGroup, false);
                }
                final Consultation consultation = (Consultation) getItem(i);
                TextView tvCrNo = (TextView) view.findViewById(R.id.tv_crno);
                TextView tvPatientName = (TextView) view.findViewById(R.id.tv_patient_name);
                tvCrNo.setText("CR No. " + consultation.crNo);
                // The patient name is followed by age and gender in brackets, for example " (34/M)
                // ".
                tvPatientName.setText(consultation.getPatientName() + " (" + consultation.age + "/" + consultation.gender + ") ");
                this.pr = new PatientSession(context, 7);
                // The listener is attached on every bind with the adapter, the consultation and
                // its position, so a recycled row acts on the item it now shows.
                view.setOnClickListener(new LoginClickListener(this, consultation, i));
                return view;
            default:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.activity_tariffdetails_listitems, viewGroup, false);
                    // The session is created only when a row is inflated, so binds of recycled
                    // tariff rows keep the existing pr.
                    this.pr = new PatientSession(context, 7);
                }
                TextView tvTariffName = (TextView) view.findViewById(R.id.tariffname);
                TextView tvTariffAmt = (TextView) view.findViewById(R.id.tariffamt);
                Tariff tariff = (Tariff) this.items.get(i);
                tvTariffName.setText(tariff.tariffName);
                // With a tariff amount of 250, the amount view ends up showing "Rs 250".
                StringBuilder sb = new StringBuilder("Rs ");
                // Appends the amount to the "Rs " prefix and shows it in the amount view
                CommonUtils.appendAndSetText(sb, tariff.tariffAmount, tvTariffAmt);
                return view;
        }
    }
}
