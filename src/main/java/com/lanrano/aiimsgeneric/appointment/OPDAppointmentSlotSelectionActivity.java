/*
 * Books an OPD appointment for the unit passed in "appointmentDetails". onCreate builds the date
 * chips, requests the enabled features and the card renewal charge, and loads the slots of the
 * first date. Date taps and most replies go to SlotSelectionCallbacks, chosen by kind. btnConfirm
 * copies the chosen slot into the shared AppointmentDetails and posts a check to
 * AppointmentCheckListener. A paid booking then calls startPayment(), whose reply calls
 * startPayment(String) to open the payment page. bookAppointment posts the booking, whose reply
 * PaymentResponseListener kind 1 shows. appointmentDetails is the state all steps share and update
 * in turn.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.RecyclerTapListener;
import com.lanrano.aiimsgeneric.appointment.adapter.SlotAdapter;
import com.lanrano.aiimsgeneric.appointment.model.SlotItem;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.appointment.model.SlotDate;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDate;
import com.lanrano.aiimsgeneric.teleconsultency.model.KeyValuePair;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * OPD appointment: pick a date and a slot, run the booking checks, then book (free) or pay and
 * book. Extra "appointmentDetails" (AppointmentDetails) carries the patient and department unit.
 */
public class OPDAppointmentSlotSelectionActivity extends AppCompatActivity {
    /**
     * Static, so all instances share these two fields; each onCreate points them at its own views.
     */
    public static Button confirmButton;
    public static TextView confirmationText;
    public AppointmentDetails appointmentDetails;
    /** The dates offered (KeyValuePair: key dd-MMM-yyyy, value the chip's label). */
    public ArrayList itemList = new ArrayList();
    public ArrayList<AppointmentDate> dateChips = new ArrayList<>();
    public TextView selectedItemText;
    public String deptCode = "";
    public String unitCode = "";
    /**
     * Empty until startPayment(String) stores the id returned by the payment record;
     * startPayment() sends the current value.
     */
    public String transactionId = "";
    public String duplicateCount = "0";
    public String duplicateCountMobile = "0";
    public double renewalCharge;
    public double currentRenewalCharge;
    public boolean gapEnabled;
    /**
     * btnConfirm indexes this with SlotAdapter.selectedPosition, so it must stay in the same order
     * as the adapter's slots.
     */
    public ArrayList slotList = new ArrayList();
    /** The date whose slots are shown, first. */
    public ArrayList slotDates = new ArrayList();
    public View progressView;
    public View noSlotsView;
    public View slotContainer;
    public View slotView;
    public GridView slotRecyclerView;
    public TextView slotTitleText;
    public TextView slotMessageText;
    public ImageView slotStatusImage;
    public RecyclerView dateRecycler;

    /**
     * Booking for today is allowed only before 10:00; any other date is allowed. date is dd-MMM-yyyy.
     */
    public static boolean isWithinBookingTime(String date) {
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
        if (!today.equalsIgnoreCase(date)) {
            return true;
        }
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleappointment_slot_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Required; deptCode and deptUnitCode are read from it on the next lines.
        appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointmentDetails");
        deptCode = appointmentDetails.deptCode;
        unitCode = appointmentDetails.deptUnitCode;
        confirmButton = findViewById(R.id.btn_confirm);
        confirmationText = findViewById(R.id.tv_appointment_confirm);
        progressView = findViewById(R.id.progressBarCardView);
        noSlotsView = findViewById(R.id.tv_no_slots_found);
        slotContainer = findViewById(R.id.ll_data);
        slotView = slotContainer;
        slotRecyclerView = findViewById(R.id.griview);
        slotTitleText = findViewById(R.id.tv_available_slots);
        slotMessageText = findViewById(R.id.tv_slot_description);
        slotStatusImage = findViewById(R.id.img_thumbs);
        slotStatusImage.setVisibility(View.VISIBLE);
        selectedItemText = findViewById(R.id.tv_selected_date);
        dateRecycler = findViewById(R.id.rv_date);
        dateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Hidden until a slot load; loadSlots hides them again on each new date.
        confirmButton.setVisibility(View.GONE);
        confirmationText.setVisibility(View.GONE);

        // The next seven days without Sundays.
        SimpleDateFormat key = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        SimpleDateFormat label = new SimpleDateFormat("EEE, dd MMM", Locale.US);
        // i from 0 to 7 covers today plus seven days. Eight days in a row hold one Sunday, giving
        // seven chips, or two when today is Sunday (days 0 and 7), giving six.
        for (int i = 0; i < 8; i++) {
            // A fresh Calendar per pass, so each offset counts from now and not from the previous
            // date.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, i);
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                continue;
            }
            String k = key.format(c.getTime());
            // Day 0 is labelled "Today, dd MMM" and day 1 "Tomorrow, dd MMM"; later days use "EEE,
            // dd MMM". When today is Sunday, no "Today" chip exists.
            String v = (i == 0 ? "Today, " : i == 1 ? "Tomorrow, " : "") + (i < 2 ? new SimpleDateFormat("dd MMM", Locale.US) : label).format(c.getTime());
            // itemList and dateChips receive the same pairs in the same order, so a chip's index
            // also indexes itemList.
            itemList.add(new KeyValuePair(k, v));
            dateChips.add(new AppointmentDate(k, v));
        }
        dateRecycler.setAdapter(new AppointmentListAdapter(this, dateChips, 0, 0));
        // Chip taps are handed to SlotSelectionCallbacks kind 0.
        dateRecycler.addOnItemTouchListener(new RecyclerTapListener(this, new SlotSelectionCallbacks(this, 0)));

        // Enabled features (GAP) and the renewal charge of the patient's card.
        StringRequest features = new StringRequest(Request.Method.GET, AppConstants.FEATURES_URL + "27916", new SlotSelectionCallbacks(this, 5), new SlotSelectionCallbacks(this, 4));
        ApiResponseHandler.getInstance(this).enqueue(features);
        StringRequest renewal = new StringRequest(Request.Method.GET, AppConstants.RENEWAL_CHARGES_URL + appointmentDetails.crNo + "&hospCode=27916", new SlotSelectionCallbacks(this, 1), new SlotSelectionCallbacks(this, 9));
        ApiResponseHandler.getInstance(this).enqueue(renewal);

        // At least six dates are always added, so index 0 exists.
        KeyValuePair first = (KeyValuePair) itemList.get(0);
        selectedItemText.setText(first.value);
        loadSlots(first.key, deptCode, unitCode);
    }

    /** Loads the slots of a date (dd-MMM-yyyy) of the department unit. */
    public void loadSlots(String date, String dept, String unit) {
        getWindow().setFlags(16, 16);
        progressView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        confirmationText.setVisibility(View.GONE);
        // Stored first so retryRequest reloads this date, not the first date.
        appointmentDetails.toDate = date;
        // Replaced with a single entry for the requested date on every load.
        slotDates = new ArrayList();
        slotDates.add(new SlotDate(date, date));
        // The slot request sends the unit code, the date and the fixed hospital code; its success
        // and error go to SlotSelectionCallbacks kinds 6 and 7.
        StringRequest request = new StringRequest(Request.Method.GET, AppConstants.OPD_SLOTS_URL + unit + "&aptDate=" + date + "&hospCode=27916",
                new SlotSelectionCallbacks(this, 6), new SlotSelectionCallbacks(this, 7));
        // Each attempt may wait 50 s, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    public void retryRequest() {
        // Repeats the date of the last loadSlots call, held in appointmentDetails.toDate.
        loadSlots(appointmentDetails.toDate, deptCode, unitCode);
    }

    /** The date strip's title opens nothing more than the offered dates. */
    public void btnDate(View view) {
        dateRecycler.scrollToPosition(0);
    }

    /** Confirm: checks the patient's bookings for the date before booking or paying. */
    public void btnConfirm(View view) {
        // An amount that is missing or cannot be parsed counts as a fee of 0. For example, "250"
        // gives 250.0 and "abc" gives 0.
        double fee = 0;
        try {
            fee = Double.parseDouble(appointmentDetails.transactionAmount);
        } catch (Exception e) {
            fee = 0;
        }
        final AppointmentDetails d = appointmentDetails;
        SlotAdapter adapter = (SlotAdapter) slotRecyclerView.getAdapter();
        // With no adapter or no slot chosen (negative position), confirm does nothing and shows no
        // message.
        if (adapter == null || adapter.selectedPosition < 0) {
            return;
        }
        // The booking reads the slot under the names the booking request sends.
        SlotItem slot = (SlotItem) slotList.get(adapter.selectedPosition);
        // The slot is copied into the shared details before the check, so the later payment and
        // booking read these fields.
        d.slotStartTime = slot.startTime;
        d.slotEndTime = slot.endTime;
        d.shiftId = d.apptShift = slot.shiftCode;
        d.shiftStartTime = slot.shiftStartTime;
        d.shiftEndTime = slot.shiftEndTime;
        d.appointmentDate = d.apptDate = slot.slotDate;
        // POSTs form parameters; success goes to AppointmentCheckListener with the parsed fee, and
        // errors go to SlotSelectionCallbacks kind 3.
        StringRequest check = new StringRequest(Request.Method.POST, AppConstants.APPOINTMENT_CHECK_URL, new AppointmentCheckListener(this, fee), new SlotSelectionCallbacks(this, 3)) {
            @Override
            protected Map<String, String> getParams() {
                // Parameters are built when Volley sends the request, from the captured details
                // object d.
                Map<String, String> map = new HashMap<>();
                map.put("hospCode", "27916");
                map.put("crNo", d.crNo);
                map.put("mobileNo", d.mobileNo);
                map.put("deptUnitCode", d.deptUnitCode);
                map.put("appointmentDate", d.appointmentDate);
                return map;
            }
        };
        ApiResponseHandler.getInstance(this).enqueue(check);
    }

    /** Paid booking: records the transaction, then opens the payment page for it. */
    public void startPayment() {
        // Records the transaction as "Initiated" with the current time and the amount in both
        // amount fields. The reply goes to PaymentResponseListener kind 0, which calls
        // startPayment(String) when status is "1".
        progressView.setVisibility(View.VISIBLE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        AppointmentPaymentRequest request = new AppointmentPaymentRequest(this, AppConstants.APPOINTMENT_TXN_URL, new PaymentResponseListener(this, 0),
                new SlotSelectionCallbacks(this, 10), transactionId, appointmentDetails.deptUnitCode, format.format(new Date()), "Initiated",
                "Mobile Payment Gateway", "", appointmentDetails.transactionAmount, appointmentDetails.transactionAmount, "", "", "INR", "");
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Opens the payment page for a recorded transaction; its result books the appointment. */
    public void startPayment(String txnId) {
        progressView.setVisibility(View.GONE);
        // The id is stored both here and as paymentRefNo before details are put into the intent,
        // so the payment page receives it inside appointmentDetails.
        transactionId = txnId;
        appointmentDetails.paymentRefNo = txnId;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("order_id", txnId);
        intent.putExtra("access_code", "");
        intent.putExtra("amount", appointmentDetails.transactionAmount);
        intent.putExtra("rsa_key_url", AppConstants.GATEWAY_RSA_KEY_URL);
        intent.putExtra("merchant_param4", "eAppointment");
        intent.putExtra("appointmentDetails", appointmentDetails);
        startActivity(intent);
    }

    /**
     * Each argument is passed to the request as given, except the transaction amount, which is
     * read from appointmentDetails. The reply goes to PaymentResponseListener kind 1 and errors go
     * to SlotSelectionCallbacks kind 8.
     */
    public void bookAppointment(String firstName, String middleName, String lastName, String guardianName, String spouseName, String appointmentDate, String emailId, String mobileNo, String slotStartTime, String remarks, String ageUnit, String age, String genderCode, String shiftId,
                                String slotEndTime, String actualParameterReferenceId, String shiftStartTime, String shiftEndTime, String deptUnitCode, String deptUnitName, String deptLocation, String crNo, String feesPaid, String tariffId, String paymentType, String paymentRefNo) {
        progressView.setVisibility(View.VISIBLE);
        AppointmentBookingRequest request = new AppointmentBookingRequest(this, AppConstants.appointmentBookingUrl, new PaymentResponseListener(this, 1), new SlotSelectionCallbacks(this, 8),
                firstName, middleName, lastName, guardianName, spouseName, appointmentDate, emailId, mobileNo, slotStartTime, remarks, ageUnit, age, genderCode, shiftId,
                slotEndTime, actualParameterReferenceId, shiftStartTime, shiftEndTime, deptUnitCode, deptUnitName, deptLocation, crNo, feesPaid, tariffId, appointmentDetails.transactionAmount, paymentType, 0);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves the slot screen without booking.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
