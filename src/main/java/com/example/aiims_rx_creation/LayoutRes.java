/*
 * Layout resource ids as int constants, read wherever a layout is inflated or set as content, such
 * as the nurse dashboards and the department visit sheet. The class is abstract and holds only
 * static fields, so it is never instantiated. Each value is a constant expression, so a class that
 * reads one copies the number when it is built, and a changed value reaches other classes only
 * once they are rebuilt. Each number must match the same layout's id in the packaged resources, or
 * inflation either fails or loads a different layout.
 */
package com.example.aiims_rx_creation;

public abstract class LayoutRes {

    public static final int activity_aboutus = 2131558445;
    public static final int activity_bmw_dashboard = 2131558457;
    public static final int activity_choose_dept = 2131558462;
    public static final int activity_create_new_pass = 2131558466;
    public static final int activity_create_rx = 2131558469;
    public static final int activity_forget_password = 2131558486;
    public static final int activity_login_dr_desk = 2131558501;
    public static final int activity_new_department_visit = 2131558510;
    /**
     * Content view of NurseDashboard; it must contain the nursebottom_navigation view that
     * NurseDashboard.onCreate looks up.
     */
    public static final int activity_nurse_dashboard = 2131558512;
    /**
     * Content view of NurseDashboardPage; besides nursebottom_navigation, it must hold the
     * frame_layout container that receives NurseHomeFragment.
     */
    public static final int activity_nurse_dashboard_page = 2131558513;
    public static final int activity_patient_demographic = 2131558519;
    public static final int activity_patient_vitals = 2131558523;
    public static final int activity_patientdetails = 2131558525;
    public static final int activity_patientlist = 2131558526;
    public static final int activity_simple_scanner = 2131558551;
    public static final int activity_view_more_investigation = 2131558572;
    public static final int activity_view_more_rx = 2131558573;
    public static final int activity_viewpdf_drdesk = 2131558577;
    public static final int alert_barcode_exist = 2131558582;
    public static final int bmw_alert_dialog = 2131558598;
    public static final int bottom_sheet_otp = 2131558602;
    public static final int cardview_rv_layout = 2131558613;
    public static final int chief_complaint_layout = 2131558629;
    public static final int dashboard_activity = 2131558636;
    public static final int diagnosis_layout = 2131558655;
    public static final int dialog_barcode_not_found = 2131558656;
    /**
     * Inflated in DepartmentVisitSheet.onViewCreated as the view of its prepared
     * AlertDialog.Builder.
     */
    public static final int dialog_save = 2131558663;
    public static final int dialog_select_department = 2131558664;
    public static final int dialog_waste_collection_confirmation = 2131558669;
    public static final int dropdown_item = 2131558678;
    public static final int dropdown_item2 = 2131558679;
    public static final int dropdown_item_header = 2131558680;
    public static final int dropdown_recyclerview = 2131558681;
    public static final int drug_advice_layout = 2131558682;
    public static final int dummy2 = 2131558684;
    public static final int follow_up_layout = 2131558707;
    /**
     * Root layout of DepartmentVisitSheet. Its root must be a RelativeLayout, and it must contain
     * every view id that onCreateView checks, or the sheet throws NullPointerException naming the
     * first one absent.
     */
    public static final int fragment_bottom_sheet = 2131558712;
    public static final int fragment_home = 2131558728;
    public static final int fragment_nurse_home = 2131558737;
    public static final int inner_rv_layout = 2131558789;
    public static final int item_bmw_recyclerview = 2131558790;
    public static final int item_button = 2131558791;
    public static final int item_lastinvestigations = 2131558793;
    public static final int item_layout = 2131558794;
    public static final int item_patientslist = 2131558797;
    public static final int item_patientvitals = 2131558798;
    public static final int item_rxlist = 2131558799;
    public static final int item_top = 2131558804;
    public static final int item_view_invest = 2131558805;
    public static final int item_viewrx = 2131558806;
    public static final int profile_fragment = 2131558994;
    public static final int progress_dialog = 2131558995;
    /**
     * Used by DepartmentVisitSheet.showalert, which reads dialog_icon, dialog_title,
     * dialog_message and dialog_button from it.
     */
    public static final int save_alartbox = 2131559049;
    public static final int simple_spinner_item = 2131559059;
    public static final int spinner_item = 2131559062;
    public static final int spinner_items = 2131559063;
}
