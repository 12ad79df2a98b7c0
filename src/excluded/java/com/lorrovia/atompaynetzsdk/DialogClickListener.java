/*
 * Handles a dialog button click for one of several screens, chosen by the selector a_3, with
 * target cast to the type that selector expects. Selector 0 finishes a PayActivity, and 17 calls
 * onTranscationCancelled and then dismisses. Selectors 16, 18 and the default share one shape: the
 * positive button runs the approve path and calls onBackApprove if a callback is set, the negative
 * button dismisses and calls onBackDismiss, and any other button does nothing. Both fields are
 * public and final, so the selector and target stay fixed for the listener's life.
 */
package com.lorrovia.atompaynetzsdk;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.payu.gpay.GPayResponseActivity;
import com.payu.upisdk.k;
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity;
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkFragment;

import java.util.Objects;

/** Selectors 0, 15 to 18 and the default of DialogClickListener: the Atom SDK pay screen, image picker, Google Pay, socket and UPI SDK internals. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int a_3;

    /**
     * Nothing is checked here; a target that does not match a_3 fails only when a button is
     * clicked.
     */
    public DialogClickListener(Object target, int a_3) {
        this.target = target;
        this.a_3 = a_3;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any selector other than 0 and 15 to 18, including 1 to 14, falls to default and must
        // carry a PaymentResponseUpiSdkFragment.
        switch (a_3) {
            case 0:
                ((PayActivity) this.target).finish();
                return;
            case 15:
                ((com.github.dhaval2404.imagepicker.a_2) this.target).getClass();
                return;
            case 16:
                // i is -1 for BUTTON_POSITIVE and -2 for BUTTON_NEGATIVE. The neutral button (-3)
                // and any other id do nothing.
                if (i == -1) {
                    GPayResponseActivity gPayResponseActivity = (GPayResponseActivity) this.target;
                    gPayResponseActivity.getClass();
                    // The thread is started before the callback and the finish, so its work is not
                    // ordered with them.
                    Thread thread = new Thread(new com.facebook.react.fabric.o(gPayResponseActivity, 18));
                    // 10 is Thread.MAX_PRIORITY, the highest priority Java allows.
                    thread.setPriority(10);
                    thread.start();
                    com.payu.gpay.utils.a_2 gPayHolder = com.payu.gpay.utils.a_2.SINGLETON;
                    // A missing callback is skipped, and the activity is still finished.
                    if (gPayHolder.getPayUGPayCallback() != null) {
                        gPayHolder.getPayUGPayCallback().onBackApprove();
                    }
                    // The finish is skipped when the activity is already finishing or destroyed,
                    // so a second positive tap does not finish it twice.
                    if (!gPayResponseActivity.isFinishing() && !gPayResponseActivity.isDestroyed()) {
                        gPayResponseActivity.finish();
                        return;
                    }
                    return;
                } else if (i == -2) {
                    // The dialog is dismissed before onBackDismiss runs, and it stays dismissed
                    // even when no callback is set.
                    dialogInterface.dismiss();
                    com.payu.gpay.utils.a_2 gPayHolder2 = com.payu.gpay.utils.a_2.SINGLETON;
                    if (gPayHolder2.getPayUGPayCallback() != null) {
                        gPayHolder2.getPayUGPayCallback().onBackDismiss();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 17:
                ((com.payu.socketverification.socket.c) this.target).onTranscationCancelled();
                // The cancellation is reported before dismissing, so it is delivered even when the
                // dialog window is already gone and dismiss throws.
                try {
                    dialogInterface.dismiss();
                    return;
                } catch (IllegalArgumentException | WindowManager.BadTokenException e3) {
                    if (e3.getMessage() != null) {
                        e3.getMessage();
                        synchronized (com.payu.socketverification.socketclient.client.o.class) {
                        }
                        return;
                    }
                    return;
                }
            case 18:
                if (i == -1) {
                    // upiSdk is the shared SINGLETON, so the callback f read here is the same one
                    // the default branch reads.
                    k upiSdk = k.SINGLETON;
                    Objects.toString(upiSdk.f);
                    synchronized (com.payu.upisdk.util.a_2.class) {
                    }
                    PaymentResponseUpiSdkActivity paymentResponseUpiSdkActivity = (PaymentResponseUpiSdkActivity) this.target;
                    paymentResponseUpiSdkActivity.getClass();
                    Thread thread2 = new Thread(new com.payu.socketverification.socketclient.engineio.client.transports.e(paymentResponseUpiSdkActivity, 8));
                    thread2.setPriority(10);
                    thread2.start();
                    // Unlike case 16, the callback is read straight from the field f, and the
                    // target is cast again for each check.
                    if (upiSdk.f != null) {
                        upiSdk.f.onBackApprove();
                    }
                    if (!((PaymentResponseUpiSdkActivity) this.target).isFinishing() && !((PaymentResponseUpiSdkActivity) this.target).isDestroyed()) {
                        ((PaymentResponseUpiSdkActivity) this.target).finish();
                        return;
                    }
                    return;
                } else if (i == -2) {
                    dialogInterface.dismiss();
                    k upiSdk2 = k.SINGLETON;
                    if (upiSdk2.f != null) {
                        upiSdk2.f.onBackDismiss();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Unlike cases 16 and 18, the positive button here calls postToPaytxn on a
                // fragment, starts no thread and finishes nothing.
                if (i == -1) {
                    k upiSdk3 = k.SINGLETON;
                    Objects.toString(upiSdk3.f);
                    synchronized (com.payu.upisdk.util.a_2.class) {
                    }
                    ((PaymentResponseUpiSdkFragment) this.target).postToPaytxn();
                    if (upiSdk3.f != null) {
                        upiSdk3.f.onBackApprove();
                        return;
                    }
                    return;
                } else if (i == -2) {
                    // As in case 18, the dismiss runs first and the callback is optional.
                    dialogInterface.dismiss();
                    k upiSdk4 = k.SINGLETON;
                    if (upiSdk4.f != null) {
                        upiSdk4.f.onBackDismiss();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
