package androidx.constraintlayout.core;

import com.lanrano.aiimsgeneric.eVisit.VisitRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import com.lanrano.aiimsgeneric.OPDEnquiry.DepartmentUnit;
import com.lanrano.aiimsgeneric.appointment.model.DepartmentRecord;
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem;

/**
 * The app's sort orders (placed in this package by the shrinker); kind selects the order.
 * Kind 12: eVisit requests, newest visit date (dd-MMM-yyyy) first. Kinds 4-6: OPD
 * department units, 8: appointment departments, 9 to 11: eVisit department units, 13: the
 * tele screening form's department units, by department name.
 */
public final class f implements Comparator {
    public final Object owner;
    public final int kind;

    public f(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 4:
            case 5:
            case 6:
                return ((DepartmentUnit) o1).deptName.compareToIgnoreCase(((DepartmentUnit) o2).deptName);
            case 8:
                return ((DepartmentRecord) o1).deptName.compareToIgnoreCase(((DepartmentRecord) o2).deptName);
            case 9:
            case 10:
            case 11:
                return ((DeptUnitItem) o1).deptName.compareToIgnoreCase(((DeptUnitItem) o2).deptName);
            case 13:
                return ((com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem) o1).deptName.compareToIgnoreCase(((com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem) o2).deptName);
            case 12:
            default: {
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                Date d1 = parse(format, ((VisitRequest) o1).visitDate);
                Date d2 = parse(format, ((VisitRequest) o2).visitDate);
                return d2.compareTo(d1);
            }
        }
    }

    static Date parse(SimpleDateFormat format, String s) {
        try {
            return format.parse(s);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
