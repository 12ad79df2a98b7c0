/*
 * Packs a booking form's values into a Volley POST request and hands them to Volley as form
 * parameters. The constructor only stores its arguments in final fields. getParams builds a new
 * map from those fields on each call, adding fixed literal values for several keys. The variant
 * field decides where the three payment entries come from: with 0 they partly come from the owning
 * OPDAppointmentSlotSelectionActivity's transactionId, and with any other value they come from
 * paymentRefNo and a fixed payment type. So variant 0 needs the activity passed in to be an
 * OPDAppointmentSlotSelectionActivity.
 */
package com.lanrano.aiimsgeneric.appointment;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.shared.util.collections.MapBuilder;

public final class AppointmentBookingRequest extends StringRequest {
    /**
     * Picks the payment entries in getParams: 0 reads transactionId from the activity, and any
     * other value uses paymentRefNo and sets payment_type to "1".
     */
    public final int variant;
    /**
     * Only read in variant 0, where getParams casts it to OPDAppointmentSlotSelectionActivity; any
     * other activity class makes that cast throw ClassCastException.
     */
    public final AppCompatActivity activity;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String guardianName;
    public final String spouseName;
    public final String appointmentDate;
    public final String emailId;
    public final String mobileNo;
    public final String slotStartTime;
    public final String remarks;
    public final String ageUnit;
    public final String age;
    public final String genderCode;
    public final String shiftId;
    public final String slotEndTime;
    public final String actualParameterReferenceId;
    public final String shiftStartTime;
    public final String shiftEndTime;
    public final String deptUnitCode;
    public final String deptUnitName;
    public final String deptLocation;
    public final String crNo;
    public final String feesPaid;
    public final String tariffId;
    public final String paymentFee;
    /**
     * Its use differs by variant: in variant 0 it is sent as payment_type, and otherwise it fills
     * both payment_ref_no and transaction_id.
     */
    public final String paymentRefNo;

    public AppointmentBookingRequest(AppCompatActivity activity, String url, com.android.volley.Response.Listener listener, Response.ErrorListener errorListener, String firstName, String middleName, String lastName, String guardianName, String spouseName, String appointmentDate, String emailId, String mobileNo, String slotStartTime, String remarks, String ageUnit, String age, String genderCode, String shiftId,
                              String slotEndTime, String actualParameterReferenceId, String shiftStartTime, String shiftEndTime, String deptUnitCode, String deptUnitName, String deptLocation, String crNo, String feesPaid, String tariffId, String paymentFee, String paymentRefNo, int variant) {
        // Method 1 is Volley's POST, so Volley calls getParams to build the form-encoded body; url
        // and both listeners go straight to StringRequest.
        super(1, url, listener, errorListener);
        this.variant = variant;
        this.activity = activity;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.guardianName = guardianName;
        this.spouseName = spouseName;
        this.appointmentDate = appointmentDate;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.slotStartTime = slotStartTime;
        this.remarks = remarks;
        this.ageUnit = ageUnit;
        this.age = age;
        this.genderCode = genderCode;
        this.shiftId = shiftId;
        this.slotEndTime = slotEndTime;
        this.actualParameterReferenceId = actualParameterReferenceId;
        this.shiftStartTime = shiftStartTime;
        this.shiftEndTime = shiftEndTime;
        this.deptUnitCode = deptUnitCode;
        this.deptUnitName = deptUnitName;
        this.deptLocation = deptLocation;
        this.crNo = crNo;
        this.feesPaid = feesPaid;
        this.tariffId = tariffId;
        this.paymentFee = paymentFee;
        this.paymentRefNo = paymentRefNo;
    }

    @Override
    public final Map getParams() {
        final String actualParameterReferenceId = this.actualParameterReferenceId;
        final String slotEndTime = this.slotEndTime;
        final String shiftId = this.shiftId;
        final String genderCode = this.genderCode;
        final String age = this.age;
        final String ageUnit = this.ageUnit;
        final String remarks = this.remarks;
        final int variant = this.variant;
        final String slotStartTime = this.slotStartTime;
        final String mobileNo = this.mobileNo;
        final String emailId = this.emailId;
        final String appointmentDate = this.appointmentDate;
        final String spouseName = this.spouseName;
        final String guardianName = this.guardianName;
        final String lastName = this.lastName;
        final String middleName = this.middleName;
        final String firstName = this.firstName;
        // Both branches put the same keys in the same order and differ only in the last three
        // entries, so a new parameter must be added to both.
        switch (variant) {
            case 0:
                // Starts from the map the helper returns for its first two key/value pairs, then
                // adds the rest one at a time; a repeated key would overwrite the earlier value.
                final HashMap map = MapBuilder.hashMapOf("appointmentForId", "1", "patFirstName", firstName);
                map.put("patMiddleName", middleName);
                map.put("patLastName", lastName);
                map.put("patGuardianName", guardianName);
                map.put("patSpouseName", spouseName);
                // patDOB, and later allActualParameterId, are always sent as empty strings, while
                // age travels through patAgeUnit and patAge.
                map.put("patDOB", "");
                map.put("appointmentDate", appointmentDate);
                map.put("emailId", emailId);
                map.put("mobileNo", mobileNo);
                // slotStartTime is sent twice, under appointmentTime and under slotST.
                map.put("appointmentTime", slotStartTime);
                map.put("appointmentStatus", "1");
                map.put("slotType", "3");
                map.put("remarks", remarks);
                map.put("appointmentTypeId", "1");
                map.put("appointmentMode", "13");
                map.put("patAgeUnit", ageUnit);
                map.put("patAge", age);
                map.put("patGenderCode", genderCode);
                map.put("allActualParameterId", "");
                map.put("shiftId", shiftId);
                map.put("slotST", slotStartTime);
                map.put("slotET", slotEndTime);
                map.put("actualParameterReferenceId", actualParameterReferenceId);
                map.put("shiftST", shiftStartTime);
                map.put("shiftET", shiftEndTime);
                map.put("hcode", "27916");
                map.put("deptUnitCode", deptUnitCode);
                map.put("deptUnitName", deptUnitName);
                map.put("deptLocation", deptLocation);
                map.put("patCrNo", crNo);
                map.put("is_fees_paid", feesPaid);
                map.put("tariff_id", tariffId);
                map.put("payment_fee", paymentFee);
                // Reference number comes from the activity's transaction
                final OPDAppointmentSlotSelectionActivity appointmentActivity = (OPDAppointmentSlotSelectionActivity) activity;
                // Example: with transactionId "T1" and paymentRefNo "P1", this branch sends
                // payment_ref_no "T1", payment_type "P1" and transaction_id "T1".
                map.put("payment_ref_no", appointmentActivity.transactionId);
                map.put("payment_type", paymentRefNo);
                map.put("transaction_id", appointmentActivity.transactionId);
                return map;
            default:
                HashMap map2 = MapBuilder.hashMapOf("appointmentForId", "1", "patFirstName", firstName);
                map2.put("patMiddleName", middleName);
                map2.put("patLastName", lastName);
                map2.put("patGuardianName", guardianName);
                map2.put("patSpouseName", spouseName);
                map2.put("patDOB", "");
                map2.put("appointmentDate", appointmentDate);
                map2.put("emailId", emailId);
                map2.put("mobileNo", mobileNo);
                map2.put("appointmentTime", slotStartTime);
                map2.put("appointmentStatus", "1");
                map2.put("slotType", "3");
                map2.put("remarks", remarks);
                map2.put("appointmentTypeId", "1");
                map2.put("appointmentMode", "13");
                map2.put("patAgeUnit", ageUnit);
                map2.put("patAge", age);
                map2.put("patGenderCode", genderCode);
                map2.put("allActualParameterId", "");
                map2.put("shiftId", shiftId);
                map2.put("slotST", slotStartTime);
                map2.put("slotET", slotEndTime);
                map2.put("actualParameterReferenceId", actualParameterReferenceId);
                map2.put("shiftST", shiftStartTime);
                map2.put("shiftET", shiftEndTime);
                map2.put("hcode", "27916");
                map2.put("deptUnitCode", deptUnitCode);
                map2.put("deptUnitName", deptUnitName);
                map2.put("deptLocation", deptLocation);
                map2.put("patCrNo", crNo);
                map2.put("is_fees_paid", feesPaid);
                map2.put("tariff_id", tariffId);
                map2.put("payment_fee", paymentFee);
                // Example: with paymentRefNo "P1", this branch sends payment_ref_no "P1",
                // payment_type "1" and transaction_id "P1", and it never reads activity.
                map2.put("payment_ref_no", paymentRefNo);
                map2.put("payment_type", "1");
                map2.put("transaction_id", paymentRefNo);
                return map2;
        }
    }
}
