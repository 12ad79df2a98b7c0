/*
 * Activity listing OPD department rosters with a search box, voice input and a three-way radio
 * group. onCreate wires the views, checks the General button and starts the first roster load. The
 * response listeners created here read progressCard and departmentList and write adapter through
 * the public fields. Voice results come back through onActivityResult into the search field.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Selection;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.r2;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class Enquiry extends AppCompatActivity {

    public EditText searchField;
    public ListView departmentList;
    public RadioGroup radioGroup;
    public ImageButton speechButton;
    public CardView progressCard;
    public EnquiryAdapter adapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK and non-null data is handled; the first entry of the
        // recognizer's result list replaces the search text.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> voiceResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                searchField.setText(voiceResult.get(0));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enquiry);

        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);

        radioGroup = findViewById(R.id.radio_group_enquiry);
        Spinner deptSpinner = findViewById(R.id.spinner_department);
        departmentList = findViewById(R.id.department_list);
        speechButton = findViewById(R.id.speech_search);
        progressCard = findViewById(R.id.progressBarCardView);

        // General is checked before the change listener is attached, so this check does not fire
        // it; loadDepartments("0") performs the initial load instead.
        radioGroup.check(R.id.radio_general);
        loadDepartments("0");

        speechButton.setOnClickListener(new com.brentvatne.exoplayer.k(this, 6));

        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));

        searchField = findViewById(R.id.etSearch);
        // Puts the cursor at the end of whatever text the field starts with.
        Selection.setSelection(searchField.getText(), searchField
                .getText()
                .length());
        searchField.addTextChangedListener(new r2(this, 4));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes this screen; other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Requests the OPD roster; the response listener keeps only "General" rosters.
    public final void loadDepartments(String deptCode) {
        ArrayList<DepartmentUnit> unitsList = new ArrayList<>();
        ArrayList<String> deptNoList = new ArrayList<>();
        // deptCode is concatenated as text, so a null argument yields deptCode=null in the query.
        String url = AppConstants.opdRosterUrl + "?deptCode=" + deptCode + "&hospCode=27916";
        HashSet<String> hsDept = new HashSet<>();
        // Volley method 0 is GET. A fresh set and list per call keep de-duplication and displayed
        // rows from carrying over between loads.
        Request stringRequest = new StringRequest(
                0,
                url,
                new DepartmentResponseListener(this, hsDept, unitsList, 1),
                new com.example.imeddeskchatbot.Util.MultiPurposeCallback(this, 20));
        // 50000 ms initial timeout, at most one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(stringRequest);
    }
}
