/*
 * Carries one booking as a mutable bag of public String fields, handed from screen to screen.
 * Several values have more than one field (email and emailId, gender and genderCode, crNo, crno
 * and crNumber). AppointmentRecord fills both of the pairs it sets; code that sets only one name
 * leaves the others empty.
 */
package com.lanrano.aiimsgeneric.appointment.model;

import java.io.Serializable;

/**
 * An OPD appointment being booked: patient, department unit, slot and payment. The department list
 * fills it, the slot screen completes the slot fields, and it travels as the extra
 * "appointmentDetails". The payment block (phhospcode ... splPara) is what the payment result
 * screen books with.
 */
public class AppointmentDetails implements Serializable {
    /**
     * Every field starts as "", so a field no screen fills reads as empty rather than null. String
     * concatenation and equals calls on these fields therefore need no null checks unless a caller
     * assigns null.
     */
    public String firstName = "";
    public String middleName = "";
    public String lastName = "";
    public String guardianName = "";
    public String spouseName = "";
    public String fatherName = "";
    public String appointmentDate = "";
    public String emailId = "";
    public String email = "";
    public String mobileNo = "";
    public String mobileNumber = "";
    public String slotStartTime = "";
    public String slotEndTime = "";
    public String remarks = "";
    public String ageUnit = "";
    public String age = "";
    public String genderCode = "";
    public String gender = "";
    public String shiftId = "";
    public String actualParameterReferenceId = "";
    public String shiftStartTime = "";
    public String shiftEndTime = "";
    public String deptUnitCode = "";
    public String deptUnitName = "";
    public String deptLocation = "";
    public String crNo = "";
    public String feesPaid = "";
    public String tariffId = "";
    public String paymentRefNo = "";
    public String transactionAmount = "";
    public String apptDate = "";
    public String apptShift = "";
    public String departmentName = "";
    public String slotId = "";
    public String startTime = "";
    public String endTime = "";
    public String slotTime = "";
    public String shiftCode = "";
    public String toDate = "";
    public String appointmentSummary = "";
    // Payment block
    public String phhospcode = "";
    public String phspecode = "";
    public String em_cat = "";
    public String phunitcode = "";
    public String scheduleid = "";
    public String para_payment_no = "";
    public String para_payment_date = "";
    public String bank_code = "";
    public String ref_no = "";
    public String amount = "";
    public String registration_No = "";
    public String relation_code_Reg = "";
    public String relation_code = "";
    public String mobile_no = "";
    public String prohospcode = "";
    public String proremcode = "";
    public String prospecode = "";
    public String email_id = "";
    public String bookingNote = "";
    public String para_login_UserId = "";
    public String contactaddress = "";
    public String patname = "";
    public String crno = "";
    public String splPara = "";
    // Names other callers use for the same booking
    public String crNumber = "";
    public String patientName = "";
    public String departmentCode = "";
    public String unitCode = "";
    public String slotDate = "";
    public String appointmentType = "";
    public String stateCode = "";
    public String districtCode = "";
    public String pinCode = "";
    public String address = "";
    public String unitName = "";
    public String roomNo = "";
    public String consultantName = "";
    public String hospitalId = "";
    public String fee = "";
    public String tariffCode = "";
    public String visitType = "";
    public String deptCode = "";
    public String patientId = "";
    public String dob = "";
    /** The booked appointment's number, for a reschedule. */
    public String appointmentNo = "";
}
