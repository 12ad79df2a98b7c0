/*
 * Prepares and sends card payment requests. buildCreditCardRequest turns checkout state into a
 * CreditCardRequest whose paid amount is the static payable amount held by
 * FinalCheckOutPageActivity plus the donation. submitCreditCard sends a request and routes the
 * reply through CreditCardCallback type 2. The two methods share no state, so a caller builds the
 * request and then submits it.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.n2;

import com.giphy.sdk.ui.views.dialogview.j;
import com.google.gson.o;
import com.bridelia.gateway.android.sdk.activity.FinalCheckOutPageActivity;
import com.bridelia.gateway.android.sdk.models.ActiveMapping;
import com.bridelia.gateway.android.sdk.models.CreditCardRequest;
import com.bridelia.gateway.android.sdk.models.EndPoint;
import com.bridelia.gateway.android.sdk.models.PayMode;
import com.bridelia.gateway.android.sdk.models.PaymentDetailsModel;
import com.bridelia.gateway.android.sdk.network.PaymentApi;
import com.bridelia.gateway.android.sdk.utils.SdkUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class PaymentViewModel extends ViewModel {

    /**
     * The callback serves as CreditCardCallback's listener; with type 2 it gets the result and
     * error-body messages, and the body and call also go to helpers after every reply.
     */
    public static void submitCreditCard(CreditCardRequest request, n2 callback) {
        Retrofit retrofit = j.y();
        Call call = null;
        // With no Retrofit instance, call stays null and nothing is sent, so neither method of the
        // callback ever runs.
        PaymentApi paymentApi = retrofit == null ? null : retrofit.create(PaymentApi.class);
        if (paymentApi != null) {
            call = paymentApi.creditCardPayment(request);
        }
        new o().g(request);
        com.google.android.gms.common.wrappers.a_2.q(call);
        if (call != null) {
            call.enqueue(new CreditCardCallback(request, callback, 2));
        }
    }

    /**
     * Returns a new request on each call and does no network work.
     */
    public static CreditCardRequest buildCreditCardRequest(PaymentDetailsModel paymentDetailsModel, ActiveMapping activeMapping) {
        PayMode payMode;
        EndPoint endPoint;
        // Reads shared static state, so payableAmount must be set before this runs or unboxing
        // throws NullPointerException; a null donation amount fails the same way. Example: payable
        // 500.0 and donation 10.5 give 510.5, and 51050.0 is passed to F.
        double totalAmount = FinalCheckOutPageActivity.payableAmount.doubleValue() + paymentDetailsModel.getDonationAmount().floatValue();
        double hundred = 100;
        // Round to two decimal places
        double roundedAmount = com.giphy.sdk.ui.views.dialogview.o.F(totalAmount * hundred) / hundred;
        Integer clientId = paymentDetailsModel.getClientId();
        Long clientIdValue = clientId == null ? null : Long.valueOf(clientId.intValue());
        Double paidAmount = roundedAmount;
        String clientTxnid = paymentDetailsModel.getClientTxnid();
        String clientName = paymentDetailsModel.getClientName();
        String clientCode = paymentDetailsModel.getClientCode();
        Double requestAmount = paymentDetailsModel.getRequestAmount();
        String payerEmail = paymentDetailsModel.getPayerEmail();
        String payerMobNumber = paymentDetailsModel.getPayerMobNumber();
        String amountType = paymentDetailsModel.getAmountType();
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
        // Apart from the paid amount, every field matches the request built in
        // IntentUpiViewModel.submitIntentUpi, so a change to one likely belongs in the other.
        return new CreditCardRequest(clientIdValue, paidAmount, null, clientTxnid, clientName, clientCode, requestAmount, payerEmail, payerMobNumber, amountType, payMode, endPoint, "", "Android", null, Boolean.FALSE, paymentDetailsModel.getDonationAmount(), SdkUtils.getDeviceInfo());
    }
}
