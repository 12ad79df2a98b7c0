/*
 * Gathers the app's fixed settings as static fields grouped by feature. Every URL is computed
 * once, when the class is first loaded, by joining SERVER_URL with a path, so changing the
 * property afterwards has no effect. Several names share one value, such as the three patient
 * details URLs and the two payment initiate URLs; editing one of them does not change the others.
 * Flags and codes are plain constants kept in both boxed and primitive forms.
 */
package com.lanrano.aiimsgeneric.util;

/**
 * Settings of the app: the hospital's service URLs, switches and codes.
 * Every URL is built from SERVER_URL, the one base setting of the hospital's services (system
 * property "hospital.server"; the local replacement server, stubs/localserver, by default). Each
 * URL ends where its callers append: a query value, a path part, or a further "&..." pair.
 */
public final class AppConstants {

    /**
     * Read from the JVM system property during class initialisation; the built-in default is used
     * when the property is absent. Static fields initialise in textual order, and this value is
     * not a compile-time constant, so every URL must be declared below it: one placed above would
     * be rejected as a forward reference.
     */
    public static final String SERVER_URL = System.getProperty("hospital.server", "http://127.0.0.1:8089");

    // Start and home
    public static final String SPLASH_URL = SERVER_URL + "/app/config?type=";
    public static final String apiBaseUrl = SERVER_URL + "/patient/features?type=";
    public static final String BASE_URL = SERVER_URL + "/base?type=";
    /**
     * crRecordsUrl and smsUrl are identical strings, so both names reach the same records path.
     * Editing only one of them would split them.
     */
    public static final String crRecordsUrl = SERVER_URL + "/patient/crRecords?mobileNo=";
    public static final String smsUrl = SERVER_URL + "/patient/crRecords?mobileNo=";
    /**
     * Used whole; it has no query start or trailing slash.
     */
    public static final String UPLOAD_PROFILE_IMAGE_URL = SERVER_URL + "/patient/profileImage";
    /**
     * STATUS_URL takes a mode value and STATUS_BY_CODE_URL a code, each appended directly after
     * "=".
     */
    public static final String STATUS_URL = SERVER_URL + "/tele/status?mode=";
    public static final String STATUS_BY_CODE_URL = SERVER_URL + "/appointment/byCode?code=";

    // Registration
    public static final String baseUrl = SERVER_URL + "/registration/states";
    /**
     * Ends at hospCode=, so the hospital code comes first and any further pair must start with
     * "&".
     */
    public static final String patientRegisterUrl = SERVER_URL + "/registration/check?hospCode=";
    // For the registration screen's listeners that the tree lacks (district list, consent "Proceed").
    public static final String districtUrl = SERVER_URL + "/registration/districts?stateCode=";
    public static final String registrationUrl = SERVER_URL + "/registration/register";
    // For the login screen that the tree lacks: OTP to the mobile number, then its check.
    public static final String loginOtpUrl = SERVER_URL + "/patient/otp/send?mobileNo=";
    /**
     * Send and verify share the same mobileNo prefix. Any value after the number needs its own
     * "&name=" pair.
     */
    public static final String loginVerifyOtpUrl = SERVER_URL + "/patient/otp/verify?mobileNo=";

    // Lab reports and enquiries
    public static final String LAB_REPORTS_URL = SERVER_URL + "/lab/reports?patientId=";
    public static final String REPORT_URL = SERVER_URL + "/lab/reportList?patientId=";
    public static final String LAB_REPORT_URL = SERVER_URL + "/lab/reportPdf?hospCode=";
    /**
     * SERVICE_URL, opdRosterUrl and DRUG_AVAILABILITY_URL contain no "?", so a caller adding
     * parameters must open the query with "?" rather than "&".
     */
    public static final String SERVICE_URL = SERVER_URL + "/lab/patient";
    public static final String BILLING_URL = SERVER_URL + "/lab/billingPatient?patientId=";
    public static final String LAB_ENQUIRY_URL = SERVER_URL + "/lab/enquiry?labCode=";
    public static final String opdRosterUrl = SERVER_URL + "/opd/roster";
    public static final String DRUG_AVAILABILITY_URL = SERVER_URL + "/drugs/availability";
    /**
     * ENCOUNTER_LIST_URL starts with the hospital code, and DISCHARGE_SUMMARY_URL with the CR
     * number.
     */
    public static final String ENCOUNTER_LIST_URL = SERVER_URL + "/discharge/encounters?hospCode=";
    public static final String DISCHARGE_SUMMARY_URL = SERVER_URL + "/discharge/summary?crNo=";

    // Prescriptions
    public static final String PRESCRIPTION_URL = SERVER_URL + "/rx/pdf?patientId=";
    public static final String RX_URL = SERVER_URL + "/rx/pdf?src=app";
    public static final String DEPT_RX_URL = SERVER_URL + "/rx/deptPdf?hospCode=";
    /**
     * The four rxscan URLs take no suffix.
     */
    public static final String PRESCRIPTION_PATIENT_URL = SERVER_URL + "/rxscan/patientEnquiry";
    public static final String PATIENT_LIST_URL = SERVER_URL + "/rxscan/patients";
    public static final String EPISODE_LIST_URL = SERVER_URL + "/rxscan/episodes";
    public static final String PRESCRIPTION_IMAGE_URL = SERVER_URL + "/rxscan/images";

    // Bills, payments, wallet
    public static final String BILLING_LIST_URL = SERVER_URL + "/billing/list/";
    public static final String TARIFF_DETAILS_URL = SERVER_URL + "/billing/tariff/";
    /**
     * These three are the same crNo= string under different names.
     */
    public static final String BILLING_DETAILS_URL = SERVER_URL + "/patient/details?crNo=";
    public static final String PATIENT_DETAILS_URL = SERVER_URL + "/patient/details?crNo=";
    public static final String PATIENT_LOOKUP_URL = SERVER_URL + "/patient/details?crNo=";
    public static final String PAY_REQUEST_URL = SERVER_URL + "/payment/request?reqNo=";
    /**
     * PAYMENT_UPDATE_URL matches PAYMENT_INITIATE_URL character for character, so initiate and
     * update calls reach one path and differ only in what the caller appends.
     */
    public static final String PAYMENT_INITIATE_URL = SERVER_URL + "/payment/initiate?txnId=";
    public static final String PAYMENT_UPDATE_URL = SERVER_URL + "/payment/initiate?txnId=";
    public static final String DEPT_DETAILS_URL = SERVER_URL + "/payment/txnNo?deptCode=";
    public static final String passbookUrl = SERVER_URL + "/billing/passbook/";
    public static final String receiptUrl = SERVER_URL + "/billing/receipt?txnNo=";
    public static final String PATIENT_WALLET_URL = SERVER_URL + "/wallet/";
    /**
     * WALLET_RECHARGE_URL starts with accNo, and RECHARGE_STATUS_URL with txnNo.
     */
    public static final String WALLET_RECHARGE_URL = SERVER_URL + "/wallet/recharge?accNo=";
    public static final String RECHARGE_STATUS_URL = SERVER_URL + "/wallet/rechargeStatus?txnNo=";

    // Appointments, tele, eVisit
    public static final String appointmentUrl = SERVER_URL + "/appointment/update";
    public static final String appointmentBookingUrl = SERVER_URL + "/appointment/book";
    public static final String appointmentDetailsUrl = SERVER_URL + "/appointment/summaryPdf?crNo=";
    public static final String RESCHEDULE_APPOINTMENT_URL = SERVER_URL + "/appointment/reschedule";
    /**
     * CALENDAR_URL and SLOTS_URL both start with the hospital code, so their other values must
     * follow with "&".
     */
    public static final String CALENDAR_URL = SERVER_URL + "/calendar/holidays?hospCode=";
    public static final String SLOTS_URL = SERVER_URL + "/tele/slots?hospCode=";
    public static final String TELE_APPOINTMENT_BOOKING_URL = SERVER_URL + "/tele/book";
    /**
     * DOCUMENT_URL starts with docId, and DOCTOR_MESSAGE_URL with hospCode.
     */
    public static final String DOCUMENT_URL = SERVER_URL + "/tele/documents?docId=";
    public static final String DOCTOR_MESSAGE_URL = SERVER_URL + "/tele/doctorMessage?hospCode=";
    /**
     * The eVisit list and mark-visit URLs take no suffix; DOWNLOAD_PDF_URL starts with crNo.
     */
    public static final String EVISIT_REQUEST_LIST_URL = SERVER_URL + "/evisit/requests";
    public static final String EVISIT_MARK_VISIT_URL = SERVER_URL + "/evisit/markVisit";
    public static final String DOWNLOAD_PDF_URL = SERVER_URL + "/evisit/pdf?crNo=";

    // Feedback, e-stamping, doctor desk speech
    public static final String FEEDBACK_URL = SERVER_URL + "/feedback/submit";
    public static final String ESTAMP_SUBMIT_URL = SERVER_URL + "/estamp/submit";
    public static final String AUDIO_TOKEN_URL = SERVER_URL + "/desk/audio/token";
    public static final String AUDIO_TRANSCRIBE_URL = SERVER_URL + "/desk/audio/transcribe";

    // For screens and request classes that the tree lacks (their callers are missing).
    public static final String BLOOD_STOCK_URL = SERVER_URL + "/blood/stock";
    public static final String OPD_SLOTS_URL = SERVER_URL + "/opd/slots?deptUnitCode=";
    public static final String EVISIT_SUBMIT_URL = SERVER_URL + "/evisit/submit";
    public static final String EVISIT_OLD_VISITS_URL = SERVER_URL + "/evisit/oldVisits";
    public static final String PAYMENT_STATUS_URL = SERVER_URL + "/payment/status?txnId=";
    public static final String PRESCRIPTION_UPLOAD_URL = SERVER_URL + "/rxscan/upload";
    public static final String PRESCRIPTION_PAGE_COUNT_URL = SERVER_URL + "/rxscan/pageCount";
    public static final String FEEDBACK_STATS_URL = SERVER_URL + "/feedback/stats";

    // ABHA linking
    public static final String verifyOtpUrl = SERVER_URL + "/abha/verifyOtp?otp=";
    public static final String verifyHealthIdUrl = SERVER_URL + "/abha/link/verifyHealthId?healthId=";
    public static final String linkGenerateOtpUrl = SERVER_URL + "/abha/link/generateOtp?authMethod=";
    public static final String linkConfirmOtpUrl = SERVER_URL + "/abha/link/confirmOtp?healthId=";
    /** Passed to the ABHA screens as extra "abdmlinkConfirm": the prefix the ABHA number is appended to. */
    public static final String abdmLinkConfirm = SERVER_URL + "/abha/linkCr?abhaNumber=";
    /**
     * The same string under a second name. confirmLinkingUrl below is also equal to it, so the
     * older and newer flows reach one path.
     */
    public static final String ABDM_LINK_CONFIRM = abdmLinkConfirm;
    /** Passed to the ABHA screens as extra "abhaLinkingStatus". */
    public static final String abhaLinkingStatus = "1";
    /**
     * An alias of abhaLinkingStatus; the value is a string, not a number.
     */
    public static final String ABHA_LINKING_STATUS = abhaLinkingStatus;

    // Switches
    public static final Boolean linkingEnabled = Boolean.TRUE;
    public static final boolean IS_LINKING = true;
    public static final boolean intentForLinking = true;
    /**
     * maxListSize and maxCrCount both hold 5, boxed and primitive, and change independently.
     */
    public static final Integer maxListSize = 5;
    public static final int maxCrCount = 5;

    // Codes (read by the code, which uses the literal 27916 where it sends one)
    public static final Integer HOSP_CODE = 27916;
    public static final Integer hospitalCode = 27916;
    public static final Integer API_VERSION = 1;
    public static final Integer appVariant = 0;
    /**
     * Five names from here down all hold 0. They are separate fields, so changing one leaves the
     * others at 0.
     */
    public static final Integer defaultValue = 0;
    public static final Integer DEFAULT_CODE = 0;
    public static final Integer DEFAULT_VALUE = 0;
    public static final Integer status = 0;
    public static final Integer value = 0;

    // OPD appointment screens (their URLs were in the missing screens).
    public static final String OPD_DEPARTMENTS_URL = SERVER_URL + "/opd/departments?hospCode=";
    public static final String APPOINTMENT_CHECK_URL = SERVER_URL + "/appointment/check";
    public static final String RENEWAL_CHARGES_URL = SERVER_URL + "/appointment/renewalCharges?crNo=";
    public static final String FEATURES_URL = SERVER_URL + "/appointment/features?hospCode=";
    public static final String APPOINTMENT_TXN_URL = SERVER_URL + "/appointment/transaction";
    public static final String EVISIT_DEPARTMENTS_URL = SERVER_URL + "/evisit/departments";
    public static final String EVISIT_APPOINTMENTS_URL = SERVER_URL + "/evisit/appointments";
    // The CCAvenue payment page (ccavGateway WebViewActivity): its key request (extra "rsa_key_url"),
    // the gateway's transaction page and the response page it returns to; the gateway's stand-in answers unpaid.
    public static final String GATEWAY_RSA_KEY_URL = SERVER_URL + "/gateway/rsaKey";
    /**
     * The transaction and response paths share the /gateway prefix with the key request and take
     * no suffix.
     */
    public static final String GATEWAY_TRANSACTION_URL = SERVER_URL + "/gateway/transaction";
    public static final String GATEWAY_RESPONSE_URL = SERVER_URL + "/gateway/ccavResponseHandler.jsp";
    // The SBI payment page (sbigateway GatewayWebViewActivity), for an order ("&amount=.." follows);
    // the gateway's stand-in returns to the success or error page, unpaid unless a test marked the order paid.
    public static final String SBI_GATEWAY_URL = SERVER_URL + "/gateway/sbi?orderId=";
    /**
     * Takes no suffix, unlike the screening lookups in ApiConstants, which end in "=" for a code.
     */
    public static final String SCREENING_HOSPITALS_URL = SERVER_URL + "/screening/hospitalList";
    // The premises check of eVisit and e-stamping (androidx.emoji2.text.u): the hospital's place
    // (as in the hospital info's navigation link) and how near the device must be.
    public static final double HOSPITAL_LATITUDE = 12.3456;
    public static final double HOSPITAL_LONGITUDE = 76.5432;
    public static final float PREMISES_RADIUS_METERS = 500f;
    // Doctor desk: the patient's call notification, and the doctor's request list.
    public static final String PATIENT_NOTIFICATION_URL = SERVER_URL + "/desk/patientNotification";
    public static final String DOCTOR_REQUEST_LIST_URL = SERVER_URL + "/desk/requests?hospCode=";
    public static final String REQUEST_STATUS_URL = SERVER_URL + "/desk/requestStatus";
    public static final String QMS_SLIP_URL = SERVER_URL + "/qms/slips?crNo=";
    public static final String DOCTOR_DESK_WEB_URL = SERVER_URL + "/desk/web?hospCode=";
    // Older health-ID flows (ABDMHealthId): the hospital's calls, envelope {"status_code","message"}
    public static final String generateOtpUrl = SERVER_URL + "/abha/generateOtp?mobile=";
    /**
     * Each aadhaar URL ends at the first value it takes: the aadhaar number, the OTP, the mobile
     * number or the transaction id.
     */
    public static final String aadhaarGenerateOtpUrl = SERVER_URL + "/abha/aadhaar/generateOtp?aadhaar=";
    public static final String aadhaarVerifyOtpUrl = SERVER_URL + "/abha/aadhaar/verifyOtp?otp=";
    public static final String checkAndGenerateMobileOtpUrl = SERVER_URL + "/abha/aadhaar/checkMobile?mobile=";
    public static final String aadhaarDetailsUrl = SERVER_URL + "/abha/aadhaar/details?txnId=";
    public static final String aadhaarCreateHealthIdUrl = SERVER_URL + "/abha/aadhaar/createHealthId";
    /**
     * healthIdDemographicsUrl takes a transaction id; the registration and lookup URLs are whole
     * paths.
     */
    public static final String healthIdDemographicsUrl = SERVER_URL + "/abha/demographics?txnId=";
    public static final String healthIdRegistrationUrl = SERVER_URL + "/abha/register";
    public static final String healthIdLookupUrl = SERVER_URL + "/abha/lookup";
    public static final String confirmLinkingUrl = SERVER_URL + "/abha/linkCr?abhaNumber=";
    // Lab trend charts: one parameter's values over the patient's reports ("&patientId=" follows).
    public static final String TREND_URL = SERVER_URL + "/lab/trend?parameterName=";

    // Tariff enquiry: the hospital's tariff list.
    public static final String TARIFF_LIST_URL = SERVER_URL + "/tariff/list";

    /**
     * Private constructor: the class only holds constants and cannot be instantiated from outside.
     */
    private AppConstants() {
    }

    // My transactions (payment.TransactionHistory): one transaction's statement, as Base64 PDF text.
    public static final String TRANSACTION_PDF_URL = SERVER_URL + "/billing/transactionPdf?txnNo=";
}
