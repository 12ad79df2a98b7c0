/*
 * Flattens section titles and consultation requests into one list. rows() rebuilds the order from
 * sections and items on every call, and getCount, getItem and getView all read from it, so changes
 * to items or new sections appear whenever the list view asks again. Titles are drawn as one-line
 * rows with the detail line hidden. Requests show the patient and doctor above the department,
 * date and status.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;

import java.util.ArrayList;

/**
 * The consultation status list (a_2 kind 8): a header row per section ("Upcoming", then "Past"),
 * each followed by the requests of that kind (ConsultationModel.upcoming).
 */
public final class SectionedListAdapter extends BaseAdapter {
    private final StatusActivity activity;
    private final ArrayList<String> sections = new ArrayList<>();
    /**
     * Set from outside; when it is null, only the section titles are listed.
     */
    public ArrayList items;

    public SectionedListAdapter(StatusActivity activity) {
        this.activity = activity;
    }

    public void addSection(String title) {
        sections.add(title);
    }

    /** The rows in order: a section title (String) or a request (ConsultationModel). */
    private ArrayList<Object> rows() {
        ArrayList<Object> rows = new ArrayList<>();
        for (int s = 0; s < sections.size(); s++) {
            rows.add(sections.get(s));
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                boolean upcoming = item instanceof ConsultationModel && ((ConsultationModel) item).upcoming;
                if (upcoming == (s == 0)) {
                    rows.add(item);
                }
            }
        }
        return rows;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        // A new row is inflated every time. Reusing convertView would carry a title row's hidden
        // detail line into a request row, because only the title branch sets visibility.
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView title = view.findViewById(android.R.id.text1);
        TextView detail = view.findViewById(android.R.id.text2);
        if (row instanceof ConsultationModel) {
            ConsultationModel model = (ConsultationModel) row;
            title.setText(model.patName + " - " + model.doctorsName);
            detail.setText(model.deptUnitName + "  " + model.date + "  " + model.requestStatus);
        } else {
            title.setText(String.valueOf(row));
            detail.setVisibility(View.GONE);
        }
        return view;
    }
}
