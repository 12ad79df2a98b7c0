/*
 * onCreate reads the extras, fills three fixed gender choices and loads the states from a bundled
 * JSON asset. It then wires the pickers and starts two requests: a lookup list and the demographic
 * fetch for the transaction. Picking a state resets the district, rebuilds the district list from
 * the same parsed array and rechecks the form; picking a district rechecks it too. The button
 * method validates the ID and the required fields, takes the year of birth from the date and sends
 * the registration. The registration's success listener also receives the ID, year, mobile and
 * address.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The registration form of a Health ID created with a mobile OTP (extras TxnId, Token, MobileNo,
 * crno). Known details are filled in and locked from the demographic fetch
 * (CreateHealthIdResponseListener); gender, state, district and relation are picked from lists
 * (SpinnerItemClickListener 0/1/2); the registration reply (MultiResponseListener kind 0) opens
 * ConfirmLinking.
 */
public class CreateHealthID extends AppCompatActivity {

    public String stateCode, stateName, districtCode, districtName, lookupCode, lookupName, genderCode, gender;
    public String firstName, middleName, lastName, fullName, crno, txnId, token, mobileNo;
    public final String actionFlag = "1";
    public AutoCompleteTextView stateInput, districtInput, lookupInput, genderField, stateField;
    public EditText firstNameField, middleNameField, lastNameField, addressField, mobileField, dobField, healthIdField, passwordField;
    public Button submitButton;
    /**
     * Gender choices as StateItem objects, filled once in onCreate with Male/M, Female/F and
     * Other/O.
     */
    public List<StateItem> genderList = new ArrayList<>();
    /**
     * States from the asset, as DistrictItem objects whose code equals the name.
     */
    public List<DistrictItem> stateList = new ArrayList<>();
    /**
     * Districts of the chosen state, as LookupItem objects, cleared and refilled on each state
     * pick.
     */
    public List<LookupItem> districtList = new ArrayList<>();
    public List<LookupItem> lookupItemList = new ArrayList<>();
    /**
     * The parsed asset, kept so fetchDistricts can look up districts without reading the file
     * again; it stays empty if the asset failed to load.
     */
    private JSONArray states = new JSONArray();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_create_healthid);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txnId = getIntent().getStringExtra("TxnId");
        token = getIntent().getStringExtra("Token");
        mobileNo = getIntent().getStringExtra("MobileNo");
        crno = getIntent().getStringExtra("crno");
        firstNameField = findViewById(R.id.first_name);
        middleNameField = findViewById(R.id.middle_name);
        lastNameField = findViewById(R.id.last_name);
        genderField = findViewById(R.id.gender);
        dobField = findViewById(R.id.dob);
        addressField = findViewById(R.id.address);
        stateInput = findViewById(R.id.state);
        // stateField and stateInput refer to the same view.
        stateField = stateInput;
        districtInput = findViewById(R.id.district);
        lookupInput = findViewById(R.id.lookup);
        mobileField = findViewById(R.id.mobileno);
        healthIdField = findViewById(R.id.healthid);
        passwordField = findViewById(R.id.password);
        submitButton = findViewById(R.id.btn_abdm_create_healthid);
        // Filled from the MobileNo extra; the value sent is whatever the field holds at submit
        // time.
        mobileField.setText(mobileNo);

        for (String[] g : new String[][] {{"Male", "M"}, {"Female", "F"}, {"Other", "O"}}) {
            StateItem item = new StateItem();
            item.name = g[0];
            item.code = g[1];
            genderList.add(item);
        }
        ArrayAdapter<StateItem> genderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, genderList);
        genderField.setAdapter(genderAdapter);
        // Sets both the shown name and the code sent on submit: Female gives gender "Female" and
        // genderCode "F".
        genderField.setOnItemClickListener((parent, view, position, id) -> {
            gender = genderAdapter.getItem(position).name;
            genderCode = genderAdapter.getItem(position).code;
        });
        // States and their districts: the app's asset list, the name standing for the code.
        try (InputStream in = getAssets().open("response.json")) {
            // available() sizes the buffer to the whole asset, and the bytes are decoded as UTF-8
            // text holding an array of states, each with a name and districts.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            states = new JSONArray(new String(buffer, StandardCharsets.UTF_8));
            for (int i = 0; i < states.length(); i++) {
                DistrictItem item = new DistrictItem();
                item.name = states.getJSONObject(i).getString("name");
                // The name doubles as the code, so stateCode holds a state's name and
                // fetchDistricts matches on it.
                item.code = item.name;
                stateList.add(item);
            }
        } catch (Exception e) {
            // A missing or malformed asset is only logged; the state list then stays empty or
            // partly filled.
            e.printStackTrace();
        }
        ArrayAdapter<DistrictItem> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stateList);
        stateInput.setAdapter(stateAdapter);
        stateInput.setOnItemClickListener((parent, view, position, id) -> {
            stateCode = stateAdapter.getItem(position).code;
            stateName = stateAdapter.getItem(position).name;
            // The old district is cleared first, so submit cannot go out with a district from
            // another state.
            districtCode = null;
            districtName = null;
            // Passing false turns off AutoCompleteTextView filtering, so clearing the text opens
            // no dropdown.
            districtInput.setText("", false);
            fetchDistricts(stateCode);
            refreshForm();
        });
        ArrayAdapter<LookupItem> lookupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, lookupItemList);
        lookupInput.setAdapter(lookupAdapter);
        lookupInput.setOnItemClickListener(new SpinnerItemClickListener(this, lookupAdapter, 2));
        lookupInput.setOnTouchListener(new DropdownTouchListener(lookupInput, 0));

        // A failed lookup is ignored by the empty error listener, leaving the relation list as it
        // was.
        Request lookup = new StringRequest(Request.Method.GET, AppConstants.healthIdLookupUrl, new ResponseDispatcher(this, 17), error -> { });
        ApiResponseHandler.getInstance(this).enqueue(lookup);
        // The same listener class takes success and failure here with kind 0, and takes the
        // registration's failure with kind 1.
        Request demographics = new StringRequest(Request.Method.GET, AppConstants.healthIdDemographicsUrl + txnId + "&token=" + token,
                new CreateHealthIdResponseListener(this, 0), new CreateHealthIdResponseListener(this, 0));
        demographics.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(demographics);
    }

    /** The districts of the state, for the district list. */
    public final void fetchDistricts(String stateCode) {
        // Cleared first so a new state never keeps the previous state's districts; a state with no
        // match leaves the list empty.
        districtList.clear();
        try {
            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);
                // Compares against the state name, which is what stateCode holds: stateCode "Goa"
                // picks the entry named "Goa".
                if (state.getString("name").equals(stateCode)) {
                    JSONArray districts = state.getJSONArray("districts");
                    for (int j = 0; j < districts.length(); j++) {
                        LookupItem item = new LookupItem();
                        item.name = districts.getJSONObject(j).getString("name");
                        item.code = item.name;
                        districtList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter and click listener replace the old ones on every call.
        ArrayAdapter<LookupItem> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, districtList);
        districtInput.setAdapter(adapter);
        districtInput.setOnItemClickListener((parent, view, position, id) -> {
            districtCode = adapter.getItem(position).code;
            districtName = adapter.getItem(position).name;
            onDistrictSelected(districtCode);
        });
    }

    /** A district was picked: the form is checked again. */
    public final void onDistrictSelected(String districtCode) {
        refreshForm();
    }

    /** Submit is enabled when the names, gender, state and district are there. */
    public final void refreshForm() {
        // Of the names only the first is required; the middle and last names may be empty, and the
        // health ID and password are not checked here.
        submitButton.setEnabled(firstNameField.length() > 0 && genderCode != null && stateCode != null && districtCode != null);
    }

    public void btn_CreateHealthID(View view) {
        firstName = firstNameField.getText().toString().trim();
        middleName = middleNameField.getText().toString().trim();
        lastName = lastNameField.getText().toString().trim();
        String healthId = healthIdField.getText().toString().trim();
        String dob = dobField.getText().toString().trim();
        // Checked first: a 3-character or 33-character ID stops here before the other fields are
        // looked at.
        if (healthId.length() < 4 || healthId.length() > 32) {
            healthIdField.setError("Invalid Health ID");
            return;
        }
        // Repeats refreshForm's test on trimmed text, so a first name of only spaces is caught
        // here.
        if (firstName.isEmpty() || genderCode == null || stateCode == null || districtCode == null) {
            firstNameField.setError("Please fill in the form");
            return;
        }
        submitButton.setEnabled(false);
        String address = addressField.getText().toString().trim();
        String mobile = mobileField.getText().toString().trim();
        // Takes the last four characters, so a ten-character dd-mm-yyyy date gives its yyyy part;
        // a shorter date is passed whole.
        String yob = dob.length() >= 4 ? dob.substring(dob.length() - 4) : dob;
        // Arguments go in fixed order: mobile, the three names, address, date, gender code, ID,
        // password, state, district, transaction id, token, then the string "false".
        Request request = new RegistrationRequest(AppConstants.healthIdRegistrationUrl,
                new MultiResponseListener(this, healthId, yob, mobile, address, 0), new CreateHealthIdResponseListener(this, 1),
                mobile, firstName, middleName, lastName, address, dob, genderCode, healthId, passwordField.getText().toString(),
                stateCode, districtCode, txnId, token, "false");
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
