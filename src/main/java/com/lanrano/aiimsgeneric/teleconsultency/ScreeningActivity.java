/*
 * Collects the screening form and fills its fixed spinners from code and string arrays. It also
 * loads the hospital list over Volley into a list that starts with a placeholder. The five
 * answers, gender and stateCode live in fields that proceed() reads back together with the views.
 * proceed() checks that a department is chosen and that the problem is entered. It then combines
 * the form with PatientSession data into a TeleAppointmentDetails and passes that as an extra to
 * the slot screen; proceed() itself sends nothing.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.BookingForOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.CategoryOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.ScreeningOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem;
import com.lanrano.aiimsgeneric.teleconsultency.model.TeleAppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import java.util.ArrayList;

/**
 * Teleconsultation screening form: who the consultation is for, five yes/no screening questions,
 * weight and height, the state and district, and the hospital and department. Proceed opens the
 * slot screen (TeleAppointmentSlotSelectionActivity) with the request. Extra "requestId" names an
 * earlier request being continued.
 */
public class ScreeningActivity extends AppCompatActivity {
    public EditText firstTextField;
    public EditText secondTextField;
    public EditText guardianNameField;
    public EditText patientNameField;
    public EditText patientAgeField;
    public EditText medicationField;
    public EditText pastDiagnosisField;
    public EditText allergiesField;
    public EditText remarksField;
    public TextView pickerValueText;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    /**
     * Answers to the five questions, "N" until changed; proceed() joins them in order into
     * scrResponse.
     */
    public String firstFlagValue = "N";
    public String secondFlagValue = "N";
    public String thirdFlagValue = "N";
    public String fourthFlagValue = "N";
    public String fifthFlagValue = "N";
    /**
     * Empty until chosen; proceed() uses gender only when the consultation is for someone else.
     */
    public String gender = "";
    /**
     * stateCode goes into the request as it is, empty if no state was set.
     */
    public String stateCode = "";
    public String categoryCode = "";
    public String unitCode = "";
    /**
     * Stays empty for a new request; only the "requestId" extra replaces it.
     */
    public String requestId = "";
    public View optionsPanel;
    public View secondOptionsPanel;
    public View detailsLayout;
    public View detailsPanel;
    public View someoneElsePanel;
    public View hospitalProgress;
    public View progressBar;
    public View progressView;
    public View deptLayout;
    public ImageView optionsExpandIcon;
    public ImageView optionsCloseIcon;
    public ImageView secondExpandIcon;
    public ImageView secondCloseIcon;
    public ImageView yesImage;
    public ImageView noImage;
    public Spinner bookingForSpinner;
    public Spinner hospitalSpinner;
    public Spinner stateSpinner;
    public Spinner categorySpinner;
    public Spinner deptSpinner;
    public Spinner districtSpinner;
    public Spinner screeningSpinner;
    public int districtInitCount;
    /**
     * Holds the chosen hospital's code, empty until set.
     */
    public final HospitalChoice districtSelector = new HospitalChoice();

    /** The hospital picked on the form, whose departments are listed. */
    public static final class HospitalChoice {
        public String hospitalCode = "";

        public void setHospitalCode(String hospitalCode) {
            this.hospitalCode = hospitalCode;
        }
    }

    /**
     * Marks an answer as on. The tick goes in the right-hand drawable slot (the third of left,
     * top, right, bottom) and the background becomes the selected one.
     */
    public static void setFlagOn(ScreeningActivity activity, TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.covid_right, 0);
        view.setBackgroundResource(R.drawable.selected_date_bacground);
    }

    /**
     * Passing 0 for all four drawable ids removes the tick, and the default background returns.
     */
    public static void setFlagOff(ScreeningActivity activity, TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        view.setBackgroundResource(R.drawable.default_option);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Checked first, so an absent extra leaves requestId as the empty string, never null.
        if (getIntent().getStringExtra("requestId") != null) {
            requestId = getIntent().getStringExtra("requestId");
        }
        firstTextField = findViewById(R.id.scr_weight);
        secondTextField = findViewById(R.id.scr_height);
        guardianNameField = findViewById(R.id.scr_guardian_name);
        patientNameField = findViewById(R.id.scr_patient_name);
        patientAgeField = findViewById(R.id.scr_patient_age);
        medicationField = findViewById(R.id.scr_medication);
        pastDiagnosisField = findViewById(R.id.scr_past_diagnosis);
        allergiesField = findViewById(R.id.scr_allergies);
        remarksField = findViewById(R.id.scr_remarks);
        // Both names refer to the height field.
        pickerValueText = secondTextField;
        optionsPanel = findViewById(R.id.scr_options_panel);
        secondOptionsPanel = findViewById(R.id.scr_second_options_panel);
        detailsLayout = findViewById(R.id.scr_details_layout);
        detailsPanel = findViewById(R.id.scr_details_panel);
        someoneElsePanel = findViewById(R.id.scr_someone_else_panel);
        hospitalProgress = findViewById(R.id.scr_hospital_progress);
        progressBar = findViewById(R.id.scr_progress);
        // progressView is the same view as progressBar.
        progressView = progressBar;
        deptLayout = findViewById(R.id.scr_dept_layout);
        optionsExpandIcon = findViewById(R.id.scr_options_expand);
        optionsCloseIcon = findViewById(R.id.scr_options_close);
        secondExpandIcon = findViewById(R.id.scr_second_expand);
        secondCloseIcon = findViewById(R.id.scr_second_close);
        yesImage = findViewById(R.id.scr_yes_image);
        noImage = findViewById(R.id.scr_no_image);
        bookingForSpinner = findViewById(R.id.scr_booking_for_spinner);
        hospitalSpinner = findViewById(R.id.scr_hospital_spinner);
        stateSpinner = findViewById(R.id.scr_state_spinner);
        categorySpinner = findViewById(R.id.scr_category_spinner);
        deptSpinner = findViewById(R.id.scr_dept_spinner);
        districtSpinner = findViewById(R.id.scr_district_spinner);
        screeningSpinner = findViewById(R.id.scr_screening_spinner);

        TextView flag1 = findViewById(R.id.scr_flag1);
        TextView flag2 = findViewById(R.id.scr_flag2);
        TextView flag3 = findViewById(R.id.scr_flag3);
        TextView flag4 = findViewById(R.id.scr_flag4);
        TextView flag5 = findViewById(R.id.scr_flag5);
        // Each question has its own listener class, given its own TextView.
        flag1.setOnClickListener(new FlagToggleListener(this, flag1));
        flag2.setOnClickListener(new SecondFlagToggleListener(this, flag2));
        flag3.setOnClickListener(new ThirdFlagToggleListener(this, flag3));
        flag4.setOnClickListener(new FourthFlagToggleListener(this, flag4));
        flag5.setOnClickListener(new FifthFlagToggleListener(this, flag5));
        optionsExpandIcon.setOnClickListener(new ShowPanelListener(this));
        optionsCloseIcon.setOnClickListener(new HidePanelCovidListener(this));
        secondExpandIcon.setOnClickListener(new ShowSecondPanelListener(this));
        secondCloseIcon.setOnClickListener(new ShowSecondPanelAltListener(this));
        noImage.setOnClickListener(new ScreeningCloseListener(this));
        yesImage.setOnClickListener(new ShowPanelAltListener(this));
        findViewById(R.id.scr_details_toggle).setOnClickListener(new VisibilityToggleListener(this));
        // Tick and close icons are set in code for both panels and for the yes/no pair.
        optionsExpandIcon.setImageResource(R.drawable.right);
        optionsCloseIcon.setImageResource(R.drawable.close);
        secondExpandIcon.setImageResource(R.drawable.right);
        secondCloseIcon.setImageResource(R.drawable.close);
        yesImage.setImageResource(R.drawable.right);
        noImage.setImageResource(R.drawable.close);

        ArrayList<BookingForOption> bookingFor = new ArrayList<>();
        // Self is the first entry, so it is selected when the form opens.
        bookingFor.add(new BookingForOption("1", "Self"));
        bookingFor.add(new BookingForOption("2", "Someone Else"));
        bookingForSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, bookingFor));
        bookingForSpinner.setOnItemSelectedListener(new MultiSpinnerSelectionListener(this, 0));

        // Gender and guardian choices come from string arrays. Each listener gets the same array
        // its adapter shows, so positions match.
        String[] genders = getResources().getStringArray(R.array.a12_screening_genders);
        ((Spinner) findViewById(R.id.scr_gender_spinner)).setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, genders));
        ((Spinner) findViewById(R.id.scr_gender_spinner)).setOnItemSelectedListener(new SpinnerSelectionListener(this, genders, 0));
        String[] guardians = getResources().getStringArray(R.array.a12_screening_guardians);
        ((Spinner) findViewById(R.id.scr_guardian_spinner)).setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, guardians));
        ((Spinner) findViewById(R.id.scr_guardian_spinner)).setOnItemSelectedListener(new SpinnerSelectionListener(this, guardians, 1));

        String[] stateNames = getResources().getStringArray(R.array.a12_state_names);
        String[] stateCodes = getResources().getStringArray(R.array.a12_state_codes);
        // Names and codes are paired by index: the first code with the first name, and so on. The
        // codes array must be at least as long as the names, or the loop throws
        // ArrayIndexOutOfBoundsException.
        ArrayList<ScreeningOption> states = new ArrayList<>();
        for (int i = 0; i < stateNames.length; i++) {
            states.add(new ScreeningOption(stateCodes[i], stateNames[i]));
        }
        stateSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, states));
        stateSpinner.setOnItemSelectedListener(new MultiSpinnerSelectionListener(this, 3));
        // The district spinner gets only its listener here.
        districtSpinner.setOnItemSelectedListener(new MultiSpinnerSelectionListener(this, 2));

        ArrayList<CategoryOption> categories = new ArrayList<>();
        // A single category, so it is always the selection.
        categories.add(new CategoryOption("11", "General"));
        categorySpinner.setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout, categories));
        categorySpinner.setOnItemSelectedListener(new MultiSpinnerSelectionListener(this, 4));

        // The hospitals; the first entry is the placeholder.
        ArrayList hospitals = new ArrayList();
        // Added before the request goes out, so whatever the reply appends comes after it.
        hospitals.add(new LabeledOption("-1", "Select Hospital"));
        hospitalSpinner.setOnItemSelectedListener(new MultiSpinnerSelectionListener(this, 1));
        // Shown before the request goes out.
        progressBar.setVisibility(View.VISIBLE);
        // Method 0 is a GET. The reply goes to the callback with the list, and errors go to the
        // dispatcher.
        StringRequest hospitalRequest = new StringRequest(0, AppConstants.SCREENING_HOSPITALS_URL, new ResponseCallback(this, hospitals, 14), new com.lanrano.aiimsgeneric.feedback.TaskDispatcher(this, 5));
        // 50 second timeout, one retry, backoff multiplier 1.
        hospitalRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(hospitalRequest);

        findViewById(R.id.scr_proceed).setOnClickListener(v -> proceed());
    }

    /** Builds the request from the form and opens the slot screen. */
    public void proceed() {
        // The selected department; it is used below only after the type check.
        Object dept = deptSpinner.getSelectedItem();
        // A null selection also fails instanceof, and a hidden department layout blocks even when
        // a department is selected.
        if (!(dept instanceof SlotItem) || deptLayout.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, "Please select hospital.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so a problem of only spaces counts as empty.
        if (remarksField.getText().toString().trim().isEmpty()) {
            remarksField.setError("Please enter your problem");
            return;
        }
        // A fresh PatientSession supplies the CR number, mobile, name, details and FCM token.
        PatientSession session = new PatientSession(this, 7);
        // patient can be null; age and gender then become empty for Self.
        PatientDetails patient = session.getPatientDetails();
        SlotItem unit = (SlotItem) dept;
        TeleAppointmentDetails details = new TeleAppointmentDetails();
        // Self or someone else is read from the panel's visibility, not from the spinner.
        boolean someoneElse = someoneElsePanel.getVisibility() == View.VISIBLE;
        details.requestId = requestId;
        details.crNo = session.getCrNo();
        details.patMobileNo = session.getMobileNo();
        // Example: with the someone-else panel visible, name, age, gender and guardian come from
        // the form. Otherwise they come from the session and the guardian is empty.
        details.patName = someoneElse ? patientNameField.getText().toString() : session.getPatientName();
        details.patAge = someoneElse ? patientAgeField.getText().toString() : patient == null ? "" : String.valueOf(patient.age);
        details.patGender = someoneElse ? gender : patient == null ? "" : String.valueOf(patient.gender);
        details.patGuardian = someoneElse ? guardianNameField.getText().toString() : "";
        // The whole name is repeated in firstName; middle and last names stay empty.
        details.firstName = details.patName;
        details.middleName = "";
        details.lastName = "";
        // age and gender repeat the patient values chosen above.
        details.age = details.patAge;
        details.gender = details.patGender;
        // Five characters in question order; with no question changed this is "NNNNN".
        details.scrResponse = firstFlagValue + secondFlagValue + thirdFlagValue + fourthFlagValue + fifthFlagValue;
        // Weight, height, medication, diagnosis and allergies go as typed, empty allowed.
        details.patWeight = firstTextField.getText().toString();
        details.patHeight = secondTextField.getText().toString();
        details.patMedication = medicationField.getText().toString();
        details.patPastDiagnosis = pastDiagnosisField.getText().toString();
        details.patAllergies = allergiesField.getText().toString();
        // remarks is the problem text checked as non-empty above.
        details.remarks = remarksField.getText().toString();
        details.email = "";
        // Every request built here starts with status "0".
        details.requestStatus = "0";
        details.stateCode = stateCode;
        Object district = districtSpinner.getSelectedItem();
        // The district code is used only when the selected item is a CategoryOption; otherwise it
        // is empty.
        details.districtCode = district instanceof CategoryOption ? ((CategoryOption) district).code : "";
        // The department's unit code and name each fill several fields of the request.
        details.deptUnitCode = unit.unitCode;
        details.apptDeptUnit = unit.unitCode;
        details.deptUnitName = unit.deptName;
        details.unitName = unit.deptName;
        details.department = unit.deptName;
        // The CR number also serves as userId.
        details.userId = session.getCrNo();
        // The session's FCM token goes with the request.
        details.patientToken = session.getFcmToken();
        Intent intent = new Intent(this, TeleAppointmentSlotSelectionActivity.class);
        // The whole request travels as one extra, which the slot screen reads under
        // "teleappointmentDetails".
        intent.putExtra("teleappointmentDetails", details);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the action bar's up arrow, enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
