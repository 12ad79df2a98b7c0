/*
 * Shows one booked appointment from the launching Intent. It reads the serialized
 * AppointmentDetails and the appointment number, writes them as four text lines (number, name with
 * CR, unit, date with slot start), and wires the download button to
 * AppointmentSummaryClickListener with the patient's CR number.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsnagpur.R;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * A booked appointment (extras "appointmentDetails" and "appointmentNo"); its button downloads the
 * appointment summary of the patient (AppointmentSummaryClickListener).
 */
public class AppointmentSummaryActivity extends AppCompatActivity {
    public AppointmentDetails appointmentDetails;
    public GeometricProgressView progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must be present, because appointmentDetails is dereferenced below without a
        // check.
        appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointmentDetails");
        progressView = findViewById(R.id.appointment_summary_progress);
        // A null number prints as empty text; showBooked passes json.optString("APPTNO"), which is
        // already "" when the reply has no APPTNO.
        String appointmentNo = getIntent().getStringExtra("appointmentNo");
        ((TextView) findViewById(R.id.appointment_summary_text)).setText("Appointment No: " + (appointmentNo == null ? "" : appointmentNo)
                + "\n" + appointmentDetails.firstName + " " + appointmentDetails.lastName + " (" + appointmentDetails.crNo + ")"
                + "\n" + appointmentDetails.deptUnitName + "\n" + appointmentDetails.appointmentDate + " " + appointmentDetails.slotStartTime);
        // The listener is given only the CR number, not the appointment number.
        findViewById(R.id.appointment_summary_download).setOnClickListener(new AppointmentSummaryClickListener(this, appointmentDetails.crNo));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
