/*
 * Handles a proceed click on a payment tile by hiding the soft keyboard and turning the chosen
 * payment option into a payment model. It pushes that model to the SDK's API layer, together with
 * a toolbar built from the option's additional charge, and then logs the click twice for
 * analytics. Each click casts target, data and extra afresh to y, PaymentOption and PaymentMode.
 * position is only handed to the log calls.
 */
package com.lanrano.aiimsgeneric.adapter

import android.view.View
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.view.fragments.y

/**
 * Cut from src/main/java/com/lanrano/aiimsgeneric/adapter/MultiActionClickListener.kt: the else
 * branch (every actionType but 0 and 1), PayU checkout UI internals (payment-tile proceed click on
 * the shrunk fragment `y`); no app code constructs it with such a type.
 */
class MultiActionClickListener(
    private val target: Any?, private val data: Any?, private val extra: Any?,
    private val position: Int, private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            else -> {
                // Every actionType other than 0 and 1 lands here.
                val activity = target as y
                val option = data as PaymentOption?
                val mode = extra as PaymentMode
                // requireActivity and requireContext throw IllegalStateException when the fragment
                // is not attached, so a click after detach fails here before any state changes.
                ViewUtils.hideSoftKeyboard(activity.requireActivity())
                var paymentModel: PaymentModel? = null
                // With no option the payment state is left unchanged, but the analytics below
                // still run if mode.type maps to a name.
                if (option != null) {
                    paymentModel = Utils.getPaymentModel(option, null)
                    if (paymentModel != null) {
                        // apiLayer may be null, and then the update is skipped without any error.
                        SdkUiInitializer.apiLayer?.updatePaymentState(
                            paymentModel, ViewUtils.getToolbar(
                                activity.requireContext(), option.additionalCharge
                            )
                        )
                    }
                }

                // Both log calls get the same name, label and position, with U and position in
                // swapped argument order between them.
                mode.type?.let {
                    val actionName = AnalyticsUtils.getCTANameValueForPaymentType(it)
                    if (actionName != null) {
                        AnalyticsUtils.logTilesData(
                            activity.requireContext(),
                            actionName,
                            "Tiles Proceed Clicked",
                            activity.U,
                            position
                        )
                        AnalyticsUtils.logTilesDataForKibana(
                            activity.requireContext(),
                            actionName,
                            "Tiles Proceed Clicked",
                            position,
                            activity.U
                        )
                    }
                }
            }
        }
    }
}
