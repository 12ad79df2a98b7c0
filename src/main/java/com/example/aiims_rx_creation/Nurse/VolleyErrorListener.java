/*
 * The error listener for the visit sheet's request. Both index values clear the progress overlay,
 * which restores touches, and then pass the host activity and the error to kotlin.reflect.g0.s.
 */
package com.example.aiims_rx_creation.Nurse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final int index;
    public final DepartmentVisitSheet sheet;

    public VolleyErrorListener(DepartmentVisitSheet departmentVisitSheet, int i){
        index = i;
        sheet = departmentVisitSheet;
    }
    @Override
    public final void onErrorResponse(VolleyError v) {
        if(index == 0){
            int code = DepartmentVisitSheet.DEFAULT_CODE;
            // hideProgress uses requireActivity, so an error that arrives after the sheet has
            // detached throws IllegalStateException.
            sheet.hideProgress();
            v.getMessage();
            kotlin.reflect.g0.s(sheet.getActivity(), v);
        } else {
            int code = DepartmentVisitSheet.DEFAULT_CODE;
            sheet.hideProgress();
            v.getMessage();
            kotlin.reflect.g0.s(sheet.getActivity(), v);
        }
    }
}
