/*
 * Builds the patient demographic screen: it inflates the layout by hand, checks that every
 * required view exists, wraps them in a PrescriptionLayoutBinding and fills its text fields from
 * the PatientDetails in the launching intent. The menu, submit and back controls each get a
 * DemographicClickListener built around this activity, told apart only by the integer 0, 1 or 2.
 * The vitals list is a RecyclerView backed by a NurseListAdapter over vitalsList. Creation ends by
 * showing the progress card, making the window ignore touches and queuing a demographic request
 * whose two callbacks are OldVisitsLoadListener instances.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.NurseListAdapter;
import com.example.aiims_rx_creation.databinding.PrescriptionLayoutBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.FullLengthListView;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.ArrayList;

/**
 * Every field except vitalsList starts null and is assigned inside onCreate, and only on the path
 * where all required views were found, so nothing may rely on them before creation has returned
 * normally.
 */
public class patientDemographic extends AppCompatActivity {
    /**
     * Looked up inside the binding's root rather than checked in the view chain, then made visible
     * just before the demographic request is queued.
     */
    public CardView progressCard;
    public static final int DEFAULT_MODE = 0;
    /**
     * Assigned once, after every checked view was found, so a non-null binding means the whole
     * chain of lookups succeeded.
     */
    public PrescriptionLayoutBinding binding;
    /**
     * Stays null when the intent carries no "patientDetails" extra, and in that case null is what
     * the adapter receives.
     */
    public PatientDetails patientDetails;
    /**
     * Final, so the reference handed to NurseListAdapter is the only list this activity ever
     * holds; it is still empty when the adapter is built.
     */
    public final ArrayList vitalsList = new ArrayList<>();
    /**
     * Built in onCreate after patientDetails has been read, so it gets either the parsed details
     * or null.
     */
    public NurseListAdapter adapter;

    /**
     * Created right after setContentView; its hospital code decides whether the submit button is
     * hidden or given a listener.
     */
    public PrefsAndDispatchHandler session;
    /**
     * Found through the activity's content view, which is why it can only be assigned after
     * setContentView.
     */
    public RecyclerView vitalsRecyclerView;


    /**
     * Inflates with a null parent and attachToRoot false, so the returned view is the layout's own
     * root, which is then cast to RelativeLayout and handed to setContentView directly.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(LayoutRes.activity_patient_demographic, null, false);
        // Each required view is looked up in turn; the first missing one is reported below.
        int i = DashboardIds.CopyImageButton;
        // From here on i is reassigned before every lookup, so when a lookup returns null and the
        // nested ifs fall through, i still holds the id of the view that was not found.
        ImageButton copyImageButton = (ImageButton) root.findViewById(i);

        if (copyImageButton != null) {
            i = DashboardIds.PatientVitalsRv;
            FullLengthListView patientVitalsRv = (FullLengthListView) root.findViewById(i);

            if (patientVitalsRv != null) {
                i = DashboardIds.backButton;
                ImageButton backButton = (ImageButton) root.findViewById(i);

                if (backButton != null) {
                    i = DashboardIds.bottomSheetContainer;
                    FrameLayout bottomSheetContainer = (FrameLayout) root.findViewById(i);

                    if (bottomSheetContainer != null) {
                        i = DashboardIds.category;
                        TextView category = (TextView) root.findViewById(i);

                        if (category != null) {
                            i = DashboardIds.constraintLayout3;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) root.findViewById(i);

                            if (constraintLayout3 != null) {
                                i = DashboardIds.constraintLayout4;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) root.findViewById(i);

                                if (constraintLayout4 != null) {
                                    i = DashboardIds.cr_no;
                                    TextView crNo = (TextView) root.findViewById(i);

                                    if (crNo != null) {
                                        i = DashboardIds.dashboardTitle;
                                        TextView dashboardTitle = (TextView) root.findViewById(i);

                                        if (dashboardTitle != null) {
                                            i = DashboardIds.demographicCv;
                                            CardView demographicCv = (CardView) root.findViewById(i);

                                            if (demographicCv != null) {
                                                i = DashboardIds.dob;
                                                TextView dob = (TextView) root.findViewById(i);

                                                if (dob != null) {
                                                    i = DashboardIds.linearLayout;
                                                    LinearLayout linearLayout = (LinearLayout) root.findViewById(i);

                                                    if (linearLayout != null) {
                                                        i = DashboardIds.linearLayout5;
                                                        LinearLayout linearLayout5 = (LinearLayout) root.findViewById(i);
                                                        if (linearLayout5 != null) {
                                                            i = DashboardIds.linearLayout6;
                                                            LinearLayout linearLayout6 = (LinearLayout) root.findViewById(i);

                                                            if (linearLayout6 != null) {
                                                                i = DashboardIds.name;
                                                                TextView name = (TextView) root.findViewById(i);

                                                                if (name != null) {
                                                                    i = DashboardIds.newDepartmentvisitButton;
                                                                    Button newDepartmentvisitButton = (Button) root.findViewById(i);

                                                                    if (newDepartmentvisitButton != null) {
                                                                        i = DashboardIds.patientVisitTv;
                                                                        TextView patientVisitTv = (TextView) root.findViewById(i);

                                                                        if (patientVisitTv != null) {
                                                                            i = DashboardIds.profile_image;
                                                                            ImageView profileImage = (ImageView) root.findViewById(i);

                                                                            if (profileImage != null) {
                                                                                i = DashboardIds.regDateEv;
                                                                                TextView regDateEv = (TextView) root.findViewById(i);

                                                                                if (regDateEv != null) {
                                                                                    i = DashboardIds.toolbarLayout;
                                                                                    ConstraintLayout toolbarLayout = (ConstraintLayout) root.findViewById(i);

                                                                                    if (toolbarLayout != null) {
                                                                                        // The inflated root must really be a RelativeLayout;
                                                                                        // any other root type fails this cast with a
                                                                                        // ClassCastException before the content view is set.
                                                                                        RelativeLayout rootView = (RelativeLayout) root;
                                                                                        // Arguments are positional and several share a type,
                                                                                        // so their order must match the
                                                                                        // PrescriptionLayoutBinding constructor exactly; a
                                                                                        // swapped pair of TextViews would still compile and
                                                                                        // only show up as wrong text at run time.
                                                                                        binding = new PrescriptionLayoutBinding(rootView, copyImageButton,
                                                                                                patientVitalsRv, backButton, bottomSheetContainer,
                                                                                                category, constraintLayout3, constraintLayout4,
                                                                                                crNo, dashboardTitle, demographicCv,dob,
                                                                                                linearLayout, linearLayout6, name,
                                                                                                newDepartmentvisitButton, patientVisitTv, profileImage,
                                                                                                regDateEv, toolbarLayout);
                                                                                        // Setting the content view to this same inflated
                                                                                        // tree is what lets the later Activity.findViewById
                                                                                        // call resolve PatientVitalsRv.
                                                                                        setContentView(rootView);
                                                                                        // Must exist before the hospital-code check below,
                                                                                        // which calls getHospCode on it.
                                                                                        session= new PrefsAndDispatchHandler(this);

                                                                                        PrescriptionLayoutBinding barUti = binding;
                                                                                        // progressBarCardView is not part of the checked
                                                                                        // chain, so if the layout lacks it progressCard is
                                                                                        // null and the setVisibility call further down
                                                                                        // throws.
                                                                                        View rootView1 = (RelativeLayout) barUti.rootView;
                                                                                        View menuButton = (ImageButton) barUti.menuButton;
                                                                                        progressCard = rootView1.findViewById(DashboardIds.progressBarCardView);
                                                                                        // Index 0 here, 1 for the submit button and 2 for
                                                                                        // the back button: one listener class serves all
                                                                                        // three controls and the integer is the only thing
                                                                                        // that tells them apart.
                                                                                        menuButton.setOnClickListener(new DemographicClickListener(this, 0));

                                                                                        // The action bar may be absent under a no-action-bar
                                                                                        // theme, hence the null check before enabling the up
                                                                                        // arrow.
                                                                                        if (getSupportActionBar() != null) {
                                                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                                            getSupportActionBar().setDisplayShowHomeEnabled(true);
                                                                                        }

                                                                                        // Both conditions guard the cast: without the extra,
                                                                                        // patientDetails keeps its null default and the text
                                                                                        // views keep their layout text.
                                                                                        if (getIntent() != null && getIntent().hasExtra("patientDetails")) {
                                                                                            patientDetails = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
                                                                                            // The five binding text views are filled straight
                                                                                            // from the model's fields; TextView.setText treats a
                                                                                            // null CharSequence as empty, so a missing value
                                                                                            // just leaves that view blank.
                                                                                            if (patientDetails != null) {
                                                                                                ((TextView) binding.subtitleText).setText(patientDetails.age);
                                                                                                ((TextView) binding.nameText).setText(patientDetails.name);
                                                                                                ((TextView) binding.countText).setText(patientDetails.puk);
                                                                                                ((TextView) binding.titleText).setText(patientDetails.entryDate);
                                                                                                ((TextView) binding.statusText).setText(patientDetails.gender);

                                                                                                String age = patientDetails.age;

                                                                                            }
                                                                                        }

                                                                                        // The new-visit button is hidden for this hospital code.
                                                                                        if (session.getHospCode().equalsIgnoreCase("27916")){
                                                                                            ((Button) binding.submitButton).setVisibility(View.GONE);
                                                                                        }
                                                                                        else {
                                                                                            ((Button) binding.submitButton).setOnClickListener(new DemographicClickListener(this, 1));
                                                                                        }

                                                                                        ((ImageButton) binding.backButton).setOnClickListener(new DemographicClickListener(this, 2));

                                                                                        // Reads the same id that was checked earlier in the
                                                                                        // chain, so at this point the lookup cannot return
                                                                                        // null.
                                                                                        vitalsRecyclerView = findViewById(DashboardIds.PatientVitalsRv);

                                                                                        // Built with the still-empty vitalsList and whatever
                                                                                        // patientDetails holds now, null included.
                                                                                        adapter = new NurseListAdapter(this, vitalsList,patientDetails);
                                                                                        // Orientation 1 is LinearLayoutManager.VERTICAL and
                                                                                        // the false keeps the normal top-to-bottom order.
                                                                                        vitalsRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                                                        vitalsRecyclerView.setAdapter(adapter);
                                                                                        // The card is shown and FLAG_NOT_TOUCHABLE set
                                                                                        // together, so the whole window ignores taps until
                                                                                        // other code clears that flag; nothing in this class
                                                                                        // clears it.
                                                                                        progressCard.setVisibility(View.VISIBLE);
                                                                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                                                        // A new OldVisitsLoadListener instance is passed for
                                                                                        // each of the two callback slots, each bound to this
                                                                                        // activity.
                                                                                        Request demographicRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.demographicUrl,
                                                                                                new OldVisitsLoadListener(this), new OldVisitsLoadListener(this),
                                                                                                23);
                                                                                        // Volley waits 30000 ms, retries once, and with
                                                                                        // multiplier 1.0 grows the timeout by 30000 × 1.0,
                                                                                        // so the retry gets 60000 ms and a request can take
                                                                                        // about 90 seconds before failing.
                                                                                        demographicRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                                                                                        // ResponseHandler is fetched as a shared instance
                                                                                        // and given the request to run; onCreate itself does
                                                                                        // not wait for the reply.
                                                                                        ResponseHandler.getInstance(this).addRequest(demographicRequest);
                                                                                        // This return is the only way out of the success
                                                                                        // path; reaching the code below means one of the
                                                                                        // checked views was missing.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the layout has no cr_no view, i ends as DashboardIds.cr_no and the message
        // below ends with that id's full resource name.
        String missingId = root.getResources().getResourceName(i);
        // Failing creation outright keeps the activity from running with a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
