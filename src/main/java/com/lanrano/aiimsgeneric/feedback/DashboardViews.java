package com.lanrano.aiimsgeneric.feedback;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A holder of public fields, filled by the screen that creates it. BmwDashboardActivity keeps the
 * views of activity_bmw_dashboard here (its view binding).
 */
public final class DashboardViews {
    public ConstraintLayout rootLayout;
    public TextView bmwTitle;
    public ImageView arrowIcon;
    public ImageView arrowIconBlack;
    public ImageView arrowIconBlue;
    public ImageView arrowIconRed;
    public CardView blackdustbinCV;
    public CardView bluedustbinCV;
    public TextView dropdownTextView;
    public ImageButton logoutButton;
    public RelativeLayout noDataLayout;
    public ProgressBar progressBar;
    public CardView progressBarCardView;
    public RelativeLayout progressBarLayout;
    public CardView reddustbinCV;
    public ConstraintLayout toolbar;
    public ConstraintLayout toolbarLayout;
    public LinearLayout topBar;
    public CardView yellowdustbinCV;
}
