/*
 * Builds a prescription in five steps: chief complaint, diagnosis, investigations, drugs/advice
 * and follow up. The steps are pages of a horizontal list that snaps one page at a time, with a
 * strip of step titles above it. onCreate binds the views, points the activity's lists at the
 * shared RxSessionHolder data and wires the buttons, the scroll listener and both adapters. The
 * Previous/Next buttons and the scroll listener keep the highlighted title and the button labels
 * in step through updateNavigationButtons. Both the save button and Next on the last page call
 * saveRx, which refuses to send anything until a diagnosis exists.
 */
package com.example.aiims_rx_creation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.profile.ProfileDialogChoiceListener;
import com.lanrano.aiimsgeneric.CancelClickListener;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskCancelListener;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.example.aiims_rx_creation.adaptor.PagerTabAdapter;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.adaptor.RxAdapterCallback;
import com.example.aiims_rx_creation.databinding.RxActivityBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.example.aiims_rx_creation.util.RxSessionHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CreateRxActivity extends AppCompatActivity implements RxAdapterCallback {
    public RxActivityBinding binding;
    public static final int NO_OP_CODE = 0;
    /**
     * Read by RxScrollListener: while true, scroll events do not move the tab highlight. That
     * listener resets it to false when the step list comes to rest.
     */
    public boolean isSaving = false;
    JSONArray chiefComplaintArray = new JSONArray();
    JSONArray diagnosisArray = new JSONArray();
    JSONArray investigationArray = new JSONArray();
    JSONArray drugAdviceArray = new JSONArray();
    /**
     * These empty lists are replaced in onCreate by references to the lists held in
     * RxSessionHolder, so the adapter works on the shared session data.
     */
    public List adviceList = new ArrayList<>();
    public List followUpList = new ArrayList<>();
    public List drugList = new ArrayList<>();
    public List doseList = new ArrayList<>();

    /**
     * Filled in onCreate with five titles. Its size sets both the page count and the last index,
     * 4, that the navigation code treats as the save step.
     */
    public ArrayList tabTitles;

    public PrefsAndDispatchHandler fragmentHelper;
    /**
     * Passed to PrescriptionAdapter and shared with it.
     */
    public final ArrayList selectedTabs = new ArrayList<>();

    public CardView progressCardView;

    /**
     * Adapter of the top title strip. The listeners set its selectedPosition and call
     * notifyDataSetChanged to move the highlight.
     */
    public PagerTabAdapter tabAdapter;
    public List diagnosisList = new ArrayList<>();
    public List chiefComplaintList = new ArrayList<>();
    public List investigationList = new ArrayList<>();
    public List drugAdviceList = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the layout's views, failing on the first one that is missing
        View rootView = getLayoutInflater().inflate(LayoutRes.activity_create_rx, null, false);
        // id is set before each lookup, so when the labelled block is left early it still holds
        // the identifier of the view that was not found. The exception message below uses it.
        int id = ViewIds.backButton;
        RxActivityBinding viewBinding = null;
        missingId:
        {
            ImageButton backButton = (ImageButton) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = ViewIds.dashboardTitle;
            TextView dashboardTitle = (TextView) rootView.findViewById(id);
            if (dashboardTitle == null) {
                break missingId;
            }
            id = ViewIds.horizontal_rv;
            RecyclerView horizontalRv = (RecyclerView) rootView.findViewById(id);
            if (horizontalRv == null) {
                break missingId;
            }
            id = ViewIds.horizontal_rv_Top;
            RecyclerView horizontalRvTop = (RecyclerView) rootView.findViewById(id);
            if (horizontalRvTop == null) {
                break missingId;
            }
            id = ViewIds.navigation_buttons;
            LinearLayout navigationButtons = (LinearLayout) rootView.findViewById(id);
            if (navigationButtons == null) {
                break missingId;
            }
            id = ViewIds.nextButton;
            Button nextButton = (Button) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }
            id = ViewIds.previousButton;
            Button previousButton = (Button) rootView.findViewById(id);
            if (previousButton == null) {
                break missingId;
            }
            id = ViewIds.saveButton;
            ImageButton saveButton = (ImageButton) rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            id = ViewIds.toolbarLayout;
            ConstraintLayout toolbarLayout = (ConstraintLayout) rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            viewBinding = new RxActivityBinding((RelativeLayout) rootView, backButton, dashboardTitle,
                    horizontalRv, horizontalRvTop, navigationButtons, nextButton, previousButton, saveButton,
                    toolbarLayout);
        }
        // viewBinding is still null only if a lookup failed. For example, if nextButton is
        // missing, id equals ViewIds.nextButton and its resource name goes into the message.
        if (viewBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        binding = viewBinding;
        // The content view is set only after every required view was found, so the binding fields
        // used below are never null.
        setContentView(rootView);


        tabTitles = new ArrayList<>();
        tabTitles.add("Chief complaint");
        tabTitles.add("Diagnosis");
        tabTitles.add("Investigations");
        tabTitles.add("Drugs/Advice");
        tabTitles.add("Follow Up");
        // The singleton carries the data of the prescription being built. The assignments below
        // take its lists by reference.
        RxSessionHolder rxSessionHolder = RxSessionHolder.getInstance();
        chiefComplaintList = (List) rxSessionHolder.chiefComplaintList;
        diagnosisList = (List) rxSessionHolder.diagnosisList;
        investigationList = (List) rxSessionHolder.labList;
        drugAdviceList = (List) rxSessionHolder.drugList;
        adviceList = (List) rxSessionHolder.doseList;
        followUpList = (List) rxSessionHolder.frequencyList;
        drugList = (List) rxSessionHolder.testNameList;
        doseList = (List) rxSessionHolder.adviceList;

        // Mode codes of RxNavigationClickListener: 0 finishes, 1 saves, 2 goes to the previous
        // step, 3 goes to the next step.
        binding.backButton.setOnClickListener(new RxNavigationClickListener(this, 0));
        binding.saveButton.setOnClickListener(new RxNavigationClickListener(this, 1));
        progressCardView = findViewById(ViewIds.progressBarCardView);
        // Stays hidden until the View Rx choice of the completion dialog starts the PDF download.
        // PdfResponseHandler hides it again.
        progressCardView.setVisibility(View.GONE);
        // Horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        binding.horizontalRv.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(this, 0, false);
        binding.horizontalRvTop.setLayoutManager(layoutManagerTop);

        // The same PdfResponseHandler type is also used for the PDF request built in
        // RxDialogClickListener.
        tabAdapter = new PagerTabAdapter(this, tabTitles, new PdfResponseHandler(this));
        binding.horizontalRvTop.setAdapter(tabAdapter);

        // Orientation 1 is DividerItemDecoration.VERTICAL.
        binding.horizontalRv.addItemDecoration(new DividerItemDecoration(this, 1));

        // With the snap helper attached, a fling always settles on a whole page. RxScrollListener
        // later asks the same helper which page it settled on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.horizontalRv);


        binding.previousButton.setOnClickListener(new RxNavigationClickListener(this, 2));
        binding.nextButton.setOnClickListener(new RxNavigationClickListener(this, 3));
        // Mode 0 needs exactly these arguments: the activity, the snap helper and the step list's
        // layout manager, which the listener casts back.
        binding.horizontalRv.addOnScrollListener(new RxScrollListener(this, snapHelper, layoutManager, 0));
        // At this point the step list has no adapter or layout yet, so the first visible position
        // is -1. Previous is hidden and the right button reads Next.
        updateNavigationButtons();
        // Initialise the request queue
        com.google.firebase.b.i(this);
        fragmentHelper = new PrefsAndDispatchHandler(this);
        // The activity is passed last as the RxAdapterCallback, so the adapter can call back into
        // this screen.
        PrescriptionAdapter adapter = new PrescriptionAdapter(this, tabTitles, chiefComplaintList,
                diagnosisList, investigationList,
                drugAdviceList, selectedTabs,adviceList,fragmentHelper,followUpList,drugList, doseList, this);
        binding.horizontalRv.setAdapter(adapter);


    }
    /**
     * The title is either the saved prescription's identifier or an error text from
     * PdfResponseHandler. Each button carries an RxDialogClickListener option: neutral 0 views the
     * PDF, negative 1 goes to the dashboard, positive 2 moves to the next patient.
     */
    public final void showCompletionDialog(String rxId) {
        new AlertDialog.Builder(this)
                .setTitle(rxId)
                .setMessage("What would you like to do next?")
                .setPositiveButton("Move to Next Patient", new RxDialogClickListener(this, 2))
                .setNegativeButton("Go to Dashboard", new RxDialogClickListener(this, 1))
                .setNeutralButton("View Rx", new RxDialogClickListener(this, 0))
                .setOnCancelListener(new DeskCancelListener(this, 3))
                .show();
    }


    /**
     * Sets the buttons from the first visible page. At -1 (nothing laid out) or 0, Previous is
     * hidden. At the last index, 4 of five titles, Next is relabelled Save. For any page in
     * between, such as 2, both buttons show Previous and Next. Only labels change here:
     * RxNavigationClickListener decides on its own whether to save.
     */
    public final void  updateNavigationButtons(){

        int currentPos = ((LinearLayoutManager)binding.horizontalRv.getLayoutManager()).findFirstVisibleItemPosition();
        if (currentPos == -1 || currentPos == 0) {
            binding.previousButton.setVisibility(View.GONE);
            binding.nextButton.setText("Next");
        } else if (currentPos == tabTitles.size() - 1) {
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.previousButton.setText("Previous");
            binding.nextButton.setText( "Save");
        } else {
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.previousButton.setText("Previous");
            binding.nextButton.setText("Next");
        }
    }


    /**
     * The diagnoses array is the only field checked before saving. If it is null or has length 0,
     * an alert is shown and no request is sent.
     */
    public final void saveRx() {
        RxSessionHolder rxSessionHolder = RxSessionHolder.getInstance();
        JSONArray diagnosisCodes = (JSONArray) rxSessionHolder.diagnoses;

        if (diagnosisCodes == null || diagnosisCodes.length() == 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Missing Data");
            dialog.setMessage("Diagnosis is required before saving.");
            dialog.setPositiveButton("OK", new CancelClickListener(1));
            dialog.show();
            return;
        }

        // The same progress dialog is handed to both response handlers of the request.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving data...");
        progressDialog.show();

        Request updateNumberRequest = new ApiRequest(this, AppConstants.SAVE_RX_URL,
                new ApiResponseHandler(this, progressDialog, 16),
                new ResponseHandler(16, this, progressDialog), rxSessionHolder, 28);

        // 60000 ms initial timeout, one retry, backoff multiplier 1.0. Volley adds timeout ×
        // multiplier before the retry, so the second attempt waits up to 120000 ms.
        updateNumberRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
        com.google.firebase.b.i(this).add(updateNumberRequest);
    }

    /**
     * Builds the string form of each array and keeps none of them. A null argument throws
     * NullPointerException.
     */
    public final void logJsonArrays(JSONArray complaint, JSONArray diagnosis,
                               JSONArray investigation, JSONArray advice) {
        complaint.toString();
        diagnosis.toString();
        investigation.toString();
        advice.toString();
    }

    /**
     * Shown by RxDialogClickListener when there is no next patient, or when the next one's visit
     * status is not "1".
     */
    public final void showNoNextPatientDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Unable to Find Next Patient")
                .setMessage("Kindly go to the dashboard and search for the next patient.")
                .setPositiveButton("Go to Dashboard", new ProfileDialogChoiceListener(this, 4))
                .show();
    }
}
