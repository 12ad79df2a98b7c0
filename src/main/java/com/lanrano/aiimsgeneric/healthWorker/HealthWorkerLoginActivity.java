/*
 * Two-step sign-in for health workers. onCreate wires the form and starts loading the hospital
 * spinner in the background. login checks the fields, fetches a salt with a GET, and only inside
 * that reply queues the POST carrying the credentials, so the POST always uses the salt just
 * received. Replies and failures of both steps go to the handlers named in the calls; this class
 * only builds the requests.
 */
package com.lanrano.aiimsgeneric.healthWorker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleySingleton;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The health worker's login: the hospital, user name and password. The password goes as the staff
 * login sends it (hash of password and user, hashed again with the server's salt); the reply opens
 * the health worker's home (platforminfo.c kind 26).
 */
public class HealthWorkerLoginActivity extends AppCompatActivity {
    /**
     * Both fields are assigned the same view in onCreate, so either name shows or hides the one
     * progress view.
     */
    public View progressBar;
    public View progressView;
    public Spinner hospitalSpinner;
    public PatientSession session;
    public EditText usernameField;
    public EditText passwordField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_worker_login);
        session = new PatientSession(this, 7);
        progressBar = progressView = findViewById(R.id.health_worker_progress);
        hospitalSpinner = findViewById(R.id.health_worker_hospital);
        usernameField = findViewById(R.id.health_worker_username);
        passwordField = findViewById(R.id.health_worker_password);
        ((Button) findViewById(R.id.health_worker_login)).setOnClickListener(v -> login());
        // The list starts empty and is filled by ResponseHandler kind 12 when the reply arrives,
        // so login can be tapped before any hospital is there; a failed load goes to
        // TaggedDelegate kind 3.
        ArrayList<LabeledOption> hospitals = new ArrayList<>();
        ResponseHandler hospitalReply = new ResponseHandler(12, this, hospitals);
        VolleySingleton.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET, AppConstants.SCREENING_HOSPITALS_URL,
                hospitalReply::onResponse, new TaggedDelegate(this, 3)));
    }

    public final void login() {
        String user = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Each field gets an error only if it is empty, and passing null clears an earlier error
        // on a field that is now filled; for example, user "" with password "x" marks only the
        // user field.
        if (user.isEmpty() || password.isEmpty()) {
            usernameField.setError(user.isEmpty() ? "Please enter the user name" : null);
            passwordField.setError(password.isEmpty() ? "Please enter the password" : null);
            return;
        }
        // Shown before the salt request; nothing here hides it again, so that is left to the reply
        // and error handlers.
        progressView.setVisibility(View.VISIBLE);
        VolleySingleton.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                com.example.aiims_rx_creation.util.AppConstants.LOGIN_URL, salt -> {
            StringRequest request = new StringRequest(Request.Method.POST, com.example.aiims_rx_creation.util.AppConstants.LOGIN_URL,
                    new com.google.firebase.platforminfo.c(this, 26), new DispatchHandler(this, 1)) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("user", user);
                    // With trimmed password P, user U and salt S, the value is hash(hash(P + U) +
                    // S): password first, then user, and the salt only in the outer step.
                    params.put("pass", hash(hash(password.concat(user)) + salt));
                    params.put("salt", salt);
                    LabeledOption hospital = (LabeledOption) hospitalSpinner.getSelectedItem();
                    params.put("hosp_code", hospital == null ? "" : hospital.code);
                    return params;
                }
            };
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        }, new DispatchHandler(this, 1)));
    }

    /**
     * Turns any exception from d.a into an unchecked one, because getParams cannot throw checked
     * exceptions other than AuthFailureError.
     */
    private static String hash(String text) {
        try {
            return com.payu.custombrowser.util.d.a(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
