/*
 * Tapping a discharge row's message control opens a dialog that shows the record's status text
 * with a single OK button.
 */
package com.lanrano.aiimsgeneric.discahrgeSummary;

import android.app.AlertDialog;
import android.view.View;

import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;

public final class DischargeMessageClickListener implements View.OnClickListener {
    public final AppointmentAdapter adapter;
    public final DischargeRecord discargerecord;

    public DischargeMessageClickListener(AppointmentAdapter adapter , DischargeRecord r) {
        this.adapter = adapter;
        this.discargerecord = r;

    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alerDialogBuilder=new AlertDialog.Builder(adapter.context);
        // status holds the encounter_status string that DischargeSummaryCallback copied from the
        // server record.
        alerDialogBuilder.setMessage(discargerecord.status);
        // Back or a tap outside the dialog can also close it, without pressing OK.
        alerDialogBuilder.setCancelable(true);
        alerDialogBuilder.setPositiveButton("OK", new com.lorrovia.atompaynetzsdk.DialogClickListener(this,7));
                AlertDialog alertDialog=alerDialogBuilder.create();
        alertDialog.show();
    }
}
