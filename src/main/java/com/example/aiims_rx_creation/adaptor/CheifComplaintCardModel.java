/*
 * Immutable value whose seven String fields are fixed by the constructor, with no validation, so
 * any of them may be null. Arguments are taken by position, and since all of them are String,
 * swapping two compiles without complaint.
 */
package com.example.aiims_rx_creation.adaptor;

/** One chief complaint as added by the doctor. */
public final class CheifComplaintCardModel {
    public final String item;
    public final String side;
    public final String duration;
    public final String remarks;
    public final String extra3;
    public final String extra4;
    public final String extra5;

    public CheifComplaintCardModel(String item, String side, String duration, String remarks, String extra3,
                                   String extra4, String extra5) {
        this.item = item;
        this.side = side;
        this.duration = duration;
        this.remarks = remarks;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
    }
}
