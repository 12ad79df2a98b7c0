/*
 * Lets a patient choose a date and a time slot for a teleconsultation, then submit the booking.
 * onCreate reads the TeleAppointmentDetails extra and calls loadCalendar, which resets
 * highlightedDates and bookedDates and fetches the hospital calendar. populateDates, a static
 * helper that takes the activity, turns the next eight days into a list without Sundays or booked
 * dates and loads slots for the first date left. A date picked in the DatePickerDialog also calls
 * loadSlots, which blocks touches while the slot list is fetched. btnConfirm uses the first
 * selected slot, shows a notice for same-day requests made in the evening, and otherwise posts the
 * body built by buildRequestBody. Responses go to listener classes built with this activity and an
 * integer code.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.appointment.DialogCancelListener;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.RecyclerTapListener;
import com.lanrano.aiimsgeneric.feedback.BookingErrorListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDate;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentSlot;
import com.lanrano.aiimsgeneric.teleconsultency.model.TeleAppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnDateSetListener, so a date picked in the picker opened by btnDate arrives in
 * onDateSet.
 */
public class TeleAppointmentSlotSelectionActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public GridView slotGrid;
    /**
     * confirmText and confirmButton are static, so they hold the views of whichever instance ran
     * onCreate last.
     */
    public static TextView confirmText;
    public TextView noSlotsText;
    public String deptCode;
    public CardView progressCard;
    public LinearLayout contentLayout;
    public TeleAppointmentDetails appointmentDetails;
    public TextView availableSlotsText;
    /**
     * Raw list; btnConfirm casts its elements to AppointmentSlot and reads only index 0.
     */
    public ArrayList selectedSlots;
    public static Button confirmButton;
    public String unitName;
    public TextView slotDescriptionText;
    public TextView selectedDateText;
    /**
     * Filled by populateDates in date order starting from today, with Sundays and booked dates
     * left out.
     */
    public ArrayList<AppointmentDate> availableDates;
    public RecyclerView dateRecycler;
    /**
     * Must hold Calendar objects, because btnDate copies it into a Calendar[] and any other
     * element type throws ArrayStoreException.
     */
    public ArrayList highlightedDates;
    /**
     * populateDates compares entries with date strings in dd-MMM-yyyy form, so only entries in
     * exactly that form can exclude a day.
     */
    public ArrayList bookedDates;
    public ImageView thumbsImage;
    public String contactEmail;

    /**
     * Posts a push-notification request for unitCode with a body that names deptName. If a
     * JSONException interrupts the puts, it is only logged and the request still goes out with the
     * fields set so far.
     */
    public static void sendNotification(TeleAppointmentSlotSelectionActivity activity, String unitCode, String deptName) {
        Integer apiVersion = AppConstants.API_VERSION;
        JSONObject payload = new JSONObject();
        try {
            payload.put("unitCode", unitCode);
            payload.put("title", "New Appointment Booking");
            payload.put("body", "A patient has booked an appointment in " + deptName + ".");
            payload.put("projectId", "YOUR_FIREBASE_PROJECT_ID");
            String payloadData = payload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://webapp.hospital.example/HisServicesMobileApp/fcmNotification/sendDoctorNotificationWithUnitCodePost";
        Request fcmNotify = new ApiRequest(
                activity,
                url,
                new NotificationResponseListener(activity, 2),
                new RequestErrorListener(activity, 1),
                payload,
                26
        );
        ApiResponseHandler.getInstance(activity).enqueue(fcmNotify);
    }

    /**
     * Needs bookedDates, selectedDateText, progressCard and dateRecycler to be set, which onCreate
     * and loadCalendar do; a null bookedDates would throw at the filter below.
     */
    public static void populateDates(TeleAppointmentSlotSelectionActivity activity) {
        activity.availableDates = new ArrayList<AppointmentDate>();
        // Covers today and the next seven days. Example: when run on a Saturday, i = 1 is a Sunday
        // and is dropped, so no entry carries the Tomorrow label. Any eight days in a row contain
        // a Sunday, so the list holds at most seven dates.
        for (int i = 0; i < 8; i++) {

            // A fresh Calendar on each pass, so adding i days counts from now and does not build
            // on the previous pass.
            Calendar c = Calendar.getInstance(Locale.US);
            SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            c.add(Calendar.DAY_OF_YEAR, i);
            String list_date = mdformat.format(new Date(c.getTimeInMillis()));

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            AppointmentDate dates;
            String formattedDateMain = "";
            try {
                if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                    // Parsing the formatted string back gives midnight of that day, which the
                    // label formats below render.
                    Date mainDate = sdf.parse(list_date);

                    // i = 0 and i = 1 get Today and Tomorrow prefixes on a dd MMM date; later days
                    // show the weekday in EEE, dd MMM form.
                    if (i == 0) {
                        DateFormat formatNeed = new SimpleDateFormat("dd MMM", Locale.US);
                        String date = formatNeed.format(mainDate);
                        formattedDateMain = "Today, " + date;
                    } else if (i == 1) {
                        DateFormat formatNeed = new SimpleDateFormat("dd MMM",  Locale.US);
                        String date = formatNeed.format(mainDate);
                        formattedDateMain = "Tomorrow, " + date;
                    } else {
                        DateFormat formatNeed = new SimpleDateFormat("EEE, dd MMM", Locale.US);
                        formattedDateMain = formatNeed.format(mainDate);
                    }
                    dates = new AppointmentDate(list_date, formattedDateMain);

                } else {
                    // Sundays get an empty label and are left out below
                    dates = new AppointmentDate(list_date, "");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // formattedDateMain is still empty if the parse failed, so the filter below drops
                // that day.
                dates = new AppointmentDate(list_date, formattedDateMain);
            }
            // A day is dropped when its label is empty (Sunday or parse failure) or when
            // bookedDates already holds the same string; contains uses equals, so entries in other
            // formats never match.
            if (!dates.label.equalsIgnoreCase("") && !activity.bookedDates.contains(dates.date))
                activity.availableDates.add(dates);

        }
        // The first kept date becomes the shown selection and its slots load at once. With no
        // dates left, the progress card is hidden and no slot request is made.
        if (activity.availableDates.size() > 0) {
            activity.selectedDateText.setText(activity.availableDates.get(0).label);
            activity.loadSlots(activity.availableDates.get(0).date, activity.deptCode, activity.unitName);

        } else
            activity.progressCard.setVisibility(View.GONE);

        // The adapter is built anew on each call, so the strip shows the filtered list rather than
        // all eight days.
        AppointmentListAdapter adapter = new AppointmentListAdapter(activity.getApplicationContext(), activity.availableDates, 0, 1);
        activity.dateRecycler.setAdapter(adapter);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teleappointment_slot_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        slotGrid = (GridView) findViewById(R.id.griview);
        confirmText = (TextView) findViewById(R.id.tv_appointment_confirm);
        noSlotsText = (TextView) findViewById(R.id.tv_no_slots_found);
        // The launching intent must carry this serialized extra; deptUnitCode, unitName and email
        // are read from it below with no null check.
        appointmentDetails = (TeleAppointmentDetails) getIntent().getSerializableExtra("teleappointmentDetails");
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy", Locale.US);
        df.format(c);
        confirmButton = findViewById(R.id.btn_confirm);
        contentLayout = findViewById(R.id.ll_data);
        progressCard = findViewById(R.id.progressBarCardView);
        availableSlotsText = findViewById(R.id.tv_available_slots);


        slotDescriptionText = findViewById(R.id.tv_slot_description);
        selectedDateText = findViewById(R.id.tv_selected_date);
        thumbsImage = findViewById(R.id.img_thumbs);

        dateRecycler = findViewById(R.id.rv_date);
        // Dates scroll sideways in one row; the list itself is attached later by populateDates or
        // onDateSet.
        dateRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        dateRecycler.setItemAnimator(new DefaultItemAnimator());

        deptCode = appointmentDetails.deptUnitCode;
        unitName = appointmentDetails.unitName;
        contactEmail = appointmentDetails.email;
        // A missing or empty email falls back to a fixed contact address.
        if (contactEmail == null || contactEmail.equalsIgnoreCase("") || contactEmail.isEmpty()) {
            Integer apiVersion = AppConstants.API_VERSION;
            contactEmail = "info@hospital.example";
        }
        // Taps on the date strip go to a VolleyCallback built with code 1, the same class that
        // loadCalendar and loadSlots use with other codes.
        dateRecycler.addOnItemTouchListener(new RecyclerTapListener(this, new VolleyCallback(this, 1)));
        // The calendar is fetched on every creation, before any date list exists.
        loadCalendar();
    }

    public void btnConfirm(View view) {
        // Nothing is sent without a chosen slot. Only index 0 of selectedSlots is used, both for
        // the hours check and for the booking.
        if (selectedSlots.size() != 0) {
            String aptDate = ((AppointmentSlot) selectedSlots.get(0)).slotDate;
            boolean flag = true;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                // Parsing HH:mm alone puts each time on the formatter's base day, and all three
                // values get the same one-day shift, so the comparisons below depend only on time
                // of day.
                Date date1 = sdf.parse("17:00");
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(date1);
                cal1.add(Calendar.DAY_OF_MONTH, 1);

                sdf = new SimpleDateFormat("HH:mm");
                Date date2 = sdf.parse("23:59");
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(date2);
                cal2.add(Calendar.DAY_OF_MONTH, 1);

                Date date3 = new Date();
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH:mm");  // 24 hour time format
                // Formatting now as HH:mm and parsing it back drops the date and the seconds, so
                // the current time sits on the same base day as 17:00 and 23:59.
                String sdfString = simpleDateformat.format(date3);
                sdf = new SimpleDateFormat("HH:mm");
                date3 = sdf.parse(sdfString);
                Calendar cal3 = Calendar.getInstance();
                cal3.setTime(date3);
                cal3.add(Calendar.DAY_OF_MONTH, 1);
                date3 = cal3.getTime();
                SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                // todayinString uses the same dd-MMM-yyyy form as the slot date, so a slot date in
                // any other form never counts as today. Example: for a slot today with the clock
                // at 18:30, flag stays true and the dialog shows; at exactly 17:00 or 23:59 the
                // strict after and before tests fail and the booking goes ahead.
                String todayinString = mdformat.format(new Date());

                // Only a request for today raised between 17:00 and 23:59 counts as outside OPD hours
                if (!todayinString.equalsIgnoreCase(aptDate) || !date3.after(cal1.getTime()) || !date3.before(cal2.getTime()))
                    flag = false;
            } catch (ParseException ex) {
                // If any parse fails, flag stays true and the dialog is shown instead of a
                // booking.
                ex.printStackTrace();
            }
            // The dialog only informs: OK has no listener and no request is sent.
            if (flag) {
                new AlertDialog.Builder(this)
                        .setTitle("Information")
                        .setMessage("You are raising request outside OPD hours. " +
                                "Please note that request will be attended only during OPD hours, please choose date accordingly.")
                        .setPositiveButton("OK", null).show();
            } else {
                String requestID = this.appointmentDetails.requestId;
                String CRNo = this.appointmentDetails.crNo;
                String scrResponse = this.appointmentDetails.scrResponse;
                String consName = this.appointmentDetails.consName;
                String deptUnitCode = this.appointmentDetails.deptUnitCode;
                String deptUnitName = this.appointmentDetails.deptUnitName;
                String requestStatus = this.appointmentDetails.requestStatus;
                String patMobileNo = this.appointmentDetails.patMobileNo;
                String consMobileNo = this.appointmentDetails.consMobileNo;
                String patDocs = this.appointmentDetails.patDocs;
                String docMessage = this.appointmentDetails.docMessage;
                String cnsltntId = this.appointmentDetails.consultantId;
                String patName = this.appointmentDetails.patName;
                String patAge = this.appointmentDetails.patAge;
                String patGender = this.appointmentDetails.patGender;
                String email = this.appointmentDetails.email;
                String rmrks = this.appointmentDetails.remarks;
                String patweight = this.appointmentDetails.patWeight;
                String patHeight = this.appointmentDetails.patHeight;
                String patMedication = this.appointmentDetails.patMedication;
                String patPastDiagnosis = this.appointmentDetails.patPastDiagnosis;
                String patAllergies = this.appointmentDetails.patAllergies;
                String userId = this.appointmentDetails.userId;
                String stateCode = this.appointmentDetails.stateCode;
                String districtCode = this.appointmentDetails.districtCode;
                String appt_dept_unit_id = this.appointmentDetails.apptDeptUnit;
                String pat_guardian = this.appointmentDetails.patGuardian;
                String patientToken = this.appointmentDetails.patientToken;
                String str4 = ((AppointmentSlot) this.selectedSlots.get(0)).startTime;
                String str5 = ((AppointmentSlot) this.selectedSlots.get(0)).slotDate;
                String str6 = ((AppointmentSlot) this.selectedSlots.get(0)).endTime;
                String slotId = ((AppointmentSlot) this.selectedSlots.get(0)).shiftId;
                try {
                    Integer apiVersion = AppConstants.API_VERSION;
                    // Undoes the encoding that loadSlots wrote into deptUnitCode; for example,
                    // 101%232 becomes 101. A null deptUnitCode throws here, the catch below only
                    // logs it, and nothing is sent.
                    deptUnitCode = deptUnitCode.split("%23")[0];
                    // The suffix is added unencoded here, while loadSlots turns the same #2 into
                    // %232 for its URL.
                    appt_dept_unit_id = appt_dept_unit_id + "#2";
                    String url = AppConstants.TELE_APPOINTMENT_BOOKING_URL;
                    String requestBody = buildRequestBody(requestID, CRNo, scrResponse, consName, deptUnitCode,
                            deptUnitName, requestStatus, patMobileNo, consMobileNo, patDocs, docMessage, cnsltntId,
                            patName, patAge, patGender, email, rmrks, patweight, patHeight, patMedication,
                            patPastDiagnosis, patAllergies, userId, stateCode, districtCode, appt_dept_unit_id,
                            pat_guardian, patientToken, str4, str5, str6, slotId);

                    Request satu = new ApiRequest(this, url,
                            new com.google.firebase.messaging.s(this, str4, deptUnitCode, deptUnitName, 9),
                            new BookingErrorListener(this, 7), requestBody, 25
                    );
                    // The booking is queued through ApiResponseHandler.getInstance, and failures
                    // go to BookingErrorListener.
                    ApiResponseHandler.getInstance(this).enqueue(satu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "No slots_available for selected date.Please select another date.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a picker that runs from now to two years ahead. Every Sunday in that span, and then
     * all of highlightedDates, are passed to dpd.setDisabledDays. If the calendar is not loaded yet, it is
     * requested instead.
     */
    public void btnDate(View v) {
        // highlightedDates is non-null once loadCalendar has run, even before its response
        // arrives; until then it is empty and only Sundays are disabled.
        if (this.highlightedDates != null) {
            Calendar[] cs = new Calendar[this.highlightedDates.size()];
            // toArray into a Calendar[] requires every element to be a Calendar.
            Calendar[] cArray = (Calendar[]) this.highlightedDates.toArray(cs);
            Calendar cCurrent = Calendar.getInstance();
            int year = cCurrent.get(Calendar.YEAR);
            int month = cCurrent.get(Calendar.MONTH);
            int day = cCurrent.get(Calendar.DAY_OF_MONTH);
            int hour = cCurrent.get(Calendar.HOUR_OF_DAY);
            int min = cCurrent.get(Calendar.MINUTE);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    TeleAppointmentSlotSelectionActivity.this, year, month, day);
            dpd.setMinDate(cCurrent);
            Calendar calendarMinDate = Calendar.getInstance();
            dpd.setMinDate(calendarMinDate);
            Calendar calendarMaxDate = Calendar.getInstance();
            // The maximum is the same day and time two years on. The loop below walks one day at a
            // time from now up to it, which is about 730 passes.
            calendarMaxDate.set(Calendar.YEAR, year + 2);
            dpd.setMaxDate(calendarMaxDate);

            while (calendarMinDate.before(calendarMaxDate)) {
                if (calendarMinDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    Calendar dayOfWeek[] = {calendarMinDate};
                    dpd.setDisabledDays(dayOfWeek);
                }
                calendarMinDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            dpd.setOnCancelListener(new DialogCancelListener(1));
            dpd.setDisabledDays(cArray);
            dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        } else {
            loadCalendar();
        }
    }

    public final void loadCalendar() {
        progressCard.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Please wait while loading calendar.", Toast.LENGTH_SHORT).show();
        // Both lists are replaced with empty ones before the request. Until the response fills
        // them, btnDate disables no extra dates and populateDates excludes no booked ones.
        highlightedDates = new ArrayList();
        bookedDates = new ArrayList();

        String hospCode = "27916";
        String nodeApiUrl = AppConstants.CALENDAR_URL + hospCode;
        // Success goes to DispatchHandler with code 6 and failure to VolleyCallback with code 0.
        // The hospital code is fixed at 27916, the same value that loadSlots and buildRequestBody
        // send.
        StringRequest strS = new StringRequest(Request.Method.GET, nodeApiUrl, new DispatchHandler(this, 6),
                new VolleyCallback(this, 0));

        ApiResponseHandler.getInstance(this).enqueue(strS);

    }

    public final void loadSlots(String selectedDate, String deptCode, String unitName) {
        // From here on, touches on the whole window are ignored. Nothing in this class clears
        // FLAG_NOT_TOUCHABLE, so the screen stays untouchable until it is cleared.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressCard.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        Integer apiVersion = AppConstants.API_VERSION;
        // Only the parameter is reassigned, so the deptCode field stays raw and repeated calls do
        // not stack suffixes. Example: 101 becomes 101#2, then 101%232 once each # is replaced by
        // %23.
        deptCode = (deptCode + "#2").replaceAll("#", "%23");
        System.out.println("deptCode:" + deptCode);
        // The encoded form is written back into appointmentDetails, where btnConfirm later strips
        // it by splitting on %23.
        this.appointmentDetails.deptUnitCode = deptCode;
        System.out.println("deptCode: " + deptCode);
        String hospCode = "27916";
        // selectedDate is sent as given; both populateDates and onDateSet supply it in dd-MMM-yyyy
        // form.
        String nodeApiUrl = AppConstants.SLOTS_URL + hospCode + "&aptDate=" + selectedDate + "&deptUnitCode=" + deptCode;
        Request strS = new StringRequest(Request.Method.GET, nodeApiUrl, new VolleyCallback(this, 2),
                new VolleyCallback(this, 3));

        // Each attempt waits up to 50 seconds, and there is one retry; success and error go to
        // VolleyCallback with codes 2 and 3.
        strS.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(strS);

    }

    /**
     * Puts the booking fields into one JSON object nested under the key pat_dtls and returns it as
     * a string, shaped like {"pat_dtls":{"CRNo":...,"hospCode":"27916",...}}. Most keys follow the
     * parameter names, but some are renamed (patweight to patWeight, stateCode to state_code,
     * districtCode to district_code, slotId to shiftId). hospCode, country_code and an empty
     * address are fixed values.
     */
    public final String buildRequestBody(String requestID, String CRNo, String scrResponse, String consName, String deptUnitCode, String deptUnitName, String requestStatus, String patMobileNo, String consMobileNo, String patDocs, String docMessage, String cnsltntId, String patName, String patAge, String patGender, String email, String rmrks, String patweight, String patHeight, String patMedication, String patPastDiagnosis, String patAllergies, String userId, String stateCode, String districtCode, String appt_dept_unit, String pat_guardian, String patientToken, String appointmentDate, String appointmentTime, String endTime, String slotId) {
        PatientSession sessionPreference = new PatientSession(this, 7);


        // A HashMap keeps no key order, so the order of fields in the output is not fixed.
        Map<String, String> pRequestBodyMap = new HashMap<>();
        pRequestBodyMap.put("requestID", requestID);
        pRequestBodyMap.put("CRNo", CRNo);
        pRequestBodyMap.put("scrResponse", scrResponse);
        pRequestBodyMap.put("consName", consName);
        pRequestBodyMap.put("deptUnitCode", deptUnitCode);
        pRequestBodyMap.put("deptUnitName", deptUnitName);
        pRequestBodyMap.put("requestStatus", requestStatus);
        pRequestBodyMap.put("consMobileNo", consMobileNo);
        pRequestBodyMap.put("patDocs", patDocs);
        pRequestBodyMap.put("docMessage", docMessage);
        pRequestBodyMap.put("cnsltntId", cnsltntId);
        pRequestBodyMap.put("rmrks", rmrks);
        pRequestBodyMap.put("email", email);
        pRequestBodyMap.put("patWeight", patweight);
        pRequestBodyMap.put("patHeight", patHeight);
        pRequestBodyMap.put("patMedication", patMedication);
        pRequestBodyMap.put("patPastDiagnosis", patPastDiagnosis);
        pRequestBodyMap.put("patAllergies", patAllergies);
        pRequestBodyMap.put("userId", userId);
        pRequestBodyMap.put("patientToken", patientToken);
        pRequestBodyMap.put("address", "");

        Integer apiVersion = AppConstants.API_VERSION;
        pRequestBodyMap.put("hospCode", "27916");
        pRequestBodyMap.put("patMobileNo", patMobileNo);
        pRequestBodyMap.put("patName", patName);
        pRequestBodyMap.put("patAge", patAge);
        pRequestBodyMap.put("patGender", patGender);
        pRequestBodyMap.put("appt_dept_unit", appt_dept_unit);
        pRequestBodyMap.put("state_code", stateCode);
        pRequestBodyMap.put("district_code", districtCode);
        pRequestBodyMap.put("country_code", "IND");
        pRequestBodyMap.put("pat_guardian", pat_guardian);
        pRequestBodyMap.put("appointmentDate", appointmentDate);
        pRequestBodyMap.put("appointmentTime", appointmentTime);
        // appointmentTime is written under both appointmentTime and start_time.
        pRequestBodyMap.put("start_time", appointmentTime);
        pRequestBodyMap.put("end_time", endTime);
        pRequestBodyMap.put("shiftId", slotId);

        JSONObject pRequestBody = new JSONObject(pRequestBodyMap);
        JSONObject params = new JSONObject();
        try {

            params.put("pat_dtls", pRequestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()  ) {
            // Matches the up arrow enabled in onCreate; the screen closes without setting a
            // result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is zero-based, hence the + 1: day 5 with month index 2 gives
        // 05-03-yyyy, which dd-MM-yyyy reads as the fifth of March.
        String speDate1 = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formattedDateMain = null;
        Date date1 = null;
        try {
            date1 = dateFormat.parse(speDate1);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Reformatting to dd-MMM-yyyy gives the same form populateDates uses, and loadSlots sends
        // it as aptDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String selectedDate = simpleDateFormat.format(date1);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date mainDate = sdf.parse(selectedDate);
            // A picked date always gets the weekday label, never Today or Tomorrow, even when it
            // is today.
            DateFormat formatNeed = new SimpleDateFormat("EEE, dd MMM", Locale.US);
            formattedDateMain = formatNeed.format(mainDate);

        } catch (Exception e) {

            e.printStackTrace();

        }
        selectedDateText.setText(formattedDateMain);
        loadSlots(selectedDate, deptCode, unitName);
        // The strip is rebuilt from the same availableDates, with -1 passed where populateDates
        // passes 0.
        AppointmentListAdapter adapter = new AppointmentListAdapter(getApplicationContext(), availableDates, -1, 1);
        dateRecycler.setAdapter(adapter);
    }
}
