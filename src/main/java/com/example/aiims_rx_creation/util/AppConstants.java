/*
 * Every URL is the shared base plus a fixed path, joined once when the class loads. Three of them
 * end with an open query parameter and expect the caller to append its value. The primitive
 * boolean flags are compile-time constants that get copied into the code reading them, while the
 * Boolean ones are read at run time.
 */
package com.example.aiims_rx_creation.util;

/**
 * Settings of the doctor and nurse desk: service URLs (built on the app's one base setting,
 * com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL) and the desk's switches.
 */
public final class AppConstants {

    /**
     * If the base is itself a compile-time constant, javac copies its value into this class, so
     * changing it needs this class rebuilt too.
     */
    private static final String SERVER_URL = com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL;

    public static final String LOGIN_URL = SERVER_URL + "/doctor/login";
    public static final String departmentUrl = SERVER_URL + "/doctor/units";
    public static final String DEVICE_TOKEN_URL = SERVER_URL + "/doctor/deviceToken";
    public static final String HOME_DATA_URL = SERVER_URL + "/doctor/home";
    public static final String dashboardUrl = SERVER_URL + "/rx/tests";
    public static final String qrLinkUrl = SERVER_URL + "/rx/frequentData";
    public static final String DOSE_NAMES_URL = SERVER_URL + "/rx/doses";
    public static final String testUrl = SERVER_URL + "/rx/frequencies";
    public static final String estampingUrl = SERVER_URL + "/rx/drugs";
    public static final String PATIENT_RECORDS_URL = SERVER_URL + "/rx/patientRecords";
    /**
     * Ends in "crNo=", so callers append the number: VIEW_MORE_INVESTIGATION_URL + "123" gives a
     * path ending "/rx/investigations?crNo=123".
     */
    public static final String VIEW_MORE_INVESTIGATION_URL = SERVER_URL + "/rx/investigations?crNo=";
    public static final String VIEW_MORE_RX_URL = SERVER_URL + "/rx/visits";
    public static final String SAVE_RX_URL = SERVER_URL + "/rx/save";
    /**
     * Ends with the first query parameter open, so any further parameters must follow the appended
     * hospital code with "&".
     */
    public static final String RX_PDF_URL = SERVER_URL + "/rx/pdf?hospitalCode=";
    public static final String PATIENT_LIST_URL = SERVER_URL + "/nurse/patients?crNo=";
    public static final String demographicUrl = SERVER_URL + "/nurse/oldVisits";
    public static final String vitalsUrl = SERVER_URL + "/nurse/vitals";
    public static final String SAVE_VITALS_URL = SERVER_URL + "/nurse/vitals/save";
    public static final String departmentListUrl = SERVER_URL + "/nurse/departments";
    public static final String NEW_VISIT_URL = SERVER_URL + "/nurse/newVisit";
    public static final String VISIT_UPDATE_URL = SERVER_URL + "/nurse/visitUpdate";
    public static final String EVISIT_URL = SERVER_URL + "/nurse/evisit";

    /** Staff login opens this app's own desk: the unit choice, or the Rx dashboard for one unit. */
    public static final boolean IS_RX_CREATION_APP = true;
    public static final boolean NEW_DRDESK_ENABLED = true;
    public static final boolean NURSE_DESK_ENABLED = true;
    public static final Boolean loadDrugNames = Boolean.TRUE;
    public static final Boolean notificationsEnabled = Boolean.TRUE;
    /** When set, tapping a drug chip shows its name instead of adding the advice. */
    public static final Boolean showQuantity = Boolean.FALSE;

    private AppConstants() {
    }
}
