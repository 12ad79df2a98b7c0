/*
 * Dispatches a click by actionType, casting the stored target and data to the types that action
 * needs and passing position along. Types 5 and 6 forward to static helpers of
 * SavedCardsListAdapter and UpiIntentAdapter. Types 7 and 8 hide the keyboard, push a payment
 * model to SdkUiInitializer.apiLayer and log the tile click twice. Every other value toggles a
 * view's selection and calls the request adapter's click listener. All four values are fixed at
 * construction, so one instance always takes the same branch, and a target or data of the wrong
 * type makes the cast throw.
 */
package com.lanrano.aiimsgeneric.webprescription.adapter

import android.view.View
import com.lanrano.aiimsgeneric.eVisit.EVisitRequestAdapter
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentType
import com.payu.base.models.UPIOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.SavedCardsListAdapter
import com.payu.ui.model.adapters.UpiIntentAdapter
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.view.fragments.y

/**
 * Cut from src/main/java/.../webprescription/adapter/ItemActionClickListener.kt: action types 5-8
 * (PayU checkout UI internals: saved cards, UPI intent, UPI and BNPL tiles) and the else branch
 * (the payment-gateway SDK's donation holder `adapters.d`, which no served library has).
 */
class ItemActionClickListener(
    private val target: Any?,
    private val position: Int,
    private val data: Any?,
    private val actionType: Int
) {
    /**
     * Only 5 to 8 are named; any other value, including 0 to 4, reaches the else branch.
     */
    companion object {
        const val ACTION_SAVED_CARD_LIST_ITEM = 5
        const val ACTION_UPI_INTENT_ADAPTER = 6
        const val ACTION_PAYMENT_TAB = 7
        const val ACTION_UPI_PAYMENT_OPTION = 8
    }

    fun onClick(v: View) {
        when (actionType) {
            ACTION_SAVED_CARD_LIST_ITEM -> {
                // The holder comes in through data, and the clicked view is passed last, after
                // position.
                SavedCardsListAdapter.ViewHolder.a(
                    target as SavedCardsListAdapter,
                    position,
                    data as SavedCardsListAdapter.ViewHolder,
                    v
                )
            }
            ACTION_UPI_INTENT_ADAPTER -> {
                // Here data is a View and comes before position, which is the reverse of the
                // saved-card order.
                UpiIntentAdapter.b(target as UpiIntentAdapter, data as View, position, v)
            }
            ACTION_UPI_PAYMENT_OPTION -> {
                val activity = target as y
                val option = data as UPIOption
                ViewUtils.hideSoftKeyboard(activity.requireActivity())
                // When apiLayer is null the state update is skipped, but the analytics below still
                // run.
                SdkUiInitializer.apiLayer
                    ?.updatePaymentState(
                        Utils.getPaymentModel(option, null),
                        ViewUtils.getToolbar(activity.requireContext(), option.additionalCharge)
                    )

                // A UPI tile is always reported under PaymentType.UPI.
                AnalyticsUtils.getCTANameValueForPaymentType(PaymentType.UPI)
                    ?.let { actionName ->
                        AnalyticsUtils.logTilesData(
                            activity.requireContext(), actionName,
                            "Tiles Proceed Clicked", activity.U, position
                        )
                        // Both logs use the same action name and label, but logTilesData takes U
                        // before position and logTilesDataForKibana takes it after.
                        AnalyticsUtils.logTilesDataForKibana(
                            activity.requireContext(), actionName,
                            "Tiles Proceed Clicked", position, activity.U
                        )
                    }
            }
            ACTION_PAYMENT_TAB -> {
                val activity = target as y
                val optionMode = data as PaymentMode
                ViewUtils.hideSoftKeyboard(activity.requireActivity())
                // Only the first option detail is used, and its category is cleared before the
                // payment model is built. A null list skips this, but a present list must hold at
                // least one entry.
                optionMode.optionDetail
                    ?.get(0)
                    ?.apply { category = null }
                    ?.let { option ->
                        Utils.getPaymentModel(option, null)
                            ?.let { paymentModel ->
                                SdkUiInitializer.apiLayer
                                    ?.updatePaymentState(
                                        paymentModel,
                                        ViewUtils.getToolbar(
                                            activity.requireContext(),
                                            option.additionalCharge
                                        )
                                    )
                            }
                    }

                // This branch always reports the tile under PaymentType.BNPL, whatever mode was
                // clicked.
                AnalyticsUtils.getCTANameValueForPaymentType(PaymentType.BNPL)
                    ?.let { actionName ->
                        AnalyticsUtils.logTilesData(
                            activity.requireContext(), actionName,
                            "Tiles Proceed Clicked", activity.U, position
                        )
                        AnalyticsUtils.logTilesDataForKibana(
                            activity.requireContext(), actionName,
                            "Tiles Proceed Clicked", position, activity.U
                        )
                    }
            }
            else -> {
                // Both casts happen before any state changes, so a wrong target or data throws
                // while the view is still untouched.
                val holder = target as com.bridelia.gateway.android.sdk.adapters.d
                // clickListener is cast to View.OnClickListener only when it is called, so a null
                // or other listener throws after the selection has already flipped.
                val requestAdapter = data as EVisitRequestAdapter
                val selectableView = holder.b
                // Toggles selection first, so the listener sees the new state.
                selectableView.isSelected = !selectableView.isSelected
                // Hands the clicked position to the listener through the view's tag
                val tagView = View(holder.itemView.context)
                // The receiving listener must read the tag as an Int position.
                tagView.tag = position
                (requestAdapter.clickListener as View.OnClickListener).onClick(tagView)
            }
        }
    }
}
