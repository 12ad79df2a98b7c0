/*
 * Shows the patient list passed in the launching Intent, with a header count and a search field. A
 * FILTER_TYPE extra can narrow the list through RecordFilter, and the result is sorted with an
 * ItemFunction key before it goes to PatientAdapter. A null list is replaced by an empty one, so
 * the adapter always gets a list.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.r2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.BioMedicalWaste.ItemFunction;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.adaptor.PatientAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class PatientListActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public RecyclerView patientRecyclerView;
    public PatientAdapter patientAdapter;
    public List patientList;
    public AppCompatEditText searchView;

    public TextView headerText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_patientlist);

        headerText = findViewById(DashboardIds.headerText);

        // The theme may supply no action bar, in which case getSupportActionBar returns null and
        // the up arrow is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageButton backButton = findViewById(DashboardIds.backButton);
        backButton.setOnClickListener(new PatientListClickListener(this, 0));
        patientRecyclerView = findViewById(DashboardIds.PatientListRv);
        patientRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchView = findViewById(DashboardIds.searchView);
        searchView.setHint(
                "Name/Cr Number");
        // The search field gets a click listener here, while its text changes are handled by the
        // watcher added at the end of onCreate.
        searchView.setOnClickListener(new PatientListClickListener(this, 1));

        Intent intent = getIntent();
        // A missing count falls back to 0, so the header then reads "You have 0".
        int todayOpdCount = intent.getIntExtra("today_opd_count", 0);
        String filterType = intent.getStringExtra("FILTER_TYPE");

        headerText.setText("You have " + todayOpdCount);

        patientList = intent.getParcelableArrayListExtra("PATIENT_LIST");

        // A missing list is replaced by an empty one, so the code below and the adapter never see
        // null.
        if (patientList == null) {
            patientList = new ArrayList<>();
            Toast.makeText(this, "No patient data available", Toast.LENGTH_SHORT).show();
        } else {
            // A null filterType is mapped to "" because switching on a null String throws
            // NullPointerException. Any value other than the two cases, including "", leaves the
            // list unfiltered.
            switch (filterType == null ? "" : filterType) {
                case "REFERRAL" -> {
                    patientList =
                            (List) patientList
                                    .stream()
                                    .filter(new RecordFilter(0))
                                    .collect(Collectors.toList());
                }
                case "APPOINTMENT" -> {
                    patientList =
                            (List) patientList
                                    .stream()
                                    .filter(new RecordFilter(1))
                                    .collect(Collectors.toList());
                }
            }

            // Sorting runs for every filter type, after any filtering, so it also orders the
            // unfiltered list.
            patientList.sort(Comparator.comparing(new ItemFunction(1)));
        }

        List patients = patientList;
        PatientAdapter adapter = new PatientAdapter();
        adapter.context = this;
        // itemList and originalList are separate copies, so changing one list does not change the
        // other or patientList.
        adapter.itemList = new ArrayList<>(patients);
        adapter.originalList = new ArrayList<>(patients);
        patientAdapter = adapter;
        patientRecyclerView.setAdapter(adapter);
        searchView.addTextChangedListener(new r2
                (this, 9));
    }

}
