/*
 * A mode-switched Function: mode 0 returns a fresh empty list for any key, serving as the location
 * grouping's computeIfAbsent factory, and any other mode maps a PatientRecord to 0 when
 * visitStatus is "1" and to 1 otherwise.
 */
package com.example.BioMedicalWaste;

import com.example.aiims_rx_creation.model.PatientRecord;

import java.util.ArrayList;
import java.util.function.Function;

public final class ItemFunction implements Function {

    public final int mode;

    public ItemFunction(int i) {
        mode = i;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode){
            case 0: {
                Integer key = (Integer) o;
                // Do NOT add any header here
                return new ArrayList<LocationItem>();
            }
            default: {
                PatientRecord e = (PatientRecord) o;
                // A null visitStatus yields 1, because "1".equals(null) is false.
                if(!"1".equals(e.visitStatus)){
                    return 1;
                }
                return 0;
            }
        }
    }
}
