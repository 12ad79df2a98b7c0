/*
 * Comparator whose behaviour is picked by mode. In mode 0 it orders TextTriple items newest first,
 * by the date before the first space in their first field, parsed with the SimpleDateFormat passed
 * as format. Any other mode ranks every pair equal.
 */
package com.lanrano.aiimsgeneric.LabReports;

import com.lanrano.aiimsgeneric.model.TextTriple;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class ReportComparator implements Comparator{

    public final int mode;
    public final Object sorter;
    public final Object format;

    public ReportComparator(int mode, Object sorter, Object format){
        this.mode = mode;
        this.sorter = sorter;
        this.format = format;
    }

    @Override
    public final int compare(Object o1, Object o2){
        // Only mode 0 is handled here; any other value falls through and returns 0.
        switch (this.mode) {
            case 0:
                TextTriple item1 = (TextTriple) o1;
                TextTriple item2 = (TextTriple) o2;
                int result = 0;

                try {
                    // Only the date part is compared; e.g. a first field of "12-03-2024 10:15"
                    // yields "12-03-2024".
                    String resultDateStr1 = item1.first.split(" ")[0];
                    String resultDateStr2 = item2.first.split(" ")[0];

                    // format must be a SimpleDateFormat, otherwise this cast throws
                    // ClassCastException.
                    Date date1 = ((SimpleDateFormat) format).parse(resultDateStr1);
                    Date date2 = ((SimpleDateFormat) format).parse(resultDateStr2);

                    // Reversing the operands puts later dates first.
                    result = date2.compareTo(date1); // Sort in Descending Order
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
        }
        // Other modes (zxing-android-embedded's preview-size ranking) are in src/excluded/java.
        return 0;
    }
}
