/*
 * Fragment for the patient screen. It inflates fragment_patient, shows the action bar and hides
 * the activity's doctor bottom navigation. It then wires a back button and a filter spinner and
 * queues a network request to AppConstants.PRESCRIPTION_PATIENT_URL, passing an ApiResponseHandler
 * and a TaskDispatcher built around this fragment. The request is queued rather than run inline,
 * so onCreateView returns the view before any response exists.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;
import androidx.fragment.app.Fragment;

import com.lanrano.aiimsgeneric.OPDEnquiry.EnquiryAdapter;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import net.bohush.geometricprogressview.GeometricProgressView;

public class PatientDetailsFragment extends Fragment {


    public ArrayList<String> items;

    public EnquiryAdapter enquiry;
    public TextView nameView, crNoView;

    public Spinner filterSpinner;
    public ListView listView;
    public LinearLayout progressLayout;

    public PatientSession loadingHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_patient, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        // Looked up on the host activity, not on this fragment's view; if the activity has no
        // doctor_navigation, navView is null and the next line throws NullPointerException.
        BottomNavigationView navView = getActivity().findViewById(R.id.doctor_navigation);
        navView.setVisibility(View.GONE);

        loadingHelper =new PatientSession(getActivity(),7);

        crNoView = view.findViewById(R.id.cr);
        nameView = view.findViewById(R.id.name);
        listView = view.findViewById(R.id.lv);
        // initialize() is called on the PatientSession created above, after the list view has been
        // found.
        loadingHelper.initialize();
        progressLayout = view.findViewById(R.id.pb);
        GeometricProgressView progressView = view.findViewById(R.id.progress_view);


        Button btnBack = view.findViewById(R.id.btn_back);

        // Back replaces the container with DoctorHomeFragment and adds that transaction to the
        // back stack.
        btnBack.setOnClickListener(new OpenResultClickListener(this));



        // A new empty list is created on every view creation, so nothing carries over from an
        // earlier view.
        items = new ArrayList<>();

        filterSpinner = view.findViewById(R.id.filter_spinner);
        filterSpinner.setOnItemSelectedListener(new a2(this, 14));

        // Get data from the API
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        com.android.volley.Request request5 = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.PRESCRIPTION_PATIENT_URL, new ApiResponseHandler(this,data,13), new TaskDispatcher(this, 4), 17);
        // Timeout 50000 ms, one retry, backoff multiplier 1.0; Volley adds timeout × multiplier on
        // a retry, so the retry waits up to 100000 ms.
        request5.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        // Only queued here, and each recreation of the view queues another request.
        ApiResponseHandler.getInstance(getActivity()).enqueue(request5);



        return view;
    }


}
