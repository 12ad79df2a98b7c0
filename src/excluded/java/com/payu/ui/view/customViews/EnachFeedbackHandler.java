/*
 * Serves several unrelated roles through three untyped fields whose meaning depends on which
 * constructor or setter filled them. When built from a card view model, observeStatus subscribes a
 * StateObserver to the model's verifyError, and bindVerifyViews supplies the error text and layout
 * that the observer updates, so binding must happen before errors can be shown. As an e-NACH
 * callback, owner holds the payment response, errorText an OtpViewModel and errorLayout a
 * PaymentStatus. As a permission listener, owner holds a toast message, errorText a string and
 * errorLayout the q object that string is passed to.
 */
package com.payu.ui.view.customViews;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.modules.core.PermissionListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.EnachCallback;
import com.payu.ui.model.models.PaymentStatus;
import com.payu.ui.viewmodel.BaseCardViewModel;
import com.payu.ui.viewmodel.CardViewModel;
import com.payu.ui.viewmodel.OtpViewModel;
import com.reactnativecommunity.webview.q;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EnachFeedbackHandler implements EnachCallback, PermissionListener {
    /**
     * Untyped so one class can hold a view model, a search view, a response map or a message; each
     * method casts it to the type it needs.
     */
    public Object owner;
    public Object errorText;
    public Object errorLayout;

    public EnachFeedbackHandler(kotlin.ranges.f stateDoneView, Method[] setView, Method hideView) {
        this.owner = stateDoneView;
        this.errorText = setView;
        this.errorLayout = hideView;
    }

    public EnachFeedbackHandler(kotlin.reflect.jvm.internal.impl.descriptors.k instrumentSpec, List scope, EnachFeedbackHandler handler) {
        this.owner = instrumentSpec;
        this.errorText = scope;
        this.errorLayout = handler;
    }

    public EnachFeedbackHandler() {
    }

    public EnachFeedbackHandler(CardViewModel cardViewModel) {
        this.owner = cardViewModel;
    }

    /**
     * owner must be a BaseCardViewModel and the context passed in must also be a LifecycleOwner,
     * or a cast fails.
     */
    public final void observeStatus(Context lifecycleOwner) {
        ((BaseCardViewModel) this.owner).verifyError.observe((LifecycleOwner) lifecycleOwner, new StateObserver(this, 1));
    }

    /**
     * Overwrites errorText and errorLayout with the verify-error views; until this runs, the
     * observer sees null fields and does nothing.
     */
    public final void bindVerifyViews(View view) {
        this.errorText = (TextView) view.findViewById(com.payu.ui.R.id.tvVerifyError);
        this.errorLayout = (ConstraintLayout) view.findViewById(com.payu.ui.R.id.layoutVerifyError);
    }

    /**
     * owner must be a SearchView. The method returns null instead of throwing when the text child
     * is missing or is not an EditText.
     */
    public final EditText findSearchEditText() {
        EditText editText;
        View findViewById = ((SearchView) this.owner).findViewById(androidx.appcompat.R.id.search_src_text);
        if (findViewById instanceof EditText) {
            editText = (EditText) findViewById;
        } else {
            editText = null;
        }
        return editText;
    }

    @Override // com.payu.ui.model.listeners.EnachCallback
    public final void onCompleted() {
        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
        PayUPaymentParams payUPaymentParams;
        PayUSIParams payUSIParams;
        // Adds the e-NACH feedback link when the feedback handler flag is false.
        if (apiLayer != null && (payUPaymentParams = apiLayer.getPayUPaymentParams()) != null
                && (payUSIParams = payUPaymentParams.getPayUSIParams()) != null
                && com.google.common.base.k.c(payUSIParams.getEnachEnableFeedbackHandler(), Boolean.FALSE)) {
            // The map is changed in place, so owner itself carries the extra entry when it is
            // passed to onPaymentResponse below; the response is stored and the status updated
            // before that call.
            Map hashMap = (HashMap) this.owner;
            hashMap.put("enachFeedbackUrl", "https://qdeg.in/5K2qabC");
            ((OtpViewModel) this.errorText).paymentResponse = hashMap;
        } else {
            ((OtpViewModel) this.errorText).paymentResponse = this.owner;
        }
        ((OtpViewModel) this.errorText).updatePaymentStatus((PaymentStatus) this.errorLayout);
        ((OtpViewModel) this.errorText).onPaymentResponse(this.owner);
    }

    @Override // com.facebook.react.modules.core.PermissionListener
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; any other code is reported as not handled.
        if (requestCode != 1) {
            return false;
        }
        // An empty result array counts as a denial, and a first result of 0 is
        // PackageManager.PERMISSION_GRANTED. A toast duration of 1 is LENGTH_LONG.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            Toast.makeText(((q) this.errorLayout).a_3, (String) this.owner, 1).show();
        } else {
            q qVar2 = (q) this.errorLayout;
            // On grant, the string is passed on only when b_2 is non-null; otherwise nothing
            // happens, but true is still returned.
            if (qVar2.b_2 != null) {
                String str = (String) this.errorText;
                qVar2.b(str);
            }
        }
        return true;
    }
}
