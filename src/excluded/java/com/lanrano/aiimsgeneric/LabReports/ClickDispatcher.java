/*
 * Routes a click to one of several handlers picked by actionCode, casting target and payload to
 * the pair of types that case expects and passing the clicked view on unchanged. Each case returns
 * at once, so nothing falls through. All three fields are final, so the pairing of code and
 * objects is fixed when the object is built.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import com.giphy.sdk.ui.views.y;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.SodexoCardOption;
import com.payu.ui.model.adapters.EmiTenuresAdapter;
import com.payu.ui.model.adapters.LoadMoneyAdapter;
import com.payu.ui.model.adapters.OtherPaymentOptionsAdapter;
import com.payu.ui.model.adapters.RecommendationRecyclerViewHolder;
import com.payu.ui.model.adapters.SavedCardsListAdapter;
import com.payu.ui.model.adapters.SavedOptionsListAdapter;
import com.payu.ui.model.adapters.TopBankAdapter;
import com.payu.ui.model.adapters.viewholders.ClosedLoopWalletViewHolder;

/**
 * Cut from src/main/java/.../LabReports/ClickDispatcher.java: its cases 18 to 28 and default,
 * library internals under shrunk names (Giphy's grid click, Snackbar's action wrapper, the PayU
 * checkout UI's adapter click methods). No app code constructs ClickDispatcher with these codes.
 */
public final class ClickDispatcher {
    public final int actionCode;
    public final Object target;
    public final Object payload;

    /**
     * Only stores the arguments and checks nothing, so a code paired with the wrong objects is
     * caught only when onClick casts them.
     */
    public ClickDispatcher(int actionCode, Object self, Object arg) {
        this.actionCode = actionCode;
        this.target = self;
        this.payload = arg;
    }

    public void onClick(View v) {
        switch (actionCode) {
            // Passes payload to the invoke method of target's c; in this case the clicked view v
            // is not used.
            case 18: {
                y giphyView = (y) target;
                com.giphy.sdk.ui.i clickedImage = (com.giphy.sdk.ui.i) payload;
                giphyView.c.invoke(clickedImage);
            } return;
            case 19:
            {
                BaseTransientBottomBar snackbar = (Snackbar) target;
                View.OnClickListener actionListener = (View.OnClickListener) payload;
                int[] styleAttrs = Snackbar.B;
                // On a null target, getClass() throws NullPointerException here, before the
                // caller's listener has run.
                snackbar.getClass();
                // The caller's action listener runs first and receives the same clicked view.
                actionListener.onClick(v);
                snackbar.a(1);
            }
            return;
            // PayU payment UI click handlers
            case 20:
            // Cases 20 to 28 each hand both objects and v to one static method of a library class,
            // so that method decides what the click does; this code only selects and casts.
            EmiTenuresAdapter.ViewHolder.a((EmiTenuresAdapter) target, (EmiTenuresAdapter.ViewHolder) payload, v);
            return;
            case 21:
                LoadMoneyAdapter.ViewHolder.a((LoadMoneyAdapter) target, (LoadMoneyAdapter.ViewHolder) payload, v);
                return;
            case 22:
                // In cases 22, 27 and 28 the roles are swapped: the target is the view holder and
                // the payload is the adapter or view. Cases 20, 21, 25 and 26 take the adapter
                // first.
                OtherPaymentOptionsAdapter.ViewHolder.a((OtherPaymentOptionsAdapter.ViewHolder) target, (OtherPaymentOptionsAdapter) payload, v);
                return;
            case 23:
                // Cases 23 and 24 expect payload to be a PaymentMode rather than an adapter or
                // view holder; any other type throws ClassCastException at click time.
                RecommendationRecyclerViewHolder.NonVerifiedPaymentOptionViewHolder.a((RecommendationRecyclerViewHolder.NonVerifiedPaymentOptionViewHolder) target, (PaymentMode) payload, v);
                return;
            case 24:
                RecommendationRecyclerViewHolder.VerifiedPaymentOptionViewHolder.a((RecommendationRecyclerViewHolder.VerifiedPaymentOptionViewHolder) target, (PaymentMode) payload, v);
                return;
            case 25:
                SavedCardsListAdapter.ViewHolder.b((SavedCardsListAdapter) target, (SavedCardsListAdapter.ViewHolder) payload, v);
                return;
            case 26:
                SavedOptionsListAdapter.ViewHolder.a((SavedOptionsListAdapter) target, (SavedOptionsListAdapter.ViewHolder) payload, v);
                return;
            case 27:
                TopBankAdapter.ViewHolder.c((TopBankAdapter.ViewHolder) target, (TopBankAdapter) payload, v);
                return;
            case 28:
                // Case 28 shares TopBankAdapter.ViewHolder as its target with case 27, but it
                // calls a instead of c and expects a plain View as payload. The code alone
                // therefore decides which of the two handlers a holder gets.
                TopBankAdapter.ViewHolder.a((TopBankAdapter.ViewHolder) target, (View) payload, v);
                return;
            // Any actionCode outside 0 to 28 falls through to the closed-loop wallet handler
            // rather than being rejected. A wrong code therefore fails on the SodexoCardOption
            // cast, not with a clear error.
            default:
                ClosedLoopWalletViewHolder.b((SodexoCardOption) target, (ClosedLoopWalletViewHolder) payload, v);
                return;
        }
    }
}
