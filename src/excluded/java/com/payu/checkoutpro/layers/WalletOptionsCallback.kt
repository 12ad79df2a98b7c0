/*
 * Implements one-argument callbacks whose behaviour is chosen by kind. Kinds 0 and 1 take an
 * OrderSummary and update the first closed-loop-wallet or SODEXO entry in the shared
 * PaymentOptionsUtils.paymentModes list. They then publish the whole list as a QuickOptionsModel
 * inside a PayUApiResponse through ApiResponseHolder. Kind 2 passes a View to callback, kind 3
 * returns callback's result as text, and other kinds use callback to build a replacement
 * Throwable. Kinds 0 and 1 notify only when a matching entry exists.
 */
package com.payu.checkoutpro.layers

import android.view.View
import com.google.common.base.k
import com.payu.base.models.PayUApiResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.base.models.QuickOptionsModel
import com.payu.base.models.SodexoCardOption
import com.payu.checkoutpro.utils.PaymentOptionsUtils
import com.payu.india.Model.OrderSummary
import com.payu.upisdk.util.ApiResponseHolder
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.b0

class WalletOptionsCallback(
    // Selects which callback body runs
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as OrderSummary?
                // Iterate over payment options and update balance of Sodexo Wallet
                val paymentModes = PaymentOptionsUtils.paymentModes
                // With no modes, or no matching entry, nothing is updated or notified.
                if (paymentModes != null && paymentModes.isNotEmpty()) {
                    // forEachIndexed is inline, so the return Unit inside it leaves invoke; only
                    // the first matching entry is updated and reported.
                    paymentModes.forEachIndexed { index: Int, payUPaymentOption: PaymentMode ->

                        if (payUPaymentOption.type == PaymentType.CLOSED_LOOP_WALLET) {

                            // Get payment option detail if not empty else create once
                            val currentSodexoOption: SodexoCardOption = if (payUPaymentOption.optionDetail.isNullOrEmpty()) {
                                SodexoCardOption()
                            } else {
                                // A first detail that is not a SodexoCardOption is replaced by a
                                // fresh one.
                                payUPaymentOption.optionDetail?.get(0) as? SodexoCardOption ?: SodexoCardOption()
                            }

                            PaymentOptionsUtils.sodexoCardOption = currentSodexoOption
                            // The status is reset before the check, so fetchedStatus is 1 only
                            // when this response supplies a balance.
                            currentSodexoOption.fetchedStatus = 0

                            // Update balance if the response carries a numeric balance
                            val balance = response?.accountDetails?.balance
                            // For example, "250.50" stores the balance and sets 1, while null, ""
                            // or "n/a" keep 0 and leave any previous balance on a reused option.
                            if (balance?.isNotEmpty() == true && balance.toDoubleOrNull() != null) {
                                PaymentOptionsUtils.sodexoCardOption.balance = balance
                                PaymentOptionsUtils.sodexoCardOption.fetchedStatus = 1
                            }
                            // The mode's detail list is replaced by a one-item list, dropping any
                            // other entries it had.
                            val localPaymentOption = arrayListOf<PaymentOption>()
                            localPaymentOption.add(PaymentOptionsUtils.sodexoCardOption)
                            payUPaymentOption.optionDetail = localPaymentOption

                            paymentModes[index] = payUPaymentOption

                            val paymentOptions = QuickOptionsModel()
                            paymentOptions.quickOptionsList = PaymentOptionsUtils.paymentModes
                            val apiResponse = PayUApiResponse(callback, false, paymentOptions)
                            // The holder keeps the response, while responseListener is set only
                            // for the duration of the listener call and cleared afterwards.
                            ApiResponseHolder.apiResponse = apiResponse
                            val listener = apiResponse.listener
                            ApiResponseHolder.responseListener = listener
                            listener?.invoke(apiResponse.response)
                            ApiResponseHolder.responseListener = null
                            return Unit
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val response = p1 as OrderSummary?
                // Iterate over payment options and update balance of Sodexo Wallet
                val paymentModes = PaymentOptionsUtils.paymentModes
                if (paymentModes != null && paymentModes.isNotEmpty()) {
                    paymentModes.forEachIndexed { index: Int, payUPaymentOption: PaymentMode ->

                        if (payUPaymentOption.type == PaymentType.SODEXO) {
                            // The SODEXO entry is replaced outright by a mode built from the
                            // response, unlike kind 0, which edits the existing entry.
                            PaymentOptionsUtils.paymentModes?.set(index, PaymentOptionsUtils.buildSodexoPaymentMode(response))

                            val paymentOptions = QuickOptionsModel()
                            paymentOptions.quickOptionsList = PaymentOptionsUtils.paymentModes
                            val apiResponse = PayUApiResponse(callback, false, paymentOptions)
                            ApiResponseHolder.apiResponse = apiResponse
                            val listener = apiResponse.listener
                            ApiResponseHolder.responseListener = listener
                            listener?.invoke(apiResponse.response)
                            ApiResponseHolder.responseListener = null
                            return Unit
                        }
                    }
                }
                return Unit
            }
            2 -> {
                callback.invoke(p1 as View?)
                return Unit
            }
            // The callback result is converted with toString, so a null result becomes "null".
            3 -> return callback.invoke(p1 as b0).toString()
            else -> {
                val e = p1 as Throwable
                // Keep the copied exception only if it carries the original message
                return runCatching {
                    val copy = callback.invoke(e) as Throwable
                    // The copy is returned if either k.c check holds; otherwise the result is
                    // null.
                    if (!k.c(e.message, copy.message) && !k.c(copy.message, e.toString())) null else copy
                }.getOrNull()
            }
        }
    }
}
