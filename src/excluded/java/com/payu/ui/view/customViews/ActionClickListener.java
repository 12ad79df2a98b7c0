/*
 * Routes a click to one behaviour picked by an action code that is fixed at construction, and
 * casts the stored target to the type that code expects. Codes 0 to 16 each have their own branch,
 * and any other code falls to the default branch. Each branch reads the target's fields when the
 * click happens, not when the listener is built. A target that does not match its code throws
 * ClassCastException only on click. Codes 13 and 14 use the clicked view's tag as a list index, so
 * those views must carry a numeric tag.
 */
package com.payu.ui.view.customViews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.z0;

import com.payu.ui.model.widgets.RoundedCornerBottomSheet;
import com.payu.ui.view.fragments.PaymentOptionsFragment;
import com.payu.ui.view.fragments.SavedCardsFragment;
import com.payu.ui.viewmodel.OtpViewModel;
import com.bridelia.gateway.android.sdk.activity.CheckoutPaymentInformationActivity;
import com.bridelia.gateway.android.sdk.activity.SdkBaseActivity;
import com.bridelia.gateway.android.sdk.adapters.ActiveMappingAdapter;
import com.bridelia.gateway.android.sdk.dialog.ActionDialog;
import com.bridelia.gateway.android.sdk.dialog.BackNavigationDialog;
import com.bridelia.gateway.android.sdk.dialog.CallbackDialog;
import com.bridelia.gateway.android.sdk.dialog.ConfirmationDialog;
import com.bridelia.gateway.android.sdk.dialog.InfoDialog;
import com.bridelia.gateway.android.sdk.dialog.MessageDialog;
import com.bridelia.gateway.android.sdk.dialog.NoticeDialog;
import com.bridelia.gateway.android.sdk.dialog.PromptDialog;
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.PaymentModeSelectionFragment;
import com.bridelia.gateway.android.sdk.fragments.paymentmodesfragment.UpiIntentFragment;
import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.swmansion.rnscreens.d0;
import com.swmansion.rnscreens.y0;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes, so one instance always performs the same
     * action.
     */
    public final int action;
    /**
     * Untyped so one listener class can serve many owners; onClick casts it to the type that
     * matches the action code.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action value selects which view this listener was attached to.
        switch (this.action) {
            case 0:
                ((PaymentBottomSheet) this.target).onActionClicked();
                return;
            case 1:
                ((RoundedCornerBottomSheet) this.target).dismiss();
                return;
            case 2:
                PaymentOptionsFragment paymentOptionsFragment = (PaymentOptionsFragment) this.target;
                OtpViewModel otpViewModel = paymentOptionsFragment.viewModel;
                LiveData savedCardsData;
                ArrayList savedCards;
                // The saved-card list stays null when there is no view model or no LiveData, so
                // the new fragment still gets a bundle, only with a null list under that key.
                if (otpViewModel == null || (savedCardsData = otpViewModel.savedCards) == null) {
                    savedCards = null;
                } else {
                    savedCards = (ArrayList) savedCardsData.getValue();
                }
                SavedCardsFragment savedCardsFragment = new SavedCardsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("PayUSavedCards", savedCards);
                savedCardsFragment.setArguments(bundle);
                // The view model is checked again here; without one, the fragment is built but
                // never shown.
                OtpViewModel otpViewModel2 = paymentOptionsFragment.viewModel;
                if (otpViewModel2 != null) {
                    otpViewModel2.showFragment(savedCardsFragment, null, null);
                    return;
                }
                return;
            case 3:
                SavedCardsFragment savedCardsFragment2 = (SavedCardsFragment) this.target;
                com.google.android.material.bottomsheet.g bottomSheetDialog = savedCardsFragment2.bottomSheet;
                // If no bottom sheet is attached yet, the click does nothing.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    return;
                }
                return;
            case 4:
                CheckoutPaymentInformationActivity checkoutPaymentInformationActivity = (CheckoutPaymentInformationActivity) this.target;
                // Wrapping the VIEW intent in a chooser makes the user pick which browser opens
                // the fixed page, rather than starting a default handler directly.
                checkoutPaymentInformationActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse("https://bridelia.in/disclaimer/")), "Choose browser of your choice"));
                return;
            case 5:
                DialogFragment infoDialog = (InfoDialog) this.target;
                infoDialog.s(false, false, false);
                return;
            case 6:
                DialogFragment noticeDialog = (NoticeDialog) this.target;
                noticeDialog.s(false, false, false);
                return;
            case 7:
                ConfirmationDialog confirmationDialog = (ConfirmationDialog) this.target;
                confirmationDialog.s(false, false, false);
                // The listener runs after the s call, and it must be non-null or this line throws
                // NullPointerException.
                confirmationDialog.listener.onAction();
                return;
            // Unlike case 7, the dialog itself is not touched here; only its listener runs.
            case 8:
                ((ActionDialog) this.target).listener.onAction();
                return;
            case 9:
                ((PromptDialog) this.target).listener.onAction();
                return;
            case 10:
                BackNavigationDialog backNavigationDialog = (BackNavigationDialog) this.target;
                ComponentActivity activity = backNavigationDialog.getActivity();
                // If the dialog is not attached to an activity, the click is ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 11:
                DialogFragment messageDialog = (MessageDialog) this.target;
                messageDialog.s(false, false, false);
                return;
            case 12:
                ((CallbackDialog) this.target).listener.onAction();
                return;
            case 13:
                PaymentModeSelectionFragment selectionFragment = (PaymentModeSelectionFragment) this.target;
                // The clicked row's tag must hold a decimal index: a missing tag throws
                // NullPointerException and a non-numeric one throws NumberFormatException.
                int parseInt = Integer.parseInt(view.getTag().toString());
                ActiveMappingAdapter mappingAdapter = selectionFragment.adapter;
                ArrayList mappings;
                if (mappingAdapter != null) {
                    mappings = mappingAdapter.mappings;
                } else {
                    mappings = null;
                }
                // A value of -1 means nothing was selected before, so there is no earlier row to
                // clear.
                int previousPosition = selectionFragment.selectedPosition;
                if (previousPosition != -1) {
                    ActiveMapping previousMapping;
                    if (mappings != null) {
                        previousMapping = (ActiveMapping) mappings.get(previousPosition);
                    } else {
                        previousMapping = null;
                    }
                    if (previousMapping != null) {
                        previousMapping.setSelectedAndroid(Boolean.FALSE);
                    }
                    // The old row is refreshed through selectedPosition before that field is
                    // overwritten below; reversing the order would refresh only the new row and
                    // leave the old highlight on screen.
                    z0 previousAdapter = selectionFragment.adapter;
                    if (previousAdapter != null) {
                        previousAdapter.notifyItemChanged(selectionFragment.selectedPosition);
                    }
                }
                // Example: the previous position is 2 and the tag is "5". Mapping 2 is unmarked
                // and row 2 is refreshed, mapping 5 becomes selectedMapping and is marked, and
                // selectedPosition becomes 5 before row 5 is refreshed. Clicking the same row
                // twice unmarks it and then marks it again, so it stays selected.
                selectionFragment.selectedMapping = mappings != null ? (ActiveMapping) mappings.get(parseInt) : null;
                // Any selection enables the proceed button and gives it full opacity, so it
                // becomes usable after the first choice.
                View proceedView = selectionFragment.proceedButton;
                if (proceedView != null) {
                    proceedView.setEnabled(true);
                }
                View proceedView2 = selectionFragment.proceedButton;
                if (proceedView2 != null) {
                    proceedView2.setAlpha(1.0f);
                }
                ActiveMapping selectedMapping = null;
                if (mappings != null) {
                    selectedMapping = (ActiveMapping) mappings.get(parseInt);
                }
                if (selectedMapping != null) {
                    selectedMapping.setSelectedAndroid(Boolean.TRUE);
                }
                selectionFragment.selectedPosition = parseInt;
                z0 updatedAdapter = selectionFragment.adapter;
                if (updatedAdapter != null) {
                    updatedAdapter.notifyItemChanged(parseInt);
                    return;
                }
                return;
            case 14:
                UpiIntentFragment upiIntentFragment = (UpiIntentFragment) this.target;
                int parseInt2 = Integer.parseInt(view.getTag().toString());
                try {
                    // An index outside upiApps, or any failure while launching, lands in the
                    // catch, which shows an error through the host activity. That activity must be
                    // an SdkBaseActivity, or the cast there throws.
                    upiIntentFragment.launchUpiApp((ActiveMapping) upiIntentFragment.upiApps.get(parseInt2));
                    return;
                } catch (Exception e) {
                    ((SdkBaseActivity) upiIntentFragment.getActivity()).showErrorMessage("Seems like you don't have the required UPI App installed or configured properly. Try Different method.");
                    e.printStackTrace();
                    return;
                }
            case 15:
                com.swmansion.rnscreens.a_2 screenButton = (com.swmansion.rnscreens.a_2) this.target;
                View.OnClickListener onClickListener = screenButton.l0;
                // The target's own stored listener, when set, receives the same view first; the m0
                // call runs whether or not that listener exists.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                screenButton.m0.a();
                return;
            case 16:
                d0.a((d0) this.target);
                return;
            // Every action code not listed above, negative ones included, lands here, so the
            // target must be the type this branch casts to.
            default:
                y0.n((y0) this.target);
                return;
        }
    }
}
