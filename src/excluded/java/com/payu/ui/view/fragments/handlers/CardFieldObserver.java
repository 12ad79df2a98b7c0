/*
 * Routes observed value updates for the card-number field to the views held by a
 * CardNumberHandler, and kind decides how each value is read and applied. Kind 0 sets the label
 * text, kind 1 fetches or resets the issuer logo, kind 2 enables or greys out the input, and kind
 * 3 switches the view model to EMI. Any other kind stores the selected EMI option, which kind 1
 * later sends with its image request. Every view reference is null-checked because findViewById in
 * bindViews may return null for any of them.
 */
package com.payu.ui.view.fragments.handlers;

import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardScheme;
import com.payu.base.models.EMIOption;
import com.payu.base.models.ImageParam;
import com.payu.ui.Drawables;
import com.payu.ui.SdkUiInitializer;

/**
 * Each instance serves one stream, because kind is fixed at construction; one owner needs a
 * separate observer per stream.
 */
public final class CardFieldObserver implements Observer {
    public final int kind;
    public final CardNumberHandler owner;

    public CardFieldObserver(CardNumberHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        // Each branch casts the value to the type it expects, so a stream must be paired with the
        // matching kind or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                String str = (String) object;
                if (this.owner.cardLabel != null) {
                    this.owner.cardLabel.setText(str);
                    return;
                }
                return;
            case 1:
                CardScheme cardScheme = (CardScheme) object;
                if (cardScheme != null) {
                    // The request carries whatever EMI option the default branch last stored,
                    // which is still null if none was observed; the logo comes back through
                    // FetchListener.onImageGenerated into the owner's issuerImage.
                    ImageParam imageParam = new ImageParam(this.owner.selectedEmiOption, true, Drawables.payu_cards_placeholder, null, 8, null);
                    SdkUiInitializer sdkUiInitializer = SdkUiInitializer.INSTANCE;
                    BaseApiLayer apiLayer = sdkUiInitializer.getApiLayer();
                    // If no API layer is initialised, the current logo is left unchanged.
                    if (apiLayer != null) {
                        apiLayer.getImageForPaymentOption(imageParam, new FetchListener(this.owner));
                        return;
                    }
                    return;
                }
                // A null scheme swaps any earlier logo back to the placeholder.
                if (this.owner.issuerImage != null) {
                    this.owner.issuerImage.setImageResource(Drawables.payu_cards_placeholder);
                    return;
                }
                return;
            case 2:
                // The value must be non-null, since negating it unboxes it.
                Boolean disabled = (Boolean) object;
                if (this.owner.cardNumberInput != null) {
                    this.owner.cardNumberInput.setEnabled(!disabled);
                }
                if (this.owner.cameraImage != null) {
                    this.owner.cameraImage.setEnabled(!disabled);
                }
                float alpha;
                // Disabling also resets the field background, hides the offer text and clears any
                // typed number, so re-enabling starts from an empty field.
                if (disabled) {
                    if (this.owner.cardNumberLayout != null) {
                        this.owner.cardNumberLayout.setBackgroundResource(Drawables.payu_rounded_corner_image_for_edittext);
                    }
                    if (this.owner.offerText != null) {
                        // 8 is View.GONE.
                        this.owner.offerText.setVisibility(8);
                    }
                    if (this.owner.cardNumberInput != null) {
                        this.owner.cardNumberInput.setText(null);
                    }
                    // Half opacity when disabled and full opacity when enabled, applied alike to
                    // the input, issuer logo, label and camera icon.
                    alpha = 0.5f;
                } else {
                    alpha = 1.0f;
                }
                if (this.owner.cardNumberInput != null) {
                    this.owner.cardNumberInput.setAlpha(alpha);
                }
                if (this.owner.issuerImage != null) {
                    this.owner.issuerImage.setAlpha(alpha);
                }
                if (this.owner.cardLabel != null) {
                    this.owner.cardLabel.setAlpha(alpha);
                }
                if (this.owner.cameraImage != null) {
                    this.owner.cameraImage.setAlpha(alpha);
                }
                return;
            case 3:
                // Only true causes a change; false leaves the background and payment type as they
                // are.
                if (((Boolean) object).booleanValue()) {
                    if (this.owner.cardNumberLayout != null) {
                        this.owner.cardNumberLayout.setBackgroundResource(Drawables.payu_rounded_corner_image_for_edittext);
                    }
                    this.owner.viewModel.setPaymentType("EMI");
                    return;
                }
                return;
            default:
                // Every kind other than 0 to 3, negative values included, ends here and caches the
                // option for the kind 1 image request.
                this.owner.selectedEmiOption = (EMIOption) object;
        }
    }
}
