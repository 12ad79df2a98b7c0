/*
 * Holds the card-number views of a card-entry screen and connects them to a card view model.
 * bindViews must run first: it looks up the views, can swap the regular card field for the Bajaj
 * card field, attaches digit-grouping text watchers that report back through onTextChanged, and
 * requests focus. onTextChanged sends regular card numbers to the view model and validates Bajaj
 * numbers directly on it. Focus changes on the regular field are copied into the view model's
 * card-focus state. CardFieldObserver and FetchListener read and write the public view fields.
 */
package com.payu.ui.view.fragments.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.payu.base.models.EMIOption;
import com.payu.ui.ViewIds;
import com.payu.ui.model.utils.Utils;
import com.payu.ui.model.utils.ViewUtils;
import com.payu.ui.model.widgets.MonitoringEditText;
import com.payu.ui.view.CardNumberTextWatcher;
import com.payu.ui.view.fragments.CardNumberCallbacks;
import com.payu.ui.viewmodel.BaseCardViewModel;
import com.payu.ui.viewmodel.CardViewModel;

public final class CardNumberHandler implements CardNumberCallbacks, View.OnFocusChangeListener {
    public EditText bajajCardInput;
    public CardNumberTextWatcher bajajWatcher;
    public TextView cardLabel;
    public CardNumberTextWatcher cardNumberWatcher;
    public MonitoringEditText cardNumberInput;
    public ConstraintLayout cardNumberLayout;
    public ImageView cameraImage;
    /**
     * Written by the default branch of CardFieldObserver and read when it requests the issuer
     * logo.
     */
    public EMIOption selectedEmiOption;
    /**
     * Declared as the base type, but the constructor only accepts CardViewModel, which is what
     * lets onTextChanged downcast it for Bajaj checks.
     */
    public final BaseCardViewModel viewModel;
    public ImageView issuerImage;
    public TextView offerText;

    public CardNumberHandler(CardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A null view is skipped entirely. Only the regular card field also sets the view model's
     * card-focus flag, while any non-null view gets the soft keyboard.
     */
    public final void focusCardField(View view) {
        if (view != null) {
            view.requestFocus();
        }
        if (view != null && view.getId() == ViewIds.et_add_card) {
            this.viewModel.setCardFocus(true);
        }
        if (view != null) {
            ViewUtils.INSTANCE.showSoftKeyboard$one_payu_ui_sdk_android_release(view);
        }
    }

    /**
     * Called by the CardNumberTextWatcher instances with the id of the changed field; ids other
     * than the two card fields are ignored.
     */
    @Override
    public void onTextChanged(int id, String value) {
        int et_add_card = ViewIds.et_add_card;
        BaseCardViewModel viewModel = this.viewModel;
        if (id == et_add_card) {
            viewModel.onCardNumberChanged(value);
            return;
        }
        if (id == ViewIds.et_bajaj_card_no) {
            CardViewModel cardViewModel = (CardViewModel) viewModel;
            cardViewModel.getClass();
            // The earlier validation value is cleared before the new state is computed.
            cardViewModel.bajajValidation.setValue(null);
            // Whitespace is stripped before the number is validated.
            String digits = new kotlin.text.f("\\s").b(value, "");
            // An empty number after stripping counts as invalid without calling the validator; for
            // example "1234 5678" is checked as "12345678".
            cardViewModel.isBajajValid = digits.length() > 0 && Utils.INSTANCE.isValidBajajcardNumber(digits);
            // Publishes the recomputed isBajajValid through bajajStateLiveData.
            cardViewModel.updateBajajState(cardViewModel.bajajStateLiveData);
        }
    }

    public final void bindViews(View view, boolean showBajajCard) {
        this.cardLabel = view.findViewById(ViewIds.tvCardNumberLabel);
        this.cardNumberInput = view.findViewById(ViewIds.et_add_card);
        this.cardNumberLayout = view.findViewById(ViewIds.rlCardNumber);
        this.issuerImage = view.findViewById(ViewIds.iv_issuer_image);
        this.offerText = view.findViewById(ViewIds.tvOfferText);
        this.cameraImage = view.findViewById(ViewIds.iv_camera_image);
        this.bajajCardInput = view.findViewById(ViewIds.et_bajaj_card_no);
        // In Bajaj mode the regular field and the issuer logo are hidden, yet watchers are still
        // attached to every field that was found.
        if (showBajajCard) {
            if (this.bajajCardInput != null) {
                this.bajajCardInput.setVisibility(View.VISIBLE);
            }
            if (this.cardNumberInput != null) {
                this.cardNumberInput.setVisibility(View.GONE);
            }
            if (this.issuerImage != null) {
                this.issuerImage.setVisibility(View.GONE);
            }
        }
        if (this.cardNumberInput != null) {
            // Both watchers get the same arguments, 5 and a space separator, and report to this
            // handler.
            this.cardNumberWatcher = new CardNumberTextWatcher(this.cardNumberInput, 5, " ".charAt(0), this);
        }
        if (this.bajajCardInput != null) {
            this.bajajWatcher = new CardNumberTextWatcher(this.bajajCardInput, 5, " ".charAt(0), this);
        }
        if (this.cardNumberInput != null) {
            this.cardNumberInput.addTextChangedListener(this.cardNumberWatcher);
        }
        if (this.bajajCardInput != null) {
            this.bajajCardInput.addTextChangedListener(this.bajajWatcher);
        }
        // Focus is requested on the regular field first and then on the Bajaj field, so when both
        // exist the Bajaj field ends up focused. The focus listener is attached only after both
        // requests, so focus moves during binding never reach onFocusChange.
        this.focusCardField(this.cardNumberInput);
        this.focusCardField(this.bajajCardInput);
        if (this.cardNumberInput != null) {
            this.cardNumberInput.setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        this.viewModel.setCardFocus(z);
    }
}
