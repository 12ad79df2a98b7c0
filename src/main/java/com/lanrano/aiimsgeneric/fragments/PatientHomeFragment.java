/*
 * Builds the patient dashboard. onCreateView inflates the layout, fills the CR number, name,
 * health id and registration-card expiry from PatientSession, and gives each card a listener
 * object that holds this fragment. It hides registration once the CR limit is reached and starts
 * loadPatientData. On the first onStart or onResume, loadCrRecords requests the CR records for the
 * session's mobile number, with MultiResponseListener handling the reply. The public fields and
 * methods are the shared state those listener objects can reach through the fragment they hold.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.App;
import com.lanrano.aiimsgeneric.ABDMHealthId.MultiResponseListener;
import com.lanrano.aiimsgeneric.SelectCrActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class PatientHomeFragment extends Fragment
{
    /**
     * One DispatchHandler built with code 0, installed on the bottom navigation view in
     * onCreateView.
     */
    public final DispatchHandler navigationListener = new DispatchHandler(this,0);
    /**
     * Null until onCreateView runs; listeners such as DischargeSummaryClickListener read it on
     * click.
     */
    public PatientSession session;

    /**
     * Shared guard for onStart and onResume, so loadCrRecords runs only once per fragment
     * instance; because onStart comes first, it normally triggers the load.
     */
    public boolean initialLoadDone=false;
    public ScrollView modulesScrollView;
    public CardView eConsultationCard,viewRequestsCard,uploadPrescriptionCard,eVisitListCard,eVisitRequestListCard,
            labReportsCard,appointmentCard,registrationCard,progressBarCard,viewPrescriptionCard,
            bloodStockCard,opdWebPrescriptionsCard,labEnquiryCard,qrCodeCard,multiBillingCard,testBillingHistoryCard,
            abdmHealthIdCard,patientWalletCard,queueNoSlipCard,eStampingCard,dischargeSummaryCard,enquiryCard,tariffCard,
            drugAvailabilityCard,feedbackCard,transactionHistoryCard;
    public TextView healthIdText;
    /**
     * Emptied by loadPatientData before each request.
     */
    public ArrayList crList;
    public GridLayout gridLayout;
    public LinearLayout regCardExpLayout;
    public com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView= inflater.inflate(R.layout.fragment_patient_home, container, false);
        // Shown only when the session holds patient details; otherwise it is set to GONE further
        // down.
        CardView patIdCard=rootView.findViewById(R.id.pat_dtls_card);
        crList = new ArrayList();
        // Made visible while loadPatientData runs; showLoadError hides it again.
        progressBarCard = rootView.findViewById(R.id.progressBarCardView);
        gridLayout = rootView.findViewById(R.id.gridLayout);
        fab = rootView.findViewById(R.id.fab_self_assess);
        // The self-assessment button uses DashboardClickListener action 0.
        fab.setOnClickListener(new DashboardClickListener(this, 0));

        BottomNavigationView navView = rootView.findViewById(R.id.patient_navigation);
        navView.setOnNavigationItemSelectedListener(navigationListener);

        com.google.firebase.b.i(getActivity());
        modulesScrollView = rootView.findViewById(R.id.sv_modules);
        // Must be created before the patient-detail reads below and before onStart or onResume
        // call loadCrRecords, which reads its mobile number.
        session = new PatientSession(getActivity(),7);
        TextView crNo = rootView.findViewById(R.id.cr);
        TextView name = rootView.findViewById(R.id.name);
        healthIdText  = rootView.findViewById(R.id.healthid);
        regCardExpLayout=rootView.findViewById(R.id.regcardexplayout);
        TextView expTxt = rootView.findViewById(R.id.regcardexp);


        // When there are no patient details, these text views keep their layout defaults and the
        // whole details card is hidden.
        if (session.getPatientDetails() != null) {
            crNo.setText(session.getPatientDetails().crNumber );
            name.setText(session.getPatientDetails().getName());
            expTxt.setText(session.getPatientDetails().regCardExpiry);
        }
        multiBillingCard= rootView.findViewById(R.id.multi_billing);
        testBillingHistoryCard =rootView.findViewById(R.id.test_billing_history);

        patientWalletCard = rootView.findViewById(R.id.patient_wallet);
        patientWalletCard.setOnClickListener(new DashboardClickListener(this, 17));
        eStampingCard = rootView.findViewById(R.id.card_e_stamping);
        queueNoSlipCard = rootView.findViewById(R.id.card_queue_no_slip);
        appointmentCard = rootView.findViewById(R.id.card_appointment);
        if (session.getPatientDetails() != null) {
            healthIdText.setText(session.getPatientDetails().healthId);
        }
        labReportsCard = rootView.findViewById(R.id.card_lab_reports);

        session.setFilter("");
        ArrayList crList=new ArrayList();
        crList=(ArrayList) getActivity().getIntent().getSerializableExtra("crlist");

        eConsultationCard = rootView.findViewById(R.id.card_e_consultation);
        // The integer picks the action DashboardClickListener performs; across all cards the
        // values 0 to 15 and 17 are each used once, so a new card needs an unused value.
        eConsultationCard.setOnClickListener(new DashboardClickListener(this, 7));

        viewRequestsCard = rootView.findViewById(R.id.card_view_requests);
        viewRequestsCard.setOnClickListener(new DashboardClickListener(this, 8));

        uploadPrescriptionCard = rootView.findViewById(R.id.card_upload_prescription);
        uploadPrescriptionCard.setOnClickListener(new DashboardClickListener(this, 9));
        viewPrescriptionCard = rootView.findViewById(R.id.card_view_prescription);
        viewPrescriptionCard.setOnClickListener(new DashboardClickListener(this, 10));
        opdWebPrescriptionsCard = rootView.findViewById(R.id.card_opd_web_prescriptions);
        opdWebPrescriptionsCard.setOnClickListener(new DashboardClickListener(this, 11));
        enquiryCard = rootView.findViewById(R.id.card_enquiry);
        enquiryCard.setOnClickListener(new DashboardClickListener(this, 12));
        labEnquiryCard = rootView.findViewById(R.id.card_lab_enquiry);
        labEnquiryCard.setOnClickListener(new DashboardClickListener(this, 13));
        tariffCard = rootView.findViewById(R.id.card_tariff);
        tariffCard.setOnClickListener(new DashboardClickListener(this, 14));
        drugAvailabilityCard = rootView.findViewById(R.id.card_drug_availability);
        drugAvailabilityCard.setOnClickListener(new DashboardClickListener(this, 15));
        bloodStockCard = rootView.findViewById(R.id.card_blood_stock_enquiry);
        bloodStockCard.setOnClickListener(new DashboardClickListener(this,1));
        feedbackCard = rootView.findViewById(R.id.card_feedback);
        feedbackCard.setOnClickListener(new DashboardClickListener(this,2));
        labReportsCard.setOnClickListener(new DashboardClickListener(this, 3));
        eStampingCard = rootView.findViewById(R.id.card_e_stamping);
        eStampingCard.setOnClickListener(new DashboardClickListener(this,4));
        queueNoSlipCard = rootView.findViewById(R.id.card_queue_no_slip);
        queueNoSlipCard.setOnClickListener(new DashboardClickListener(this,5));
        appointmentCard = rootView.findViewById(R.id.card_appointment);
        // These cards use their own listener classes instead of a DashboardClickListener action
        // code.
        appointmentCard.setOnClickListener(new AbhaCheckClickListener(this));
        registrationCard=rootView.findViewById(R.id.card_registration);
        registrationCard.setOnClickListener(new AbhaRequiredClickListener(this));
        transactionHistoryCard=rootView.findViewById(R.id.card_my_transactions);
        transactionHistoryCard.setOnClickListener(new TransactionHistoryClickListener(this));

        qrCodeCard = rootView.findViewById(R.id.card_qr_code);
        qrCodeCard.setOnClickListener(new DashboardClickListener(this,6));
        abdmHealthIdCard= rootView.findViewById(R.id.abdm_healthid);
        abdmHealthIdCard.setOnClickListener(new AbhaLinkClickListener(this));
        multiBillingCard= rootView.findViewById(R.id.multi_billing);
        multiBillingCard.setOnClickListener(new BillingClickListener(this));
        testBillingHistoryCard =rootView.findViewById(R.id.test_billing_history);
        testBillingHistoryCard.setOnClickListener(new PassbookClickListener(this));
        eVisitListCard=rootView.findViewById(R.id.eVisit_list);
        eVisitListCard.setOnClickListener(new EVisitDeptClickListener(this));
        eVisitRequestListCard=rootView.findViewById(R.id.eVisit_RequestList);
        eVisitRequestListCard.setOnClickListener(new EVisitRequestClickListener(this));
        dischargeSummaryCard=rootView.findViewById(R.id.card_dischargesummary);
        dischargeSummaryCard.setOnClickListener(new DischargeSummaryClickListener(this));
        if (session.getPatientDetails() != null) {
            patIdCard.setVisibility(View.VISIBLE);

        } else {
            patIdCard.setVisibility(View.GONE);

        }

        // Runs on every view creation, so a recreated view fetches again, while loadCrRecords
        // stays guarded by initialLoadDone.
        loadPatientData();

        // Hide registration once the maximum number of CRs is reached
        ArrayList consultationList;
        // If the limit were 3, a list of 3 or more entries hides the card and a list of 2 keeps
        // it; a null list leaves the card visible.
        consultationList = App.parseConsultationList(session.getCrList());
        if (consultationList!=null && consultationList.size() >= AppConstants.maxCrCount && registrationCard != null) {
            registrationCard.setVisibility(View.GONE);



        }
        return rootView;
    }


    @Override
    public final  void onResume() {
        super.onResume();
        if (!initialLoadDone) {
            initialLoadDone = true;
            // session.target is cast to SharedPreferences. The stored "index" defaults to 0 when
            // absent and is passed as indexMax, while the mobile number is passed as the filter.
            loadCrRecords(session.getMobileNo(), ((SharedPreferences) session.target).getInt("index", 0), true);
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        if (!initialLoadDone) {
            initialLoadDone = true;
            loadCrRecords(session.getMobileNo(), ((SharedPreferences) session.target).getInt("index", 0), true);
        }
    }

    /**
     * Shows the progress card and hides the grid until a response handler changes them. Both
     * callbacks are FeaturesResponseHandler: code 1 handles success and code 2 handles errors.
     */
    public final void loadPatientData()
    {
        progressBarCard.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        crList.clear();
        StringRequest request = new StringRequest(Request.Method.GET,
                AppConstants.apiBaseUrl + "p",
                new FeaturesResponseHandler(this,1),
                new FeaturesResponseHandler(this,2));

        // The initial timeout is 500000 ms, which is 500 seconds, combined with Volley's default
        // retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApiResponseHandler.getInstance(getActivity()).enqueue(request);

    }
    /**
     * status is unboxed, so it must not be null; when it is true, the session must hold patient
     * details. A false status opens SelectCrActivity and finishes the current activity, so Back
     * does not return to this dashboard.
     */
    public final void handleAbhaStatus(final PatientSession session, Boolean status) {
        if (status) {
            // A null or empty health id leads to the dialog, whose Create, Link and Close buttons
            // map to AbhaDialogClickListener2 codes 0, 1 and 2.
            if (session.getPatientDetails().healthId != null && !session.getPatientDetails().healthId.equalsIgnoreCase("")) {
                healthIdText.setText(session.getPatientDetails().healthId);
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                builder.setMessage("Do you like Link or Create ABHA ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Create", new AbhaDialogClickListener2(this,0));
                builder.setNegativeButton("Link", new AbhaDialogClickListener2(this,1));
                builder.setNeutralButton("Close", new AbhaDialogClickListener2(this,2));
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            Intent intent = new Intent(getActivity(), SelectCrActivity.class);
            PatientHomeFragment.this.startActivity(intent);
            getActivity().finish();
        }
    }
    /**
     * The filter is appended directly to crRecordsUrl, so a filter of "abc" requests crRecordsUrl
     * + "abc&smsFlag=0". Success goes to MultiResponseListener with a fresh empty code list and
     * code 1, and errors go to FeaturesResponseHandler code 0. No retry policy is set, so Volley's
     * default applies.
     */
    public final void loadCrRecords(final String filter, final Integer indexMax , Boolean showFilter) {

        final ArrayList mCodeList = new ArrayList();
        StringRequest request = new StringRequest(Request.Method.GET,
                AppConstants.crRecordsUrl + filter + "&smsFlag=0",
                new MultiResponseListener(this,filter,mCodeList,indexMax,showFilter,1),
                new FeaturesResponseHandler(this,0));

        ApiResponseHandler.getInstance(getActivity()).enqueue(request);
    }

    /**
     * Every step runs only while the fragment is attached. It hides the progress card, clears
     * FLAG_NOT_TOUCHABLE so the window takes touches again, then offers Retry
     * (DialogClickListener2 code 0) or Cancel (code 1).
     */
    public final void showLoadError() {

            if (getActivity() != null) {
                progressBarCard.setVisibility(View.GONE);
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                }
            }

        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("Unable to fetch data. Please check your network connection or try again.")
                    .setPositiveButton("Retry", new DialogClickListener2(this,0))
                    .setNegativeButton("Cancel", new DialogClickListener2(this,1))
                    .show();
        }
    }

    /**
     * A card with no parent is left as it is; otherwise it is detached from its parent group.
     */
    public static void removeFromParent(CardView card) {
        ViewGroup parentViewGroup = (ViewGroup) card.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(card);
        }
    }
    /**
     * Equals the fallback used for the stored "index" in onStart and onResume.
     */
    public static final int DEFAULT_INDEX= 0;
}
