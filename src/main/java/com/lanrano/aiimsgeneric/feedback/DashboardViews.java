package com.lanrano.aiimsgeneric.feedback;

/**
 * A plain holder shared by two screens. For the OPD feedback form, ratingN holds the level ("1"
 * to "5", "0" when not rated) of question N: rating1 to rating10 are the ten smiley questions
 * (sent as rq1..rq10), rating11 to rating19 the further answers (sent as cq1..cq9). For the
 * bio-medical waste dashboard, the view fields hold its views (cast by their reader).
 */
public final class DashboardViews {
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
    public Object rootLayout;
    public Object bmwTitle;
    public Object arrowIcon;
    public Object arrowIconBlack;
    public Object arrowIconBlue;
    public Object arrowIconRed;
    public Object blackdustbinCV;
    public Object bluedustbinCV;
    public Object dropdownTextView;
    public Object logoutButton;
    public Object noDataLayout;
    public Object progressBar;
    public Object progressBarCardView;
    public Object progressBarLayout;
    public Object reddustbinCV;
    public Object toolbar;
    public Object toolbarLayout;
    public Object topBar;
    public Object yellowdustbinCV;
}
