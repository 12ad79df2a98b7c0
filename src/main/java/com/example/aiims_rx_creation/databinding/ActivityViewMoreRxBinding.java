/*
 * Holds the views of the full prescriptions list layout, each set once by the constructor: a
 * toolbar with back and filter buttons, a header and divider, the list itself, and a card for when
 * there are no records.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_view_more_rx, found by the screen that inflates it. */
public final class ActivityViewMoreRxBinding {
    public final RelativeLayout rootView;
    public final ImageButton backButton;
    public final TextView dashboardTitle;
    /**
     * Typed as a bare View, so only View methods such as visibility are available without a cast.
     */
    public final View divider;
    public final ImageButton filterButton;
    public final TextView headerText;
    public final CardView noRecordsCardview;
    public final ConstraintLayout toolbarLayout;
    public final RecyclerView viewRxRecyclerview;

    /**
     * Arguments bind by position. The two ImageButtons come second and fifth, so a call that swaps
     * back and filter still compiles.
     */
    public ActivityViewMoreRxBinding(RelativeLayout rootView, ImageButton backButton, TextView dashboardTitle, View divider, ImageButton filterButton, TextView headerText, CardView noRecordsCardview, ConstraintLayout toolbarLayout, RecyclerView viewRxRecyclerview) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dashboardTitle = dashboardTitle;
        this.divider = divider;
        this.filterButton = filterButton;
        this.headerText = headerText;
        this.noRecordsCardview = noRecordsCardview;
        this.toolbarLayout = toolbarLayout;
        this.viewRxRecyclerview = viewRxRecyclerview;
    }
}
