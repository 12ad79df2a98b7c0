package com.example.aiims_rx_creation.Nurse;

import com.android.volley.q;
import com.android.volley.v;

public final class VolleyErrorListener implements q {
    public final int index;
    public final DepartmentVisitSheet sheet;

    public VolleyErrorListener(DepartmentVisitSheet departmentVisitSheet, int i){
        index = i;
        sheet = departmentVisitSheet;
    }
    @Override
    public final void t(v v) {
        if(index == 0){
            int code = DepartmentVisitSheet.DEFAULT_CODE;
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
