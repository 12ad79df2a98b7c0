/*
 * Builds and sends payment requests for the intent UPI flow. encryptPayload wraps plain text,
 * client code and user name in an EncryptModel and asks BaseActivity to encrypt it; an
 * ActivityCallback shows any error on the activity. submitIntentUpi copies client and payer fields
 * from the PaymentDetailsModel, and the pay mode and endpoint from the active mapping, into a
 * CreditCardRequest. It sets the paid amount from the UPI amount plus the donation and enqueues
 * the request. Replies go through CreditCardCallback type 6 to a PaymentResultCallback, which also
 * holds the UPI request, this view model and the caller's listener.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import com.giphy.sdk.ui.views.dialogview.j;
import com.giphy.sdk.ui.views.dialogview.o;
import com.bridelia.gateway.android.sdk.activity.BaseActivity;
import com.bridelia.gateway.android.sdk.activity.PaymentResultCallback;
import com.bridelia.gateway.android.sdk.interfaces.ResultListener;
import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.EncryptModel;
import com.bridelia.gateway.android.sdk.models.EndPoint;
import com.bridelia.gateway.android.sdk.models.IntentUpiRequestModel;
import com.bridelia.gateway.android.sdk.models.PayMode;
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel;
import com.bridelia.gateway.android.sdk.network.PaymentApi;
import com.bridelia.gateway.android.sdk.utils.SdkUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class IntentUpiViewModel extends ViewModel {

    public static void encryptPayload(BaseActivity activityResultCaller, String plainText, String clientCode, String transUserName, ResultListener callback) {
        // Only the plain text, client code and user name come from the caller; the other fields
        // are null or fixed literals.
        EncryptModel encryptModel = new EncryptModel(null, null, null, null, null, plainText, clientCode, transUserName, 31, null);
        BaseActivity.requestEncryption(encryptModel, new ActivityCallback(callback, activityResultCaller, 0));
    }

    public final void submitIntentUpi(IntentUpiRequestModel upiRequest, ResultListener callback, PaymentDetailsModel paymentDetailsModel, ActiveMapping activeMapping) {
        PayMode payMode;
        EndPoint endPoint;
        Resources system = Resources.getSystem();
        int widthPixels = system.getDisplayMetrics().widthPixels;
        Resources system2 = Resources.getSystem();
        int heightPixels = system2.getDisplayMetrics().heightPixels;
        Integer clientId = paymentDetailsModel.getClientId();
        Long clientIdValue = clientId == null ? null : Long.valueOf(clientId.intValue());
        // Starts at zero because the request is built before the total is worked out;
        // setPaidAmount below replaces it.
        Double initialPaidAmount = 0.0;
        String clientTxnid = paymentDetailsModel.getClientTxnid();
        String clientName = paymentDetailsModel.getClientName();
        String clientCode = paymentDetailsModel.getClientCode();
        Double requestAmount = paymentDetailsModel.getRequestAmount();
        String payerEmail = paymentDetailsModel.getPayerEmail();
        String payerMobNumber = paymentDetailsModel.getPayerMobNumber();
        String amountType = paymentDetailsModel.getAmountType();
        // A null mapping leaves both pay mode and endpoint null in the request, rather than
        // failing.
        if (activeMapping == null) {
            payMode = null;
        } else {
            payMode = activeMapping.getPaymode();
        }
        if (activeMapping == null) {
            endPoint = null;
        } else {
            endPoint = activeMapping.getEndpoint();
        }
        CreditCardRequest request = new CreditCardRequest(clientIdValue, initialPaidAmount, null, clientTxnid, clientName, clientCode, requestAmount, payerEmail, payerMobNumber, amountType, payMode, endPoint, "", "Android", null, Boolean.FALSE, paymentDetailsModel.getDonationAmount(), SdkUtils.getDeviceInfo());
        // getTxnAmount must hold a decimal number, or parseDouble throws NumberFormatException,
        // and a null donation amount throws NullPointerException. The donation is narrowed to
        // float before it is added. Example: "100.50" plus a donation of 2.0 gives 102.5, and
        // 10250.0 is passed to F.
        double totalAmount = Double.parseDouble(upiRequest.getTxnAmount()) + paymentDetailsModel.getDonationAmount().floatValue();
        double hundred = 100;
        // Round to two decimal places
        request.setPaidAmount(o.F(totalAmount * hundred) / hundred);
        // The UPI request travels with this callback, so the result handler can see which UPI
        // payment the reply belongs to.
        PaymentResultCallback resultCallback = new PaymentResultCallback(upiRequest, this, callback, 2);
        Retrofit retrofit = j.y();
        Call call = null;
        // With no Retrofit instance, call stays null, nothing is sent and no callback ever runs,
        // so the caller's listener hears nothing.
        PaymentApi paymentApi = retrofit == null ? null : retrofit.create(PaymentApi.class);
        if (paymentApi != null) {
            call = paymentApi.intentUpiPayment(request);
        }
        new com.google.gson.o().g(request);
        com.google.android.gms.common.wrappers.a_2.q(call);
        if (call != null) {
            // Type 6 falls to CreditCardCallback's default branch, which reports a missing body
            // with an empty message.
            call.enqueue(new CreditCardCallback(request, resultCallback, 6));
        }
    }
}
