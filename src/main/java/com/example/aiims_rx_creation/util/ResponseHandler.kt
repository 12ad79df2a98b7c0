/*
 * Turns network and chat callbacks into screen updates for many parts of the app from one class.
 * Each instance carries an integer mode, an owner (the activity, fragment, adapter or context it
 * updates) and a payload whose type depends on the mode: a list to fill, a progress dialog, a
 * flag, a chat listener or a cached request queue. Volley delivers a response to onResponse, which
 * passes it to handleResponse. The mode branch there parses the JSON, appends to the payload list,
 * and binds an adapter or starts an activity on the owner. Owner and payload are cast per mode, so
 * a mismatched pair throws ClassCastException when the callback runs.
 */
package com.example.aiims_rx_creation.util

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.widget.y2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.core.f
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress
import com.lanrano.aiimsgeneric.ABDMHealthId.MatchByValuePredicate
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment
import com.lanrano.aiimsgeneric.LabReports.LabReportItem
import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment
import com.lanrano.aiimsgeneric.RegistrationActivity
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity
import com.lanrano.aiimsgeneric.appointment.AppointmentSummaryActivity
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2
import com.lanrano.aiimsgeneric.billing.BillingListAdapter
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem
import com.lanrano.aiimsgeneric.eVisit.DeptAdapter
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity
import com.lanrano.aiimsgeneric.model.LabeledOption
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation
import com.lanrano.aiimsgeneric.teleconsultency.model.ScreeningOption
import com.lanrano.aiimsgeneric.util.CompletionEvent
import com.lanrano.aiimsnagpur.R
import com.example.aiims_rx_creation.CreateRxActivity
import com.example.imeddeskchatbot.Util.ChatResponseListener
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.HttpsURLConnection

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Multi-purpose callback object; [mode] selects which role an instance plays.
class ResponseHandler constructor(
    @JvmField var mode: Int,
    @JvmField var owner: Any?,
    @JvmField var payload: Any?,
) : Response.Listener<Any?>,
    Response.ErrorListener,
    ChatResponseListener {

    /**
     * Does the same as the primary constructor but takes payload first and mode last; it only
     * reorders the arguments before delegating.
     */
    constructor(
        payload: Any?,
        owner: Any?,
        mode: Int,
    ) : this(mode, owner, payload)


    /**
     * Builds a handler in mode 15, owned by the given appointment list adapter, with a null
     * payload; handleResponse has no mode-15 branch, so a response is handled by its final else
     * branch.
     */
    constructor(
        adapter: AppointmentListAdapter
    ) : this(15, adapter, null)

    /**
     * Holds the process-wide shared handler that getInstance returns.
     */
    companion object {
        // Public and exposed as a plain static field, so other code can read or replace it
        // directly; setting it to null makes the next getInstance call build a new handler.
        @JvmField
        var instance: ResponseHandler? = null

        // Lazily creates the shared handler with mode 0 and the given context as owner; the lock
        // ensures that concurrent first calls create only one. Later calls return that same
        // instance and ignore the context passed in.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ResponseHandler {
            if (instance == null) {
                instance = ResponseHandler(context, 0)
            }
            return instance!!
        }
    }

    /**
     * Handles mode 4, where payload is the auth method string and owner must be a
     * LoginWithABHAAddress. The transaction id from the response and the extras of the launching
     * intent are copied into an intent for LoginOtpActivity. The login screen then finishes and
     * the OTP screen starts.
     */
    private fun startOtpLogin(response: String?) {
        val loginWithABHAAddress = owner as LoginWithABHAAddress
        // The progress dialog is dismissed before parsing, so it closes on both the success path
        // and the JSON-error path; a null dialog throws here.
        loginWithABHAAddress.progressDialog!!.dismiss()
        try {
            val jsonObject = JSONObject(response)
            // getString throws JSONException when "transactionId" is missing or the body is not a
            // JSON object. That lands in the catch below, which keeps the user on this screen and
            // shows a toast.
            val string = jsonObject.getString("transactionId")
            val intent = Intent(
                owner as LoginWithABHAAddress,
                LoginOtpActivity::class.java
            )
            intent.putExtra("txnId", string)
            intent.putExtra("loginMethod", "ABHA_ADDRESS")
            intent.putExtra("authMethod", payload as String?)
            // Each extra is read from the intent that opened the login screen and passed on
            // unchanged. An absent string extra comes back null and is forwarded as null, and
            // intentForLinking defaults to false.
            val stringExtra =
                (owner as LoginWithABHAAddress).intent.getStringExtra("abdmlinkConfirm")
            val stringExtra1 = (owner as LoginWithABHAAddress).intent.getStringExtra("mobileno")
            val stringExtra2 = (owner as LoginWithABHAAddress).intent.getStringExtra("crno")
            val stringExtra3 = (owner as LoginWithABHAAddress).getIntent().getStringExtra("abdmlinkHosCode")
            val stringExtra4 = (owner as LoginWithABHAAddress).getIntent().getStringExtra("abhaLinkingStatus")
            val stringExtra5 = (owner as LoginWithABHAAddress).getIntent().getStringExtra("patdetailurl")
            val booleanExtra =
                (owner as LoginWithABHAAddress).getIntent().getBooleanExtra("intentForLinking", false)
            intent.putExtra("intentForLinking", booleanExtra)
            intent.putExtra("mobileno", stringExtra1)
            intent.putExtra("crno", stringExtra2)
            intent.putExtra("abdmlinkConfirm", stringExtra)
            intent.putExtra("abdmlinkHosCode", stringExtra3)
            intent.putExtra("abhaLinkingStatus", stringExtra4)
            intent.putExtra("patdetailurl", stringExtra5)
            (owner as LoginWithABHAAddress).finish()
            (owner as LoginWithABHAAddress).startActivity(intent)
        } catch (exception: JSONException) {
            Toast.makeText(
                owner as LoginWithABHAAddress,
                "Something went wrong",
                Toast.LENGTH_SHORT
            ).show()
            exception.printStackTrace()
        }
    }

    /**
     * Handles mode 6, where owner must be a DoctorReportFragment and payload a mutable
     * ArrayList<LabReportItem>. Each element of the JSON array becomes one LabReportItem holding
     * its filtered parameter list. Items are appended to whatever the payload already holds, and
     * then the fragment gets a new BillingListAdapter over that list.
     */
    private fun  populateLabReports(response: String?) {
        (owner as DoctorReportFragment).progressCard!!.visibility = View.GONE
        try {
            val labReportList = JSONArray(response)
            var i = 0
            while (i < labReportList.length()) {
                val testName = labReportList.getJSONObject(i).getString("testName")
                val reqNo = labReportList.getJSONObject(i).getString("reqDNo")
                // reportDate is optional and falls back to "NA". Every other key read in this loop
                // is required; a missing one throws and ends the whole parse, leaving the items
                // added so far in payload and no adapter set.
                val date =
                    if ((labReportList.getJSONObject(i).has("reportDate"))) labReportList.getJSONObject(
                        i
                    ).getString("reportDate") else "NA"
                val fasting = labReportList.getJSONObject(i).getString("fasting")
                val status = labReportList.getJSONObject(i).getString("status")
                val parameters = labReportList.getJSONObject(i).getJSONArray("parameters")
                val k = parameters.length()
                val labReportResultList = ArrayList<ReportListParamsDetails>()
                var j = 0
                while (j < k) {
                    val parameterName = parameters.getJSONObject(j).getString("parameterName")
                    val fromRefRange = parameters.getJSONObject(j).getString("fromRefRange")
                    val toRefRange = parameters.getJSONObject(j).getString("toRefRange")
                    val unit = parameters.getJSONObject(j).getString("unit")
                    val totRefRange = parameters.getJSONObject(j).getString("totRefRange")

                    // Clean result: keep only [0-9] and dot
                    val result = parameters.getJSONObject(j).getString("result")
                        .replace("[^0-9.]".toRegex(), "")

                    // By this point the result has been stripped down to digits and dots, e.g.
                    // "<5.0 H" becomes "5.0". A parameter is skipped when an entry already in this
                    // test's list satisfies the MatchByValuePredicate built from its name and 3.
                    val inList: Boolean = labReportResultList.stream()
                        .anyMatch(MatchByValuePredicate(parameterName, 3))

                    if (!inList) {
                        // Because && binds tighter than ||, a parameter is kept when its lower
                        // reference bound is non-empty, or when its upper bound is non-empty and
                        // the result is not "--". For example, bounds "" and "" are dropped, while
                        // bounds "4.0" and "" are kept.
                        if (fromRefRange != "" || toRefRange != "" && result != "--") {
                            labReportResultList.add(
                                ReportListParamsDetails(
                                    parameterName,
                                    fromRefRange,
                                    toRefRange,
                                    unit,
                                    totRefRange,
                                    result
                                )
                            )
                        }
                    }
                    j++
                }
                (payload as ArrayList<LabReportItem>).add(
                    LabReportItem(
                        testName,
                        reqNo,
                        date,
                        fasting,
                        status,
                        labReportResultList
                    )
                )
                i++
            }
            (owner as DoctorReportFragment).billingHelper = BillingListAdapter(
                (owner as DoctorReportFragment).activity,
                (payload as ArrayList<LabReportItem>),
                (owner as DoctorReportFragment).progressCard
            )
            // With no items, the adapter is still attached, but the list is hidden and the
            // no-record view is shown. Otherwise only the adapter is set and visibility is left as
            // it was.
            if ((owner as DoctorReportFragment).billingHelper!!.getCount() == 0) {
                (owner as DoctorReportFragment).noRecordView!!.visibility = View.VISIBLE
                (owner as DoctorReportFragment).listView!!.adapter = (owner as DoctorReportFragment).billingHelper
                (owner as DoctorReportFragment).listView!!.visibility = View.GONE
            } else {
                (owner as DoctorReportFragment).listView!!.adapter = (owner as DoctorReportFragment).billingHelper
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * owner must be a Context. Volley debug logging is switched off first, and then the request
     * goes to the queue that VolleySingleton holds for that context.
     */
    fun addRequest(request: Request<*>) {
        VolleyLog.DEBUG = false

        com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(owner as Context).addToRequestQueue(request)
    }

    /**
     * An alias for addRequest.
     */
    fun addToRequestQueue(request: Request<*>) {
        addRequest(request)
    }

    /**
     * Builds the request queue on first use and caches it in payload, so later calls return the
     * same object; payload must be null or a RequestQueue when this is called.
     */
    fun getRequestQueue(): RequestQueue {
        if ((payload as RequestQueue?) == null) {
            VolleyLog.DEBUG = false
            val context = owner as Context
            // Replaces the default SSL socket factory for every HttpsURLConnection created later
            // in the process. If that fails, the error is only printed and the queue is still
            // built.
            try {
                // Install the app's socket factory for HTTPS connections
                HttpsURLConnection.setDefaultSSLSocketFactory(com.google.android.gms.common.wrappers.a_2.l(context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The result is stored in payload, and the cast on return requires it to be a
            // RequestQueue.
            payload = com.google.firebase.b.i((owner as Context).applicationContext)
        }
        return payload as RequestQueue
    }

    /**
     * Volley calls this on success. The response must be a String or null, as a string request
     * delivers it, and both branches pass it to handleResponse, which dispatches on mode.
     */
    override fun onResponse (response: Any?) {
        when (mode) {
            4, 6, 7, 8, 9, 10, 11, 12, 13 -> handleResponse(response as String?)
            else -> handleResponse(response as String?)
        }
    }

    /**
     * Chat errors are forwarded to the ChatResponseListener held in payload, so payload must be
     * one.
     */
    override fun onError(message: String) {
        (payload as ChatResponseListener).onError(message)
    }

    /**
     * Parses a response string according to mode and updates the owner's UI. Each branch catches
     * its own parse errors, so a malformed body leaves the screen partly updated instead of
     * throwing back to Volley.
     */
    fun handleResponse(response: String?) {

        when (mode) {
            4 -> startOtpLogin(response)
            6 -> populateLabReports(response)
            // In mode 7, owner is a MyReportsListFragment and payload an ArrayList<String> that
            // gets each TESTNAME appended in array order; the progress layout is hidden before
            // parsing.
            7 -> {
                (owner as MyReportsListFragment).progressLayout!!.visibility = View.GONE
                try {
                    val json = JSONArray(response)
                    for (i in 0 until json.length()) {
                        val testName =
                            json.getJSONObject(i).getString("TESTNAME")
                        (payload as ArrayList<String>).add(testName)
                    }
                    // The adapter is built only while the fragment is attached to an activity; a
                    // detached fragment keeps the names in payload but gets no new adapter.
                    if ((owner as MyReportsListFragment).activity != null) {
                        val adapter: ArrayAdapter<String> =
                            ArrayAdapter<String>(
                                (owner as MyReportsListFragment).activity!!, android.R.layout.simple_list_item_1, payload as ArrayList<String>)

                        // An empty list still gets its adapter, but the list is hidden and the
                        // no-record text is shown.
                        if (adapter.count == 0) {
                            (owner as MyReportsListFragment).noRecordText!!.visibility = View.VISIBLE
                            (owner as MyReportsListFragment).listView!!.adapter =
                                adapter
                            (owner as MyReportsListFragment).listView!!.visibility =
                                View.GONE
                        } else {
                            (owner as MyReportsListFragment).listView!!.adapter =
                                adapter
                        }
                    }
                    (owner as MyReportsListFragment).listView!!.onItemClickListener = y2(this, 1)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            // Mode 8 fills payload with LabeledOption(ID, NAME) pairs for the district spinner of
            // RegistrationActivity. This branch catches any Exception, not only JSON errors.
            8 -> try {
                val json = JSONArray(response)
                for (i in 0 until json.length()) {
                    val id = json.getJSONObject(i).getString("ID")
                    val name = json.getJSONObject(i).getString("NAME")
                    (payload as ArrayList<LabeledOption>).add(LabeledOption(id, name))
                }

                // After binding, the spinner selects the first position whose item's toString
                // equals "Nagpur" ignoring case, or position 0 when none does. For example, items
                // reading "Akola", "NAGPUR", "Wardha" select position 1.
                val adapter: ArrayAdapter<LabeledOption?> = ArrayAdapter<LabeledOption?>(
                    (owner as RegistrationActivity),
                    R.layout.new_patient_custom_layout,
                    payload as ArrayList<LabeledOption?>
                )
                (owner as RegistrationActivity).sdistrict!!.adapter = adapter

                //set defaut data in spinner
                (owner as RegistrationActivity).sdistrict!!.setSelection((0 until (owner as RegistrationActivity).sdistrict!!.count).firstOrNull {
                    (owner as RegistrationActivity).sdistrict!!.getItemAtPosition(
                        it
                    ).toString()
                        .equals("Nagpur", ignoreCase = true)
                } ?: 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // In mode 9, a null response does nothing and leaves the reschedule screen open with
            // no message.
            9 -> {
                if (response != null) {
                    try {
                        val resObj = JSONObject(response)
                        // Success means the string value "true" under SUCCESS; getString also
                        // turns a JSON boolean true into "true", and any other value shows the
                        // failure toast. A missing key throws, and the exception is only printed.
                        if (resObj.getString("SUCCESS") == "true") {
                            // The summary screen receives the appointment details from payload,
                            // the screen's own myAppointmentDetails and the new APPTNO; the
                            // reschedule screen finishes after starting it.
                            val pkt = Intent(
                                (owner as AppointmentRescheduleActivity),
                                AppointmentSummaryActivity::class.java
                            )
                            pkt.putExtra(
                                "appointmentDetails",
                                (payload as AppointmentDetails?)
                            )
                            pkt.putExtra(
                                "myAppointmentDetails",
                                (owner as AppointmentRescheduleActivity).myAppointmentDetails
                            )
                            pkt.putExtra("apptno", resObj.getString("APPTNO"))
                            (owner as AppointmentRescheduleActivity).startActivity(pkt)
                            (owner as AppointmentRescheduleActivity).finish()
                        } else {
                            Toast.makeText(
                                (owner as AppointmentRescheduleActivity),
                                "Unable to reschedule appointment.Please try again later.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // In mode 10, owner is a BillingListAdapter2 whose selectedItems must be a CardView.
            // The card is hidden before parsing, so it goes away even when the response cannot be
            // read.
            10 -> {
                (((owner as BillingListAdapter2).selectedItems) as CardView).visibility = View.GONE
                try {
                    val obj = JSONObject(response)
                    // The "pdf" value is passed to savePdfReport as the base64 content, together
                    // with the string held in payload.
                    val base64 = obj.getString("pdf")
                    (owner as BillingListAdapter2).savePdfReport(base64, (payload as String?))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // In mode 11, the progress bar is hidden and the content shown before parsing, so the
            // screen leaves its loading state even when parsing fails.
            11 -> {
                (owner as eVisitDeptUnitList).progressBar!!.visibility = View.GONE
                (owner as eVisitDeptUnitList).contentView!!.visibility = View.VISIBLE
                try {
                    // The body is turned back into bytes as ISO-8859-1 and then decoded as UTF-8.
                    // This restores text whose UTF-8 bytes were read as Latin-1; for example, "Ã©"
                    // becomes "é".
                    val s = response!!.toByteArray(StandardCharsets.ISO_8859_1)
                    val `object` = JSONObject(
                        String(
                            s,
                            StandardCharsets.UTF_8
                        )
                    )
                    val puk = `object`.getString("puk")
                    val departmentList = `object`.getJSONArray("newDepartmentVisit")
                    // An empty newDepartmentVisit array shows a toast and the no-data view without
                    // touching the adapter.
                    if (departmentList.length() != 0) {
                        for (i in 0 until departmentList.length()) {
                            val jsonObject = departmentList.getJSONObject(i)
                            // A row is kept only when puk matches the code of the consultation
                            // already selected on the screen, ignoring case. The check does not
                            // depend on the row, so either all rows are added or none.
                            // selectedConsultation is refreshed from the spinner only after the
                            // loop.
                            if (puk.equals((owner as eVisitDeptUnitList).selectedConsultation.code, ignoreCase = true)) {
                                val deptCode = jsonObject.getString("DEPT_CODE")
                                val deptName = jsonObject.getString("DEPT_NAME")
                                val unitCode = jsonObject.getString("UNIT_CODE")
                                // UNIT_NAME is optional, and optString gives "" when it is absent.
                                // The other keys are required, and a missing one throws into the
                                // catch below.
                                val unitName = jsonObject.optString("UNIT_NAME")
                                val isVisitAllowed = jsonObject.getString("IS_VISIT_ALLOWED")
                                val reasonNotAllowed = jsonObject.getString("REASON_NOT_ALLOWED")
                                val isChargingApplicable =
                                    jsonObject.getString("IS_CHARGES_APPLICABLE")
                                val isRenewalRequired =
                                    jsonObject.getString("IS_RENEWAL_REQUIRED")
                                val tariffId = jsonObject.getString("TARIFF_ID")
                                val charges = jsonObject.getString("CHARGES")
                                val entity = DeptUnitItem()
                                entity.deptCode = deptCode
                                entity.deptName = deptName
                                entity.unitCode = unitCode
                                // Each new row starts with selection state "0".
                                entity.selectionState = "0"
                                entity.unitName = unitName
                                entity.tariffId = tariffId
                                entity.charges = charges
                                entity.isVisitAllowed = isVisitAllowed
                                entity.reasonNotAllowed = reasonNotAllowed

                                (payload as ArrayList<DeptUnitItem>).add(entity)

                                // payload is re-sorted with f(this, 10) after each row is added,
                                // so the ordering is reapplied as the list grows.
                                Collections.sort((payload as ArrayList<DeptUnitItem>), f(this, 10))
                            }
                        }
                        (owner as eVisitDeptUnitList).selectedConsultation =
                            (owner as eVisitDeptUnitList).patientSpinner.selectedItem as Consultation?
                        val adapter = DeptAdapter(
                            (owner as eVisitDeptUnitList),
                            (payload as ArrayList<DeptUnitItem>),
                            (owner as eVisitDeptUnitList),
                            (owner as eVisitDeptUnitList).visitType
                        )
                        (owner as eVisitDeptUnitList).departmentRecycler!!.layoutManager =
                            LinearLayoutManager(
                                (owner as eVisitDeptUnitList), LinearLayoutManager.VERTICAL, false
                            )
                        (owner as eVisitDeptUnitList).departmentRecycler!!.adapter = adapter

                        // Either the recycler or the no-data view is shown, depending on whether
                        // any row passed the puk check.
                        if ((payload as ArrayList<DeptUnitItem>).isEmpty()) {
                            (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.GONE
                            (owner as eVisitDeptUnitList).noDataView!!.visibility = View.VISIBLE
                        } else {
                            (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.VISIBLE
                            (owner as eVisitDeptUnitList).noDataView!!.visibility = View.GONE
                        }
                    } else {
                        Toast.makeText((owner as eVisitDeptUnitList), "No departments found.", Toast.LENGTH_SHORT)
                            .show()
                        (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.GONE
                        (owner as eVisitDeptUnitList).noDataView!!.visibility = View.VISIBLE
                    }
                } catch (exc: JSONException) {
                    (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.GONE
                    (owner as eVisitDeptUnitList).noDataView!!.visibility = View.VISIBLE
                    (owner as eVisitDeptUnitList).progressBar!!.visibility = View.GONE
                    (owner as eVisitDeptUnitList).contentView!!.visibility = View.VISIBLE
                    // On a JSON error the screen shows the no-data view. fillInStackTrace only
                    // refreshes the stack trace and prints nothing.
                    exc.fillInStackTrace()
                }
            }

            // In mode 12, payload collects LabeledOption(hospCode, hospName) pairs that back the
            // hospital spinner of HealthWorkerLoginActivity; the progress bar is hidden before
            // parsing.
            12 -> {
                (owner as HealthWorkerLoginActivity).progressBar!!.visibility = View.GONE
                try {
                    val hwHospArr = JSONArray(response)
                    for (i in 0 until hwHospArr.length()) {
                        val code: String = hwHospArr.getJSONObject(i).getString("hospCode")
                        val name: String = hwHospArr.getJSONObject(i).getString("hospName")
                        (payload as ArrayList<LabeledOption>).add(
                            LabeledOption(code, name)
                        )
                    }
                    (owner as HealthWorkerLoginActivity).hospitalSpinner!!.adapter = ArrayAdapter<LabeledOption>( (owner as HealthWorkerLoginActivity), R.layout.new_patient_custom_layout, payload as ArrayList<LabeledOption>)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Mode 13: lists the patient's visits, or puts the CR entry (DoctorNewCrFragment) in the container
            // when "pat_details" is empty.
            13 -> {
                (owner as PrescriptionFragment).progressBar!!.visibility = View.GONE
                try {
                    val j = JSONObject(response)
                    val jary = j.getJSONArray("pat_details")
                    // Before this check, a missing pat_details key or a non-object body throws and
                    // is only printed. The fragment's fragmentManager must be non-null here, so
                    // this path needs the fragment to be attached.
                    if (jary.length() == 0) {
                        val fragment: DoctorNewCrFragment
                        fragment = DoctorNewCrFragment()
                        val fragmentManager: FragmentManager = (owner as PrescriptionFragment).fragmentManager!!
                        val ft = fragmentManager.beginTransaction()
                        ft.replace(com.karumi.dexter.R.id.container, fragment, null)
                        ft.commit()
                        Toast.makeText((owner as PrescriptionFragment).activity, "No record found", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        (owner as PrescriptionFragment).departmentNames!!.add("All")
                        // Each visit overwrites the CR number and the name label, so after the
                        // loop they show the last visit's values. Every visit is appended to
                        // payload, and its department name to departmentNames after the initial
                        // "All".
                        for (i in 0 until jary.length()) {
                            val obj = jary.getJSONObject(i)
                            val unitname = obj.getString("UNITNAME")
                            val visitno = obj.getString("VISITNO")
                            val hrgnumpuk = obj.getString("HRGNUM_PUK")
                            val deptcode = obj.getString("DEPTCODE")
                            val age_sex = obj.getString("AGE_SEX")
                            val deptname = obj.getString("DEPTNAME")
                            val episodecode = obj.getString("EPISODECODE")
                            val visitdate = obj.getString("VISITDATE")
                            val patAddress = obj.getString("PATADDRESS")
                            val hospitalcd = obj.getString("HOSPITAL_CODE")
                            val unitcd = obj.getString("UNITCODE")
                            val patname = obj.getString("PATNAME")
                            (owner as PrescriptionFragment).crNumberView!!.setText(hrgnumpuk)
                            // AGE_SEX is split on '^' or '#'. Example: "A^B" splits into
                            // ["A", "B"], and the card shows "name ( B )". "A^" leaves a single
                            // part, and the brackets are shown empty.
                            val nameAge = age_sex.replace("^", "#")
                            //setting data in card lable
                            val split = nameAge.split("#").dropLastWhile { it.isEmpty() }
                            (owner as PrescriptionFragment).patientNameView!!.setText("" + patname + " " + "(" + " " + split.getOrElse(1) { "" } + " " + ")")
                            (payload as ArrayList<PrescriptionRecord>).add(
                                PrescriptionRecord(
                                    unitname,
                                    visitno,
                                    hrgnumpuk,
                                    deptcode,
                                    deptname,
                                    episodecode,
                                    visitdate,
                                    patAddress,
                                    hospitalcd,
                                    unitcd,
                                    patname,
                                    ""
                                )
                            )
                            (owner as PrescriptionFragment).departmentNames!!.add(deptname)
                        }

                        // The visit list adapter is created only while the fragment is attached to
                        // an activity.
                        if ((owner as PrescriptionFragment).activity != null) {
                            (owner as PrescriptionFragment).visitAdapter =
                                PrescriptionListAdapter(
                                    2,
                                    (owner as PrescriptionFragment).activity!!,
                                    (payload as ArrayList<PrescriptionRecord>)
                                )
                            (owner as PrescriptionFragment).visitList!!.adapter = (owner as PrescriptionFragment).visitAdapter
                        }
                        // Duplicate department names are removed by copying through a HashSet,
                        // which does not keep insertion order. For example, "All", "Medicine",
                        // "Surgery", "Medicine" becomes three names in hash order, so "All" need
                        // not stay first.
                        val set: MutableSet<String> = HashSet()
                        set.addAll((owner as PrescriptionFragment).departmentNames)
                        (owner as PrescriptionFragment).departmentNames!!.clear()
                        (owner as PrescriptionFragment).departmentNames!!.addAll(set)
                        //spinner
                        val adp2 = ArrayAdapter<String>(
                            (owner as PrescriptionFragment).activity!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            (owner as PrescriptionFragment).departmentNames
                        )
                        (owner as PrescriptionFragment).departmentSpinner!!.adapter = adp2
                    }
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            else -> try {
                // This is the fallback for every mode without its own branch, including mode 0
                // from getInstance. payload must be an ArrayList<ScreeningOption> filled from ID
                // and NAME, and owner a ScreeningActivity whose spinner gets the list; JSON errors
                // are caught and not printed.
                val json = JSONArray(response)
                for (i in 0 until json.length()) {
                    val id = json.getJSONObject(i).getString("ID")
                    val name = json.getJSONObject(i).getString("NAME")
                    (payload as ArrayList<ScreeningOption>).add(ScreeningOption(id, name))
                }
                (owner as ScreeningActivity).screeningSpinner!!.adapter = ArrayAdapter<ScreeningOption>( (owner as ScreeningActivity), R.layout.new_patient_custom_layout, payload as ArrayList<ScreeningOption>)
            } catch (e: JSONException) {
                e.toString()
            }
        }
    }

    /**
     * Volley calls this on failure. payload must be a ProgressDialog, which is dismissed, and
     * owner a CreateRxActivity that shows a save-failure toast.
     */
    override fun onErrorResponse ( error: VolleyError) {
        (payload as ProgressDialog).dismiss()
        error.toString()
        // networkResponse is null when no HTTP response arrived, e.g. on a timeout, so the status
        // and body are read only when it exists.
        val pagenetworkResponse: NetworkResponse? = error.networkResponse
        if (pagenetworkResponse != null) {
            val statusCode: Int = pagenetworkResponse.statusCode
            val html = String(
                pagenetworkResponse.data
            )
        }
        Toast.makeText( (owner as CreateRxActivity), "Failed to save data", Toast.LENGTH_SHORT).show()
        error.fillInStackTrace()
    }

    /**
     * Sets the AtomicBoolean held in payload to true. The event argument is not read, and repeated
     * calls leave the flag true.
     */
    fun markComplete(event: CompletionEvent?) {
        (payload as AtomicBoolean).set(true)
    }

    /**
     * Chat success messages are forwarded to the ChatResponseListener held in payload.
     */
    override fun onSuccess ( message: String) {
        (payload as ChatResponseListener).onSuccess(message)
    }

    /**
     * Modes 22 and 23 do not build a request queue. For every other mode addRequest hands requests
     * to the app's one queue (VolleySingleton) through the context.
     */
    constructor(
        context: Context,
        mode: Int,
    ) : this(mode, context, null) {
        // Mode 22 stores the string "RNSDK" in payload. Every other mode, 23 included, leaves
        // payload null, so a later getRequestQueue call builds and caches a queue.
        when (mode) {
            22 -> payload = "RNSDK"
            23 -> payload = null
            else -> payload = null
        }
    }

}
