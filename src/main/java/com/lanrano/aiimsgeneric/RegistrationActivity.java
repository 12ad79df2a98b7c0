/*
 * Shows a patient registration form, fills its state list from a GET request when the screen
 * opens, and checks the entered details before registration can go ahead. Listeners attached in
 * onCreate are handed this activity, and registerUser reads selections from the public fields
 * genderval, age_month, marital_type, state_merge and district_merge. registerUser first checks
 * required fields one by one with inline errors, then runs an else-if chain that reports only the
 * first failing rule. Only when every rule passes does it send the patient lookup request and open
 * a consent dialog. The dialog's Proceed button stays disabled until the consent box is ticked.
 * sendSmsRequest sends a separate GET request for a mobile number.
 */
package com.lanrano.aiimsgeneric;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.appointment.util.AppointmentValidator;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.reflect.g0;

import net.bohush.geometricprogressview.GeometricProgressView;

import app.shared.util.collections.MapBuilder;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Starting value for digits.
     */
    public static final int NONE = 0;

    public EditText patient_name;
    public EditText age_txt;
    public EditText father_name;
    public EditText mother_name;
    public EditText spouse_name;
    public EditText emobile;
    public EditText eemail;
    public EditText address;
    public Spinner sdistrict;
    public Spinner sstate;

    public String marital_type = "";
    public int digits = NONE;
    /**
     * registerUser rejects a state or district that still holds "-1", so this sentinel means
     * nothing has been chosen yet.
     */
    public String district_merge = "-1";
    public String state_merge = "-1";

    /**
     * onCreate replaces both starting values before the spinners get listeners: genderval becomes
     * "-1" and age_month becomes " Yr".
     */
    public String genderval = "";
    public String age_month = "";

    public PatientSession session;
    public GeometricProgressView progressView;
    public Button btn_register;

    // Web service client credentials
    public final String wsClientId = "YOUR_WS_CLIENT_ID";
    public final String wsClientSecret = "YOUR_WS_CLIENT_SECRET";

    /**
     * Clears the errors on the father, mother and spouse name fields once any of them is filled in.
     */
    public static void clearParentNameErrors(RegistrationActivity activity) {
        // The text is trimmed first, so a field holding only spaces does not count as filled.
        // Filling any one of the three fields clears the errors on all three.
        if (!TextUtils.isEmpty(activity.father_name.getText().toString().trim())
                || !TextUtils.isEmpty(activity.mother_name.getText().toString().trim())
                || !TextUtils.isEmpty(activity.spouse_name.getText().toString().trim())) {
            activity.father_name.setError(null);
            activity.mother_name.setError(null);
            activity.spouse_name.setError(null);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_registration);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the theme provides no action bar. The up
        // arrow it enables is handled in onOptionsItemSelected.
        Objects.requireNonNull (actionBar).setDisplayHomeAsUpEnabled(true);
        session = new PatientSession (this, 7);
        progressView = findViewById(R.id.progress_view);

        patient_name = findViewById(R.id.efname);
        age_txt = findViewById(R.id.eage);
        father_name = findViewById(R.id.fathername);
        mother_name = findViewById(R.id.mothername);
        spouse_name = findViewById(R.id.spousename);

        emobile = findViewById(R.id.emobile);
        eemail = findViewById(R.id.eemail);
        address = findViewById(R.id.edt_address);
        Spinner sgender = findViewById(R.id.sgender);
        Spinner sage = findViewById(R.id.agemonth);
        Spinner marital_status = findViewById(R.id.maritalstatus);
        btn_register = findViewById(R.id.btn_register);

        // The number is disabled for editing and comes only from the session. It is still checked
        // for length and first digit in registerUser.
        emobile.setEnabled(false);// disable edittext for number
        emobile.setText(session.getMobileNo());

        // Initializing Spinners
        final String[] gender_list = {"Select Gender", "Male", "Female", "Transgender"};
        final String[] age_list = {"Years", "Months", "Weeks", "Days"};
        final String[] marital_status_list = {"Select Marital Status", "Unmarried", "Divorced", "Married", "Other", "Separated", "Widow / Widower"};

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gender_list);
        dataAdapter1.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        sgender.setAdapter(dataAdapter1);
        // "-1" matches the prompt entry "Select Gender", and registerUser treats it as no gender
        // chosen.
        genderval = "-1";
        // The same listener class serves all three spinners. The last argument tells them apart: 0
        // for gender, 1 for age unit, 2 for marital status.
        sgender.setOnItemSelectedListener(new SpinnerItemListener (this, gender_list, 0));

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, age_list);
        dataAdapter3.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        sage.setAdapter(dataAdapter3);
        // " Yr" matches the default first entry, "Years".
        age_month = " Yr";
        sage.setOnItemSelectedListener(new SpinnerItemListener (this, age_list, 1));

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, marital_status_list);
        dataAdapter2.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        marital_status.setAdapter(dataAdapter2);
        marital_type = "-1";
        marital_status.setOnItemSelectedListener(new SpinnerItemListener (this, marital_status_list, 2));

        // Assign id to the spinners
        sstate = (Spinner) findViewById(R.id.sstate);
        sdistrict = (Spinner) findViewById(R.id.sdistrict);

        // Argument 0 marks the state spinner and 1 marks the district spinner.
        sstate.setOnItemSelectedListener(new LocationSelectionListener (this, 0));
        sdistrict.setOnItemSelectedListener(new LocationSelectionListener (this, 1));

        // Load the state list (method 0 is GET)
        ArrayList params = new ArrayList<>();
        // Volley method 0 is GET. The empty params list goes to the success listener along with
        // this activity. Error code 1 tells this failure apart from the others raised in this
        // class.
        Request stateRequest = new StringRequest(0,
                AppConstants.baseUrl,
                new androidx.fragment.app.f (6, this, params),
                new VolleyErrorListener(this, 1));
        // A 50000 ms timeout with one retry. The backoff multiplier of 1.0 keeps the retry's
        // timeout at 50 s.
        stateRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy (50000, 1, 1.0f));
        ApiResponseHandler.getInstance (this).enqueue (stateRequest);
    }

    /**
     * While clicking on register button
     */
    public void registerUser(View registerButton) {

        // Stays false unless a branch below sets it, and the consent dialog opens only when it is
        // true.
        boolean isvalid = false;

        // These first checks show an error on the field and return at once, before the validator
        // chain runs.
        String patientName_merge = CommonUtils.getTrimmedText(patient_name);
        if (TextUtils.isEmpty(patientName_merge)) {
            patient_name.setError("Please Enter Patient's Name");
            patient_name.setFocusable(true);
            return;
        }

        String age_merge = CommonUtils.getTrimmedText(age_txt);
        if (TextUtils.isEmpty(age_merge)) {
            age_txt.setError("Please Enter Patient's Age");
            age_txt.setFocusable(true);
            return;
        }

        String father_name_merge = CommonUtils.getTrimmedText(father_name);
        String mother_name_merge = CommonUtils.getTrimmedText(mother_name);
        String spouse_name_merge = CommonUtils.getTrimmedText(spouse_name);

        // These watchers are attached on every call that gets past the name and age checks. The
        // indexes 0, 1 and 2 identify father, mother and spouse.
        father_name.addTextChangedListener(new TextChangeWatcher(this, 0));
        mother_name.addTextChangedListener(new TextChangeWatcher(this, 1));
        spouse_name.addTextChangedListener(new TextChangeWatcher(this, 2));

        // Set Error
        if (TextUtils.isEmpty(father_name_merge)) {
            // The spouse name has no emptiness check here, so it is optional. Only the father and
            // mother names are required.
            father_name.setError("Please Enter Patient's Father Name");
            father_name.requestFocus();
            return;
        }

        // Set Error
        if (TextUtils.isEmpty(mother_name_merge)) {
            mother_name.setError("Please Enter Patient's Mother Name");
            mother_name.requestFocus();
            return;
        }

        // These locals shadow the fields of the same name. The values captured here are what the
        // dialog listener later receives.
        String state_merge = this.state_merge;
        String district_merge = this.district_merge;
        String mobile_merge = emobile.getText().toString();
        String email_merge = eemail.getText().toString();

        String address_merge = CommonUtils.getTrimmedText(address);
        if (TextUtils.isEmpty(address_merge)) {
            address.setError("Please Enter Patient's Address");
            address.setFocusable(true);
            return;
        }

        String mGender = genderval;
        String mMaritalStatus = marital_type;

        // Validations
        AppointmentValidator validator = new AppointmentValidator();
        // Result 1 means valid. Every failing branch sets it to 0 and passes its message to
        // showError, which leaves isvalid false.
        validator.result = 1;
        validator.activity = this;
        String msg = "";

        // Being an else-if chain, only the first rule that fails is reported. For example, a
        // numeric patient name hides a missing district.
        if (patientName_merge == null || patientName_merge.equals("") || patientName_merge.isEmpty()) {
            msg = "Patient Name is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (AppointmentValidator.isNumeric(patientName_merge)){
            msg = "Patient name cannot be numeric!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (patientName_merge.length() > 34){
            msg = "Patient name cannot be longer than 34 characters!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (address_merge.isEmpty()){
            msg = "City/Village is a mandatory field!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (state_merge.equals("-1")){
            msg = "State is a mandatory field!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        }else if (district_merge.equals("-1")){
            msg = "District is a mandatory field!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        }else if (father_name_merge == null || father_name_merge.trim().isEmpty()) {
            msg = "Father's name is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (AppointmentValidator.isNumeric(father_name_merge)){
            msg = "Father's name cannot be numeric!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (father_name_merge.length() > 34){
            msg = "Father's name cannot be longer than 34 characters!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mother_name_merge == null || mother_name_merge.trim().isEmpty()) {
            msg = "Mother's name is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (AppointmentValidator.isNumeric(mother_name_merge)){
            msg = "Mother's name cannot be numeric!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mother_name_merge.length() > 34){
            msg = "Mother's name cannot be longer than 34 characters!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (AppointmentValidator.isNumeric(spouse_name_merge)){
            msg = "Spouse's name cannot be numeric!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (spouse_name_merge.length() > 34){
            msg = "Spouse's name cannot be longer than 34 characters!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (age_merge.equals("")){
            msg = "Age is a mandatory field!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (age_merge.charAt(0) == '0'){
            msg = "Age cannot begin with 0!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (Integer.parseInt(age_merge) > 125){
            msg = "Age cannot be greater than 125!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mGender.equals("-1")){
            msg = "Gender is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mMaritalStatus.equals("-1")) {
            msg = "Marital Status is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mobile_merge == null || mobile_merge.equals("")) {
            msg = "Mobile Number is mandatory!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else if (mobile_merge.length() != 10) {
            msg = "Mobile Number should be of 10 digits!";
            validator.result = 0;
            validator.showError(msg);
            isvalid = validator.result == 1;
        } else {
            // This test does not stop the checks that follow. A leading '0' also satisfies the
            // next test, since '0' < '6', so both messages go to showError.
            if (mobile_merge.charAt(0) == '0')
            {
                msg = "Please remove 0 before mobile number and enter the 10 digit mobile number!";
                validator.result = 0;
                validator.showError(msg);
            }

            // Character comparison: "9876543210" passes because '9' >= '6', while "5123456789"
            // fails.
            if (mobile_merge.charAt(0) < '6') {
                msg = "Mobile number should begin with 6, 7, 8 or 9!";
                validator.result = 0;
                validator.showError(msg);
                isvalid = validator.result == 1;
            } else if (!TextUtils.isEmpty(email_merge) && !Patterns.EMAIL_ADDRESS.matcher(email_merge).matches()) {
                msg = "Please enter a valid Email address.";
                validator.result = 0;
                validator.showError(msg);
                isvalid = validator.result == 1;
            } else {
                // This is the only path that sets isvalid to true.
                validator.result = 1;
                isvalid = true;
            }
        }

        String urlMerge = "";
        // Each user value is escaped with Uri.encode, so spaces and '&' in names cannot break the
        // query string.
        urlMerge = AppConstants.patientRegisterUrl + "27916&patname=" + Uri.encode(patientName_merge) + "&fathername=" + Uri.encode(father_name_merge) + "&mobileno=" + Uri.encode(mobile_merge) + "&isvalid=" + "1";
        // The response listener gets the mobile number, patient name and father name, so it can
        // act on the reply without reading the form again.
        StringRequest patientRequest = new StringRequest(0, urlMerge,
                new RegistrationResponseListener (this, mobile_merge, patientName_merge, father_name_merge, 1),
                new VolleyErrorListener(this, 3));
        // The consent dialog appears only when every check above has passed. The duplicate check
        // is sent only then, so its warning can show before the user proceeds.
        if (isvalid) {
            // The request goes out as the dialog opens and its reply arrives asynchronously. Any
            // message from that reply can therefore appear while the dialog is still showing.
            ApiResponseHandler.getInstance (this).enqueue (patientRequest);
            final CheckBox chkTermCondiButton = new CheckBox (this);
            // The hospital name is read from string resources.
            String consAgree = "I give consent to register and share data with " + getResources().getString(R.string.hosp_name) +".";
            chkTermCondiButton.setText (consAgree);
            LinearLayout layout = new LinearLayout (this);
            // FILL_PARENT is the older name for MATCH_PARENT.
            layout.setLayoutParams (new LinearLayout.LayoutParams (
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            layout.setOrientation (LinearLayout.VERTICAL);
            layout.addView (chkTermCondiButton);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder( RegistrationActivity.this);
            alertDialog.setView(layout);
            alertDialog.setTitle("Consent");
            alertDialog.setMessage("Do you want to proceed?");

            final String pat_name = g0.f(patientName_merge);

            // The proceed listener receives every collected value as it stood when this method
            // ran. Edits made while the dialog is open are not seen.
            alertDialog.setPositiveButton( "Proceed",
                    new ConsentProceedListener (this, pat_name, email_merge, mobile_merge, address_merge, age_merge,
                            district_merge, state_merge, father_name_merge, mother_name_merge, spouse_name_merge));
            // A null listener lets Cancel simply dismiss the dialog.
            alertDialog.setNegativeButton("Cancel",null);
            AlertDialog aDialog=alertDialog.create();
            aDialog.show();
            // getButton returns the button only after show(). Proceed starts disabled so the user
            // cannot continue without ticking consent.
            aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            // Holding both the checkbox and the dialog lets this listener switch the Proceed
            // button on and off.
            chkTermCondiButton.setOnCheckedChangeListener(new ConsentCheckListener (chkTermCondiButton, aDialog));

        }
    }

    /**
     * Sends a request for the given mobile number with smsFlag=0.
     */
    public final void sendSmsRequest(String mobile_merge, String patientName_merge, String fatherNamne_merge,
                                String motherNamne_merge, String spouseNamne_merge) {
        // An empty list handed to the response listener.
        ArrayList params = new ArrayList<>();

        String sms_url = AppConstants.smsUrl;
        String append = "&smsFlag=0";
        StringBuilder buildString = new StringBuilder ();

        // The helper is given the builder, the base SMS URL, the mobile number and the smsFlag
        // suffix.
        String smsUrl = MapBuilder.buildUrl(buildString, sms_url, mobile_merge, append);
        // A GET request, with the names passed through to the response listener and error code 5
        // for failures.
        StringRequest scrvice = new StringRequest(0, smsUrl,
                new PatientResponseListener (this, mobile_merge, params, patientName_merge, fatherNamne_merge, motherNamne_merge, spouseNamne_merge),
                new VolleyErrorListener(this, 5));

        ApiResponseHandler.getInstance (this).enqueue (scrvice);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            // The home id is the up arrow enabled in onCreate, and pressing it closes this screen.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
