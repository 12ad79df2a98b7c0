/*
 * Fills a static SparseIntArray, once when the class loads, that maps two nurse-dashboard layout
 * resource identifiers to internal codes 1 and 2.
 */
package com.example.aiims_rx_creation;

import android.util.SparseIntArray;

public class DataBinderMapperImpl {
    private static final int LAYOUT_ACTIVITYNURSEDASHBOARD = 1;
    private static final int LAYOUT_ACTIVITYNURSEDASHBOARDPAGE = 2;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_nurse_dashboard, LAYOUT_ACTIVITYNURSEDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_nurse_dashboard_page, LAYOUT_ACTIVITYNURSEDASHBOARDPAGE);
    }
}
