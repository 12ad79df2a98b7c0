/*
 * onCreate loads the holiday list first, and only that reply calls applyHolidays to fill dateList
 * and the date strip, so the strip is empty until the holidays are known. fetchSlots, given a
 * date, refills slots and the grid in the same order; a tap on the grid sets selectedSlot, and
 * btnConfirm posts that slot together with selectedDate and the appointment number. selectedDate,
 * selectedSlot and slots are shared by these steps, and each new date clears the choice, so an
 * index into an older slot list is never confirmed.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.RecyclerTapListener;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDate;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reschedule a booked OPD appointment (extra "myAppointmentDetails", an AppointmentDetails): the
 * next working days without holidays; the booked date shows the booking, another date its free
 * slots; Confirm moves the appointment to the chosen slot.
 */
public class AppointmentRescheduleActivity extends AppCompatActivity {
    public AppointmentDetails appointmentDetails;
    /**
     * Set in onCreate to the same object as appointmentDetails.
     */
    public AppointmentDetails myAppointmentDetails;
    /** The offered dates (KeyValuePair: key dd-MMM-yyyy, value the chip's label). */
    public ArrayList dateList = new ArrayList();
    /**
     * Each holiday as a Calendar, added in the same loop and order as dateLabels.
     */
    public ArrayList calendarList = new ArrayList();
    /**
     * Each holiday as dd-MMM-yyyy text. applyHolidays skips a day only when its text equals an
     * entry here, so both sides must use the same pattern and Locale.US.
     */
    public ArrayList dateLabels = new ArrayList();
    public TextView selectedDateText;
    public TextView summaryText;
    public TextView messageText;
    /**
     * slotLayout and slotGrid are bound to the same griview view.
     */
    public View slotLayout;
    public ImageView statusImage;
    public View progressBar;
    public View progressLayout;
    public View loadingView;
    public RecyclerView dateRecycler;
    public GridView slotGrid;
    public Button confirmButton;
    /** The department unit whose slots are fetched. */
    public Object slotParams;
    /**
     * Empty until fetchSlots runs; btnConfirm sends it as appointmentDate.
     */
    public String selectedDate = "";
    /**
     * Only the free slots of selectedDate, kept in the grid's order, so a grid position is an
     * index into this list.
     */
    public final ArrayList<JSONObject> slots = new ArrayList<>();
    /**
     * -1 means no slot is chosen, and btnConfirm then does nothing.
     */
    public int selectedSlot = -1;

    /** The next eight days without Sundays and the holidays in dateLabels. */
    public static void applyHolidays(AppointmentRescheduleActivity activity) {
        // Both formatters use Locale.US, so month and weekday names stay in English whatever the
        // device language, matching the keys in dateLabels.
        SimpleDateFormat key = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        SimpleDateFormat label = new SimpleDateFormat("EEE, dd MMM", Locale.US);
        ArrayList<AppointmentDate> chips = new ArrayList<>();
        activity.dateList.clear();
        // Eight days starting today always contain one or two Sundays, so at most seven dates are
        // offered, and six when today is a Sunday; holidays remove more.
        for (int i = 0; i < 8; i++) {
            // A fresh Calendar for each i, so day i counts from the current moment and i equal to
            // 0 is today.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, i);
            String k = key.format(c.getTime());
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || activity.dateLabels.contains(k)) {
                continue;
            }
            activity.dateList.add(new KeyValuePair(k, label.format(c.getTime())));
            chips.add(new AppointmentDate(k, label.format(c.getTime())));
        }
        activity.progressBar.setVisibility(View.GONE);
        // The chips are rebuilt on each call from the same days as dateList, so both stay in step.
        activity.dateRecycler.setAdapter(new AppointmentListAdapter(activity, chips, -1, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleappointment_slot_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must be present, because deptUnitCode is read from it on the very next line.
        appointmentDetails = myAppointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("myAppointmentDetails");
        slotParams = appointmentDetails.deptUnitCode;
        selectedDateText = findViewById(R.id.tv_selected_date);
        summaryText = findViewById(R.id.tv_available_slots);
        messageText = findViewById(R.id.tv_slot_description);
        slotLayout = findViewById(R.id.griview);
        slotGrid = findViewById(R.id.griview);
        statusImage = findViewById(R.id.img_thumbs);
        statusImage.setVisibility(View.VISIBLE);
        // progressBar, progressLayout and loadingView all refer to one view, so showing or hiding
        // any of them affects the others.
        progressBar = progressLayout = loadingView = findViewById(R.id.progressBarCardView);
        confirmButton = findViewById(R.id.btn_confirm);
        // Confirm stays hidden until a slot is tapped in the grid.
        confirmButton.setVisibility(View.GONE);
        findViewById(R.id.tv_appointment_confirm).setVisibility(View.GONE);
        dateRecycler = findViewById(R.id.rv_date);
        dateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dateRecycler.addOnItemTouchListener(new RecyclerTapListener(this, new MultiPurposeCallback(this, 0)));
        selectedDateText.setText("Select a new date");
        summaryText.setText(appointmentDetails.appointmentSummary);
        // The tapped position indexes slots because the grid's times were built in the same order.
        // The message uses that slot's SLOTST and the current selectedDate.
        slotGrid.setOnItemClickListener((parent, view, position, id) -> {
            selectedSlot = position;
            confirmButton.setVisibility(View.VISIBLE);
            messageText.setText("Reschedule to " + selectedDate + " " + slots.get(position).optString("SLOTST") + ". Please press confirm.");
        });

        progressBar.setVisibility(View.VISIBLE);
        // A GET with no retry policy set, so Volley's default applies. Each holiday entry is
        // converted from the reply's pattern into the dd-MMM-yyyy key.
        StringRequest request = new StringRequest(0, AppConstants.CALENDAR_URL + "27916", response -> {
            try {
                JSONArray list = new JSONObject(response).getJSONArray("holiday_list");
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                SimpleDateFormat out = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                for (int i = 0; i < list.length(); i++) {
                    Date date = in.parse(list.getJSONObject(i).getString("VARHOLIDAYDATE"));
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    calendarList.add(cal);
                    dateLabels.add(out.format(date));
                }
                applyHolidays(this);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show();
                finish();
            }
        }, error -> {
            Toast.makeText(this, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show();
            finish();
        });
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** The free slots of a date (dd-MMM-yyyy) of the appointment's unit (slotParams). */
    public void fetchSlots(String date, Object slotParams) {
        selectedDate = date;
        // Clears the previous choice and hides Confirm before the new list arrives, so an index
        // into the old slot list can never be sent.
        selectedSlot = -1;
        confirmButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(0, AppConstants.OPD_SLOTS_URL + slotParams + "&aptDate=" + date + "&hospCode=27916", response -> {
            progressBar.setVisibility(View.GONE);
            // The list is emptied only when the reply arrives, so a failed request leaves the
            // previous date's slots in place.
            slots.clear();
            ArrayList<String> times = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(response);
                // A status other than "1" leaves the list empty, which leads to the no-slot
                // message.
                if (json.getString("status").equals("1")) {
                    JSONArray list = json.getJSONArray("slot_list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject slot = list.getJSONObject(i);
                        // Only slots with SLOTSTATUS "1" are kept, so the count shown covers free
                        // slots only.
                        if (!slot.getString("SLOTSTATUS").equals("1")) {
                            continue;
                        }
                        slots.add(slot);
                        times.add(slot.getString("SLOTST"));
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // The grid is rebuilt even when no times were found, so the previous date's buttons
            // disappear; three free slots give "3 Slots Available, …".
            slotGrid.setAdapter(new ArrayAdapter<>(this, R.layout.single_item, R.id.btn_time, times));
            if (slots.isEmpty()) {
                slotLayout.setVisibility(View.GONE);
                messageText.setText("No slot is available for the selected date, Kindly select another date.");
                statusImage.setBackgroundResource(R.drawable.thumbs_down);
            } else {
                slotLayout.setVisibility(View.VISIBLE);
                messageText.setText(slots.size() + " Slots Available, Please select a slot and press confirm to reschedule the appointment.");
                statusImage.setBackgroundResource(R.drawable.slots_available);
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            kotlin.reflect.g0.s(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Confirm: moves the appointment to the chosen slot. */
    public void btnConfirm(View view) {
        if (selectedSlot < 0) {
            return;
        }
        // The slot is read once before the request, so the posted parameters and the success
        // message both use this slot.
        final JSONObject slot = slots.get(selectedSlot);
        progressBar.setVisibility(View.VISIBLE);
        // Method 1 is POST; its form body comes from getParams below.
        StringRequest request = new StringRequest(1, AppConstants.RESCHEDULE_APPOINTMENT_URL, response -> {
            progressBar.setVisibility(View.GONE);
            String message = "Unable to reschedule the appointment. Please try again later.";
            try {
                JSONObject json = new JSONObject(response);
                // SUCCESS is compared with "true" ignoring case; a missing key gives "" and counts
                // as a failure.
                if (json.optString("SUCCESS").equalsIgnoreCase("true")) {
                    // The dialog cannot be dismissed by tapping outside it; its only way out is
                    // OK, which opens the patient home and closes this screen.
                    new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
                            .setMessage("Your appointment " + json.optString("APPTNO") + " is rescheduled to " + selectedDate + " " + slot.optString("SLOTST") + ".")
                            .setPositiveButton("OK", (d, w) -> {
                                startActivity(new Intent(this, PatientDrawerHomeActivity.class));
                                finish();
                            }).show();
                    return;
                }
                // The server's msg replaces the default text when present; a reply that cannot be
                // parsed keeps the default.
                message = json.optString("msg", message);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            new AlertDialog.Builder(this).setTitle("Failed!").setMessage(message).setPositiveButton("OK", null).show();
        }, error -> {
            progressBar.setVisibility(View.GONE);
            kotlin.reflect.g0.s(this, error);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("hospCode", "27916");
                map.put("appointmentNo", appointmentDetails.appointmentNo);
                map.put("appointmentDate", selectedDate);
                map.put("appointmentTime", slot.optString("SLOTST"));
                map.put("shiftId", slot.optString("SHIFT"));
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** The date strip is the only date choice here. */
    public void btnDate(View view) {
        // Scrolls the date strip back to its first, earliest date.
        dateRecycler.scrollToPosition(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen without rescheduling anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
