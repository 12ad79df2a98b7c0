/*
 * Builds the doctor's home screen. It inflates the layout, looks up the statistics text views and
 * the feature cards, and wires each card, the show-details text and the refresh button to a
 * CardClickListener that carries this fragment and an integer code. Creating the view at once
 * starts a GET for dashboard data through the shared Volley queue, hiding the grid behind a
 * progress card. showNetworkError hides that card, restores touch input and offers Retry or
 * Cancel. Two static helpers let other code reveal a module card or detach it from the layout.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DoctorHomeFragment extends Fragment {

    /**
     * Created in onCreateView with the host activity, so it stays null until the view has been
     * created.
     */
    public PatientSession feedbackManager;
    public BottomNavigationView doctorNavigation;
    public CardView progressBarCardView;
    public GridLayout gridLayout;
    public CardView feedbackCard, drugAvailabilityCard, labEnquiryCard, labReportsCard,
            uploadPrescriptionCard, viewPrescriptionCard, bloodStockEnquiryCard, tariffCard, opdWebPrescriptionsCard,
            enquiryCard;
    public ScrollView modulesScrollView;

    public CardView statsCard, eConsultationCard, speechToTextCard;
    public TextView todaysUnattendedText, todaysApprovedText, todaysCompletedText, todaysRejectedText,
            upcomingUnattendedText, upcomingRejectedText, pastCompletedText, pastRejectedText,
            todaysTextView, upcomingTextView, pastTextView, showDetailsText;
    public LinearLayout statsDetailsLayout;

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself, and attaching it here too would fail.
        View view = inflater.inflate(R.layout.fragment_doctor_home, container, false);

        progressBarCardView = view.findViewById(R.id.progressBarCardView);
        gridLayout = view.findViewById(R.id.gridLayout);
        modulesScrollView = view.findViewById(R.id.sv_modules);

        // This view is looked up on the host activity, not on the inflated view, so the activity's
        // layout must contain doctor_navigation or the next line throws NullPointerException.
        doctorNavigation = getActivity().findViewById(R.id.doctor_navigation);
        doctorNavigation.setVisibility(View.VISIBLE);

        statsCard = view.findViewById(R.id.card_stats);
        eConsultationCard = view.findViewById(R.id.card_e_consultation);

        feedbackManager = new PatientSession(getActivity(), 7);

        todaysTextView = view.findViewById(R.id.tv_todays);
        upcomingTextView = view.findViewById(R.id.tv_upcomming);
        pastTextView = view.findViewById(R.id.tv_past);

        // Resize mode shrinks the window above the soft keyboard instead of letting the keyboard
        // cover it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // One listener class serves every card, so the integer code alone decides which action a
        // tap runs; changing a number changes the action.
        eConsultationCard.setOnClickListener(new CardClickListener(this, 0));

        speechToTextCard = view.findViewById(R.id.card_speech_to_text);
        speechToTextCard.setOnClickListener(new CardClickListener(this, 4));


        todaysUnattendedText = view.findViewById(R.id.tv_todays_unattended);
        todaysApprovedText = view.findViewById(R.id.tv_todays_approved);
        todaysCompletedText = view.findViewById(R.id.tv_todays_completed);
        todaysRejectedText = view.findViewById(R.id.tv_todays_rejected);

        upcomingRejectedText = view.findViewById(R.id.tv_upcoming_rejected);
        upcomingUnattendedText = view.findViewById(R.id.tv_upcoming_unattended);

        pastCompletedText = view.findViewById(R.id.tv_past_completed);
        pastRejectedText = view.findViewById(R.id.tv_past_rejected);

        statsDetailsLayout = view.findViewById(R.id.ll_stats_details);
        showDetailsText = view.findViewById(R.id.tv_show_details);
        showDetailsText.setOnClickListener(new CardClickListener(this, 13));

        enquiryCard = view.findViewById(R.id.card_enquiry);
        enquiryCard.setOnClickListener(new CardClickListener(this, 5));
        tariffCard = view.findViewById(R.id.card_tariff);
        tariffCard.setOnClickListener(new CardClickListener(this, 6));
        labEnquiryCard = view.findViewById(R.id.card_lab_enquiry);
        labEnquiryCard.setOnClickListener(new CardClickListener(this, 7));
        drugAvailabilityCard = view.findViewById(R.id.card_drug_availability);
        drugAvailabilityCard.setOnClickListener(new CardClickListener(this, 8));
        bloodStockEnquiryCard = view.findViewById(R.id.card_blood_stock_enquiry);
        bloodStockEnquiryCard.setOnClickListener(new CardClickListener(this, 9));
        labReportsCard = view.findViewById(R.id.card_labReports);
        labReportsCard.setOnClickListener(new CardClickListener(this, 10));
        uploadPrescriptionCard = view.findViewById(R.id.card_upload_prescription);
        uploadPrescriptionCard.setOnClickListener(new CardClickListener(this, 11));
        viewPrescriptionCard = view.findViewById(R.id.card_view_prescription);
        viewPrescriptionCard.setOnClickListener(new CardClickListener(this, 12));
        opdWebPrescriptionsCard = view.findViewById(R.id.card_opd_web_prescriptions);
        opdWebPrescriptionsCard.setOnClickListener(new CardClickListener(this, 1));
        feedbackCard = view.findViewById(R.id.card_feedback);
        feedbackCard.setOnClickListener(new CardClickListener(this, 2));

        // This runs only after every field above is assigned, because fetchDashboardData uses
        // progressBarCardView and gridLayout straight away and its callbacks receive this
        // fragment.
        fetchDashboardData();


        ImageButton refreshButton = view.findViewById(R.id.btn_refresh_stats);
        refreshButton.setOnClickListener(new CardClickListener(this, 3));

        return view;
    }

    /**
     * The view must exist before this is called, since it reads progressBarCardView and
     * gridLayout. This method hides the grid and never shows it again.
     */
    public final void fetchDashboardData() {
        progressBarCardView.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);

        // Method 0 is a GET to BASE_URL plus "d". The third argument is Volley's success listener,
        // built with this fragment and code 26, and the fourth is its error listener.
        com.android.volley.Request dashboardRequest = new com.android.volley.toolbox.StringRequest(
                0, AppConstants.BASE_URL + "d",
                new MultiPurposeCallback(DoctorHomeFragment.this, 26),
                new androidx.core.app.g(this, 12));
        // The timeout is 50000 ms with one retry. With a multiplier of 1.0, Volley grows the
        // timeout by its own size, so the retry waits up to 100000 ms, about 150 s in the worst
        // case.
        dashboardRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        // Queued through the app-wide singleton handler obtained with the activity context.
        ApiResponseHandler.getInstance(getActivity()).addToRequestQueue(dashboardRequest);
    }

    /**
     * Each step checks getActivity() because this can run after the fragment has been detached,
     * when getActivity() returns null.
     */
    public final void showNetworkError() {
        if (getActivity() != null) {
            progressBarCardView.setVisibility(View.GONE);
            if (getActivity() != null) {
                // Clearing the not-touchable flag lets the user tap again; clearing it when it is
                // not set changes nothing.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        if (getActivity() != null) {
            // Retry and Cancel go to DialogClickListener with codes 0 and 1, again with this
            // fragment.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("Unable to fetch data. Please check your network connection or try again.")
                    .setPositiveButton("Retry", new DialogClickListener(this, 0))
                    .setNegativeButton("Cancel", new DialogClickListener(this, 1))
                    .show();
        }
    }

    /** A module card the doctor's feature list switches on; the cards start hidden. */
    public static void showModuleCard(DoctorHomeFragment doctorHomeFragment, CardView cardView) {
        // The fragment argument is not read; only the card's visibility changes.
        cardView.setVisibility(View.VISIBLE);
    }

    /**
     * Detaching the card lets the layout reflow without it. A card that is already detached has a
     * null parent and is left alone, so repeat calls do nothing.
     */
    public static void removeCardFromParent(DoctorHomeFragment doctorHomeFragment, CardView cardView) {
        if ((ViewGroup) cardView.getParent() != null) {
            ((ViewGroup) cardView.getParent()).removeView(cardView);
        }
    }

}
