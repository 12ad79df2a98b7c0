/*
 * Click handler whose behaviour is chosen by an action type. Type 0 expands or collapses a lab
 * report row's test-name chips. Type 1 removes a drug chip from an ItemChipAdapter, drops the
 * matching entry from the RxSessionHolder drug advice array and reports the removal through the
 * adapter's ItemCallback. The first constructor always gives type 1, while the second takes the
 * type as an argument. Target, data and extra are cast in onClick to the types the chosen branch
 * expects, so a mismatched pairing throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrano.aiimsgeneric.adapter

import android.view.View
import com.lanrano.aiimsgeneric.LabReports.LabReportAdapter
import com.example.aiims_rx_creation.adaptor.ItemCallback
import com.example.aiims_rx_creation.adaptor.ItemChipAdapter
import com.example.aiims_rx_creation.model.DrugAdviceItem
import com.example.aiims_rx_creation.util.RxSessionHolder
import org.json.JSONArray
import org.json.JSONException

class MultiActionClickListener : View.OnClickListener {
    private val actionType: Int
    private val position: Int
    private val target: Any?
    private val data: Any?
    private val extra: Any?

    constructor(target: ItemChipAdapter?, position: Int, data: String?, extra: String?) {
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

                val fullText = holder.subtitleText.text.toString()

                // In type 0, position is the number of chips shown while collapsed, not a list
                // index. With 7 test names and position 3, expanding shows all 7 and "Less", and
                // collapsing shows the first 3 and "...More". Position must not exceed the number
                // of names.
                if (fullText == "...More") {
                    // Expand
                    holder.tagsLayout.removeAllViews()
                    for (i in testNames.indices) {
                        LabReportAdapter.addTestNameChip(testNames[i], holder.tagsLayout, i)
                    }
                    holder.subtitleText.text = "Less"
                } else {
                    // Collapse
                    holder.tagsLayout.removeAllViews()
                    for (i in 0 until position) {
                        LabReportAdapter.addTestNameChip(testNames[i], holder.tagsLayout, i)
                    }
                    holder.subtitleText.text = "...More"
                }
            }

            1 -> {
                val adapter = target as ItemChipAdapter
                val code = data as String?
                val name = extra as String?
                (adapter.array as JSONArray).remove(position)
                adapter.notifyItemRemoved(position)
                // Rows from the removed index onward are refreshed because their indices moved
                // down by one.
                adapter.notifyItemRangeChanged(position, (adapter.array as JSONArray).length())

                val rxSession = RxSessionHolder.getInstance()
                for (i in 0 until (rxSession.drugAdvice as JSONArray).length()) {
                    try {
                        if ((rxSession.drugAdvice as JSONArray).getJSONObject(i).getString("cf_Code") == code) {
                            (rxSession.drugAdvice as JSONArray).remove(i)
                            // Only the first entry whose cf_Code equals the code is removed.
                            // Stopping right after the removal means the indices shifted by it are
                            // never walked.
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                adapter.selected.remove(name)
                (adapter.listener as ItemCallback).onItemRemoved(DrugAdviceItem().also { it.code = code })
            }
        }
    }
}
