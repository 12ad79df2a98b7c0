/*
 * Drives the two buttons of the Rx list screen, and the mode given at construction fixes which one
 * an instance serves.
 */
package com.example.aiims_rx_creation.activity;

import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.AppConstants;

public final class RxClickListener implements View.OnClickListener {
    public final int mode;

    public final ViewMoreRxActivity activity;

    public RxClickListener(ViewMoreRxActivity viewMoreRxActivity, int mode) {
        this.mode = mode;
        this.activity = viewMoreRxActivity;
    }

    // Mode 0 closes the screen, any other mode requests the Rx list again
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ViewMoreRxActivity activity = this.activity;
        switch (mode) {
            case 0:
                int requestCode = ViewMoreRxActivity.REQUEST_CODE;
                activity.finish();
                break;
            default:
                int reloadRequestCode = ViewMoreRxActivity.REQUEST_CODE;
                // Method 0 is Volley's GET. The URL carries the session's hospital code as its
                // only query parameter, and the success callback is a ViewMoreRxCallback built
                // with mode 2.
                StringRequest request = new StringRequest(0, AppConstants.VIEW_MORE_RX_URL + "?hosp_code=" + activity.session.getHospCode(), new ViewMoreRxCallback(activity, 2), new androidx.core.view.i(16));
                com.google.firebase.b.i(activity).add(request);
        }
    }
}
