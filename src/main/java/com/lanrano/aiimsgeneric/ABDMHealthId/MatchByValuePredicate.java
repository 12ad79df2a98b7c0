/*
 * Stream filter that compares one fixed string against a field of each element; option chooses the
 * element type and the matching rule. Options 0 to 2 cast to StateItem, DistrictItem and
 * LookupItem and match their code ignoring case. Options 3, 4 and any other value cast to
 * ReportListParamsDetails and require an exact, case-sensitive parameterName match.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;

import java.util.function.Predicate;

public final class MatchByValuePredicate
        implements Predicate<Object> {
    private final String value; // a state, gender or district code, or a report parameter name
    private final int option;

    public MatchByValuePredicate(String value, int option) {
        this.value = value;
        this.option = option;
    }

    private boolean status(String code, StateItem item) {
        return item.code.equalsIgnoreCase(code);
    }
    private boolean genderPred(String code, LookupItem item) {
        return item.code.equalsIgnoreCase(code);
    }
    private boolean districtPred(String code, DistrictItem item) {
        return item.code.equalsIgnoreCase(code);
    }

    private boolean paramPred(final String parameterName, final ReportListParamsDetails details) {
        return details.parameterName.equals(parameterName);
    }

    private boolean docParamPred(final String parameterName, final ReportListParamsDetails details) {
        return details.parameterName.equals(parameterName);
    }

    @Override
    public final boolean test(Object item) {
        // Nothing checks the cast at construction, so an element of the wrong type throws
        // ClassCastException during the stream. For example, option 0 with "mh" accepts code "MH",
        // while option 3 with "Hb" rejects a parameterName of "HB".
        switch(this.option) {
            case 0:
                return this.status(value, (StateItem) item);

            case 1:
                return this.districtPred(value, (DistrictItem) item);

            case 2:
                return this.genderPred(value, (LookupItem) item);
            case 3:
                return this.paramPred(value, (ReportListParamsDetails) item);

            case 4:
            default:
                return this.docParamPred(value, (ReportListParamsDetails) item);
        }
    }
}
