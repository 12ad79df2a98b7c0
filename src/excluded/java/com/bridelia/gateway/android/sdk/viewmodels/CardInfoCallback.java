/*
 * Handles Retrofit replies for several lookups, with type choosing the expected body: 0 card
 * brands, 1 debit or credit card info, 2 merchant init, and any other value an event API model. A
 * present body goes to the listener's onSuccess. A null body, which Retrofit gives for a non-2xx
 * status or an empty success, goes to onError with a message chosen per type. Network failures
 * pass the throwable and its message text to onError, except the default type, which passes a null
 * message.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.google.gson.o;
import com.bridelia.gateway.android.sdk.interfaces.ResultListener;
import com.bridelia.gateway.android.sdk.models.CardBrands;
import com.bridelia.gateway.android.sdk.models.DebitCreditCardInfoResponse;
import com.bridelia.gateway.android.sdk.models.EventApiModelResponseModel;
import com.bridelia.gateway.android.sdk.models.MerchantInitResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CardInfoCallback implements Callback {

    public final ResultListener callback;

    // Selects which call site this shared callback serves.
    public final int type;

    public CardInfoCallback(ResultListener listener, int type) {
        this.type = type;
        this.callback = listener;
    }

    /**
     * String.valueOf turns a null message, or a null throwable in types 0 and 1, into the text
     * "null", so listeners can receive that literal instead of null.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.type) {
            case 0:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            case 1:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            case 2:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable.getMessage()), throwable);
                return;
            default:
                this.callback.onError(null, throwable);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            // For type 0 and the default, a null body is reported as an error with an empty message.
            case 0: {
                CardBrands cardBrands = (CardBrands) response.body();
                if (cardBrands != null) {
                    this.callback.onSuccess(cardBrands);
                } else {
                    this.callback.onError("", null);
                }
                return;
            }
            // Only this type gives a readable reason for a missing body, so a rejected card lookup
            // shows a sentence rather than an empty message.
            case 1: {
                DebitCreditCardInfoResponse body = (DebitCreditCardInfoResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                // This re-reads body(), which gives the same value as the local above, so exactly
                // one of onSuccess and onError runs for each response.
                if (response.body() == null) {
                    this.callback.onError("The given card details are not valid.", null);
                }
                return;
            }
            case 2: {
                MerchantInitResponse merchantInitResponse = (MerchantInitResponse) response.body();
                if (merchantInitResponse != null) {
                    this.callback.onSuccess(merchantInitResponse);
                }
                if (response.body() == null) {
                    this.callback.onError("", null);
                } else {
                    // These calls run after onSuccess has already been delivered, so the listener
                    // sees the merchant result before the body and call reach the helpers.
                    new o().g(response.body());
                    com.google.android.gms.common.wrappers.a_2.s(call);
                }
                return;
            }
            // Type 3 and every value other than 0, 1 and 2 land here, and the body is cast to
            // EventApiModelResponseModel; another body type would throw ClassCastException.
            default: {
                EventApiModelResponseModel eventApiModelResponseModel = (EventApiModelResponseModel) response.body();
                if (eventApiModelResponseModel != null) {
                    this.callback.onSuccess(eventApiModelResponseModel);
                } else {
                    this.callback.onError("", null);
                }
                return;
            }
        }
    }
}
