package com.lanrano.aiimsgeneric.LabReports;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The teleconsultation requests of the status screen under section headers: the first section
 * holds the upcoming requests, the second the past ones. A request row opens the upload of its
 * documents.
 */
public final class SectionedListAdapter extends BaseAdapter {
    public final StatusActivity activity;
    public final ArrayList<String> sections = new ArrayList<>();
    /** The requests (ConsultationModel). */
    public ArrayList items = new ArrayList();

    public SectionedListAdapter(StatusActivity activity) {
        this.activity = activity;
    }

    public void addSection(String title) {
        sections.add(title);
    }

    /** Headers (String) and requests (ConsultationModel) in display order. */
    private ArrayList<Object> rows() {
        ArrayList<Object> rows = new ArrayList<>();
        for (int s = 0; s < sections.size(); s++) {
            ArrayList<Object> section = new ArrayList<>();
            for (Object item : items) {
                boolean upcoming = ((ConsultationModel) item).upcoming;
                if ((s == 0) == upcoming) {
                    section.add(item);
                }
            }
            if (!section.isEmpty()) {
                rows.add(sections.get(s));
                rows.addAll(section);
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof String ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = getItem(position);
        if (row instanceof String) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            header.setText((String) row);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(24, 24, 24, 8);
            return header;
        }
        ConsultationModel request = (ConsultationModel) row;
        View view = convertView != null && !(convertView instanceof TextView) ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_consultation_request, parent, false);
        ((TextView) view.findViewById(R.id.request_title)).setText("Request No: " + request.requestId);
        ((TextView) view.findViewById(R.id.request_department)).setText(request.deptUnitName);
        ((TextView) view.findViewById(R.id.request_doctor)).setText(request.doctorsName);
        ((TextView) view.findViewById(R.id.request_date)).setText(request.date);
        ((TextView) view.findViewById(R.id.request_message)).setText(request.docMessage);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(activity, DocumentUploadActivity.class);
            intent.putExtra("consultation", request);
            activity.startActivity(intent);
        });
        return view;
    }
}
