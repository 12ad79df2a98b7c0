/*
 * Plain mutable holder with no behaviour and no initialisation: every field starts null until its
 * owner writes it, and callers read and write the public fields directly. Nothing here ties the
 * rating strings to the view fields, so each screen uses only its own group.
 */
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
 * A holder of public fields shared by two screens. For the OPD feedback form, ratingN holds the
 * level ("1" to "5", "0" when not rated) of question N: rating1 to rating10 are the ten smiley
 * questions (sent as rq1..rq10), rating11 to rating19 the further answers (sent as cq1..cq9).
 * BmwDashboardActivity keeps the views of activity_bmw_dashboard here (its view binding).
 */
public final class DashboardViews {
    /**
     * Ratings above 10 map to the cq names by subtracting 10, so rating14 is sent as cq4 and
     * rating19 as cq9.
     */
    public String rating1;
    public String rating2;
    public String rating3;
    public String rating4;
    public String rating5;
    public String rating6;
    public String rating7;
    public String rating8;
    public String rating9;
    public String rating10;
    public String rating11;
    public String rating12;
    public String rating13;
    public String rating14;
    public String rating15;
    public String rating16;
    public String rating17;
    public String rating18;
    public String rating19;
    /**
     * The view fields from here down stay null until BmwDashboardActivity binds them from its
     * layout.
     */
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
