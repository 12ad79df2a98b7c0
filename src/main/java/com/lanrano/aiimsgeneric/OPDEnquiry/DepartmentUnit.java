/*
 * Immutable row of the OPD roster, filled from the constructor's seven values.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

/**
 * One row of the OPD roster: a department's unit with its OPD, room and days. roomCode shows the
 * roster's location.
 */
public final class DepartmentUnit {
    public final String deptName;
    public final String unitName;
    public final String opdName;
    public final String location;
    public final String roomName;
    public final String unitDays;
    public final String rosterType;
    public final String roomCode;

    public DepartmentUnit(String deptName, String unitName, String opdName, String location, String roomName, String unitDays, String rosterType) {
        this.deptName = deptName;
        this.unitName = unitName;
        this.opdName = opdName;
        this.location = location;
        this.roomName = roomName;
        this.unitDays = unitDays;
        this.rosterType = rosterType;
        // roomCode has no argument of its own and always equals location, so a view showing
        // roomCode shows the location.
        this.roomCode = location;
    }
}
