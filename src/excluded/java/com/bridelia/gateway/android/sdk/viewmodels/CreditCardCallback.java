/*
 * Receives Retrofit replies for card-style payment requests and reports them to a ResultListener,
 * keeping the original request so it can be handed on when a reply has no body. Every type expects
 * a CreditCardResponse body, and a present body goes to onSuccess. When the body is missing, types
 * 0 to 5 parse the server's error body as a CreditCardResponse and report its error message,
 * falling back to a fixed retry message if reading or parsing fails; the default type reports an
 * empty message. Types 1 and 2 also pass the body and call on after each reply. Every network
 * failure reports the throwable's message text.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.google.gson.o;
import com.bridelia.gateway.android.sdk.interfaces.ResultListener;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.CreditCardResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreditCardCallback implements Callback {

    /**
     * The request that produced this reply; it is used only on the no-body path, where it is
     * passed to a helper before the error is reported.
     */
    public final CreditCardRequest request;

    public final ResultListener callback;

    // Selects which call site this shared callback serves.
    public final int type;

    public CreditCardCallback(CreditCardRequest creditCardRequest, ResultListener listener, int type) {
        this.type = type;
        this.request = creditCardRequest;
        this.callback = listener;
    }

    /**
     * All seven branches do the same two things: they call the helper with the call and throwable,
     * then pass the message to onError. A null throwable or message becomes the text "null".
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
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            case 3:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            case 4:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            case 5:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
            default:
                com.google.android.gms.common.wrappers.a_2.r(call, throwable);
                this.callback.onError(String.valueOf(throwable != null ? throwable.getMessage() : null), throwable);
                return;
        }
    }

    /**
     * For every type both checks test the same body(), so exactly one of onSuccess and onError
     * runs per response. Example: an HTTP 400 reply has a null body, so types 0 to 5 read
     * errorBody() to find the reason.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                // Retrofit leaves body() null for non-2xx statuses and puts the server's reply in
                // errorBody(), so this path reports rejections from the server.
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        // errorBody() can be null, and then null is handed to the parser. string()
                        // reads the whole body and can throw IOException; the catch below handles
                        // that.
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        // The error JSON is parsed as the same CreditCardResponse type, so its
                        // error message field is what the listener receives, passed on even if it
                        // is null.
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            // Unlike type 0, types 1 and 2 pass the body and the call to helpers on every
            // response, after onSuccess and even when the body is null.
            case 1: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                new o().g(response.body());
                com.google.android.gms.common.wrappers.a_2.s(call);
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            case 2: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                new o().g(response.body());
                com.google.android.gms.common.wrappers.a_2.s(call);
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            // Types 3, 4 and 5 follow the same steps as type 0.
            case 3: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            case 4: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            case 5: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    try {
                        o gson = new o();
                        ResponseBody errorBody = response.errorBody();
                        String errorJson = errorBody != null ? errorBody.string() : null;
                        this.callback.onError(((CreditCardResponse) gson.b(CreditCardResponse.class, errorJson)).getErrorMessage(), null);
                    } catch (Exception e) {
                        this.callback.onError("Something Went Wrong. Please Try Again.", null);
                    }
                }
                return;
            }
            // Covers type 6, which IntentUpiViewModel uses, and any other unlisted value. With no
            // body it reports an empty message without reading errorBody(), so the server's reason
            // is not passed on.
            default: {
                CreditCardResponse body = (CreditCardResponse) response.body();
                if (body != null) {
                    this.callback.onSuccess(body);
                }
                if (response.body() == null) {
                    new o().g(this.request);
                    com.google.android.gms.common.wrappers.a_2.i(response);
                    this.callback.onError("", null);
                }
                return;
            }
        }
    }
}
