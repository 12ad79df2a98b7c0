/*
 * Copies each view and menu-item resource id of the package's R into a public constant of the same
 * name, so callers can write IdRes.x instead of R.id.x. The class is abstract, holds no state
 * beyond these constants and has no behaviour; each value is read once, when the class is first
 * used.
 */
package com.norrodor.sovary.qrscanner;

/**
 * View and menu-item ids of the ABHA screens, handed on from R.id.
 */
public abstract class IdRes {

    /**
     * Each right-hand name must match an id resource exactly. Renaming or removing that id in a
     * layout or menu stops this line from compiling until it is changed too.
     */
    public static final int abha_address_card = R.id.abha_address_card;
    public static final int abha_logout = R.id.abha_logout;
    public static final int abhaAddress = R.id.abhaAddress;
    public static final int abhaaddressView = R.id.abhaaddressView;
    public static final int abhaName = R.id.abhaName;
    public static final int abhaNoView = R.id.abhaNoView;
    /**
     * adhar_mumber keeps the resource's own spelling; changing the spelling here alone would not
     * compile.
     */
    public static final int adhar_mumber = R.id.adhar_mumber;
    public static final int afterGenerateTime = R.id.afterGenerateTime;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_edit_profile = R.id.btn_edit_profile;
    public static final int btn_scan = R.id.btn_scan;
    public static final int btn_success = R.id.btn_success;
    public static final int btnResendOTP = R.id.btnResendOTP;
    public static final int checkBox = R.id.checkBox;
    public static final int checkverifiedtext = R.id.checkverifiedtext;
    public static final int content_frame = R.id.content_frame;
    public static final int deLink_abha_number = R.id.deLink_abha_number;
    public static final int dob = R.id.dob;
    public static final int dobView = R.id.dobView;
    public static final int edit_abha_profile = R.id.edit_abha_profile;
    public static final int edit_address = R.id.edit_address;
    public static final int edit_first_name = R.id.edit_first_name;
    public static final int edit_last_name = R.id.edit_last_name;
    public static final int edit_middle_name = R.id.edit_middle_name;
    public static final int edit_mobile = R.id.edit_mobile;
    public static final int edit_pincode = R.id.edit_pincode;
    public static final int editHealthId = R.id.editHealthId;
    public static final int editText = R.id.editText;
    public static final int editTextDate = R.id.editTextDate;
    public static final int floatingActionButton = R.id.floatingActionButton;
    public static final int fullName = R.id.fullName;
    public static final int gender = R.id.gender;
    /**
     * Case matters here: GenderView, NameView and Success start with a capital because their
     * resources do, and gender and GenderView are two distinct ids.
     */
    public static final int GenderView = R.id.GenderView;
    public static final int generateTime = R.id.generateTime;
    public static final int hospitalName = R.id.hospitalName;
    public static final int image_profile = R.id.image_profile;
    public static final int link_abha_number = R.id.link_abha_number;
    public static final int loaderContainer = R.id.loaderContainer;
    public static final int loaderQRContainer = R.id.loaderQRContainer;
    public static final int loginWithAbhabyAbhaNumber = R.id.loginWithAbhabyAbhaNumber;
    public static final int loginWithAbhawithMobileNo = R.id.loginWithAbhawithMobileNo;
    public static final int materialButton1 = R.id.materialButton1;
    public static final int materialContinue = R.id.materialContinue;
    public static final int materialLogin = R.id.materialLogin;
    public static final int materialSuccess = R.id.materialSuccess;
    public static final int mobile_number = R.id.mobile_number;
    public static final int NameView = R.id.NameView;
    public static final int pdfView = R.id.pdfView;
    public static final int profile = R.id.profile;
    /**
     * profileprogressbar and profileQrprogressbar, like loaderContainer and loaderQRContainer,
     * differ only by Qr and are separate ids.
     */
    public static final int profileprogressbar = R.id.profileprogressbar;
    public static final int profileQrCode = R.id.profileQrCode;
    public static final int profileQrprogressbar = R.id.profileQrprogressbar;
    public static final int progressBarCardView = R.id.progressBarCardView;
    public static final int qrTokenLayout = R.id.qrTokenLayout;
    public static final int radioGroup = R.id.radioGroup;
    public static final int reload_Profile = R.id.reload_Profile;
    public static final int resultTextView1 = R.id.resultTextView1;
    public static final int show_qr_code = R.id.show_qr_code;
    public static final int spinnerdistrict = R.id.spinnerdistrict;
    public static final int spinnergender = R.id.spinnergender;
    public static final int spinnerPhr = R.id.spinnerPhr;
    public static final int spinnerstate = R.id.spinnerstate;
    /**
     * Success, btn_success and materialSuccess are three separate ids; using the wrong one still
     * compiles but finds a different view.
     */
    public static final int Success = R.id.Success;
    public static final int textView = R.id.textView;
    public static final int textViewTimer = R.id.textViewTimer;
    public static final int tokenNumber = R.id.tokenNumber;
}
