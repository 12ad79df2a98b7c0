/*
 * Shows one patient's summary screen, built from values passed in the launching Intent, and loads
 * that patient's earlier records from the server. onCreate binds the layout, passes 54 Intent
 * extras to the create-prescription button's listener, fills the header texts, and sets up two
 * lists, each with its own ComplaintAdapter. It then queues a PhrLinkRequest while a progress card
 * blocks touches. updateSectionVisibility shows or hides each record section depending on whether
 * investigationList or rxList is empty. openReport and onRequestPermissionsResult share
 * reportFileName and reportType, so a report opens either at once or after the storage permission
 * dialog returns.
 */
package com.example.aiims_rx_creation.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.adaptor.ComplaintAdapter;
import com.example.aiims_rx_creation.adaptor.RecordClickListener;
import com.example.aiims_rx_creation.databinding.ActivityPatientDetailsBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.ArrayList;

/**
 * Passes itself to both ComplaintAdapter instances as their RecordClickListener, so record clicks
 * on either list come back to this activity.
 */
public class PatientDetailsActivity extends Activity implements RecordClickListener {
    public ComplaintAdapter investigationAdapter, rxAdapter;
    public ArrayList investigationList, rxList;
    public PrefsAndDispatchHandler prefsHandler;
    public CardView progressBar;
    public String reportFileName;
    public String reportType;
    /**
     * Sent with the permission request in openReport; onRequestPermissionsResult ignores any
     * result that carries a different code.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    public ActivityPatientDetailsBinding binding;
    /**
     * Passed as the last ComplaintAdapter argument for the investigations list; the prescriptions
     * adapter gets 1 instead.
     */
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(LayoutRes.activity_patientdetails, null, false);

        // Look up every view of the layout; the first missing one is reported by its resource name
        ActivityPatientDetailsBinding boundViews = null;
        RelativeLayout rootLayout = null;
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // view that was not found, which the exception message then names.
        int viewId;
        bindViews:
        {
            viewId = DashboardIds.CopyImageButton;
            ImageButton copyImageButton = (ImageButton) rootView.findViewById(viewId);
            if (copyImageButton == null) break bindViews;
            viewId = DashboardIds.InvestCv;
            CardView investCv = (CardView) rootView.findViewById(viewId);
            if (investCv == null) break bindViews;
            viewId = DashboardIds.RxCv;
            CardView rxCv = (CardView) rootView.findViewById(viewId);
            if (rxCv == null) break bindViews;
            viewId = DashboardIds.Rxheading;
            LinearLayout rxHeading = (LinearLayout) rootView.findViewById(viewId);
            if (rxHeading == null) break bindViews;
            viewId = DashboardIds.backButton;
            ImageButton backButton = (ImageButton) rootView.findViewById(viewId);
            if (backButton == null) break bindViews;
            viewId = DashboardIds.category;
            TextView categoryText = (TextView) rootView.findViewById(viewId);
            if (categoryText == null) break bindViews;
            viewId = DashboardIds.constraintLayout;
            // Some views are only checked for presence and are not passed to the binding, so a
            // missing one still stops the screen from opening.
            if ((ConstraintLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.constraintLayout2;
            if ((ConstraintLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.cr_no;
            TextView crNoText = (TextView) rootView.findViewById(viewId);
            if (crNoText == null) break bindViews;
            viewId = DashboardIds.createRxButton;
            Button createRxButton = (Button) rootView.findViewById(viewId);
            if (createRxButton == null) break bindViews;
            viewId = DashboardIds.dashboardTitle;
            TextView dashboardTitle = (TextView) rootView.findViewById(viewId);
            if (dashboardTitle == null) break bindViews;
            viewId = DashboardIds.gender_age;
            TextView genderAgeText = (TextView) rootView.findViewById(viewId);
            if (genderAgeText == null) break bindViews;
            viewId = DashboardIds.investHeading;
            LinearLayout investHeading = (LinearLayout) rootView.findViewById(viewId);
            if (investHeading == null) break bindViews;
            viewId = DashboardIds.lastInvestigationsRecyclerView;
            RecyclerView lastInvestigationsRecyclerView = (RecyclerView) rootView.findViewById(viewId);
            if (lastInvestigationsRecyclerView == null) break bindViews;
            viewId = DashboardIds.lastRxRecyclerView;
            RecyclerView lastRxRecyclerView = (RecyclerView) rootView.findViewById(viewId);
            if (lastRxRecyclerView == null) break bindViews;
            viewId = DashboardIds.linearLayout2;
            if ((LinearLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.linearLayout3;
            if ((LinearLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.linearLayout4;
            if ((LinearLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.name;
            TextView nameText = (TextView) rootView.findViewById(viewId);
            if (nameText == null) break bindViews;
            viewId = DashboardIds.profile_image;
            if ((ImageView) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.queNo;
            TextView queNoText = (TextView) rootView.findViewById(viewId);
            if (queNoText == null) break bindViews;
            viewId = DashboardIds.status;
            TextView statusText = (TextView) rootView.findViewById(viewId);
            if (statusText == null) break bindViews;
            viewId = DashboardIds.toolbarLayout;
            if ((ConstraintLayout) rootView.findViewById(viewId) == null) break bindViews;
            viewId = DashboardIds.viewMore;
            Button viewMore = (Button) rootView.findViewById(viewId);
            if (viewMore == null) break bindViews;
            viewId = DashboardIds.viewMore2;
            Button viewMore2 = (Button) rootView.findViewById(viewId);
            if (viewMore2 == null) break bindViews;

            // The inflated root must be a RelativeLayout; any other root type makes this cast
            // throw ClassCastException.
            rootLayout = (RelativeLayout) rootView;
            boundViews = new ActivityPatientDetailsBinding(rootLayout, copyImageButton, investCv, rxCv,
                    rxHeading, backButton, categoryText, crNoText, createRxButton, dashboardTitle,
                    genderAgeText, investHeading, lastInvestigationsRecyclerView, lastRxRecyclerView,
                    nameText, queNoText, statusText, viewMore, viewMore2);
        }
        // boundViews stays null only when one of the lookups above broke out of the block.
        if (boundViews == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        binding = boundViews;
        setContentView(rootLayout);
        prefsHandler = new PrefsAndDispatchHandler(this);
        // The progress card is looked up on the activity after setContentView, because before that
        // the window has no content to search.
        progressBar = (CardView) findViewById(DashboardIds.progressBarCardView);

        // The back and copy buttons share one listener class, told apart by the second argument, 0
        // and 1.
        binding.backButton.setOnClickListener(new PatientDetailsClickListener(this, 0));

        binding.copyImageButton.setOnClickListener(new PatientDetailsClickListener(this, 1));

        Intent intent = getIntent();

        // getParcelableArrayListExtra and getStringExtra return null for any key the caller did
        // not put, so each of these values may be null.
        ArrayList list = intent.getParcelableArrayListExtra("PATIENT_LIST_FULL");
        String queueNumber = intent.getStringExtra("QUEUE_NUMBER");
        String cr_no = intent.getStringExtra("CR_NO");
        String patName = intent.getStringExtra("PAT_NAME");
        String genderAge = intent.getStringExtra("GENDERAGE");
        String gender = intent.getStringExtra("GENDER");
        String age = intent.getStringExtra("AGE");
        String category = intent.getStringExtra("PAT_PRIMARY_CAT");
        String departmentUnitName = intent.getStringExtra("DEPARTMENT_UNIT_NAME");
        String patientGuardianName = intent.getStringExtra("PAT_GUARDIAN_NAME");
        String roomCode = intent.getStringExtra("ROOM_CODE");
        String episodeCode = intent.getStringExtra("EPISODE_CODE");
        String visitNo = intent.getStringExtra("VISIT_NO");
        String episodeTypeCode = intent.getStringExtra("EPISODE_TYPE_CODE");
        String unitCode = intent.getStringExtra("UNIT_CODE");
        String departmentCode = intent.getStringExtra("DEPARTMENT_CODE");
        String visitDate = intent.getStringExtra("VISIT_DATE");
        String lastVisitDate = intent.getStringExtra("LAST_VISIT_DATE");
        String primaryCatCode = intent.getStringExtra("PAT_PRIMARY_CAT_CODE");
        String secCatCode = intent.getStringExtra("PAT_SECONDARY_CAT_CODE");
        String secondaryCat = intent.getStringExtra("PAT_SECONDARY_CAT");
        String department = intent.getStringExtra("DEPARTMENT");
        String unitName = intent.getStringExtra("UNIT_NAME");
        String visitStatus = intent.getStringExtra("VISIT_STATUS");
        String hospitalCode = intent.getStringExtra("HOSPITAL_CODE");
        String visitType = intent.getStringExtra("VISIT_TYPE");
        String visitReason = intent.getStringExtra("VISIT_REASON");
        String isAppointment = intent.getStringExtra("IS_APPOINTMENT");
        String prevCrExists = intent.getStringExtra("PREV_CR_EXISTS");
        String patAdmNo = intent.getStringExtra("PAT_ADM_NO");
        String isReferred = intent.getStringExtra("IS_REFERRED");
        String broughtDead = intent.getStringExtra("BROUGHT_DEAD");
        String mlc = intent.getStringExtra("MLC");
        String seatId = intent.getStringExtra("SEAT_ID");
        String hgnumPatStatusCode = intent.getStringExtra("HGNUM_PAT_STATUS_CODE");
        String enteryDate = intent.getStringExtra("ENTRY_DATE");
        String sysDate = intent.getStringExtra("SYS_DATE");
        String tempCrNo = intent.getStringExtra("TEMP_CR_NO");
        String isPrescriptionPresent = intent.getStringExtra("IS_PRESCRIPTION_PRESENT");
        String isSavedJson = intent.getStringExtra("IS_SAVED_JSON");
        String mobileNo = intent.getStringExtra("MOBILE_NO");
        String isVital = intent.getStringExtra("IS_VITAL");
        String teleconsultancyFlag = intent.getStringExtra("TELECONSULTANCY_FLAG");
        String hrgstrTeleconsultancyReqId = intent.getStringExtra("HRGSTR_TELECONSULTANCY_REQ_ID");
        String consultantName = intent.getStringExtra("CONSULTANT_NAME");
        String patDob = intent.getStringExtra("PAT_DOB");
        String prescriptionCount = intent.getStringExtra("PRESCRIPTION_COUNT");
        String abhaId = intent.getStringExtra("ABHA_ID");
        String abahNumber = intent.getStringExtra("ABHA_NUMBER");
        String appointFlag = intent.getStringExtra("APPOINT_FLAG");
        String isRef = intent.getStringExtra("IS_REF");
        String occupationCode = intent.getStringExtra("OCCUPATION_CODE");
        String occupation = intent.getStringExtra("OCCUPATION");
        String referredDetails = intent.getStringExtra("REFERRED_DETAILS");

        // Every extra read above goes to the create-prescription listener unchanged; none of them
        // is checked here.
        binding.createRxButton.setOnClickListener(new CreateRxClickListener(this, list, queueNumber, cr_no, patName,
                genderAge, gender, age, category, departmentUnitName, patientGuardianName,
                roomCode, episodeCode, visitNo, episodeTypeCode, unitCode, departmentCode,
                visitDate, lastVisitDate, primaryCatCode, secCatCode, secondaryCat,
                department, unitName, visitStatus, hospitalCode, visitType, visitReason,
                isAppointment, prevCrExists, patAdmNo, isReferred, broughtDead, mlc,
                seatId, hgnumPatStatusCode, enteryDate, sysDate, tempCrNo,
                isPrescriptionPresent, isSavedJson, mobileNo, isVital, teleconsultancyFlag,
                hrgstrTeleconsultancyReqId, consultantName, patDob, prescriptionCount,
                abhaId, abahNumber, appointFlag, isRef, occupationCode, occupation, referredDetails));

        // String concatenation turns a missing queue number into the text "Que No. null".
        binding.queNo.setText("Que No. " + queueNumber);
        binding.crNo.setText(cr_no);
        binding.name.setText(patName);
        binding.genderAge.setText(genderAge);
        binding.category.setText(category);
        // The constant-first equals is null-safe: any visitStatus other than "1", including null,
        // shows "Attended". It also makes the create button INVISIBLE, which keeps its space in
        // the layout.
        if ("1".equals(visitStatus)) {
            binding.status.setText("Waiting");
        } else {
            binding.status.setText("Attended");
            binding.createRxButton.setVisibility(View.INVISIBLE);
        }

        // Both view-more listeners get only the CR number, not the other extras.
        binding.viewMore.setOnClickListener(new OpenInvestigationListener(this, cr_no));
        binding.viewMore2.setOnClickListener(new OpenRxListener(this, cr_no));
        // Both lists start empty, so updateSectionVisibility can run before any records arrive
        // without a null dereference.
        investigationList = new ArrayList<>();
        rxList = new ArrayList<>();

        // The two adapters share the CR number and this activity as listener; only the final
        // argument differs, NONE (0) for the investigations list and 1 for the prescriptions list.
        investigationAdapter = new ComplaintAdapter(this, cr_no, this, NONE);
        rxAdapter = new ComplaintAdapter(this, cr_no, this, 1);

        RecyclerView investigationRecyclerView = binding.lastInvestigationsRecyclerView;
        investigationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        investigationRecyclerView.setAdapter(investigationAdapter);
        RecyclerView rxRecyclerView = binding.lastRxRecyclerView;

        rxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rxRecyclerView.setAdapter(rxAdapter);

        // Touch input stays blocked from here until something calls setProgressVisible(false).
        setProgressVisible(true);

        // The URL comes only from AppConstants; no patient value is added to it here, since seatId
        // and cr_no go to the request constructor instead.
        String finalUrl = AppConstants.PATIENT_RECORDS_URL;

        // The same listener class is used for both the success and the error callback, as two
        // separate instances.
        PatientDetailsResponseListener listener =
                new PatientDetailsResponseListener(this);
        PatientDetailsResponseListener errorListener =
                new PatientDetailsResponseListener(this);
        PhrLinkRequest phrLinkRequest = new PhrLinkRequest(this, finalUrl, listener,
                errorListener, seatId, cr_no, 7);
        // Volley's DefaultRetryPolicy with a 50000 ms timeout, 1 retry and a 1.0 backoff
        // multiplier gives the retry another 50 s. One slow call can therefore keep the progress
        // card up for about 100 s.
        phrLinkRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        // The request is only queued here; the ResponseHandler singleton sends it later and calls
        // the listener, so onCreate returns before any records load.
        ResponseHandler.getInstance(this).addRequest(phrLinkRequest);

    }

    /**
     * Saves the file name and type in fields first, because when permission has to be requested,
     * onRequestPermissionsResult needs them after the dialog closes.
     */
    public final void openReport(String fileName, String reportTypes) {
        reportFileName = fileName;
        reportType = reportTypes;

        // The value 0 is PackageManager.PERMISSION_GRANTED, so only READ_EXTERNAL_STORAGE decides
        // the branch. The request that follows still asks for all four permissions.
        if (androidx.core.content.ContextCompat.checkSelfPermission(PatientDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            ActivityCompat.requestPermissions(PatientDetailsActivity.this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_SMS
            }, REQUEST_CODE_PERMISSION);
        } else {
            Intent pdf_intent = new Intent(this, ViewPdfActivityDrDesk.class);
            // The file name reaches ViewPdfActivityDrDesk through the RxSessionHolder singleton,
            // while the report type and the entry source travel as Intent extras.
            RxSessionHolder.getInstance().reportFileName = reportFileName;
            pdf_intent.putExtra("reportType", reportTypes);
            pdf_intent.putExtra("entryFrom", "Demographic");
            startActivity(pdf_intent);
        }
    }

    /**
     * Pairs the progress card with FLAG_NOT_TOUCHABLE, so while it is visible the whole window
     * ignores touches, including the back button.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            // Block touches while loading
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * For each list, the heading, card and view-more button are hidden or shown together. GONE
     * also frees their layout space, so an empty section leaves no gap.
     */
    public final void updateSectionVisibility() {
        if (investigationList.isEmpty()) {
            binding.investHeading.setVisibility(View.GONE);
            binding.viewMore.setVisibility(View.GONE);
            binding.investCv.setVisibility(View.GONE);
        } else {
            binding.investHeading.setVisibility(View.VISIBLE);
            binding.investCv.setVisibility(View.VISIBLE);
            binding.viewMore.setVisibility(View.VISIBLE);
        }

        // Checked separately from the investigations section, so one section can be shown while
        // the other is hidden.
        if (rxList.isEmpty()) {
            binding.rxheading.setVisibility(View.GONE);
            binding.rxCv.setVisibility(View.GONE);
            binding.viewMore2.setVisibility(View.GONE);
        } else {
            binding.rxheading.setVisibility(View.VISIBLE);
            binding.rxCv.setVisibility(View.VISIBLE);
            binding.viewMore2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks READ_EXTERNAL_STORAGE rather than reading grantResults. If storage read is
        // granted, the report opens even when CAMERA, WRITE_EXTERNAL_STORAGE or READ_SMS was
        // denied.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Repeats the launch from openReport using the fields saved there, because the
                // original arguments are gone by the time this callback runs.
                Intent pdf_intent = new Intent(this, ViewPdfActivityDrDesk.class);
                RxSessionHolder.getInstance().reportFileName = reportFileName;
                pdf_intent.putExtra("reportType", reportType);
                pdf_intent.putExtra("entryFrom", "Demographic");
                startActivity(pdf_intent);

            } else {
                // Any refusal of the storage permission ends here with a toast, and the report
                // does not open.
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_LONG).show();
            }
        }
    }
}
