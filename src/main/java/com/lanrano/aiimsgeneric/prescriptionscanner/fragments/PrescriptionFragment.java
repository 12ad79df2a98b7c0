/*
 * Shows the doctor a patient's visits that have scanned prescriptions. onCreateView binds the
 * views and wires the department spinner and the Back button. It then sends one POST request for
 * the episode list. The reply and error handlers are given this fragment, so the public view
 * fields are how they reach the screen.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The doctor's view of a patient's visits with scanned prescriptions (CR no. from the session):
 * MultiTypeRequest kind 19 (hosp_code, CrNo, seatid), reply in ResponseHandler mode 13 (rows in
 * PrescriptionListAdapter mode 2, whose row opens the visit's pages), errors in TaggedDelegate
 * kind 6. The spinner filters by department; Back goes to the doctor's home.
 */
public class PrescriptionFragment extends Fragment {
    public PatientSession session;
    public View progressBar;
    public TextView crNumberView, patientNameView;
    /**
     * The list is created again in onCreateView, so each new view starts with no department names.
     */
    public ArrayList<String> departmentNames = new ArrayList<>();
    public PrescriptionListAdapter visitAdapter;
    public ListView visitList;
    public Spinner departmentSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient, container, false);
        session = new PatientSession(getActivity(), 7);
        progressBar = view.findViewById(R.id.pb);
        crNumberView = view.findViewById(R.id.cr);
        patientNameView = view.findViewById(R.id.name);
        visitList = view.findViewById(R.id.lv);
        departmentSpinner = view.findViewById(R.id.filter_spinner);
        // Spinner selections go to an a2 instance built with this fragment and kind 15.
        departmentSpinner.setOnItemSelectedListener(new androidx.appcompat.widget.a2(this, 15));
        // Back replaces the container with a new DoctorHomeFragment without adding to the back
        // stack, so the system Back button does not return here.
        view.findViewById(R.id.btn_back).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.container, new DoctorHomeFragment()).commit());
        departmentNames = new ArrayList<>();
        // Method 1 is a POST to EPISODE_LIST_URL with request kind 19. The response handler gets a
        // fresh, empty list for each request.
        Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.EPISODE_LIST_URL,
                new ResponseHandler(13, this, new ArrayList<>()), new TaggedDelegate(this, 6), 19);
        // The timeout is 50000 ms, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(request);
        return view;
    }
}
