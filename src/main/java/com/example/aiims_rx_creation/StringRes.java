/*
 * String resource ids as int constants, in a class that is never instantiated, for looking up text
 * such as labels and hints. Each value must match the same string's id in the packaged resources.
 * Because they are constant expressions, classes that read them pick up a changed value only when
 * they are rebuilt.
 */
package com.example.aiims_rx_creation;

public abstract class StringRes {

    public static final int app_logo = 2132017260;
    public static final int app_name = 2132017261;
    public static final int chief_complaints = 2132017473;
    public static final int diagonosis = 2132017532;
    public static final int doctor_login = 2132017538;
    public static final int drug_advice = 2132017544;
    public static final int enter_your_password = 2132017562;
    public static final int enter_your_username = 2132017563;
    public static final int follow_up = 2132017658;
    public static final int forgot_password = 2132017662;
    public static final int hello_blank_fragment = 2132017723;
    public static final int investigations = 2132017757;
    public static final int password = 2132017976;
    public static final int pick_disease_from_below_options = 2132018430;
    public static final int selected_chief_complaints_scroll_view = 2132018513;
    public static final int selected_diagnosis_scroll_view = 2132018514;
    public static final int selected_drugs_advice_scroll_view = 2132018515;
    public static final int selected_investigations_scroll_view = 2132018516;
    public static final int share_file = 2132018519;
    public static final int spinner_placeholder = 2132018534;
    public static final int staff_login = 2132018537;
    public static final int swasthya = 2132018552;
    public static final int toggle_password_visibility = 2132018573;
    public static final int username = 2132018613;
}
