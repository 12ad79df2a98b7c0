/*
 * Decides where a patient goes at start and after sign-in. onCreate skips to the patient home when
 * the session already has patient details. Otherwise login checks the number, stores it and sends
 * the CR records request, and showRecords turns the reply into Consultation records. Depending on
 * how many come back, it opens registration, the patient choice or the home, saving the list and
 * login state in the session first. The login button stays disabled while a request is out.
 */
package com.lanrano.aiimsgeneric;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.google.gson.Gson;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleySingleton;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.reflect.g0;

/**
 * The login entry and the app's "home": a patient already signed in goes straight to the patient
 * home; otherwise the patient signs in with the mobile number, whose CR records are loaded, and
 * staff go on to the desk login.
 */
public class LoginMainScreenActivity extends AppCompatActivity {
    public PatientSession session;
    public EditText mobileText;
    public Button loginButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new PatientSession(this, 7);
        // finish removes this screen, so back from the patient home does not return to the login
        // form.
        if (session.getPatientDetails() != null) {
            startActivity(new Intent(this, PatientDrawerHomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login_main_screen);
        mobileText = findViewById(R.id.et_mobile);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(v -> login());
        findViewById(R.id.btn_staff_login).setOnClickListener(v -> startActivity(new Intent(this, LoginDrDesk.class)));
        findViewById(R.id.btn_health_worker_login).setOnClickListener(v -> startActivity(new Intent(this, HealthWorkerLoginActivity.class)));
    }

    /** The same mobile number rules as registration: ten digits, the first 6 to 9. */
    public final void login() {
        String mobile = mobileText.getText().toString().trim();
        // Ten digits starting with 6 to 9: "9876543210" passes, while "5876543210" and nine-digit
        // numbers fail with the field's error.
        if (!mobile.matches("[6-9][0-9]{9}")) {
            mobileText.setError("Please enter a valid 10 digit mobile number");
            return;
        }
        // Disabled until the reply or error arrives, so repeated taps can't send more requests.
        loginButton.setEnabled(false);
        // The number is saved before the request, whether or not records are found.
        session.saveMobileNo(mobile);
        StringRequest request = new StringRequest(Request.Method.GET, AppConstants.crRecordsUrl + mobile + "&smsFlag=0",
                this::showRecords, error -> {
                    loginButton.setEnabled(true);
                    g0.s(this, error);
                });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** No record: registration of a new patient. One: the patient home. More: the choice of patient. */
    public final void showRecords(String response) {
        // Re-enabled first, so the button works again even when parsing fails or registration
        // opens.
        loginButton.setEnabled(true);
        ArrayList<Consultation> records = new ArrayList<>();
        try {
            // A missing "patientdetails" array gives no records and leads to registration.
            JSONArray list = new JSONObject(response).optJSONArray("patientdetails");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                // The card's expiry, "yyyy-MM-dd ..." from the server, is kept as dd-MMM-yyyy, as the records reload keeps it.
                String exp = p.optString("regcardExp");
                // The name is firstName alone, or firstName and middleName joined by a space;
                // lastName is stored separately.
                String name = p.optString("middleName").isEmpty() ? p.optString("firstName")
                        : p.optString("firstName") + " " + p.optString("middleName");
                // Missing fields become empty strings through optString. An empty expiry stays
                // empty, while one whose date part isn't yyyy-MM-dd throws ParseException and
                // fails the whole reply.
                records.add(new Consultation(p.optString("crno"), p.optString("mobileNo"), g0.f(name), p.optString("lastName"),
                        p.optString("age"), p.optString("gender"), p.optString("fatherName"), p.optString("motherName"),
                        p.optString("spouseName"), p.optString("city"), p.optString("stateId"), p.optString("districtId"),
                        p.optString("email"), p.optString("ndhmHealthId"), exp.isEmpty() ? exp
                        : new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(exp.split(" ")[0]))));
            }
        } catch (JSONException | ParseException e) {
            // One unreadable record discards all of them; nothing is saved and the screen stays
            // open.
            Toast.makeText(this, "Unable to read the patient records.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (records.isEmpty()) {
            Toast.makeText(this, "No record found. Please register.", Toast.LENGTH_SHORT).show();
            // This screen is not finished here, so back from registration returns to the login
            // form.
            startActivity(new Intent(this, RegistrationActivity.class));
            return;
        }
        // The whole list is stored as JSON before the session is marked as logged in.
        session.saveCrList(new Gson().toJson(records));
        session.setLoginType("patientlogin");
        session.setLoggedIn();
        if (records.size() > 1) {
            // With several records the session is flagged and the patient is picked on
            // SelectCrActivity. Only the single-record path sets the current patient and CR number
            // here.
            session.saveMultiCrFlag();
            startActivity(new Intent(this, SelectCrActivity.class));
        } else {
            Consultation patient = records.get(0);
            session.setPatient(patient);
            session.saveCrNo(patient.crNo);
            session.savePatName(g0.f(patient.getFullName()));
            startActivity(new Intent(this, PatientDrawerHomeActivity.class));
        }
        // Reached only after records were found, whichever screen was opened.
        finish();
    }
}
