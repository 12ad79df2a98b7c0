/*
 * Click listener that closes the AlertDialog it was built with. The type chosen at construction
 * selects the branch, but every branch ends by dismissing that dialog.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Picks the branch in onClick; values outside 0 to 4 fall to the default branch.
     */
    public final int type;

    public DialogDismissListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            // Type 0 checks isShowing first, so a click after the dialog is already gone does not
            // call dismiss again; types 1 to 4 and any other value dismiss without that check.
            case 0 -> {

                int defaultCode = eVisitDeptUnitList.DEFAULT_CODE;

                Dialog dialog = this.dialog;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            case 1 -> {

                int i = BmwDashboardActivity.DEFAULT_CODE;
                dialog.dismiss();

            }

            case 2 -> {

                int i = BmwDashboardActivity.DEFAULT_CODE;
                dialog.dismiss();

            }

            case 3 -> {

                int i = BmwDashboardActivity.DEFAULT_CODE;
                dialog.dismiss();

            }

            case 4 -> {

                int i = BmwDashboardActivity.DEFAULT_CODE;
                dialog.dismiss();

            }

            default -> {

                int i = ViewMoreRxActivity.REQUEST_CODE;
                dialog.dismiss();

            }

        }
    }
}
