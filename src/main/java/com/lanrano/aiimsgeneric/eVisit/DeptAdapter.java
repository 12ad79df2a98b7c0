/*
 * RecyclerView adapter that shows department and unit entries as rows with a round initial badge,
 * a name line, a tariff and an optional last-visit date. onCreateViewHolder inflates the row
 * layout and caches its views in a DeptViewHolder. onBindViewHolder fills those views from the
 * DeptUnitItem at that position and attaches a DeptUnitClickListener that passes the chosen item
 * to the host screen. The context lives in a static field set by the constructor, so the activity
 * of the most recently built adapter is the one used to resolve colours.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public final class DeptAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by every instance. It is read in onBindViewHolder to resolve the
     * text colour and must be set by the constructor before any row is bound.
     */
    public static Context context;
    /**
     * Raw list whose elements are cast to DeptUnitItem when bound, so any other element type fails
     * at bind time.
     */
    public final ArrayList items;
    public final VisitListHost listener;

    /**
     * The first activity becomes the static context and the second becomes the click target. role
     * is not kept by the constructor.
     */
    public DeptAdapter(eVisitDeptUnitList deptUnitList, ArrayList list, eVisitDeptUnitList deptList, String role) {
        context = deptUnitList;
        this.items = list;
        ApiResponseHandler.getInstance(deptUnitList);
        this.listener = deptList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeptViewHolder viewHolder = (DeptViewHolder) holder;
        DeptUnitItem item = (DeptUnitItem) items.get(position);

        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
        String title = item.deptName;
        if (title != null) {
            // The badge colour is taken from the item object passed as the key. The letter is the
            // upper-cased first character of deptName, so "cardiology" gives a round "C".
            int color = colorGenerator.getColor(item);

            TextDrawable letter = TextDrawable.builder().buildRound(String.valueOf(title.charAt(0)).toUpperCase(), color);
            viewHolder.letterView.setImageDrawable(letter);
        }
        String subTitle = item.unitName;
        // When the department and unit names match ignoring case, only the unit name is shown, so
        // "ENT"/"ent" shows "ent". Otherwise both names are shown on two lines.
        if (title != null && title.equalsIgnoreCase(subTitle)) {
            viewHolder.nameView.setText(subTitle);
        } else {
            viewHolder.nameView.setText(title + "\n" + subTitle);
        }
        // tariffAmount wins when it is present, otherwise charges is shown. For example, a null
        // tariffAmount with charges "200" gives "₹ 200".
        viewHolder.tariffView.setText("\u20b9 " + (item.tariffAmount != null ? item.tariffAmount : item.charges));

        TextView lastVisitView = viewHolder.lastVisitView;
        String lastVisitDate = item.lastVisitDate;
        // With no date the line is set to GONE rather than INVISIBLE, so rows without a visit
        // history reserve no space for it.
        if (lastVisitDate != null) {
            lastVisitView.setText("Last Visited: " + lastVisitDate);
            lastVisitView.setVisibility(View.VISIBLE);
        } else {
            lastVisitView.setVisibility(View.GONE);
        }
        Context itemContext = DeptAdapter.context;
        lastVisitView.setTextColor(itemContext.getColor(android.R.color.holo_blue_dark));

        // A new listener is made on every bind, so a recycled row reports the item it now shows
        // and not the one it held before.
        viewHolder.itemView.setOnClickListener(new DeptUnitClickListener(this.listener, item));
        return;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evisit_departmentlist_model, parent, false);
        DeptViewHolder deptViewHolder = new DeptViewHolder(view);
        deptViewHolder.nameView = (TextView) view.findViewById(R.id.tv_dept_name);
        deptViewHolder.tariffView = (TextView) view.findViewById(R.id.tv_dept_tariff);
        deptViewHolder.lastVisitView = (TextView) view.findViewById(R.id.tv_lastvisit_day);
        deptViewHolder.letterView = (ImageView) view.findViewById(R.id.img_letter);
        return deptViewHolder;
    }
}
