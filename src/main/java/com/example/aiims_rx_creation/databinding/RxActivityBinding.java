/*
 * Holds the views of the prescription-creation layout, each set once by the constructor: a toolbar
 * with back, title and save, two RecyclerViews, and previous and next buttons in a navigation row.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of activity_create_rx, found by the screen that inflates it. */
public final class RxActivityBinding {
    public final RelativeLayout rootView;
    public final ImageButton backButton;
    public final TextView dashboardTitle;
    public final RecyclerView horizontalRv;
    public final RecyclerView horizontalRvTop;
    public final LinearLayout navigationButtons;
    public final Button nextButton;
    public final Button previousButton;
    /**
     * An ImageButton, unlike the Button-typed save fields of the other bindings, so it has no text
     * to set.
     */
    public final ImageButton saveButton;
    public final ConstraintLayout toolbarLayout;

    /**
     * Arguments are positional. horizontalRv comes before horizontalRvTop, and swapping them
     * compiles but hands each name the other list view.
     */
    public RxActivityBinding(RelativeLayout rootView, ImageButton backButton, TextView dashboardTitle, RecyclerView horizontalRv, RecyclerView horizontalRvTop, LinearLayout navigationButtons, Button nextButton, Button previousButton, ImageButton saveButton, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dashboardTitle = dashboardTitle;
        this.horizontalRv = horizontalRv;
        this.horizontalRvTop = horizontalRvTop;
        this.navigationButtons = navigationButtons;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.saveButton = saveButton;
        this.toolbarLayout = toolbarLayout;
    }
}
