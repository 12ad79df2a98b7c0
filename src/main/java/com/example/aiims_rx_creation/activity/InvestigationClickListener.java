/*
 * Handles clicks for two controls of the investigation list screen, and the mode given at
 * construction fixes which action an instance takes. The sort path opens the filter_menu popup
 * anchored on the tapped view and passes its item clicks to SortMenuItemListener.
 */
package com.example.aiims_rx_creation.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.example.aiims_rx_creation.R;

public final class InvestigationClickListener implements View.OnClickListener {
    public final int mode;

    public final ViewMoreInvestigationActivity activity;

    public InvestigationClickListener(ViewMoreInvestigationActivity viewMoreInvestigationActivity, int mode) {
        this.mode = mode;
        this.activity = viewMoreInvestigationActivity;
    }

    // Mode 0 opens the sort menu, any other mode closes the screen
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ViewMoreInvestigationActivity activity = this.activity;
        switch (mode) {
            case 0:
                int requestCode = ViewMoreInvestigationActivity.REQUEST_CODE;
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.filter_menu, popupMenu.getMenu());
                // The listener gets the activity so that a menu choice can reorder its items list
                // and refresh its adapter in place.
                popupMenu.setOnMenuItemClickListener(new SortMenuItemListener(activity));
                popupMenu.show();
                break;
            default:
                int closeRequestCode = ViewMoreInvestigationActivity.REQUEST_CODE;
                activity.finish();
        }
    }
}
