package com.lanrano.aiimsgeneric.appointment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.discahrgeSummary.DischargeDetailClickListener;
import com.lanrano.aiimsgeneric.discahrgeSummary.DischargeMessageClickListener;
import com.lanrano.aiimsgeneric.discahrgeSummary.DischargeRecord;
import com.lanrano.aiimsnagpur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * List adapter of the appointment screens and of the discharge summaries. The discharge rows
 * (DischargeRecord) show the department, unit and discharge time, a status button (dialog with
 * the encounter status) and a button that downloads and opens the summary PDF.
 */
public final class AppointmentAdapter extends BaseAdapter {
    public static final int ITEM_TYPE = 0;
    public final Context context;
    public ArrayList itemList;
    public ArrayList originalList;
    /** The screen's progress card, shown while a summary downloads. */
    public final Object progressCard;
    public final Object loaderCard;

    public AppointmentAdapter(Activity context, ArrayList<DischargeRecord> records, CardView progressCard) {
        this.context = context;
        this.itemList = records;
        this.progressCard = progressCard;
        this.loaderCard = progressCard;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_discharge_summary, parent, false);
        DischargeRecord record = (DischargeRecord) itemList.get(position);
        ((TextView) row.findViewById(R.id.discharge_department)).setText(record.department + " / " + record.unit);
        ((TextView) row.findViewById(R.id.discharge_date)).setText("Discharged: " + record.dischargeDateTime);
        Button status = row.findViewById(R.id.discharge_status);
        status.setText(record.status);
        status.setOnClickListener(new DischargeMessageClickListener(this, record));
        row.findViewById(R.id.discharge_detail).setOnClickListener(new DischargeDetailClickListener(this, record));
        return row;
    }

    /** Saves a base64 PDF as filesDir/myReports/<name>.pdf and opens it. */
    public void savePdf(String base64, String name) {
        try {
            File dir = new File(context.getFilesDir(), "myReports");
            dir.mkdirs();
            File file = new File(dir, name + ".pdf");
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            Toast.makeText(context, "Report saved to " + file, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, ViewPdfLabReportActivity.class);
            intent.putExtra("imagepath", file.getAbsolutePath());
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Could not fetch report.Try again later.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
