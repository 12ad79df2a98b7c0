/*
 * Orders TextTriple records by the date that starts their first field, parsed with the format
 * passed in.
 */
package com.lanrano.aiimsgeneric.LabReports;

import com.lanrano.aiimsgeneric.model.TextTriple;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class ReportDateComparator implements Comparator {
    public final SimpleDateFormat dateFormat;

    public ReportDateComparator(SimpleDateFormat simpleDateFormat) {
        this.dateFormat = simpleDateFormat;
    }

    // Sorts newest date first, comparing only the date part before the first space
    @Override
    public final int compare(Object left, Object right) {
        TextTriple r1 = (TextTriple) left;
        TextTriple r2 = (TextTriple) right;
        DateFormat dateFormat = this.dateFormat;
        int result = 0;

        try {
            // A value such as "<date> <time>" is split on spaces and only its first token is
            // parsed, so the format must describe the date alone.
            String firstDate = r1.first.split(" ")[0];
            String secondDate = r2.first.split(" ")[0];
            Date date = dateFormat.parse(firstDate);
            result = dateFormat.parse(secondDate).compareTo(date);
        } catch (ParseException e) {
            e.fillInStackTrace();
        }

        return result;
    }
}
