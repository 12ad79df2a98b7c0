/*
 * Holds one OPD slot as text fields copied from the constructor, without parsing times or dates.
 */
package com.lanrano.aiimsgeneric.appointment.model;

/**
 * One OPD slot of the slot list (DT, SHIFT, SHIFTST, SHIFTET, SLOTST, SLOTET, FREESLOTDETAIL).
 */
public class SlotItem {
    /** The day, dd-MMM-yyyy. */
    public String slotDate;
    public String shiftCode;
    public String shiftStartTime;
    public String shiftEndTime;
    /** Start of the slot, shown on its button. */
    public String slotTime;
    public String startTime;
    public String endTime;
    /**
     * Takes the FREESLOTDETAIL value, so the slot's identity is that detail text rather than a
     * separate id column.
     */
    public String slotId;

    public SlotItem(String slotDate, String shiftCode, String shiftStartTime, String shiftEndTime, String startTime, String endTime, String freeSlotDetail) {
        this.slotDate = slotDate;
        this.shiftCode = shiftCode;
        this.shiftStartTime = shiftStartTime;
        this.shiftEndTime = shiftEndTime;
        // slotTime and startTime both get the start argument; they are separate fields, so
        // changing one later leaves the other as it was.
        this.slotTime = startTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.slotId = freeSlotDetail;
    }
}
