/*
 * Reacts to LiveData changes with one of two behaviours, picked by an action code fixed at
 * construction. Code 0 expects a Boolean and a PaymentBottomSheet target, and enables the sheet's
 * action button on true or disables it on false. Every other code expects a string and an
 * EnachFeedbackHandler, and shows or hides that handler's bound error views.
 */
package com.payu.ui.view.customViews;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.ViewUtils;

public final class StateObserver implements Observer {
    public final int action;
    public final Object target;

    public StateObserver(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                PaymentBottomSheet paymentBottomSheet = (PaymentBottomSheet) target;
                // Unboxing means a null value throws NullPointerException here.
                if (((Boolean) value).booleanValue()) {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    Button button = paymentBottomSheet.actionButton;
                    if (button == null) {
                        button = null;
                    }
                    viewUtils.enableView(button);
                    return;
                }
                ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                Button button2 = paymentBottomSheet.actionButton;
                viewUtils2.disableView(button2 != null ? button2 : null);
                return;
            default:
                EnachFeedbackHandler enachFeedbackHandler = (EnachFeedbackHandler) target;
                String str = (String) value;
                // A non-empty message makes the layout VISIBLE (0) and sets the text, while null
                // or empty hides the layout as GONE (8). Each view that is still unbound simply
                // skips its step.
                if (str != null && str.length() != 0) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) enachFeedbackHandler.errorLayout;
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(0);
                    }
                    TextView textView = (TextView) enachFeedbackHandler.errorText;
                    if (textView != null) {
                        textView.setText(str);
                        return;
                    }
                    return;
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) enachFeedbackHandler.errorLayout;
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
