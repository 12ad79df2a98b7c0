@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrano.aiimsgeneric.adapter

import android.view.View
import com.lanrano.aiimsgeneric.LabReports.LabReportAdapter
import com.example.aiims_rx_creation.adaptor.ItemCallback
import com.example.aiims_rx_creation.adaptor.ItemChipAdapter
import com.example.aiims_rx_creation.util.RxSessionHolder
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.view.fragments.y
import org.json.JSONArray
import org.json.JSONException

/**
 * One listener shared by several lists. actionType picks the branch and decides how target, data
 * and extra are cast. A constructor call that pairs the wrong objects with a type fails with
 * ClassCastException only when clicked.
 */
class MultiActionClickListener : View.OnClickListener {
    private val actionType: Int
    private val position: Int
    private val target: Any?
    private val data: Any?
    private val extra: Any?

    constructor(target: ItemChipAdapter?, position: Int, data: String?, extra: String?) {
        // This constructor always selects the chip-removal branch.
        actionType = 1
        this.position = position
        this.target = target
        this.data = data
        this.extra = extra
    }

    constructor(target: Any?, data: Any?, extra: Any?, position: Int, actionType: Int) {
        this.actionType = actionType
        this.position = position
        this.target = target
        this.data = data
        this.extra = extra
    }

    override fun onClick(v: View) {

        when (actionType) {
            0 -> {

                val adapter = target as LabReportAdapter
                val holder = data as FlexItemViewHolder
                val testNames = extra as Array<String>

                val fullText = holder.moreText.text.toString()

                // The label text doubles as the expanded/collapsed state, so it must stay exactly
                // "...More" or "Less".
                if (fullText == "...More") {
                    // Expand
                    holder.chipLayout.removeAllViews()
                    for (i in testNames.indices) {
                        LabReportAdapter.addTestNameChip(testNames[i], holder.chipLayout, i)
                    }
                    holder.moreText.text = "Less"
                } else {
                    // Collapse
                    holder.chipLayout.removeAllViews()
                    // When collapsing, position is the number of chips kept. It must not exceed
                    // testNames.size.
                    for (i in 0 until position) {
                        LabReportAdapter.addTestNameChip(testNames[i], holder.chipLayout, i)
                    }
                    holder.moreText.text = "...More"
                }
            }

            1 -> {
                val adapter = target as ItemChipAdapter
                val code = data as String?
                val name = extra as String?
                (adapter.chipItems as JSONArray).remove(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, (adapter.chipItems as JSONArray).length())

                val rxSession = RxSessionHolder.getInstance()
                // Only the first session item whose cf_Code matches is removed. An entry that
                // fails to parse is skipped.
                for (i in 0 until (rxSession.sessionItems as JSONArray).length()) {
                    try {
                        if ((rxSession.sessionItems as JSONArray).getJSONObject(i).getString("cf_Code") == code) {
                            (rxSession.sessionItems as JSONArray).remove(i)
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                adapter.selectedCodes.remove(name)
                (adapter.callback as ItemCallback).onItemRemoved(code)
            }

            else -> {
                // Every actionType other than 0 and 1 lands here.
                val activity = target as y
                val option = data as PaymentOption?
                val mode = extra as PaymentMode
                ViewUtils.hideSoftKeyboard(activity.requireActivity())
                var paymentModel: PaymentModel? = null
                // With no option the payment state is left unchanged, but the analytics below
                // still run if mode.type maps to a name.
                if (option != null) {
                    paymentModel = Utils.getPaymentModel(option, null)
                    if (paymentModel != null) {
                        SdkUiInitializer.apiLayer?.updatePaymentState(
                            paymentModel, ViewUtils.getToolbar(
                                activity.requireContext(), option.additionalCharge
                            )
                        )
                    }
                }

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
