package androidx.constraintlayout.core;

import com.lanrano.aiimsgeneric.OPDEnquiry.DepartmentUnit;

import java.util.Comparator;

/**
 * The app's comparator under a shrunk name in a library package: `kind` picks what it orders.
 * Kinds 4, 5, 6: OPD roster rows (DepartmentUnit) by department name, for the All, General and
 * Special rosters (target: the DepartmentResponseListener).
 */
public final class f implements Comparator<Object> {
    public final Object target;
    public final int kind;

    public f(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 4:
            case 5:
            case 6:
                return ((DepartmentUnit) a).deptName.compareToIgnoreCase(((DepartmentUnit) b).deptName);
            default:
                return 0;
        }
    }
}
