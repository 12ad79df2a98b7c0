/*
 * Holds the views of the patient details layout, each set once by the constructor. These are the
 * patient lines (name, crNo, gender and age, category, queue number, status) and a copy button.
 * Two card sections follow, for prescriptions and investigations, each with a heading, a
 * RecyclerView of recent entries and a view-more button.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_patientdetails, found by the screen that inflates it. */
public final class ActivityPatientDetailsBinding {
    public final RelativeLayout rootView;
    public final ImageButton copyImageButton;
    public final CardView investCv;
    public final CardView rxCv;
    public final LinearLayout rxheading;
    public final ImageButton backButton;
    public final TextView category;
    public final TextView crNo;
    public final Button createRxButton;
    public final TextView dashboardTitle;
    public final TextView genderAge;
    public final LinearLayout investHeading;
    /**
     * Both lists are RecyclerViews, so each needs its own adapter and layout manager before it
     * shows any rows.
     */
    public final RecyclerView lastInvestigationsRecyclerView;
    public final RecyclerView lastRxRecyclerView;
    public final TextView name;
    public final TextView queNo;
    public final TextView status;
    public final Button viewMore;
    public final Button viewMore2;

    /**
     * There are nineteen positional arguments: seven TextViews, three Buttons, and two each of
     * CardView, LinearLayout, ImageButton and RecyclerView. A swap between two of the same type
     * compiles unnoticed.
     */
    public ActivityPatientDetailsBinding(RelativeLayout rootView, ImageButton copyImageButton, CardView investCv, CardView rxCv, LinearLayout rxheading, ImageButton backButton, TextView category, TextView crNo, Button createRxButton, TextView dashboardTitle, TextView genderAge, LinearLayout investHeading, RecyclerView lastInvestigationsRecyclerView, RecyclerView lastRxRecyclerView, TextView name, TextView queNo, TextView status, Button viewMore, Button viewMore2) {
        this.rootView = rootView;
        this.copyImageButton = copyImageButton;
        this.investCv = investCv;
        this.rxCv = rxCv;
        this.rxheading = rxheading;
        this.backButton = backButton;
        this.category = category;
        this.crNo = crNo;
        this.createRxButton = createRxButton;
        this.dashboardTitle = dashboardTitle;
        this.genderAge = genderAge;
        this.investHeading = investHeading;
        this.lastInvestigationsRecyclerView = lastInvestigationsRecyclerView;
        this.lastRxRecyclerView = lastRxRecyclerView;
        this.name = name;
        this.queNo = queNo;
        this.status = status;
        this.viewMore = viewMore;
        this.viewMore2 = viewMore2;
    }
}
