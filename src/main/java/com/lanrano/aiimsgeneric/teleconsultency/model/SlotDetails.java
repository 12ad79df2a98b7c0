/*
 * Holds one slot parsed from the slot list reply. The seven-argument constructor copies the shift
 * into both shift and resourceId, and the start time into both slotTime and time, so each pair
 * matches right after construction.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * One free slot of a teleconsultation day, as the slot list returns it.
 */
public class SlotDetails implements Serializable {
    /** The day, dd-MMM-yyyy. */
    public String date;
    public String shift;
    public String shiftStart;
    public String shiftEnd;
    /** Start of the slot, shown on its button. */
    public String slotTime;
    public String time;
    public String slotEnd;
    public String freeSlotDetail;
    /**
     * calendarId, source and appointmentId are not set by the constructor and stay null unless
     * assigned later.
     */
    public String resourceId;
    public String calendarId;
    public String source;
    public String appointmentId;

    public SlotDetails(String date, String shift, String shiftStart, String shiftEnd, String slotStart, String slotEnd,
                       String freeSlotDetail) {
        this.date = date;
        this.shift = shift;
        this.resourceId = shift;
        this.shiftStart = shiftStart;
        this.shiftEnd = shiftEnd;
        this.slotTime = slotStart;
        this.time = slotStart;
        this.slotEnd = slotEnd;
        this.freeSlotDetail = freeSlotDetail;
    }
}
