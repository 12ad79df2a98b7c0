/*
 * Collects the profile for a new ABHA. onCreate fills and locks the name, address and mobile
 * fields from the launching intent, and locks gender when a known code arrives. It loads state and
 * district names from the response.json asset into two lists that stay aligned by index and feeds
 * the state names to the state spinner. The spinners and date field get listener objects that
 * share this activity's public fields. The edit-profile button checks date of birth and district,
 * builds an AbhaProfile and an AddressDetails, copies every incoming extra, and moves on to
 * AbhaRegistrationActivity.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateProfile extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ProgressDialog progressDialog;
    public String mobileNumber;
    public String email;
    public String firstName;
    public String lastName;
    public String address;
    public String genderCode;
    public Button editProfileButton;
    public EditText firstNameField;
    public EditText middleNameField;
    public EditText lastNameField;
    public EditText addressField;
    public EditText mobileField;
    public EditText pincodeField;
    public EditText dateField;
    public String dateOfBirth;
    public Spinner stateSpinner;
    public Spinner districtSpinner;
    public Spinner genderSpinner;
    /**
     * This is read by the edit-profile button; when it is null the gender code sent is "O",
     * otherwise its first letter.
     */
    public String selectedGender;
    /**
     * It holds one list of district names per state, in the same order as stateNames, so index i
     * in both refers to one state.
     */
    public ArrayList districtsByState;
    public String lastSelectedState;
    public String lastSelectedDistrict;
    public String state;
    public String district;
    public String city;
    public String pincode;
    /**
     * Spinner labels; the first letter of each becomes the gender code sent ("Female" gives "F").
     */
    public final String[] genders = {"Male", "Female", "Other"};
    /**
     * State names read from the asset; onCreate adds to it through the local alias jsonResponse,
     * and the state adapter displays it.
     */
    public final ArrayList stateNames = new ArrayList();
    public DatePickerDialog datePickerDialog = null;
    public String selectedDate = "";
    public String selectedLocation = "";
    public String pendingValue;
    public ArrayAdapter stateAdapter;
    public int stateIndex;
    public int districtIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This alias is the same list object as stateNames, so adding to it fills stateNames.
        ArrayList jsonResponse = this.stateNames;
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_profile);
        editProfileButton = (Button) findViewById(IdRes.btn_edit_profile);
        firstNameField = (EditText) findViewById(IdRes.edit_first_name);
        middleNameField = (EditText) findViewById(IdRes.edit_middle_name);
        lastNameField = (EditText) findViewById(IdRes.edit_last_name);
        addressField = (EditText) findViewById(IdRes.edit_address);
        mobileField = (EditText) findViewById(IdRes.edit_mobile);
        pincodeField = (EditText) findViewById(IdRes.edit_pincode);
        dateField = (EditText) findViewById(IdRes.editTextDate);
        genderSpinner = (Spinner) findViewById(IdRes.spinnergender);
        districtSpinner = (Spinner) findViewById(IdRes.spinnerdistrict);
        stateSpinner = (Spinner) findViewById(IdRes.spinnerstate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The mobile number is read under the key "mobileNo", a different key from the "mobileno"
        // used by the registration listeners.
        mobileNumber = getIntent().getStringExtra("mobileNo");
        String linkFlag = getIntent().getStringExtra("abdmlinkHosCode");
        String appointmentId = getIntent().getStringExtra("patdetailurl");
        String crNumber = getIntent().getStringExtra("crno");
        firstName = getIntent().getStringExtra("Fname");
        lastName = getIntent().getStringExtra("Lname");
        address = getIntent().getStringExtra("Address");
        genderCode = getIntent().getStringExtra("GenderCode");
        mobileField.setText(mobileNumber);
        firstNameField.setText(firstName);
        // The name and address fields are disabled after prefill; the checks below re-enable last
        // name and address only when no value arrived.
        firstNameField.setEnabled(false);
        lastNameField.setText(lastName);
        lastNameField.setEnabled(false);
        addressField.setText(address);
        addressField.setEnabled(false);
        // The order of genders must stay Male, Female, Other to match the 0/1/2 indices chosen
        // below.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, genders);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);
        genderSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, 0));
        // The checks ignore case; a code outside M, F and O leaves the spinner enabled at the
        // adapter's first entry.
        if (genderCode.equalsIgnoreCase("M")) {
            genderSpinner.setSelection(0);
            genderSpinner.setEnabled(false);
        }
        if (genderCode.equalsIgnoreCase("F")) {
            genderSpinner.setSelection(1);
            genderSpinner.setEnabled(false);
        }
        if (genderCode.equalsIgnoreCase("O")) {
            genderSpinner.setSelection(2);
            genderSpinner.setEnabled(false);
        }
        // The null test comes first so the later calls never run on null; either empty form
        // re-enables the field.
        if (lastName == null || lastName.equalsIgnoreCase("") || lastName.isEmpty()) {
            lastNameField.setEnabled(true);
        }
        if (address == null || address.equalsIgnoreCase("") || address.isEmpty()) {
            addressField.setEnabled(true);
        }
        // It is rebuilt on each onCreate, while stateNames is only filled by appending.
        this.districtsByState = new ArrayList();
        try {
            InputStream is = getAssets().open("response.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String jsonString = new String(buffer, StandardCharsets.UTF_8);
            JSONArray jsonArray = new JSONArray(jsonString);
            int length = jsonArray.length();
            // For each state object, read "name" and the "districts" array and collect each
            // district's "name".
            for (int i = 0; i < length; i++) {
                JSONObject stateObject = jsonArray.getJSONObject(i);
                String stateName = stateObject.getString("name");
                JSONArray districtArray = stateObject.getJSONArray("districts");
                ArrayList districts = new ArrayList();
                for (int j = 0; j < districtArray.length(); j++) {
                    JSONObject districtObject = districtArray.getJSONObject(j);
                    districts.add(districtObject.getString("name"));
                }
                // Both lists are appended only after a state's districts parse, so a JSONException
                // partway through a state adds nothing for that state and the lists stay aligned.
                jsonResponse.add(stateName);
                this.districtsByState.add(districts);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The adapter wraps the list itself, so later changes to stateNames show after
        // notifyDataSetChanged.
        this.stateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, jsonResponse);
        this.stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(this.stateAdapter);
        this.stateAdapter.notifyDataSetChanged();
        stateSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, 1));
        // Each input gets its own HideKeyboardOnTouchListener with a distinct mode number from 0
        // to 3.
        dateField.setOnTouchListener(new HideKeyboardOnTouchListener(this, 0));
        genderSpinner.setOnTouchListener(new HideKeyboardOnTouchListener(this, 1));
        districtSpinner.setOnTouchListener(new HideKeyboardOnTouchListener(this, 2));
        stateSpinner.setOnTouchListener(new HideKeyboardOnTouchListener(this, 3));
        dateField.setOnClickListener(new DatePickerClickListener(this));
        // The profile goes with the transaction to the address suggestions (AbhaRegistrationActivity).
        editProfileButton.setOnClickListener(v -> {
            // dateOfBirth is a field this method never sets, and the district check needs a
            // selected item; either gap stops with a toast.
            if (dateOfBirth == null || districtSpinner.getSelectedItem() == null) {
                Toast.makeText(this, "Please enter date of birth, state and district", Toast.LENGTH_SHORT).show();
                return;
            }
            // The date must split on "-" into at least three parts, which go in order as the three
            // date arguments of AbhaProfile.
            String[] dob = dateOfBirth.split("-");
            // With no gender selected yet the code falls back to "O"; otherwise it is the first
            // character, such as "M" from "Male".
            String gender = selectedGender == null ? "O" : selectedGender.substring(0, 1);
            district = String.valueOf(districtSpinner.getSelectedItem());
            // putExtras copies every extra from the launching intent onto the new one, so the
            // patient and linking data carry forward.
            Intent intent = new Intent(this, AbhaRegistrationActivity.class).putExtras(getIntent());
            intent.putExtra("ABHA_PROFILE", new AbhaProfile(firstNameField.getText().toString().trim(), middleNameField.getText().toString().trim(),
                    lastNameField.getText().toString().trim(), "", "", gender, dob[0], dob[1], dob[2], Boolean.TRUE));
            // The country is fixed to "India"; state comes from the field of that name, which this
            // method does not set.
            intent.putExtra("ADDRESS_DETAILS", new AddressDetails("India", state, district, addressField.getText().toString().trim(),
                    pincodeField.getText().toString().trim()));
            // Finishing first takes this form off the back stack, so back from the next screen
            // does not return to it.
            finish();
            startActivity(intent);
        });
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Reads the whole response.json asset as UTF-8 into one string, using available() to size the
     * buffer; on an IOException it returns an empty string.
     */
    public final String readResponseJson() {
        try {
            InputStream is = getAssets().open("response.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
