/*
 * Each constant copies an R.id value when the class initialises, so it always matches the
 * generated id. The class is abstract and has no members besides these constants.
 */
package com.example.aiims_rx_creation;

/**
 * View ids of the create-prescription screen, handed on from R.id.
 */
public abstract class ViewIds {

    public static final int backButton = R.id.backButton;
    public static final int dashboardTitle = R.id.dashboardTitle;
    public static final int horizontal_rv = R.id.horizontal_rv;
    public static final int horizontal_rv_Top = R.id.horizontal_rv_Top;
    public static final int navigation_buttons = R.id.navigation_buttons;
    public static final int nextButton = R.id.nextButton;
    public static final int previousButton = R.id.previousButton;
    /**
     * The id of the progress card view on the create-prescription screen, kept alongside the
     * navigation and save button ids.
     */
    public static final int progressBarCardView = R.id.progressBarCardView;
    public static final int saveButton = R.id.saveButton;
    public static final int toolbarLayout = R.id.toolbarLayout;
}
