/*
 * Sends a finished appointment payment to the server as a Volley form POST. The constructor stores
 * the payment gateway's result fields and the slot-selection activity. Volley then calls getParams
 * to build the form body, which combines the stored fields, patient and slot details read from the
 * activity's appointmentDetails, and fixed flag values. The server's string reply goes to the
 * given response listener, and failures go to the error listener.
 */
package com.lanrano.aiimsgeneric.appointment;

import java.util.HashMap;
import java.util.Map;

/**
 * a sub class which is used to do the payment post request and handle the requested
 * response and error from the server
 *
 */
public final class AppointmentPaymentRequest extends com.android.volley.toolbox.StringRequest {
    /**
     * Gateway result values are captured once here and copied unchanged into the form body, each
     * under its own key.
     */
    public final String deptUnitCode, transactionId, transactionDate, responseStatus, paymentMode, pgTransactionId,
            amount, originalAmount,
            bankReferenceNumber, bankCode, currency, otherDetails;
    /**
     * Kept so getParams can read appointmentDetails when the body is built; that object must be
     * non-null by then.
     */
    public final OPDAppointmentSlotSelectionActivity activity;

    public AppointmentPaymentRequest(OPDAppointmentSlotSelectionActivity activity, String url, PaymentResponseListener listener,
                                     SlotSelectionCallbacks errorListener, String transactionId, String deptUnitCode,
                                     String transactionDate, String responseStatus, String paymentMode, String pgTransactionId, String amount,
                                     String originalAmount, String bankReferenceNumber, String bankCode, String currency, String otherDetails) {
        // Method 1 is Volley's POST, so the map from getParams is sent as the URL-encoded form
        // body, and the listener receives the raw response string.
        super(1, url, listener, errorListener);
        this.activity = activity;
        this.transactionId = transactionId;
        this.deptUnitCode = deptUnitCode;
        this.transactionDate = transactionDate;
        this.responseStatus = responseStatus;
        this.paymentMode = paymentMode;
        this.pgTransactionId = pgTransactionId;
        this.amount = amount;
        this.originalAmount = originalAmount;
        this.bankReferenceNumber = bankReferenceNumber;
        this.bankCode = bankCode;
        this.currency = currency;
        this.otherDetails = otherDetails;
    }


    // form parameters sent with the POST request
    @Override
    public Map<String, String> getParams() {
        // passing the parameters and returning the parameters
        HashMap<String, String> map = new HashMap<>();
        // Constant entries and empty strings are sent on every request, whatever payment or
        // patient data is supplied.
        map.put("modeVal", "2");
        map.put("transactionId", transactionId);
        // Patient and slot fields are read from the activity when Volley builds the body, not when
        // the request is constructed, so edits made in between are included.
        map.put("transactionAmount", activity.appointmentDetails.transactionAmount);
        map.put("firstName", activity.appointmentDetails.firstName);
        map.put("lastName", activity.appointmentDetails.lastName);
        map.put("mobileNumber", activity.appointmentDetails.mobileNumber);
        map.put("email", activity.appointmentDetails.email);
        map.put("address", "");
        map.put("hospCode", "27916");
        map.put("deptUnitCode", deptUnitCode);
        map.put("deptUnitName", activity.appointmentDetails.deptUnitName);
        map.put("gender", activity.appointmentDetails.gender);
        // Age and unit are joined with a space, so "25" and "Years" send "25 Years"; a null part
        // becomes the text "null".
        map.put("age", activity.appointmentDetails.age + " " + activity.appointmentDetails.ageUnit);
        map.put("fatherName", activity.appointmentDetails.fatherName);
        map.put("spouseName", activity.appointmentDetails.spouseName);
        map.put("remarks", activity.appointmentDetails.remarks);
        map.put("crno", activity.appointmentDetails.crNo);
        map.put("apptNo", "");
        map.put("apptDate", activity.appointmentDetails.apptDate);
        map.put("apptShift", activity.appointmentDetails.apptShift);
        map.put("shiftName", "");
        map.put("shiftSt", activity.appointmentDetails.shiftStartTime);
        map.put("shiftEt", activity.appointmentDetails.shiftEndTime);
        map.put("slostSt", activity.appointmentDetails.slotStartTime);
        map.put("slotEt", activity.appointmentDetails.slotEndTime);
        map.put("freeSlotDtl", "");
        map.put("slotStatus", "");
        map.put("transactionDate", transactionDate);
        map.put("responseStatus", responseStatus);
        map.put("paymentMode", paymentMode);
        map.put("pgTransactionId", pgTransactionId);
        // The same transactionId given to the constructor is sent under both transactionId and
        // clientTransactionId.
        map.put("clientTransactionId", transactionId);
        map.put("amount", amount);
        map.put("originalAmount", originalAmount);
        map.put("receiptFTPPath", "");
        map.put("isValid", "1");
        map.put("apptStatus", "1");
        map.put("paymentType", "1");
        map.put("isMobile", "1");
        map.put("bank_reference_number", bankReferenceNumber);
        map.put("bankcode", bankCode);
        map.put("currency", currency);
        map.put("country", "IND");
        map.put("other_details", otherDetails);
        return map;
    }
}
