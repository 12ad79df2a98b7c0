/*
 * Click handler whose work is chosen by the action type passed in. Type 0 loads a prescription for
 * a TariffAdapter row over the network. Types 1, 2 and 3 remove a card from a CardListAdapter,
 * delete the matching entry from one RxSessionHolder array and report it through the adapter's
 * ItemCallback. Type 4 stores a note into a ChatHistory answer list. Target and data are cast to
 * the types each branch expects, so a wrong pairing throws ClassCastException, and any other type
 * does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrano.aiimsgeneric.webprescription.adapter

import android.view.View
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord
import com.lanrano.aiimsgeneric.util.ApiResponseHandler
import com.lanrano.aiimsgeneric.util.AppConstants
import com.example.aiims_rx_creation.adaptor.CardListAdapter
import com.example.aiims_rx_creation.adaptor.ItemCallback
import com.example.aiims_rx_creation.model.ChiefComplaintItem
import com.example.aiims_rx_creation.model.DiagnosisItem
import com.example.aiims_rx_creation.model.InvestigationItem
import com.example.aiims_rx_creation.util.RxSessionHolder
import com.example.imeddeskchatbot.ChatHistory
import org.json.JSONArray
import org.json.JSONException

class ItemActionClickListener(
    private val target: Any?,
    private val position: Int,
    private val data: Any?,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * Takes data before position and reorders them for the primary constructor, so both argument
     * orders build the same listener.
     */
    constructor(target: Any?, data: Any?, position: Int, actionType: Int) :
            this(target, position, data, actionType)

    companion object {
        const val ACTION_PATIENT_ADAPTER = 0
        const val ACTION_TEST_TOKEN = 1
        const val ACTION_CF_TOKEN = 2
        const val ACTION_SCAN_TOKEN = 3
        const val ACTION_SAVED_CARD_LIST_ITEM = 5
        const val ACTION_UPI_INTENT_ADAPTER = 6
        const val ACTION_PAYMENT_TAB = 7
        const val ACTION_NOTE = 4
        const val ACTION_UPI_PAYMENT_OPTION = 8
    }

    override fun onClick(v: View) {
        when (actionType) {
            ACTION_PATIENT_ADAPTER -> {
                val adapter = target as TariffAdapter
                val holder = data as PrescriptionViewHolder

                // The row's progress bar is shown before the request is queued. The two
                // ProgressListener instances receive the request's success and error results.
                holder.progressBar.visibility = View.VISIBLE
                val record = adapter.items[position] as PrescriptionRecord
                val baseUrl = AppConstants.PRESCRIPTION_URL

                // Record values are appended without URL encoding, so they must hold no characters
                // that need escaping. Entrydate is sent as %22%22, an encoded pair of empty
                // quotes.
                val url = StringBuilder()
                    .append(baseUrl)
                    .append(record.patientId)
                    .append("&Modval=5&CrNo=")
                    .append(record.crNo)
                    .append("&episodeCode=")
                    .append(record.episodeCode)
                    .append("&visitNo=")
                    .append(record.visitNo)
                    .append("&seatId=0&Entrydate=%22%22")
                    .toString()

                val request = StringRequest(
                    Request.Method.GET,
                    url,
                    ProgressListener(adapter, holder.progressBar),
                    ProgressListener(adapter, holder.progressBar)
                )
                // Volley waits 50 000 ms on the first try and allows one retry. With backoff
                // multiplier 1.0 the timeout grows by itself, so the retry waits 100 000 ms.
                request.retryPolicy = com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f)
                ApiResponseHandler.getInstance(adapter.context).enqueue(request)
            }
            ACTION_CF_TOKEN -> {
                val adapter = target as CardListAdapter
                val code = data as String?

                val ipsArray = adapter.items
                // The card leaves the adapter's array first. Rows from that index onward are then
                // refreshed because their indices shifted down by one.
                ipsArray.remove(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, ipsArray.length())

                val rxSession = RxSessionHolder.getInstance()
                var i = 0
                // Session entries are matched on cf_Code against the removed card's code. An
                // element that is not an object, or has no cf_Code, throws JSONException, which is
                // logged before the scan moves on.
                while (i < (rxSession.chiefComplaints as JSONArray).length()) {
                    try {
                        if ((rxSession.chiefComplaints as JSONArray).getJSONObject(i).getString("cf_Code") == code) {
                            (rxSession.chiefComplaints as JSONArray).remove(i)
                            // Only the first match is removed, and breaking at once skips the
                            // shifted indices. If nothing matches, the session array is unchanged
                            // while the card is still gone from the adapter.
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    i++
                }

                adapter.items.toString()
                (rxSession.chiefComplaints as JSONArray).toString()

                (adapter.callback as ItemCallback).onItemRemoved(ChiefComplaintItem().also { it.code = code })
            }
            // Same steps as ACTION_CF_TOKEN, applied to diagnoses and still matched on cf_Code.
            ACTION_SCAN_TOKEN -> {
                val adapter = target as CardListAdapter
                val code = data as String?

                val itemsArray = adapter.items
                itemsArray.remove(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, itemsArray.length())

                val rxSession = RxSessionHolder.getInstance()
                var i = 0
                while (i < (rxSession.diagnoses as JSONArray).length()) {
                    try {
                        if ((rxSession.diagnoses as JSONArray).getJSONObject(i).getString("cf_Code") == code) {
                            (rxSession.diagnoses as JSONArray).remove(i)
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    i++
                }

                adapter.items.toString()
                (rxSession.diagnoses as JSONArray).toString()

                (adapter.callback as ItemCallback).onItemRemoved(DiagnosisItem().also { it.code = code })
            }
            // Same steps applied to investigations, matched on "testcode" instead of cf_Code.
            ACTION_TEST_TOKEN -> {
                val adapter = target as CardListAdapter
                val code = data as String?

                val testItemsArray = adapter.items
                testItemsArray.remove(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, testItemsArray.length())

                val rxSession = RxSessionHolder.getInstance()
                var i = 0
                while (i < (rxSession.investigations as JSONArray).length()) {
                    try {
                        // A null code never equals a string read by getString, so a null code
                        // leaves the session array untouched. The same holds in the other removal
                        // branches.
                        if ((rxSession.investigations as JSONArray).getJSONObject(i).getString("testcode") == code) {
                            (rxSession.investigations as JSONArray).remove(i)
                            break
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    i++
                }

                adapter.items.toString()
                (rxSession.investigations as JSONArray).toString()

                (adapter.callback as ItemCallback).onItemRemoved(InvestigationItem().also { it.code = code })
            }
            ACTION_NOTE -> {
                val noteFragment = target as ChatHistory
                // The note text, which may be null, replaces the answer at position rather than
                // being inserted. The list size stays the same, and a position outside the list
                // throws IndexOutOfBoundsException.
                val notes = data as String?
                (noteFragment.answers as MutableList<Any?>).set(position, notes)
            }
        }
    }
}
