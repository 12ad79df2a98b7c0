/*
 * Immutable holder for one blood component's stock row, with the component name, one string per
 * blood group and Rh sign, and a remarks string, all set once through the constructor.
 */
package com.lanrano.aiimsgeneric.bloodstock.model;

public final class BloodStockDetails {

    public final String bloodComponent;
    public final String oNeg;
    public final String aNeg;
    public final String oPos;
    public final String aPos;
    public final String abPos;
    public final String bPos;
    public final String bNeg;
    public final String remarks;

    /**
     * Arguments are matched by position, so callers must pass the seven group values in the order
     * O-, A-, O+, A+, AB+, B+, B-.
     */
    public BloodStockDetails(String bloodComponent, String oneg, String aneg, String opos, String apos, String ABpos, String bpos, String bneg, String remarks) {
        this.bloodComponent = bloodComponent;
        this.oNeg = oneg;
        this.aNeg = aneg;
        this.oPos = opos;
        this.aPos = apos;
        this.abPos = ABpos;
        this.bPos = bpos;
        this.bNeg = bneg;
        this.remarks = remarks;
    }


    @Override
    public final String toString() {
        // The text lists the seven group values first and bloodComponent last; remarks does not
        // appear in it.
        return "BloodStockDetails{" +
                "Oneg='" + oNeg + '\'' +
                ", Aneg='" + aNeg + '\'' +
                ", Opos='" + oPos + '\'' +
                ", Apos='" + aPos + '\'' +
                ", ABpos='" + abPos + '\'' +
                ", Bpos='" + bPos + '\'' +
                ", Bneg='" + bNeg + '\'' +
                ", bloodComponent='" + bloodComponent + '\'' +
                '}';
    }
}
