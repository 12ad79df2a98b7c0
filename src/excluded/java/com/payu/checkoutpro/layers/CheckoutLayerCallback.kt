/*
 * Packs several one-argument callbacks into one class, with kind choosing the body and owner,
 * payload and callback cast differently per kind. Kind 0 deletes a saved payment option through
 * the layer when a non-null response arrives. Kind 1 records a device id in the user details and
 * the layer params, then builds and runs a PaymentDetailsTask. Other kinds send the argument to
 * invoke(Throwable), which branches on kind again.
 */
package com.payu.checkoutpro.layers

import com.giphy.sdk.ui.views.dialogview.l
import com.payu.base.listeners.OnDeleteSavedOptionListener
import com.payu.base.models.PaymentOption
import com.payu.checkoutpro.models.DeleteSavedOptionTask
import com.payu.checkoutpro.models.PaymentDetailsTask
import kotlin.coroutines.k
import kotlin.jvm.internal.Lambda

class CheckoutLayerCallback(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val callback: Any?,
    // Selects which callback body runs
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The arguments are swapped here: layer becomes owner and userDetails becomes payload,
     * matching the casts in branch 1.
     */
    constructor(userDetails: HashMap<*, *>, layer: PayUbizApiLayer, callback: Function1<*, *>) :
        this(layer, userDetails, callback, 1)

    fun invoke(e: Throwable?) {
        when (kind) {
            2 -> {
                if (owner !== kotlinx.coroutines.channels.e.l) {
                    (payload as kotlinx.coroutines.channels.c).b_2
                    a.a.a.d.b.y(callback)
                    throw NullPointerException()
                }
            }
            else -> {
                // For kinds other than 2, owner must be a Function1 and callback a
                // kotlin.coroutines.k; any exception returned by the call below is handed to l.p
                // together with that value.
                val function = owner as Function1<Any?, Any?>
                val context = callback as k
                val exception = com.google.android.play.core.appupdate.b.d(function, payload, null)
                if (exception != null) {
                    l.p(context, exception)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as String?
                if (response != null) {
                    val layer = owner as PayUbizApiLayer
                    layer.executeTask(
                        DeleteSavedOptionTask(
                            layer.payuBizparams,
                            layer.payUPaymentParams,
                            response,
                            payload as PaymentOption,
                            callback as OnDeleteSavedOptionListener
                        )
                    )
                }
                return Unit
            }
            1 -> {
                val deviceId = p1 as String?
                val userDetails = payload as HashMap<String, String>

                // set device details in user details
                userDetails["deviceId"] = deviceId.toString()

                val layer = owner as PayUbizApiLayer
                // The params are updated before the task is built, so the task receives them with
                // the device details already set.
                layer.payuBizparams.setDeviceDetails(deviceId)

                // initialize payment details task
                layer.paymentDetailsTask = PaymentDetailsTask(
                    layer.context,
                    layer.payuBizparams,
                    layer.payUPaymentParams,
                    userDetails,
                    callback as Function1<Any?, Any?>
                )

                layer.paymentDetailsTask?.let {
                    layer.executeTask(it)
                }
                return Unit
            }
            2 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }
}
