/*
 * A Volley POST whose body is the form encoding of thirty-nine string fields. The constructor only
 * stores the values, and getParams turns them into a map when Volley builds the body. The two
 * callbacks passed in receive the raw String reply or the error.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Update of one booked appointment (appointmentUrl, POST), sent from the appointment list with the
 * remarks the patient entered in place of the record's own. Every field goes as a form parameter of
 * its own name; the reply (SUCCESS, APPTNO) goes to the listener.
 */
public final class AppointmentRequest extends StringRequest {
    /**
     * The fields are final and set once by the constructor, so a request cannot be altered after
     * it is built; to change a value, build a new request.
     */
    public final String appointmentNo;
    public final String appointmentDate;
    public final String appointmentTime;
    public final String crNo;
    public final String patientName;
    public final String gender;
    public final String age;
    public final String mobileNo;
    public final String email;
    public final String deptCode;
    public final String deptName;
    public final String unitCode;
    public final String unitName;
    public final String hospitalCode;
    public final String status;
    public final String remarks;
    public final String slotId;
    public final String slotTime;
    public final String shiftId;
    public final String shiftName;
    public final String appointmentType;
    public final String appointmentTypeName;
    public final String consultantId;
    public final String consultantName;
    public final String roomNo;
    public final String roomName;
    public final String address;
    public final String stateCode;
    public final String districtCode;
    public final String pinCode;
    public final String fatherName;
    public final String spouseName;
    public final String dateOfBirth;
    public final String category;
    public final String bookingSource;
    public final String bookingDate;
    public final String seatId;
    public final String ipAddress;
    public final String isActive;

    /**
     * All thirty-nine values are positional Strings after the url and the callbacks. Two swapped
     * arguments still compile and silently send each value under the other's name, so call sites
     * must follow this exact order.
     */
    public AppointmentRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            String appointmentNo, String appointmentDate, String appointmentTime, String crNo, String patientName, String gender, String age, String mobileNo, String email, String deptCode, String deptName, String unitCode, String unitName, String hospitalCode, String status, String remarks, String slotId, String slotTime, String shiftId, String shiftName, String appointmentType, String appointmentTypeName, String consultantId, String consultantName, String roomNo, String roomName, String address, String stateCode, String districtCode, String pinCode, String fatherName, String spouseName, String dateOfBirth, String category, String bookingSource, String bookingDate, String seatId, String ipAddress, String isActive) {
        // In Volley, method 1 is Request.Method.POST, so the parameters travel in the request body
        // rather than in the url.
        super(1, url, listener, errorListener);
        this.appointmentNo = appointmentNo;
        this.appointmentDate = appointmentDate;
        this.appointmentTime = appointmentTime;
        this.crNo = crNo;
        this.patientName = patientName;
        this.gender = gender;
        this.age = age;
        this.mobileNo = mobileNo;
        this.email = email;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.unitCode = unitCode;
        this.unitName = unitName;
        this.hospitalCode = hospitalCode;
        this.status = status;
        this.remarks = remarks;
        this.slotId = slotId;
        this.slotTime = slotTime;
        this.shiftId = shiftId;
        this.shiftName = shiftName;
        this.appointmentType = appointmentType;
        this.appointmentTypeName = appointmentTypeName;
        this.consultantId = consultantId;
        this.consultantName = consultantName;
        this.roomNo = roomNo;
        this.roomName = roomName;
        this.address = address;
        this.stateCode = stateCode;
        this.districtCode = districtCode;
        this.pinCode = pinCode;
        this.fatherName = fatherName;
        this.spouseName = spouseName;
        this.dateOfBirth = dateOfBirth;
        this.category = category;
        this.bookingSource = bookingSource;
        this.bookingDate = bookingDate;
        this.seatId = seatId;
        this.ipAddress = ipAddress;
        this.isActive = isActive;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new HashMap is built on each call. HashMap keeps no insertion order, so the order of
        // the fields in the body is not the order of these puts.
        Map<String, String> params = new HashMap<>();
        // Each key is the field's own name, character for character. Renaming a key changes the
        // parameter name the server receives, while renaming a field alone does not.
        params.put("appointmentNo", appointmentNo);
        params.put("appointmentDate", appointmentDate);
        params.put("appointmentTime", appointmentTime);
        params.put("crNo", crNo);
        params.put("patientName", patientName);
        params.put("gender", gender);
        params.put("age", age);
        params.put("mobileNo", mobileNo);
        params.put("email", email);
        params.put("deptCode", deptCode);
        params.put("deptName", deptName);
        params.put("unitCode", unitCode);
        params.put("unitName", unitName);
        params.put("hospitalCode", hospitalCode);
        params.put("status", status);
        // Whatever the caller passed as remarks is sent here, with no trimming or defaulting.
        params.put("remarks", remarks);
        params.put("slotId", slotId);
        params.put("slotTime", slotTime);
        params.put("shiftId", shiftId);
        params.put("shiftName", shiftName);
        params.put("appointmentType", appointmentType);
        params.put("appointmentTypeName", appointmentTypeName);
        params.put("consultantId", consultantId);
        params.put("consultantName", consultantName);
        params.put("roomNo", roomNo);
        params.put("roomName", roomName);
        params.put("address", address);
        params.put("stateCode", stateCode);
        params.put("districtCode", districtCode);
        params.put("pinCode", pinCode);
        params.put("fatherName", fatherName);
        params.put("spouseName", spouseName);
        params.put("dateOfBirth", dateOfBirth);
        params.put("category", category);
        params.put("bookingSource", bookingSource);
        params.put("bookingDate", bookingDate);
        params.put("seatId", seatId);
        params.put("ipAddress", ipAddress);
        params.put("isActive", isActive);
        // Every field is included, empty or not.
        return params;
    }
}
