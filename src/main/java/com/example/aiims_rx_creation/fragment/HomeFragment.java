/*
 * Builds the home dashboard. It inflates the layout, checks that every required view exists, wraps
 * the views in a GiphyMessageBinding and fills in the user name and saved department from shared
 * preferences. Each tappable option gets a HomeOptionClickListener holding this fragment and an
 * index, and that listener reads patients, todayOpdCount and prefs from here. onCreateView then
 * blocks touches behind a progress card and queues a home-data request whose helper objects
 * receive this fragment. A department picked in ChooseDepartmentActivity comes back through
 * onActivityResult, which does nothing once onDestroyView has cleared the binding.
 */
package com.example.aiims_rx_creation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.databinding.GiphyMessageBinding;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public GiphyMessageBinding binding;
    /**
     * Raw list handed to PatientListActivity as the PATIENT_LIST parcelable extra, so its elements
     * must be Parcelable. onCreateView replaces it with a new empty list before each home-data
     * request.
     */
    public ArrayList patients = new ArrayList();
    public PrefsAndDispatchHandler prefs;
    /**
     * Sent to PatientListActivity as today_opd_count; it starts at 0.
     */
    public int todayOpdCount = 0;
    /**
     * Found in onCreateView. showProgress dereferences it, so showProgress must not run before
     * onCreateView has set it.
     */
    public CardView progressBarCard;
    public static final int DEFAULT_INDEX = 0;


    public HomeFragment() {
    }

    /**
     * Each lookup stores its ID in id before calling findViewById, and the next lookup runs only
     * if the previous one found a view. The first missing view therefore leaves its ID in id, and
     * control falls through to the exception at the end. Example: if the greeting view is absent,
     * the checks for the name, appointment views and title pass, id is DashboardIds.greeting, and
     * the message names that resource.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_home, container, false);
        int id = DashboardIds.TextViewusername;
        TextView userNameText = (TextView) view.findViewById(id);
        if (userNameText != null) {
            id = DashboardIds.appointmentButton;
            MaterialButton appointmentButton = (MaterialButton) view.findViewById(id);
            if (appointmentButton != null) {
                id = DashboardIds.appointmentButtonText;
                TextView appointmentButtonText = (TextView) view.findViewById(id);
                if (appointmentButtonText != null) {
                    id = DashboardIds.dashboardTitle;
                    TextView dashboardTitle = (TextView) view.findViewById(id);
                    if (dashboardTitle != null) {
                        id = DashboardIds.greeting;
                        TextView greeting = (TextView) view.findViewById(id);
                        if (greeting != null) {
                            id = DashboardIds.imageHomeFragment;
                            ImageView homeImage = (ImageView) view.findViewById(id);
                            if (homeImage != null) {
                                id = DashboardIds.opdButtonsLayout;
                                // The OPD buttons layout must exist, but it is not kept in the
                                // binding.
                                if ((LinearLayout) view.findViewById(id) != null) {
                                    id = DashboardIds.opdCard;
                                    MaterialButton opdCard = (MaterialButton) view.findViewById(id);
                                    if (opdCard != null) {
                                        id = DashboardIds.opdCardText;
                                        TextView opdCardText = (TextView) view.findViewById(id);
                                        if (opdCardText != null) {
                                            id = DashboardIds.opdLiteButton;
                                            MaterialButton opdLiteButton = (MaterialButton) view.findViewById(id);
                                            if (opdLiteButton != null) {
                                                id = DashboardIds.referralButton;
                                                MaterialButton referralButton = (MaterialButton) view.findViewById(id);
                                                if (referralButton != null) {
                                                    id = DashboardIds.referralButtonText;
                                                    TextView referralButtonText = (TextView) view.findViewById(id);
                                                    if (referralButtonText != null) {
                                                        id = DashboardIds.specialtyCardView;
                                                        CardView specialtyCard = (CardView) view.findViewById(id);
                                                        if (specialtyCard != null) {
                                                            id = DashboardIds.specialtyTextView;
                                                            TextView specialtyText = (TextView) view.findViewById(id);
                                                            if (specialtyText != null) {
                                                                id = DashboardIds.topBar;
                                                                LinearLayout topBar = (LinearLayout) view.findViewById(id);
                                                                if (topBar != null) {
                                                                    id = DashboardIds.topHomeCV;
                                                                    CardView topHomeCard = (CardView) view.findViewById(id);
                                                                    if (topHomeCard != null) {
                                                                        // The cast assumes the inflated layout's root is a
                                                                        // RelativeLayout; any other root type throws
                                                                        // ClassCastException here.
                                                                        RelativeLayout root = (RelativeLayout) view;
                                                                        // Arguments follow the constructor's order, so the
                                                                        // dashboard views land in fields named for other
                                                                        // roles. The OPD card goes to gphActionViewGiphy
                                                                        // (listener index 0), the appointment button to
                                                                        // gphActionSelect (1), the referral button to
                                                                        // userAttrContainer (2), the specialty card to
                                                                        // userChannelGifAvatar (3) and the OPD lite button
                                                                        // to mainGif (4). The specialty text goes to
                                                                        // dialogContainer and the user name to channelName.
                                                                        binding = new GiphyMessageBinding(root,
                                                                                userNameText, appointmentButton,
                                                                                appointmentButtonText, dashboardTitle,
                                                                                greeting, homeImage, opdCard,
                                                                                opdCardText, opdLiteButton,
                                                                                referralButton, referralButtonText,
                                                                                specialtyCard, specialtyText, topBar,
                                                                                topHomeCard);

                                                                        // Every read casts prefs.target to
                                                                        // SharedPreferences, and HomeOptionClickListener
                                                                        // writes through the same object.
                                                                        prefs = new PrefsAndDispatchHandler(getActivity());
                                                                        // There is no null check here: if the layout lacks
                                                                        // this card, showProgress(true) below throws
                                                                        // NullPointerException.
                                                                        progressBarCard = (CardView) root.findViewById(DashboardIds.progressBarCardView);
                                                                        // Shows the stored display name, or an empty name
                                                                        // when none is saved.
                                                                        binding.channelName.setText(((SharedPreferences) prefs.target).getString("userdisplayname", ""));
                                                                        prefs.getSeatId();
                                                                        ((SharedPreferences) prefs.target).getString("staticHospitalCode", "");
                                                                        ((SharedPreferences) prefs.target).getString("deptCode", "");
                                                                        ((MaterialButton) binding.gphActionViewGiphy).setOnClickListener(new HomeOptionClickListener(this, 0));
                                                                        ((MaterialButton) binding.gphActionSelect).setOnClickListener(new HomeOptionClickListener(this, 1));
                                                                        ((MaterialButton) binding.userAttrContainer).setOnClickListener(new HomeOptionClickListener(this, 2));
                                                                        ((CardView) binding.userChannelGifAvatar).setOnClickListener(new HomeOptionClickListener(this, 3));
                                                                        ((MaterialButton) binding.mainGif).setOnClickListener(new HomeOptionClickListener(this, 4));
                                                                        // Only a non-empty saved department replaces the
                                                                        // specialty text; otherwise the layout's own text
                                                                        // stays.
                                                                        String dept = ((SharedPreferences) prefs.target).getString("department", "");
                                                                        if (dept != null && !dept.isEmpty()) {
                                                                            ((TextView) binding.dialogContainer).setText(dept);
                                                                        }
                                                                        // Makes the card visible and marks the window not
                                                                        // touchable, so no dashboard option can be tapped
                                                                        // until showProgress(false) clears the flag.
                                                                        showProgress(true);
                                                                        // A fresh list for each load, so the list handed to
                                                                        // PatientListActivity never mixes results from an
                                                                        // earlier request.
                                                                        patients = new ArrayList();
                                                                        // Passed, together with this fragment, into the
                                                                        // first helper object of the request; it is not kept
                                                                        // in a field.
                                                                        ArrayList patientsPrescribed = new ArrayList();
                                                                        // The request targets HOME_DATA_URL and is built
                                                                        // with this fragment and two further objects, each
                                                                        // of which also holds this fragment.
                                                                        final Request stringRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this,
                                                                                1, AppConstants.HOME_DATA_URL,
                                                                                new androidx.fragment.app.f(20,
                                                                                        this, patientsPrescribed),
                                                                                new androidx.core.app.g(this, 15), 28);
                                                                        // Volley's DefaultRetryPolicy here sets a 50000 ms
                                                                        // first timeout and one retry. With backoff 1.0 the
                                                                        // retry's timeout grows by 50000 × 1.0 to 100000 ms,
                                                                        // so an unresponsive server can keep the overlay up
                                                                        // about 150 s before Volley gives up.
                                                                        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                                                                        // The request is queued through the ResponseHandler
                                                                        // obtained for the activity, and onCreateView
                                                                        // returns without waiting for it.
                                                                        ResponseHandler.getInstance(getActivity()).addRequest(stringRequest);

                                                                        return root;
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
        // Reached only when a lookup failed. getResourceName turns the stored ID into the full
        // package:type/name string for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HomeOptionClickListener passes this same code when starting ChooseDepartmentActivity.
        if (requestCode == 1) { // Request code used when choosing a department
            if (resultCode == Activity.RESULT_OK && data != null) {
                String selectedDeptName =
                        data.getStringExtra("DEPARTMENT_NAME");

                if (selectedDeptName != null) {
                    GiphyMessageBinding binding = this.binding;
                    // binding is null after onDestroyView. A result arriving then is dropped, so
                    // the choice is neither shown nor handed to prefs.
                    if (binding != null) {
                        ((TextView) binding.dialogContainer)
                                .setText(selectedDeptName);
                        prefs.setDepartment(selectedDeptName);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view references; onActivityResult checks for null
        // before using it.
        binding = null;
    }

    /**
     * true shows the card and sets FLAG_NOT_TOUCHABLE on the host window; false hides the card and
     * clears the flag. The window step is skipped while the fragment is detached, because
     * requireActivity would throw, but the card's visibility still changes.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressBarCard.setVisibility(View.VISIBLE);
            if (isAdded() && getActivity() != null) {
                requireActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            progressBarCard.setVisibility(View.GONE);

            if (isAdded() && getActivity() != null) {
                requireActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }
}
