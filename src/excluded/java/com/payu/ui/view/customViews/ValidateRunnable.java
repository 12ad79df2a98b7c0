/*
 * Calls the bottom sheet's validate listener with its current payment option, using a mode chosen
 * by an action code fixed at construction. Code 0 validates every option, and any other code
 * validates only options that are not UPI. Fields are read when run executes, not when the
 * runnable is built.
 */
package com.payu.ui.view.customViews;

import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.ui.model.listeners.BottomSheetValidateApiListener;

public final class ValidateRunnable implements Runnable {

    public final int action;
    public final PaymentBottomSheet bottomSheet;

    public ValidateRunnable(PaymentBottomSheet paymentBottomSheet, int action) {
        this.action = action;
        this.bottomSheet = paymentBottomSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        PaymentBottomSheet paymentBottomSheet = this.bottomSheet;
        switch (action) {
            case 0:
                // Without a listener, either branch does nothing.
                BottomSheetValidateApiListener bottomSheetValidateApiListener = paymentBottomSheet.validateApiListener;
                if (bottomSheetValidateApiListener != null) {
                    bottomSheetValidateApiListener.validate(paymentBottomSheet.paymentOption, paymentBottomSheet);
                    return;
                }
                return;
            default:
                // Validation is skipped for UPI payment options.
                PaymentType paymentType = PaymentType.UPI;
                PaymentOption paymentOption = paymentBottomSheet.paymentOption;
                // A null payment option yields a null type, which is not UPI, so validation still
                // runs and receives a null option.
                if (paymentType != (paymentOption != null ? paymentOption.getPaymentType() : null)) {
                    BottomSheetValidateApiListener bottomSheetValidateApiListener2 = paymentBottomSheet.validateApiListener;
                    if (bottomSheetValidateApiListener2 != null) {
                        bottomSheetValidateApiListener2.validate(paymentBottomSheet.paymentOption, paymentBottomSheet);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
