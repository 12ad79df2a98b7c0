/*
 * Predicate for finding entries by code. Modes 0 and 1 match a JSONObject's "testcode" against an
 * InvestigationEntry's code. Any other mode matches a DepartmentRecord's drugCode against a
 * DepartmentSelection's code. The element under test comes from the caller and the reference entry
 * from the constructor.
 */
package com.example.aiims_rx_creation.activity;

import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.aiims_rx_creation.model.DepartmentRecord;
import com.example.aiims_rx_creation.model.DepartmentSelection;
import com.example.aiims_rx_creation.model.InvestigationEntry;

import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntryMatchPredicate implements Predicate {
    public final int mode;
    public final Object value;

    public EntryMatchPredicate(Object obj, int i) {
        this.mode = i;
        this.value = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                InvestigationEntry investigationEntry = (InvestigationEntry) obj2;
                JSONObject jSONObject = (JSONObject) obj;
                int i2 = DashboardActivity.defaultSelection;
                try {
                    // An object without testcode makes getString throw. It is rethrown unchecked,
                    // so a stream or removeIf using this predicate stops with a RuntimeException
                    // instead of skipping the element.
                    return jSONObject.getString("testcode").equals(investigationEntry.code);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            // Same test as mode 0.
            case 1:
                InvestigationEntry investigationEntry2 = (InvestigationEntry) obj2;
                JSONObject jSONObject2 = (JSONObject) obj;
                String[] strArr = PrescriptionAdapter.durationUnits;
                try {
                    return jSONObject2.getString("testcode").equals(investigationEntry2.code);
                } catch (JSONException e2) {
                    throw new RuntimeException(e2);
                }
            default:
                DepartmentSelection departmentSelection = (DepartmentSelection) obj2;
                DepartmentRecord departmentRecord = (DepartmentRecord) obj;
                int i3 = DashboardActivity.defaultSelection;
                // drugCode is the receiver, so a null drugCode throws. A null selection code just
                // yields false.
                return departmentRecord.drugCode.equals(departmentSelection.code);
        }
    }
}
