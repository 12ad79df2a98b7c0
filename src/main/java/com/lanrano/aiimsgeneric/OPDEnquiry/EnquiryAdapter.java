/*
 * One list adapter with two row layouts, fixed by which constructor ran: mode 0 binds
 * DepartmentUnit rows for the Enquiry screen, mode 1 binds Prescription rows. Both modes keep the
 * source list in items and draw from filteredItems, which starts as the same list object. getCount
 * and getView read only filteredItems, so replacing that field changes the rows without touching
 * items. getView reuses recycled rows through a view holder stored in each row's tag.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrano.aiimsgeneric.prescriptionscanner.adapters.PrescriptionClickListener;
import com.lanrano.aiimsgeneric.prescriptionscanner.adapters.PrescriptionViewHolder;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.Prescription;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

// Mode 0 lists OPD departments, mode 1 lists scanned prescriptions.
public final class EnquiryAdapter extends BaseAdapter implements Filterable {
    public final int mode;
    // LayoutInflater in mode 0, Context in mode 1
    public final Object context;
    /**
     * The rows actually drawn; getCount and getView read only this list.
     */
    public ArrayList filteredItems;
    public ArrayList items;


    /**
     * Set only by the mode 0 constructor, so it stays null in mode 1.
     */
    public Object enquiryRef;

    public EnquiryAdapter(Enquiry enquiry, Enquiry inflaterContext, ArrayList arrayList) {
		this.mode = 0;
        // Mode 0 keeps a LayoutInflater, which getView casts back; mode 1 keeps the activity and
        // asks it for an inflater per new row.
        this.context = LayoutInflater.from(inflaterContext);
        enquiryRef = enquiry;
        this.items = arrayList;
        // Until something assigns a new list, filteredItems aliases items, so an append to one
        // shows in the other.
        this.filteredItems = this.items;
    }

    public EnquiryAdapter(FragmentActivity g0Var, ArrayList arrayList) {
		this.mode = 1;
        this.context = g0Var;
        this.items = arrayList;
        this.filteredItems = this.items;
    }

    @Override
    public final Filter getFilter() {
        switch (this.mode) {
            case 0:
                return new androidx.cursoradapter.widget.d(this, 2);
            default:
                return new androidx.cursoradapter.widget.d(this, 10);
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.filteredItems.size();
            default:
                return filteredItems.size();
        }
    }

    @Override
    public final Object getItem(int arg0) {
        // Returns the position itself, boxed, not the element; row data is read from
        // filteredItems.
        switch (this.mode) {
            case 0:
                return arg0;
            default:
                return arg0;
        }
    }

    @Override
    public final long getItemId(int arg0) {
        switch (this.mode) {
            case 0:
                return arg0;
            default:
                return arg0;
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                DepartmentViewHolder viewHolder;
                View view;

                // Child views are looked up only when a row is first inflated; recycled rows reuse
                // the holder kept in their tag, so the tag must be set here.
                if (convertView == null) {
                    viewHolder = new DepartmentViewHolder();
                    LayoutInflater layoutInflater = (LayoutInflater) this.context;
                    view = layoutInflater.inflate(R.layout.departmentvalues, null);

                    viewHolder.container = view.findViewById(R.id.llContainer);
                    viewHolder.deptName = view.findViewById(R.id.tv_dept_name);
                    viewHolder.unitName = view.findViewById(R.id.tv_unit_name);
                    viewHolder.roomCode = view.findViewById(R.id.tv_room_code);
                    viewHolder.roomName = view.findViewById(R.id.tv_room_name);
                    viewHolder.opdName = view.findViewById(R.id.tv_opd_name);
                    viewHolder.unitDays = view.findViewById(R.id.tv_unit_days);
                    viewHolder.shiftTime = view.findViewById(R.id.tv_shift_time);
                    viewHolder.rosterType = view.findViewById(R.id.tv_roster_type);

                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (DepartmentViewHolder) view.getTag();
                }

                viewHolder.opdName.setText(((DepartmentUnit) this.filteredItems.get(position)).opdName);
                viewHolder.deptName.setText("Department: " + ((DepartmentUnit) this.filteredItems.get(position)).deptName);
                viewHolder.unitName.setText("Unit: " + ((DepartmentUnit) this.filteredItems.get(position)).unitName);
                viewHolder.opdName.setText("OPD Name: " + ((DepartmentUnit) this.filteredItems.get(position)).opdName);
                viewHolder.unitDays.setText("Unit Day(s):\n  " + ((DepartmentUnit) this.filteredItems.get(position)).unitDays);
                viewHolder.roomName.setVisibility(View.GONE);
                viewHolder.roomCode.setText("Code: " + ((DepartmentUnit) this.filteredItems.get(position)).roomCode);
                viewHolder.rosterType.setText(((DepartmentUnit) this.filteredItems.get(position)).rosterType);
                // Visibility is set in both branches because a recycled row may carry the other
                // state; an opdName missing from the JSON arrives as an empty string and hides the
                // view.
                if (((DepartmentUnit) this.filteredItems.get(position)).opdName.length() > 0) {
                    viewHolder.opdName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.opdName.setVisibility(View.GONE);
                }
                viewHolder.container.setOnClickListener(new NoOpClickListener());
                return view;
            default:
                PrescriptionViewHolder holder;
                View vi = convertView;

                if (convertView == null) {
                    holder = new PrescriptionViewHolder();
                    LayoutInflater vi2 = (LayoutInflater) ((Context) this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    vi = vi2.inflate(R.layout.prescription_scanner_model, null);

                    RelativeLayout container = vi.findViewById(R.id.llContainer);

                    holder.nameText = vi.findViewById(R.id.nameTxt);
                    holder.propellantText = vi.findViewById(R.id.propellantTxt);
                    holder.visitNo = vi.findViewById(R.id.tv_visit_no);
                    holder.uploadedImage = vi.findViewById(R.id.img_is_uploaded);


                    vi.setTag(holder);
                } else {
                    holder = (PrescriptionViewHolder) vi.getTag();
                }

                // Reorders the leading yyyy-MM-dd part to dd-MM-yyyy
                String dateString = ((Prescription) filteredItems
                        .get(position))
                        .date
                        .substring(0, 10);
                // The date must have at least 10 characters, with two hyphens among them, or
                // substring or parts[2] throws and the row cannot be drawn.
                String[] parts = dateString.split("-");
                String date = parts[2] + "-" + parts[1] + "-" + parts[0];
                holder.nameText.setText(((Prescription) filteredItems
                        .get(position)).patientName +
                        " ( " +
                        ((Prescription) filteredItems
                                .get(position)).department +
                        " )");
                holder.propellantText.setText(date);
                holder.visitNo.setText(((Prescription) filteredItems
                        .get(position)).visitNo);

                // The status match ignores case; the icon is hidden otherwise so a recycled row
                // does not keep an earlier row's check mark.
                if (((Prescription) filteredItems
                        .get(position)).status.equalsIgnoreCase("UPLOADED")) {
                    holder.uploadedImage.setVisibility(View.VISIBLE);
                    holder.uploadedImage.setImageResource(R.drawable.ic_check_black_24dp);
                } else {
                    holder.uploadedImage.setVisibility(View.GONE);
                }

                // A new listener on each bind captures the current position; a listener kept from
                // the row's earlier use would hold a stale one.
                vi.setOnClickListener(new PrescriptionClickListener(this, position));
                return vi;
        }
    }

}
