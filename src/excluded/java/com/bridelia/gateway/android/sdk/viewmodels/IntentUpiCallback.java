/*
 * Delivers Retrofit replies for intent UPI requests, expected as IntentUPIResponseModel, to a
 * ResultListener. Type 0 reports network failures and missing bodies through onError. Any other
 * type reports both as onSuccess(null), so its listener must treat a null result as failure. A
 * present body goes to onSuccess and then to helpers along with the call; a missing body sends the
 * stored request and the response to a helper instead.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.google.gson.o;
import com.bridelia.gateway.android.sdk.interfaces.ResultListener;
import com.bridelia.gateway.android.sdk.models.IntentUPIResponseModel;
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IntentUpiCallback implements Callback {

    /**
     * The request that produced this reply, handed on only when the reply has no body.
     */
    public final IntentUpiRequestModel request;

    public final ResultListener callback;

    // Selects which call site this shared callback serves.
    public final int type;

    public IntentUpiCallback(IntentUpiRequestModel intentUpiRequestModel, ResultListener listener, int type) {
        this.type = type;
        this.request = intentUpiRequestModel;
        this.callback = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.type) {
            case 0:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            // The throwable is not forwarded on this path, so its message never reaches the
            // listener.
            default:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onSuccess(null);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0: {
                IntentUPIResponseModel body = (IntentUPIResponseModel) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.j(response);
                    this.callback.onError("", null);
                } else {
                    // Type 0 hands the whole Response to this call, while the default branch hands
                    // only its body.
                    new o().g(response);
                    com.google.android.gms.common.wrappers.a_2.s(call);
                }
                return;
            }
            default: {
                IntentUPIResponseModel body = (IntentUPIResponseModel) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.j(response);
                    // A missing body becomes onSuccess(null), so one null check in the listener
                    // covers both network failures and empty replies.
                    this.callback.onSuccess(null);
                } else {
                    new o().g(response.body());
                    com.google.android.gms.common.wrappers.a_2.s(call);
                }
                return;
            }
        }
    }
}
