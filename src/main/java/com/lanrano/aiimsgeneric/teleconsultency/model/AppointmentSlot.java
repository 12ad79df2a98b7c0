/*
 * Holds a chosen slot's date, start and end times and shift id as four strings. Unlike the other
 * models it is not Serializable, so it cannot go into Intent extras as it is.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * The slot picked for a teleconsultation booking.
 */
public class AppointmentSlot {
    public String slotDate;
    public String startTime;
    public String endTime;
    public String shiftId;

    public AppointmentSlot(String slotDate, String startTime, String endTime, String shiftId) {
        this.slotDate = slotDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.shiftId = shiftId;
    }
}
