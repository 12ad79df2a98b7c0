/*
 * Routes one click to one of two handlers by the int type passed with it, using the untyped slots
 * first, second and third, whose meaning depends on that type. Type 12 reads them as a checkout
 * config, an h object and a transaction listener. Every other type casts them for
 * ClosedLoopWalletViewHolder.a and passes the view along too. The slots must hold the matching
 * types before onClick runs, or a cast throws ClassCastException.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.view.View;

import com.payu.base.listeners.BaseTransactionListener;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.SodexoCardOption;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.custombrowser.Bank;
import com.payu.ui.model.adapters.viewholders.ClosedLoopWalletViewHolder;

/** Type 12 and the default of DispatchClickListener: PayU checkout internals (back dialog, closed-loop wallet). */
public final class DispatchClickListener {
    public Object first, second, third;

    public void onClick(View view, int type) {
        switch (type) {
            case 12: {
                PayUCheckoutProConfig config = (PayUCheckoutProConfig) first;
                com.payu.checkoutpro.utils.h callbackHandler = (com.payu.checkoutpro.utils.h) second;
                BaseTransactionListener payuResponse = (BaseTransactionListener) third;

                // With exit confirmation on, a back dialog is shown only when a_3 is set. If it is
                // null the click does nothing.
                if (config.getShowExitConfirmationOnPaymentScreen()) {
                    Bank globalPaymentBankAdapter = callbackHandler.a_3;
                    if (globalPaymentBankAdapter != null) {
                        globalPaymentBankAdapter.showBackButtonDialog();
                    }
                } else {
                    // With exit confirmation off, the listener goes straight to the static h.d and
                    // a_3 is never read.
                    com.payu.checkoutpro.utils.h.d(payuResponse);
                }
                break;
            }

            default:
                // Reached for any type outside 0 to 12. The clicked view is passed along as well.
                ClosedLoopWalletViewHolder.a((SodexoCardOption) first, (ClosedLoopWalletViewHolder) second, (PaymentMode) third, view);
                break;
        }
    }
}
