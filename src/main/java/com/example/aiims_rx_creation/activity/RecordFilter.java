/*
 * A Predicate whose constructor mode picks one of three tests, so a single class can back several
 * collection filters.
 */
package com.example.aiims_rx_creation.activity;

import com.example.aiims_rx_creation.model.PatientRecord;
import com.example.imeddeskchatbot.iMedDeskMainActivity;

import java.util.function.Predicate;

public final class RecordFilter implements Predicate {
    public final int mode;

    public RecordFilter(int mode) {
        this.mode = mode;
    }

    // Modes 0 and 1 match patients by flag, any other mode matches blank strings
    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0: {
                PatientRecord patientRecord = (PatientRecord) obj;
                int defaultIndex = PatientListActivity.NONE;
                // The literal is compared first, so a null isReferred simply fails the test
                // instead of throwing.
                return "1".equals(patientRecord.isReferred);
            }
            case 1: {
                PatientRecord patientRecord = (PatientRecord) obj;
                int defaultIndex = PatientListActivity.NONE;
                // The same null-tolerant check is applied to isAppointment.
                return "1".equals(patientRecord.isAppointment);
            }
            default: {
                String str = (String) obj;
                int defaultIndex = iMedDeskMainActivity.DEFAULT_CODE;
                // Null counts as blank, and so does text made only of spaces or control
                // characters. For example, "  " passes and " a " fails.
                if (str != null) {
                    return str.trim().isEmpty();
                }
                return true;
            }
        }
    }
}
