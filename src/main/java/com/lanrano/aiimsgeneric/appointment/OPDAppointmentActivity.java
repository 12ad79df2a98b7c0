/*
 * Lists the hospital's OPD department units and starts a booking for the one tapped. onCreate
 * fetches the units once into departments. showAll or filterByType then copies a subset into
 * shown, and refresh redraws DepartmentListAdapter from it. A row tap calls openSlots, which
 * builds an AppointmentDetails from the PatientSession and the unit's JSON fields. It then starts
 * OPDAppointmentSlotSelectionActivity with that object. departments is filled only by the network
 * reply; shown is the only list the adapter reads.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.eVisit.DeptViewHolder;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * OPD appointment: the hospital's department units (All, General or Special); a tap opens the
 * slot screen for the chosen unit with the patient's details.
 */
public class OPDAppointmentActivity extends AppCompatActivity {
    public View progressBar;
    public View progressView;
    public View progressLayout;
    public RecyclerView departmentRecyclerView;
    public View noDataView;
    public Spinner consultationSpinner;
    public PatientSession session;
    /** Every unit of the list: DEPTNAME, UNITCODE, LOCNAME, UNIT_TYPE, TARIFF_ID, CHARGE, ... */
    public final ArrayList<JSONObject> departments = new ArrayList<>();
    /**
     * The units currently displayed; DepartmentListAdapter reads positions and counts from this
     * list only.
     */
    public final ArrayList<JSONObject> shown = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opd_appointment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = new PatientSession(this, 7);
        // The three progress fields all refer to the same view.
        progressBar = progressView = progressLayout = findViewById(R.id.opd_dept_progress);
        departmentRecyclerView = findViewById(R.id.opd_dept_list);
        departmentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Attached while shown is empty, so the list starts with no rows until showAll runs in the
        // reply.
        departmentRecyclerView.setAdapter(new DepartmentListAdapter());
        noDataView = findViewById(R.id.opd_dept_no_record);
        consultationSpinner = findViewById(R.id.opd_dept_patient_spinner);
        // The spinner has exactly one entry, the session patient as name and CR number.
        consultationSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.new_patient_custom_layout,
                new String[] {session.getPatientName() + " (" + session.getCrNo() + ")"}));
        ((RadioGroup) findViewById(R.id.opd_dept_filter)).setOnCheckedChangeListener(new RadioCheckedListener(this, 0));

        progressBar.setVisibility(View.VISIBLE);
        // Volley GET (method 0) with a fixed hospital code appended; the reply is a JSON object
        // whose dept_list array holds the units.
        StringRequest request = new StringRequest(0, AppConstants.OPD_DEPARTMENTS_URL + "27916", response -> {
            progressBar.setVisibility(View.GONE);
            try {
                // If parsing fails partway, the units added before the failure stay. For example,
                // if element 3 is not an object, elements 0 to 2 are kept. The empty check and
                // showAll still run.
                JSONArray list = new JSONObject(response).getJSONArray("dept_list");
                for (int i = 0; i < list.length(); i++) {
                    departments.add(list.getJSONObject(i));
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // The toast is extra to showAll, which in this case shows the no-data view.
            if (departments.isEmpty()) {
                Toast.makeText(this, "No departments found.", Toast.LENGTH_SHORT).show();
            }
            showAll();
        }, error -> {
            // On error, departments stays empty and showAll is not called, so the list and no-data
            // views keep their layout state.
            progressBar.setVisibility(View.GONE);
            kotlin.reflect.g0.s(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /**
     * Resets shown to every unit, in server order.
     */
    public void showAll() {
        shown.clear();
        shown.addAll(departments);
        refresh();
    }

    /** Units of one type: "1" general, "2" special. */
    public void filterByType(String type) {
        // Matching uses optString, so a unit with no UNIT_TYPE yields "" and matches neither "1"
        // nor "2".
        shown.clear();
        for (JSONObject d : departments) {
            if (d.optString("UNIT_TYPE").equals(type)) {
                shown.add(d);
            }
        }
        refresh();
    }

    /**
     * Must run after every change to shown. It notifies the adapter and switches between the list
     * and the no-data view by whether shown is empty.
     */
    public final void refresh() {
        departmentRecyclerView.getAdapter().notifyDataSetChanged();
        departmentRecyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The booking of a unit: the patient of the session and the unit's codes and charge. */
    public final void openSlots(JSONObject dept) {
        // May be null; age and gender are then left unset on details.
        PatientDetails patient = session.getPatientDetails();
        AppointmentDetails details = new AppointmentDetails();
        String name = session.getPatientName() == null ? "" : session.getPatientName().trim();
        // The name is split at its last space: "Ram Kumar Singh" gives first name "Ram Kumar" and
        // last name "Singh". A single word goes wholly to firstName, and lastName stays unset.
        if (name.contains(" ")) {
            details.firstName = name.substring(0, name.lastIndexOf(' '));
            details.lastName = name.substring(name.lastIndexOf(' ') + 1);
        } else {
            details.firstName = name;
        }
        details.crNo = session.getCrNo();
        details.crno = details.crNo;
        details.contactaddress = details.crNo;
        details.mobileNo = session.getMobileNo();
        details.mobileNumber = details.mobileNo;
        if (patient != null) {
            // Only the first token of the age is kept, so "34 Yr" becomes "34". ageUnit is always
            // set to "Yr" below.
            details.age = patient.age == null ? "" : patient.age.trim().split(" ")[0];
            details.gender = patient.gender == null ? "" : patient.gender;
            details.genderCode = details.gender;
        }
        details.ageUnit = "Yr";
        details.deptUnitCode = dept.optString("UNITCODE");
        details.unitCode = details.deptUnitCode;
        details.deptCode = dept.optString("DEPTCODE");
        details.deptUnitName = dept.optString("DEPTNAME");
        details.departmentName = details.deptUnitName;
        details.deptLocation = dept.optString("LOCNAME");
        details.actualParameterReferenceId = dept.optString("ACTUALPARAMETERREFERENCEID");
        details.tariffId = dept.optString("TARIFF_ID");
        // A missing CHARGE gives "0". btnConfirm on the slot screen parses transactionAmount as
        // the fee.
        details.transactionAmount = dept.optString("CHARGE", "0");
        details.fee = details.transactionAmount;
        details.feesPaid = "0";
        Intent intent = new Intent(this, OPDAppointmentSlotSelectionActivity.class);
        // Sent as a Serializable extra; the slot screen reads it under the same key with
        // getSerializableExtra.
        intent.putExtra("appointmentDetails", details);
        startActivity(intent);
    }

    /** Rows of the department list (the eVisit department card layout). */
    public final class DepartmentListAdapter extends RecyclerView.Adapter<DeptViewHolder> {
        @Override
        public DeptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evisit_departmentlist_model, parent, false);
            DeptViewHolder holder = new DeptViewHolder(view);
            holder.nameView = view.findViewById(R.id.tv_dept_name);
            holder.tariffView = view.findViewById(R.id.tv_dept_tariff);
            holder.lastVisitView = view.findViewById(R.id.tv_lastvisit_day);
            return holder;
        }

        @Override
        public void onBindViewHolder(DeptViewHolder holder, int position) {
            // The position indexes shown, not departments, so filtered rows map to the right unit.
            JSONObject dept = shown.get(position);
            holder.nameView.setText(dept.optString("DEPTNAME") + "\n" + dept.optString("LOCNAME"));
            holder.tariffView.setText("\u20b9 " + dept.optString("CHARGE", "0"));
            holder.lastVisitView.setText(dept.optString("WORKINGDAYS"));
            // The lambda captures this row's JSONObject, so the tap opens the unit bound at bind
            // time.
            holder.itemView.setOnClickListener(v -> openSlots(dept));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes the unit list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
