/*
 * Volley response listener whose behaviour is chosen by the constructor's kind value; onResponse
 * casts target, callback and extra to the types that branch expects. Most branches parse the body
 * as JSON, update the calling screen's progress views and dialogs, and may start a follow-up
 * request or payment. Kinds 1 and 2 read a token and pass it on to an audio fetch or a file
 * download. Kind 3 saves PDF reports, kinds 4 and 7 hand a non-empty body to another helper, kinds
 * 5 and 6 drive appointment and tariff payments, and every other value runs the visit flow.
 */
package androidx.transition

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.lanrano.aiimsgeneric.DoctorDesk.AuthorizedRequest
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity
import com.lanrano.aiimsgeneric.DoctorDesk.DeskErrorListener
import com.lanrano.aiimsgeneric.LabReports.LabReportAdapter
import com.lanrano.aiimsgeneric.Notification.NotificationFileHandler
import com.lanrano.aiimsgeneric.appointment.AppointmentSummaryActivity
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails
import com.lanrano.aiimsgeneric.billing.TariffDetails
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate
import com.lanrano.aiimsgeneric.feedback.ErrorHandler
import com.lanrano.aiimsgeneric.payment.TransactionHistory
import com.lanrano.aiimsgeneric.util.AppUtils
import com.lanrano.aiimsgeneric.util.VolleySingleton
import com.example.aiims_rx_creation.Nurse.VisitRequest
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit
import com.example.aiims_rx_creation.util.AppConstants
import com.example.aiims_rx_creation.util.RequestQueueManager

import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar

import net.bohush.geometricprogressview.GeometricProgressView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback shared by several call sites; [kind] selects which behaviour runs.
 */
class h(
    @JvmField val target: Any?,
    @JvmField val callback: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : com.android.volley.Response.Listener<Any?> {

    /**
     * The caller must build each instance with a kind whose target, callback and extra match the
     * casts below; a mismatch throws ClassCastException before any handling runs. Kinds other than
     * 1 to 7, including 0, fall through to the visit branch.
     */
    override fun onResponse(o1: Any?) {
        when (kind) {
            // Kind 1 uses the token from this response to authorise a second GET for the audio
            // item named by callback; extra is handed to that request's listener.
            1 -> {
                val activity = target as DeskActivity
                val audioId = callback as String?
                val fileName = extra as String?
                val response = o1 as String?
                try {
                    // A body that is not an object with a token throws JSONException, so no
                    // follow-up is queued and the progress card is hidden instead.
                    val token = JSONObject(response).getString("token")
                    val url = "https://webapp.hospital.example/HisServicesMobileApp/api/audio/retrieve/" + audioId
                    val listener = androidx.fragment.app.f(4, activity, fileName)
                    val errorListener = DeskErrorListener(activity, 1)
                    // The token is passed into the request so the retrieval call is authorised by
                    // the value just received.
                    val request = AuthorizedRequest(0, url, listener, errorListener, token, 0)
                    VolleySingleton.getInstance(activity).addToRequestQueue(request)
                } catch (e: JSONException) {
                    // Visibility 8 is View.GONE.
                    activity.progressCard.setVisibility(8)
                }
            }
            2 -> {
                val fileHandler = target as NotificationFileHandler
                val fileUrl = callback as String?
                val file = extra as File?
                val response = o1 as String?
                try {
                    // A token is required before the download starts; if parsing fails,
                    // downloadFile is never called.
                    fileHandler.downloadFile(file, fileUrl, JSONObject(response).getString("token"))
                } catch (e: JSONException) {
                    // A response without a token is ignored.
                }
            }
            3 -> {
                val reportLoader = target as LabReportAdapter
                val context = callback as Context?
                val fileName = extra as String?
                val response = o1 as String?
                (reportLoader.extra as CardView).setVisibility(8)
                // The card is hidden before parsing, so it is hidden whether the body holds
                // reports or is malformed.
                try {
                    val reports = JSONArray(response)
                    for (index in 0 until reports.length()) {
                        // Each array element's PDFDATA is saved under the same fileName, so an
                        // array with three entries makes three calls with that one name.
                        LabReportAdapter.saveReportAndOpen(context, reports.getJSONObject(index).getString("PDFDATA"),
                            fileName)
                    }
                } catch (e: JSONException) {
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Could not fetch report. Try again later.", 0).show()
                    e.printStackTrace()
                }
            }
            4 -> {
                val activity = target as AppointmentSummaryActivity
                val progressView: View = callback as GeometricProgressView
                val fileName = extra as String?
                val response = o1 as String
                // This branch casts the body to a non-null String, so a null response throws
                // before the empty check.
                progressView.setVisibility(8)
                // An empty body is the only case treated as a server failure; any other text, even
                // a short one, goes to the helper.
                if (response.length == 0) {
                    Toast.makeText(activity, "FTP server is down , pls try after sometime.", 0).show()
                } else {
                    kotlin.reflect.g0.A(activity, "Mytransactions", fileName, response)
                }
            }
            5 -> {
                val activity = target as OPDAppointmentSlotSelectionActivity
                val paymentMode = callback as String
                val details = extra as AppointmentDetails?
                val response = o1 as String?
                activity.progressView.setVisibility(8)
                // A null body only hides the progress view; no dialog or toast is shown.
                if (response != null) {
                    try {
                        val json = JSONObject(response)
                        // The status is compared exactly, so "1" continues and any other value,
                        // including " 1", shows the failure dialog.
                        if (json.getString("status") == "1") {
                            val transactionId = json.getString("transactionId")
                            activity.transactionId = transactionId
                            // The payment mode is checked without regard to case: "1" starts
                            // payment with the stored transaction id, "2" books directly with the
                            // fixed value "2", and any other mode stores the id and stops.
                            if (paymentMode.equals("1", ignoreCase = true)) {
                                AppUtils.prepare()
                                activity.startPayment(transactionId)
                            } else if (paymentMode.equals("2", ignoreCase = true)) {
                                activity.bookAppointment(details!!.crNumber, details.patientName, details.mobileNumber,
                                    details.age, details.gender, details.departmentCode, details.unitCode,
                                    details.slotDate, details.slotTime, details.appointmentType, details.emailId,
                                    details.stateCode, details.districtCode, details.pinCode, details.departmentName,
                                    details.fatherName, details.address, details.unitName, details.roomNo,
                                    details.consultantName, details.hospitalId, details.fee, details.tariffCode,
                                    details.shiftId, "2", details.visitType)
                            }
                        } else {
                            val message = json.getString("msg")
                            // A blank or whitespace-only msg is replaced by the default text, so
                            // the dialog never shows an empty message.
                            val dialogMessage = if (message.trim { it <= ' ' }.isEmpty())
                                "Unable to make appointment.Please try again later." else message
                            AlertDialog.Builder(activity).setTitle("Failed!").setMessage(dialogMessage)
                                .setPositiveButton("OK", null).show()
                        }
                    } catch (e: JSONException) {
                        e.fillInStackTrace()
                        // A malformed body or missing field ends here with a toast; a missing
                        // field in details would instead throw NullPointerException, which this
                        // catch does not handle.
                        activity.progressView.setVisibility(8)
                        Toast.makeText(activity, "Unable to make appointment.Please try again later.", 0).show()
                    }
                }
            }
            6 -> {
                val details = target as TariffDetails
                val serviceId = callback as String?
                val patientCategory = extra as String?
                val response = o1 as String?
                try {
                    val json = JSONObject(response)
                    // Unlike kind 5, this status check ignores case.
                    if (json.getString("status").equals("1", ignoreCase = true)) {
                        val slots = json.getJSONArray("slot_list")
                        // Each slot overwrites txnId, so after the loop it holds the last slot's
                        // HSTNUM_TXN_NO; an empty slot_list leaves the earlier value in place.
                        for (index in 0 until slots.length()) {
                            details.txnId = slots.getJSONObject(index).getString("HSTNUM_TXN_NO")
                        }
                        val transactionNo = details.txnId
                        // Payment starts only when a non-empty transaction number is present;
                        // otherwise a success status does nothing visible.
                        if (transactionNo != null && !transactionNo.isEmpty()) {
                            val time = Calendar.getInstance().getTime()
                            // Today's date is formatted as a four-digit year, month and day joined
                            // by hyphens in the default locale.
                            val date = SimpleDateFormat("yyyy-MM-dd").format(time)
                            val currentTransactionNo = details.txnId
                            details.startPayment(currentTransactionNo, serviceId, details.firstName,
                                details.lastName, details.mobileNo, details.totalAmount, date,
                                details.session.getCrNo(), details.txnId, details.hiddenValue,
                                patientCategory)
                        }
                    } else {
                        Toast.makeText(details, "Error. Please try again later.", 0).show()
                    }
                } catch (e: Exception) {
                    // This catch takes every Exception, so parse errors and failures inside
                    // startPayment are only logged.
                    e.printStackTrace()
                }
            }
            7 -> {
                val history = target as TransactionHistory
                val progressBar: View = callback as ProgressBar
                val fileName = extra as String?
                val response = o1 as String
                // Same handling as kind 4, with a ProgressBar instead of the geometric view.
                progressBar.setVisibility(8)
                if (response.length == 0) {
                    Toast.makeText(history, "FTP server is down , pls try after sometime.", 0).show()
                } else {
                    kotlin.reflect.g0.A(history, "Mytransactions", fileName, response)
                }
            }
            else -> {
                // The default branch handles visit creation: on success it queues a visit-update
                // request built from this response and the callback and extra values.
                val visit = target as newDepartmentVisit
                val crNumber = callback as String?
                val episodeCode = extra as String?
                var response = o1 as String?
                visit.hideProgress()
                try {
                    // The body is turned back into bytes as ISO-8859-1 and decoded as UTF-8; for
                    // example, the two characters from Latin-1 decoding of bytes C3 A9 become the
                    // single character é. A null response throws NullPointerException here, which
                    // the JSONException handler does not catch.
                    val bytes = response!!.toByteArray(StandardCharsets.ISO_8859_1)
                    val charset: Charset = StandardCharsets.UTF_8
                    response = String(bytes, charset)
                    val json = JSONObject(response)
                    val success = json.getString("success")
                    // success selects the outcome: "1" continues, "0" shows the server message,
                    // and any other value is itself shown as the dialog text.
                    if (success.equals("1", ignoreCase = true)) {
                        val visitNo = json.getString("unique_evisit_no")
                        // Read only so that a missing field fails the response.
                        json.getString("dept_code")
                        json.getString("unit_code")
                        val visitReason = json.getString("p_hgstr_visit_reason")
                        val isPaid = json.getString("p_is_paid")
                        json.getString("p_tariff_id")
                        json.getString("p_amount_collected")
                        json.getString("p_payment_ref_no")
                        json.getString("message")
                        // Visibility 0 is View.VISIBLE; the card is shown again because
                        // hideProgress ran on entry.
                        visit.progressCard.setVisibility(0)
                        // Blocks touches while the follow-up request runs.
                        visit.getWindow().setFlags(16, 16)
                        val url = AppConstants.VISIT_UPDATE_URL
                        val listener = TaggedDelegate(visit, 9)
                        val errorListener = ErrorHandler(visit, 8)
                        val request = VisitRequest(visit, url, listener, errorListener, crNumber,
                            isPaid, visitReason, visitNo, episodeCode, 1)
                        // Volley's DefaultRetryPolicy here uses a 50000 ms initial timeout and one
                        // retry with the default backoff multiplier.
                        request.setRetryPolicy(com.android.volley.DefaultRetryPolicy(50000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                        // The update request carries the paid flag, visit reason and visit number
                        // from this response along with crNumber and episodeCode.
                        RequestQueueManager.with(visit).enqueue(request)
                    } else if (success.equals("0", ignoreCase = true)) {
                        visit.showAlertDialog(json.getString("message"), "eVisit Unsuccessful")
                    } else {
                        visit.showAlertDialog(success, "eVisit Unsuccessful")
                    }
                } catch (e: JSONException) {
                    // hideProgress runs a second time so a parse failure after the progress card
                    // was shown still clears it.
                    visit.hideProgress()
                    e.printStackTrace()
                    // The dialog shows the body after UTF-8 re-decoding, or the raw body if that
                    // step did not finish.
                    visit.showAlertDialog(response, "Error")
                }
            }
        }
    }
}
