/*
 * Episode selection screen. onCreateView inflates the layout and shows the action bar. It then
 * calls ApiClient.installSslSocketFactory with the activity before any request is built. The
 * request is a MultiTypeRequest for EPISODE_LIST_URL, with a ResponseCallback that holds this
 * fragment and episodeTemplateHolder, and a MultiPurposeCallback that holds this fragment. After
 * queuing it on the shared ApiResponseHandler queue, the method creates the episodes list and sets
 * a listener on the filter spinner. The "crno" argument that EpisodeClickListener supplies is not
 * read in this method.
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
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class SelectEpisodeFragment extends Fragment
{
  public PrescriptionListAdapter episodeAdapter;
  public ListView           episodeListView;
  public AppCompatTextView         selectVisitHeading;
  public LinearLayout       progressLayout,noRecordLayout;
  public PatientSession loader;
  public ArrayList          episodes;
  public Spinner                case_visit_filter_spinner;

  /**
   * The public no-argument constructor is the one Android calls when it re-creates the fragment.
   */
  public SelectEpisodeFragment() {}

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.fragment_view_prescription_select_episode, container, false);

    AppCompatActivity actionBar = (AppCompatActivity) getActivity();

    actionBar.getSupportActionBar().show();

    // Runs before the request below is built and queued.
    ApiClient.installSslSocketFactory(getActivity());

    loader=new PatientSession(getActivity(),7);

    progressLayout = (LinearLayout) rootView.findViewById(R.id.pb);

    noRecordLayout=(LinearLayout) rootView.findViewById(R.id.noRecord);

    selectVisitHeading=(AppCompatTextView) rootView.findViewById(R.id.selectVisitHeading);
      GeometricProgressView view = (GeometricProgressView) rootView.findViewById(R.id.progress_view);

    episodeListView = (ListView) rootView.findViewById(R.id.lv);

    ArrayList episodeTemplateHolder = new ArrayList();

    ResponseCallback EpisodeResponse=new ResponseCallback(this,episodeTemplateHolder,13);

    Request buildModuleRequest =
      new MultiTypeRequest(this, 1, AppConstants.EPISODE_LIST_URL,
        EpisodeResponse, new MultiPurposeCallback(this, 28),16);

    // 50000 ms timeout, one retry, backoff 1.0: the retry waits up to 50000 + 50000 = 100000 ms.
    buildModuleRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));

    // Access the RequestQueue through your singleton class.
    ApiResponseHandler.getInstance(getActivity()).enqueue(buildModuleRequest);


    // Set only after the request is queued, so this list and the spinner listener come into being
    // after the request is in flight.
    episodes = new ArrayList();
    case_visit_filter_spinner = (Spinner) rootView.findViewById(R.id.filter_spinner);
    case_visit_filter_spinner.setOnItemSelectedListener(new a2(this, 12));

    return rootView;
  }

  /**
   * The int argument is ignored; EpisodeClickListener's new SelectEpisodeFragment(0) behaves like
   * the no-argument constructor.
   */
  public SelectEpisodeFragment(int i) {}
}
