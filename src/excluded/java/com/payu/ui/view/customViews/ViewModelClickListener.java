/*
 * Turns a click into a call on the controller's bottom sheet view model, picked by a fixed action
 * code. Code 0 runs the primary action, code 1 requests closing, and any other code runs the
 * secondary action. The view model and selected item are read at click time, so a listener created
 * before the controller is ready still sees later values.
 */
package com.payu.ui.view.customViews;

import android.view.View;

import com.payu.ui.viewmodel.BottomSheetViewModel;

public final class ViewModelClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetController controller;

    public ViewModelClickListener(BottomSheetController bottomSheetController, int action) {
        this.action = action;
        this.controller = bottomSheetController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BottomSheetViewModel bottomSheetViewModel = this.controller.viewModel;
                // With no view model yet, the click is ignored.
                if (bottomSheetViewModel != null) {
                    bottomSheetViewModel.onPrimaryAction(this.controller.selectedItem);
                    return;
                }
                return;
            case 1:
                BottomSheetViewModel bottomSheetViewModel2 = this.controller.viewModel;
                if (bottomSheetViewModel2 != null) {
                    // Only sets closeRequested to true; no closing is done directly in this class.
                    bottomSheetViewModel2.closeRequested.setValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                BottomSheetViewModel bottomSheetViewModel3 = this.controller.viewModel;
                if (bottomSheetViewModel3 != null) {
                    bottomSheetViewModel3.onSecondaryAction(this.controller.selectedItem);
                    return;
                }
                return;
        }
    }
}
