/*
 * Patient list screen. onCreateView inflates the layout, shows the action bar and looks up the
 * list, progress, no-records and heading views. It sets a listener on the filter spinner and
 * builds a MultiTypeRequest for PATIENT_LIST_URL. That request gets a success object holding this
 * fragment and a fresh responseList, plus an error object holding this fragment. It is queued on
 * the shared ApiResponseHandler queue with a long retry policy. The spinner listener and both
 * request objects are each given this fragment.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.a2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrovia.atompaynetzsdk.MultiTypeRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class PatientListFragment extends Fragment
{
  public PrescriptionListAdapter patientAdapter;
  public ListView                                            patientListView;
  public Spinner                                             filterSpinner;
  public LinearLayout                                        progressLayout,noRecordsLayout;
  public AppCompatTextView selectVisitHeading;
  public ArrayList         patients;
  public PatientSession loader;

  /**
   * The public no-argument constructor is the one Android calls when it re-creates the fragment
   * after a restore.
   */
  public PatientListFragment() {}

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.fragment_patient, container, false);

    // The host must be an AppCompatActivity with an action bar, or the cast or the show call
    // fails.
    AppCompatActivity actionBar = (AppCompatActivity) getActivity();

    actionBar.getSupportActionBar().show();
    loader = new PatientSession(getActivity(), 7);

    patientListView = (ListView) rootView.findViewById(R.id.lv);
    progressLayout = (LinearLayout) rootView.findViewById(R.id.pb);
      GeometricProgressView view = (GeometricProgressView) rootView.findViewById(R.id.progress_view);
    noRecordsLayout = (LinearLayout) rootView.findViewById(R.id.noRecords);

    selectVisitHeading = (AppCompatTextView) rootView.findViewById(R.id.selectVisitHeading);

    // Starts empty on each onCreateView; it is a different list from responseList below.
    patients = new ArrayList();

    filterSpinner = (Spinner) rootView.findViewById(R.id.filter_spinner);

    filterSpinner.setOnItemSelectedListener(new a2(this, 11));
    // Only the success object holds this list; the fragment keeps no field for it.
    ArrayList responseList = new ArrayList();
    com.google.mlkit.common.internal.model.a_2 anObject = new com.google.mlkit.common.internal.model.a_2(this, responseList, 12);
    Request patientRequest1 =
      new MultiTypeRequest(this, 1, AppConstants.PATIENT_LIST_URL, anObject,
        new TaskDispatcher(this, 2), 14);

    // 50000 ms timeout, one retry, backoff 1.0: the retry waits up to 50000 + 50000 × 1.0 = 100000
    // ms.
    patientRequest1.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));

    // Access the RequestQueue through your singleton class.
    ApiResponseHandler.getInstance(getActivity()).enqueue(patientRequest1);

    return rootView;
  }

  /**
   * The int argument is ignored, so this behaves like the no-argument constructor.
   */
  public PatientListFragment(int i) {}
}
