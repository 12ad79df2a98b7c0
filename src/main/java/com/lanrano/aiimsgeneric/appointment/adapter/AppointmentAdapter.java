/*
 * Backs two list screens with one BaseAdapter, chosen once by the constructor that is called. The
 * mode field routes getView either to the discharge row or to getAppointmentView. Both row
 * builders reuse convertView and attach fresh listeners that carry the row's record, so taps act
 * on the record now shown. showCancelDialog builds the remarks dialog for a row. savePdf is the
 * download step's end point: it writes the decoded PDF to app storage and opens the viewer. Both
 * operate on the shared context.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.adapter.ActionClickListener;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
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
 * the encounter status) and a button that downloads and opens the summary PDF. The appointment
 * rows (AppointmentRecord, mode APPOINTMENTS) show the appointment number, department, date and
 * time and status, a reschedule button (ClickDispatcher kind 3) and a cancel button that asks for
 * remarks (ActionClickListener).
 */
public final class AppointmentAdapter extends BaseAdapter {
    /**
     * Mode values for the mode field; the two constructors are the only places that set it.
     */
    public static final int ITEM_TYPE = 0;
    public static final int APPOINTMENTS = 1;
    /** ITEM_TYPE: discharge summaries; APPOINTMENTS: booked appointments. */
    public final int mode;
    public final Context context;
    public ArrayList itemList;
    public ArrayList originalList;
    /** The screen's progress card, shown while a summary downloads. */
    public final Object progressCard;
    /**
     * In discharge mode this is the same CardView as progressCard; in appointment mode both fields
     * are null.
     */
    public final Object loaderCard;

    /**
     * The discharge constructor. itemList must hold DischargeRecord objects, because getView casts
     * each item to that type.
     */
    public AppointmentAdapter(Activity context, ArrayList<DischargeRecord> records, CardView progressCard) {
        this.mode = ITEM_TYPE;
        this.context = context;
        this.itemList = records;
        this.progressCard = progressCard;
        this.loaderCard = progressCard;
    }

    /**
     * The appointment constructor. No progress card is kept, so nothing in appointment mode may
     * rely on progressCard.
     */
    public AppointmentAdapter(Activity context, ArrayList<AppointmentRecord> appointments) {
        this.mode = APPOINTMENTS;
        this.context = context;
        this.itemList = appointments;
        this.progressCard = null;
        this.loaderCard = null;
    }

    @Override
    public int getCount() {
        // itemList must be non-null; neither constructor replaces a null list.
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mode == APPOINTMENTS) {
            return getAppointmentView(position, convertView, parent);
        }
        // Reusing convertView is valid because one adapter never mixes modes, so a recycled row
        // always has the discharge layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_discharge_summary, parent, false);
        DischargeRecord record = (DischargeRecord) itemList.get(position);
        ((TextView) row.findViewById(R.id.discharge_department)).setText(record.department + " / " + record.unit);
        ((TextView) row.findViewById(R.id.discharge_date)).setText("Discharged: " + record.dischargeDateTime);
        Button status = row.findViewById(R.id.discharge_status);
        status.setText(record.status);
        // Both listeners are set on every bind, so a recycled row never keeps the previous record.
        status.setOnClickListener(new DischargeMessageClickListener(this, record));
        row.findViewById(R.id.discharge_detail).setOnClickListener(new DischargeDetailClickListener(this, record));
        return row;
    }

    private View getAppointmentView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_appointment, parent, false);
        AppointmentRecord record = (AppointmentRecord) itemList.get(position);
        ((TextView) row.findViewById(R.id.appointment_no)).setText("Appointment No: " + record.appointmentNo);
        ((TextView) row.findViewById(R.id.appointment_department)).setText(record.deptName + " / " + record.unitName);
        ((TextView) row.findViewById(R.id.appointment_date)).setText(record.appointmentDate + " " + record.appointmentTime);
        ((TextView) row.findViewById(R.id.appointment_status)).setText(record.status);
        // As with the discharge row, the listeners are rebuilt on each bind with this position's
        // record.
        row.findViewById(R.id.appointment_reschedule).setOnClickListener(new ClickDispatcher(3, this, record));
        row.findViewById(R.id.appointment_cancel).setOnClickListener(v -> showCancelDialog(record));
        return row;
    }

    /** Asks for the remarks of a cancellation; its button sends them (ActionClickListener). */
    public void showCancelDialog(AppointmentRecord record) {
        // The layout is inflated with a null root because the dialog supplies its own parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appointment_cancel, null);
        // The dialog is built with create() rather than show(), so the Dialog object exists when
        // the submit listener is constructed with it.
        Dialog dialog = new AlertDialog.Builder(context).setTitle("Cancel Appointment").setView(view).create();
        view.findViewById(R.id.appointment_cancel_submit).setOnClickListener(
                new ActionClickListener(this, (EditText) view.findViewById(R.id.appointment_cancel_remarks), dialog, record));
        dialog.show();
    }

    /** Saves a base64 PDF as filesDir/myReports/<name>.pdf and opens it. */
    public void savePdf(String base64, String name) {
        try {
            // The directory lives under the app-private files dir. The return value of mkdirs is
            // ignored: an existing directory is fine, and a directory that cannot be created makes
            // the stream below throw into the catch.
            File dir = new File(context.getFilesDir(), "myReports");
            dir.mkdirs();
            // The name is used as given, so a second download with the same name truncates and
            // overwrites the earlier file.
            File file = new File(dir, name + ".pdf");
            // try-with-resources closes the stream even if write throws.
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                // Base64 text that cannot be decoded throws IllegalArgumentException, which ends
                // in the failure toast.
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            Toast.makeText(context, "Report saved to " + file, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, ViewPdfLabReportActivity.class);
            intent.putExtra("imagepath", file.getAbsolutePath());
            // startActivity works without FLAG_ACTIVITY_NEW_TASK only because both constructors
            // take an Activity as the context.
            context.startActivity(intent);
        } catch (Exception e) {
            // Every failure lands here: storage, decoding or launching the viewer.
            Toast.makeText(context, "Could not fetch report.Try again later.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
