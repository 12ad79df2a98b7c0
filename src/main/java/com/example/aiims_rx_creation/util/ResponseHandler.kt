package com.example.aiims_rx_creation.util

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.widget.y2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.core.f
import androidx.core.app.g
import androidx.core.view.d1
import androidx.core.view.d2
import androidx.core.view.i
import androidx.core.view.l2
import androidx.core.view.y
import androidx.fragment.app.x0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.android.volley.o
import com.android.volley.q
import com.android.volley.r
import com.android.volley.v
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress
import com.lanrano.aiimsgeneric.ABDMHealthId.MatchByValuePredicate
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment
import com.lanrano.aiimsgeneric.LabReports.LabReportItem
import com.lanrano.aiimsgeneric.LabReports.LabReportParameter
import com.lanrano.aiimsgeneric.LabReports.Trends.TestTrendFragment
import com.lanrano.aiimsgeneric.RegistrationActivity
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity
import com.lanrano.aiimsgeneric.appointment.RescheduleAppointmentSummaryActivity
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails
import com.lanrano.aiimsgeneric.billing.BillPdfViewer
import com.lanrano.aiimsgeneric.billing.ReportListAdapter
import com.lanrano.aiimsgeneric.eVisit.DepartmentUnit
import com.lanrano.aiimsgeneric.eVisit.DepartmentUnitAdapter
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList
import com.lanrano.aiimsgeneric.fragments.EmptyRecordFragment
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity
import com.lanrano.aiimsgeneric.model.HospitalModel
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.VisitListAdapter
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientVisitFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.model.DiagnosisModel
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientItem
import com.lanrano.aiimsgeneric.teleconsultency.model.ScreeningOption
import com.lanrano.aiimsgeneric.teleconsultency.model.SpinnerModel
import com.lanrano.aiimsgeneric.util.CompletionEvent
import com.lanrano.aiimsnagpur.R
import com.example.aiims_rx_creation.CreateRxActivity
import com.example.aiims_rx_creation.model.TrackIdSource
import com.example.imeddeskchatbot.Util.ChatResponseListener
import com.facebook.cache.common.e
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.cache.p
import com.facebook.react.bridge.BridgeReactContext
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.exoplayer2.extractor.c0
import com.google.android.exoplayer2.extractor.ts.a0
import com.google.android.exoplayer2.extractor.ts.b0
import com.google.android.exoplayer2.extractor.ts.d0
import com.google.android.exoplayer2.extractor.ts.e0
import com.google.android.exoplayer2.util.w
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.File
import java.lang.reflect.InvocationTargetException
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
) : y,
    r,
    q,
    ChatResponseListener,
    com.facebook.common.file.a_2,
    p,
    a0,
    Continuation<Any?, Any?> {

    /**
     * Same fields as the primary constructor with the argument order reversed: payload first, mode
     * last.
     */
    constructor(
        payload: Any?,
        owner: Any?,
        mode: Int,
    ) : this(mode, owner, payload)

    /**
     * Mode 20 starts with an empty HashMap as owner and keeps the React context as payload.
     */
    constructor(
        reactContext: BridgeReactContext
    ) : this(20, HashMap<Any, Any>(), reactContext)

    /**
     * Mode 27 has no owner; payload starts as an empty HashMap.
     */
    constructor() : this(27, null, HashMap<Any, Any>())

    constructor(
        adapter: AppointmentListAdapter
    ) : this(15, adapter, null)

    companion object {
        @JvmField
        var instance: ResponseHandler? = null

        // Only one shared instance is kept. It is built in mode 0, so its payload is the request
        // queue. Synchronized so that two first calls cannot build two queues.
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
     * Mode 4: reads the transaction id from the response and moves from the ABHA address login
     * screen to the OTP screen.
     */
    private fun startOtpLogin(response: String?) {
        val loginWithABHAAddress = owner as LoginWithABHAAddress
        // The dialog is dismissed before parsing, so it closes even when the response is not valid
        // JSON.
        loginWithABHAAddress.progressDialog!!.dismiss()
        try {
            val jsonObject = JSONObject(response)
            // A response without "transactionId" throws here and ends in the toast below, and the
            // screen stays open.
            val string = jsonObject.getString("transactionId")
            val intent = Intent(
                owner as LoginWithABHAAddress,
                LoginOtpActivity::class.java
            )
            intent.putExtra("txnId", string)
            intent.putExtra("loginMethod", "ABHA_ADDRESS")
            // payload carries the auth method string chosen on the login screen.
            intent.putExtra("authMethod", payload as String?)
            // These extras are copied from the login screen's own intent, so the OTP screen gets
            // the same linking context.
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
     * Mode 6: builds one LabReportItem per test, with its parameters, and appends it to the list
     * in payload.
     */
    private fun  populateLabReports(response: String?) {
        (owner as DoctorReportFragment).progressBar!!.visibility = View.GONE
        try {
            // Every field except "reportDate" is required. A missing one throws, which stops the
            // loop: items added before it stay in payload, and no adapter is set.
            val labReportList = JSONArray(response)
            var i = 0
            while (i < labReportList.length()) {
                val testName = labReportList.getJSONObject(i).getString("testName")
                val reqNo = labReportList.getJSONObject(i).getString("reqDNo")
                // "reportDate" is optional and shows as "NA" when absent.
                val date =
                    if ((labReportList.getJSONObject(i).has("reportDate"))) labReportList.getJSONObject(
                        i
                    ).getString("reportDate") else "NA"
                val fasting = labReportList.getJSONObject(i).getString("fasting")
                val status = labReportList.getJSONObject(i).getString("status")
                val parameters = labReportList.getJSONObject(i).getJSONArray("parameters")
                val k = parameters.length()
                val labReportResultList = ArrayList<LabReportParameter>()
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

                    // A parameter for which MatchByValuePredicate already matches an entry in this
                    // test's list is not added again.
                    val inList: Boolean = labReportResultList.stream()
                        .anyMatch(MatchByValuePredicate(parameterName, 3))

                    if (!inList) {
                        // && binds tighter than ||. A row is kept when fromRefRange is non-empty,
                        // or when toRefRange is non-empty and result is not "--".
                        if (fromRefRange != "" || toRefRange != "" && result != "--") {
                            labReportResultList.add(
                                LabReportParameter(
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
            (owner as DoctorReportFragment).reportAdapter = ReportListAdapter(
                (owner as DoctorReportFragment).activity,
                (payload as ArrayList<LabReportItem>),
                (owner as DoctorReportFragment).progressBar
            )
            // With no items, the adapter is still attached but the list is hidden and the empty
            // view is shown.
            if ((owner as DoctorReportFragment).reportAdapter!!.getCount() == 0) {
                (owner as DoctorReportFragment).noDataView!!.visibility = View.VISIBLE
                (owner as DoctorReportFragment).reportList!!.adapter = (owner as DoctorReportFragment).reportAdapter
                (owner as DoctorReportFragment).reportList!!.visibility = View.GONE
            } else {
                (owner as DoctorReportFragment).reportList!!.adapter = (owner as DoctorReportFragment).reportAdapter
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one reader per program entry of the section. An entry whose number is zero only has
     * its remaining field skipped.
     */
    override fun a(sectionData: w) {
        if (sectionData.s() != 0) {
            // Only table id 0 (program association table) is read.
            return
        }
        if ((sectionData.s() and 0x80) == 0) {
            // Section syntax indicator is not set.
            return
        }
        // Skip the remaining section header bytes.
        sectionData.D(6)
        // Each program entry takes four bytes.
        val sectionsNumber = sectionData.a() / 4
        var patPid = 0
        for (i in 0 until sectionsNumber) {
            val scratch = payload as c0
            // Each entry is copied into the reusable 4-byte scratch buffer created by the mode 26
            // constructor.
            sectionData.d(scratch.d, 0, 4)
            scratch.o(0)

            val programNumber: Int = (payload as c0).i(16)
            (payload as c0).r(3)
            if (programNumber == 0) {
                (payload as c0).r(13) // network_PID.
            } else {
                val pmtPid: Int = (payload as c0).i(13)
                // A pid already present in f is left alone, so a repeated entry neither replaces
                // its reader nor counts twice in l.
                if ((owner as e0).f.get(pmtPid) == null) {
                    (owner as e0).f.put(pmtPid, b0(d0(owner as e0, pmtPid)))

                    (owner as e0).l++
                }
            }
        }

        // Outside mode 2 the reader for pid 0 is dropped.
        if ((owner as e0).a != 2) {
            (owner as e0).f.remove(patPid)
        }
    }

    /**
     * Delegates to the wrapped p held in payload.
     */
    override fun b(predicate: g): Boolean {
        return (payload as p).b(predicate)
    }

    override fun c (
        adjuster: com.google.android.exoplayer2.util.d0,
        output: com.google.android.exoplayer2.extractor.p,
        trackIds: TrackIdSource
    ) {
        // Nothing to initialize.
    }

    override fun d (file: File) {
        val fileInfo: com.google.mlkit.common.internal.model.a_2? =
            com.facebook.cache.disk.b.a(owner as com.facebook.cache.disk.b, file)
        if (fileInfo != null && (fileInfo.b_2 as String?) === ".cnt") {
            (payload as MutableList<Any>).add(
                com.facebook.cache.disk.a_2(fileInfo.c_2 as String?, file)
            )
        }
    }

    override fun e (key: i): Int {
        return (payload as p).e(key)
    }

    /**
     * The owner is notified before the put is delegated to payload.
     */
    override fun f (key: e, reference: CloseableReference<*>?): CloseableReference<*>? {
        (owner as com.facebook.imagepipeline.cache.r).p(key)
        return (payload as p).f(key, reference)
    }

    override fun g (file: File) {
    }

    override fun h (file: File) {
    }

    /**
     * A miss and a hit are reported to the owner through different calls. The result from payload
     * is returned unchanged either way.
     */
    override fun i (key: e): CloseableReference<*>? {
        val result: CloseableReference<*>? = (payload as p).i(key)
        if ((result == null)) {
            (owner as com.facebook.imagepipeline.cache.r).u(key)
        } else {
            (owner as com.facebook.imagepipeline.cache.r).d(key)
        }
        return result
    }

    /**
     * The static flag is cleared before each add, just as it is when the queue is built. The queue
     * is created on first use.
     */
    fun addRequest(request: o) {
        com.android.volley.y.a = false

        getRequestQueue().a(request)
    }

    /**
     * Looks up the backend factory registered for a backend name in the
     * discovery service's metadata.
     *
     * @param name backend name.
     * @return backend factory, or null if none can be created.
     */
    fun createBackendFactory(name: String): CctBackendFactory? {
        // The backend-name-to-class map is built once from the discovery service's metadata and
        // then cached in payload.
        if ((payload as Map<String, String>?) == null) {
            val context = owner as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                metaData = null
            }
            val backends: Map<String, String>
            // Missing package manager, service info, metadata or a NameNotFoundException all lead
            // to an empty map, so every lookup returns null.
            if (metaData == null) {
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Example: key "backend:com.x.F" with value "cct, other" maps both "cct" and
                    // "other" to "com.x.F". substring(8) removes the 8-character "backend:"
                    // prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            // Blank names from stray commas, as in "a,,b", are skipped.
                            if (backendName.isNotEmpty()) {
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            payload = backends
        }
        // An unknown name returns null without any reflection.
        val className = (payload as Map<String, String>)[name] ?: return null
        // The class must subclass CctBackendFactory and have a no-argument constructor. Any
        // reflective failure ends in the null return below.
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            String.format("Class %s is not found.", className)
        } catch (e: IllegalAccessException) {
            String.format("Could not instantiate %s.", className)
        } catch (e: InstantiationException) {
            String.format("Could not instantiate %s.", className)
        } catch (e: NoSuchMethodException) {
            String.format("Could not instantiate %s", className)
        } catch (e: InvocationTargetException) {
            String.format("Could not instantiate %s", className)
        }
        return null
    }

    /**
     * Builds the queue lazily and caches it in payload, so later calls return the same queue.
     */
    fun getRequestQueue(): com.android.volley.p {
        if ((payload as com.android.volley.p?) == null) {
            com.android.volley.y.a = false
            val context = owner as Context
            // The socket factory is installed process-wide before the queue exists. If installing
            // it fails, the trace is printed and the queue is still built.
            try {
                // Install the app's socket factory for HTTPS connections
                HttpsURLConnection.setDefaultSSLSocketFactory(com.payu.gpay.utils.b.l(context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            payload = com.google.firebase.b.i((owner as Context).applicationContext)
        }
        return payload as com.android.volley.p
    }

    override fun n (response: Any?) {
        // Every mode goes to handleResponse. Modes not listed there fall into its last branch,
        // which fills the screening spinner.
        when (mode) {
            4, 6, 7, 8, 9, 10, 11, 12, 13 -> handleResponse(response as String?)
            else -> handleResponse(response as String?)
        }
    }

    /**
     * On first call owner is replaced by an unmodifiable copy of the payload map. Later changes to
     * that map are not seen. Synchronized so the copy is made only once.
     */
    @Synchronized
    fun getMetadataMap(): Map<*, *>? {
        if ((owner as Map<String, String>?) == null) {
            owner = Collections.unmodifiableMap(
                java.util.HashMap<Any, Any>(
                    (payload as Map<String, String>)
                )
            )
        }
        return owner as Map<String, String>?
    }

    override fun onError(message: String) {
        (payload as ChatResponseListener).onError(message)
    }

    fun handleResponse(response: String?) {

        // Each list-building branch appends to the list in payload and never clears it, so a
        // second response adds to the entries already there.
        when (mode) {
            4 -> startOtpLogin(response)
            6 -> populateLabReports(response)
            // Mode 7: fills the trend screen with test names. The progress bar is hidden before
            // parsing so it also disappears on bad JSON.
            7 -> {
                (owner as TestTrendFragment).progressBar!!.visibility = View.GONE
                try {
                    val json = JSONArray(response)
                    for (i in 0 until json.length()) {
                        val testName =
                            json.getJSONObject(i).getString("TESTNAME")
                        (payload as ArrayList<String>).add(testName)
                    }
                    // The adapter needs a live activity. When the fragment is detached no adapter
                    // is set, but the click listener below is still attached.
                    if ((owner as TestTrendFragment).activity != null) {
                        val adapter: ArrayAdapter<String> =
                            ArrayAdapter<String>(
                                (owner as TestTrendFragment).activity!!, android.R.layout.simple_list_item_1, payload as ArrayList<String>)

                        if (adapter.count == 0) {
                            (owner as TestTrendFragment).noDataView!!.visibility = View.VISIBLE
                            (owner as TestTrendFragment).testList!!.adapter =
                                adapter
                            (owner as TestTrendFragment).testList!!.visibility =
                                View.GONE
                        } else {
                            (owner as TestTrendFragment).testList!!.adapter =
                                adapter
                        }
                    }
                    (owner as TestTrendFragment).testList!!.onItemClickListener = y2(this, 1)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            // Mode 8: fills the city spinner from ID/NAME pairs.
            8 -> try {
                val json = JSONArray(response)
                for (i in 0 until json.length()) {
                    val id = json.getJSONObject(i).getString("ID")
                    val name = json.getJSONObject(i).getString("NAME")
                    (payload as ArrayList<SpinnerModel>).add(SpinnerModel(id, name))
                }

                val adapter: ArrayAdapter<SpinnerModel?> = ArrayAdapter<SpinnerModel?>(
                    (owner as RegistrationActivity),
                    R.layout.new_patient_custom_layout,
                    payload as ArrayList<SpinnerModel?>
                )
                (owner as RegistrationActivity).citySpinner!!.adapter = adapter

                //set defaut data in spinner
                (owner as RegistrationActivity).citySpinner!!.setSelection((0 until (owner as RegistrationActivity).citySpinner!!.count).firstOrNull {
                    (owner as RegistrationActivity).citySpinner!!.getItemAtPosition(
                        it
                    ).toString()
                        .equals("Nagpur", ignoreCase = true)
                } ?: 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Mode 9: a null response is ignored. Only the string "true" under "SUCCESS" counts as
            // success.
            9 -> {
                if (response != null) {
                    try {
                        val resObj = JSONObject(response)
                        if (resObj.getString("SUCCESS") == "true") {
                            val pkt = Intent(
                                (owner as AppointmentRescheduleActivity),
                                RescheduleAppointmentSummaryActivity::class.java
                            )
                            pkt.putExtra(
                                "appointmentDetails",
                                (payload as AppointmentDetails?)
                            )
                            pkt.putExtra(
                                "myAppointmentDetails",
                                (owner as AppointmentRescheduleActivity).myAppointmentDetails
                            )
                            // The summary screen is started before this one finishes, and it
                            // receives both the new and the previous appointment details.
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

            // Mode 10: the loader is hidden first, so it goes away even when the "pdf" field is
            // missing. payload is passed along to showPdf.
            10 -> {
                (((owner as BillPdfViewer).loaderView) as CardView).visibility = View.GONE
                try {
                    val obj = JSONObject(response)
                    val base64 = obj.getString("pdf")
                    (owner as BillPdfViewer).showPdf(base64, (payload as String?))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Mode 11: fills the department/unit list for the selected patient.
            11 -> {
                (owner as eVisitDeptUnitList).progressBar!!.visibility = View.GONE
                (owner as eVisitDeptUnitList).contentView!!.visibility = View.VISIBLE
                try {
                    // The ISO_8859_1 round trip turns each character back into one byte and
                    // decodes the bytes as UTF-8. Characters above 0xFF cannot survive this step.
                    val s = response!!.toByteArray(StandardCharsets.ISO_8859_1)
                    val `object` = JSONObject(
                        String(
                            s,
                            StandardCharsets.UTF_8
                        )
                    )
                    val puk = `object`.getString("puk")
                    val departmentList = `object`.getJSONArray("newDepartmentVisit")
                    if (departmentList.length() != 0) {
                        for (i in 0 until departmentList.length()) {
                            val jsonObject = departmentList.getJSONObject(i)
                            // The response's puk is the same on every row, so either every row is
                            // added or none are. With no match, the empty view is shown.
                            if (puk.equals((owner as eVisitDeptUnitList).selectedPatient.puk, ignoreCase = true)) {
                                val deptCode = jsonObject.getString("DEPT_CODE")
                                val deptName = jsonObject.getString("DEPT_NAME")
                                val unitCode = jsonObject.getString("UNIT_CODE")
                                // UNIT_NAME is optional and becomes an empty string when missing.
                                // The other fields are required.
                                val unitName = jsonObject.optString("UNIT_NAME")
                                val isVisitAllowed = jsonObject.getString("IS_VISIT_ALLOWED")
                                val reasonNotAllowed = jsonObject.getString("REASON_NOT_ALLOWED")
                                val isChargingApplicable =
                                    jsonObject.getString("IS_CHARGES_APPLICABLE")
                                val isRenewalRequired =
                                    jsonObject.getString("IS_RENEWAL_REQUIRED")
                                val tariffId = jsonObject.getString("TARIFF_ID")
                                val charges = jsonObject.getString("CHARGES")
                                val entity = DepartmentUnit()
                                entity.deptCode = deptCode
                                entity.deptName = deptName
                                entity.unitCode = unitCode
                                entity.selectedFlag = "0"
                                entity.unitName = unitName
                                entity.tariffId = tariffId
                                entity.charges = charges
                                entity.isVisitAllowed = isVisitAllowed
                                entity.reasonNotAllowed = reasonNotAllowed

                                (payload as ArrayList<DepartmentUnit>).add(entity)

                                // Sorting after every add keeps the list ordered at each step.
                                Collections.sort((payload as ArrayList<DepartmentUnit>), f(this, 10))
                            }
                        }
                        (owner as eVisitDeptUnitList).selectedPatient =
                            (owner as eVisitDeptUnitList).patientSpinner.selectedItem as PatientItem?
                        val adapter = DepartmentUnitAdapter(
                            (owner as eVisitDeptUnitList),
                            (payload as ArrayList<DepartmentUnit>),
                            (owner as eVisitDeptUnitList),
                            (owner as eVisitDeptUnitList).visitType
                        )
                        (owner as eVisitDeptUnitList).departmentRecycler!!.layoutManager =
                            LinearLayoutManager(
                                LinearLayoutManager.VERTICAL
                            )
                        (owner as eVisitDeptUnitList).departmentRecycler!!.adapter = adapter

                        if ((payload as ArrayList<DepartmentUnit>).isEmpty()) {
                            (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.GONE
                            (owner as eVisitDeptUnitList).noDataView!!.visibility = View.VISIBLE
                        } else {
                            (owner as eVisitDeptUnitList).departmentRecycler!!.visibility = View.VISIBLE
                            (owner as eVisitDeptUnitList).noDataView!!.visibility = View.GONE
                        }
                    } else {
                        // An empty "newDepartmentVisit" array shows a toast and the empty view. No
                        // adapter is set.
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
                    exc.fillInStackTrace()
                }
            }

            // Mode 12: fills the health worker hospital spinner from hospCode/hospName pairs.
            12 -> {
                (owner as HealthWorkerLoginActivity).progressBar!!.visibility = View.GONE
                try {
                    val hwHospArr = JSONArray(response)
                    for (i in 0 until hwHospArr.length()) {
                        val code: String = hwHospArr.getJSONObject(i).getString("hospCode")
                        val name: String = hwHospArr.getJSONObject(i).getString("hospName")
                        (payload as ArrayList<HospitalModel>).add(
                            HospitalModel(code, name)
                        )
                    }
                    (owner as HealthWorkerLoginActivity).hospitalSpinner!!.adapter = ArrayAdapter<HospitalModel>( (owner as HealthWorkerLoginActivity), R.layout.new_patient_custom_layout, payload as ArrayList<HospitalModel>)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Mode 13: lists the patient's visits, or puts an EmptyRecordFragment in the container
            // when "pat_details" is empty.
            13 -> {
                (owner as PatientVisitFragment).progressBar!!.visibility = View.GONE
                try {
                    val j = JSONObject(response)
                    val jary = j.getJSONArray("pat_details")
                    if (jary.length() == 0) {
                        val fragment: EmptyRecordFragment
                        fragment = EmptyRecordFragment()
                        val fragmentManager: x0 = (owner as PatientVisitFragment).fragmentManager!!
                        val ft = androidx.fragment.app.a_2(fragmentManager)
                        ft.e(com.karumi.dexter.R.id.container, fragment, null)
                        ft.h(false)
                        Toast.makeText((owner as PatientVisitFragment).activity, "No record found", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        (owner as PatientVisitFragment).departmentNames!!.add("All")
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
                            (owner as PatientVisitFragment).crNumberView!!.setText(hrgnumpuk)
                            // AGE_SEX needs a '^' or '#' and a non-empty part after it. Example:
                            // "A^B" splits into ["A", "B"], and the card shows "name ( B )". "A^"
                            // leaves a single part, and split[1] throws an exception that the
                            // JSONException handler does not catch.
                            val nameAge = age_sex.replace("^", "#")
                            //setting data in card lable
                            val split = nameAge.split("#").dropLastWhile { it.isEmpty() }
                            (owner as PatientVisitFragment).patientNameView!!.setText("" + patname + " " + "(" + " " + split[1] + " " + ")")
                            (payload as ArrayList<DiagnosisModel>).add(
                                DiagnosisModel(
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
                            (owner as PatientVisitFragment).departmentNames!!.add(deptname)
                        }

                        if ((owner as PatientVisitFragment).activity != null) {
                            (owner as PatientVisitFragment).visitAdapter =
                                VisitListAdapter(
                                    2,
                                    (owner as PatientVisitFragment).activity,
                                    (payload as ArrayList<DiagnosisModel>)
                                )
                            (owner as PatientVisitFragment).visitList!!.adapter = (owner as PatientVisitFragment).visitAdapter
                        }
                        // A HashSet removes duplicate department names but does not keep their
                        // order. The spinner order, including the position of "All", is therefore
                        // not fixed.
                        val set: MutableSet<String> = HashSet()
                        set.addAll((owner as PatientVisitFragment).departmentNames)
                        (owner as PatientVisitFragment).departmentNames!!.clear()
                        (owner as PatientVisitFragment).departmentNames!!.addAll(set)
                        //spinner
                        val adp2 = ArrayAdapter<String>(
                            (owner as PatientVisitFragment).activity,
                            android.R.layout.simple_spinner_dropdown_item,
                            (owner as PatientVisitFragment).departmentNames
                        )
                        (owner as PatientVisitFragment).departmentSpinner!!.adapter = adp2
                    }
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            else -> try {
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
     * The Rect in payload is reused on every call and fully overwritten from the applied insets
     * before the children are visited.
     */
    override fun r ( view: View, windowInsets: l2): l2 {
        val applied: l2 = d1.j(view, windowInsets)
        if (applied.a.m()) {
            // Nothing more to distribute once the insets are consumed.
            return applied
        }
        val combined: Rect = payload as Rect
        combined.left = applied.b()
        combined.top = applied.d()
        combined.right = applied.c()
        combined.bottom = applied.a()
        val count: Int = (owner as ViewPager).childCount
        for (i in 0 until count) {
            val childResult: l2 = d1.b(
                (owner as ViewPager).getChildAt(i), applied
            )
            // Each side keeps the smallest value returned by any child. Example: applied left 24,
            // children returning 0 and 24, gives left 0.
            combined.left = Math.min(childResult.b(), combined.left)
            combined.top = Math.min(childResult.d(), combined.top)
            combined.right = Math.min(childResult.c(), combined.right)
            combined.bottom = Math.min(childResult.a(), combined.bottom)
        }
        val left: Int = combined.left
        val top: Int = combined.top
        val right: Int = combined.right
        val bottom: Int = combined.bottom
        val consumed = com.google.mlkit.common.model.d(applied)
        val insets = androidx.core.graphics.g.b(left, top, right, bottom)
        (consumed.b_2 as d2).g(insets)
        return consumed.e()
    }


    /**
     * The progress dialog is dismissed and the toast is shown whether or not a network response is
     * attached.
     */
    override fun t ( error: v) {
        (payload as ProgressDialog).dismiss()
        error.toString()
        val pagenetworkResponse: com.android.volley.j? = error.a
        if (pagenetworkResponse != null) {
            val statusCode: Int = pagenetworkResponse.a
            val html = String(
                pagenetworkResponse.b
            )
        }
        Toast.makeText( (owner as CreateRxActivity), "Failed to save data", Toast.LENGTH_SHORT).show()
        error.fillInStackTrace()
    }

    /**
     * The task is returned unchanged unless it succeeded with a Bundle result containing
     * "google.messenger". Only then is a follow-up task chained, using the extras held in owner.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val messenger = payload as com.google.android.gms.cloudmessaging.b
        val extras = owner as Bundle?
        var continued: Any? = task
        if (task.isSuccessful) {
            val result = task.result as Bundle?
            if (result != null && result.containsKey("google.messenger")) {
                continued = messenger.a(extras).onSuccessTask(
                    com.google.android.gms.cloudmessaging.q.a,
                    com.google.android.gms.cloudmessaging.c.b_2
                )
            }
        }
        return continued
    }

    /**
     * The event is not read. Any call marks the shared flag in payload as complete.
     */
    fun markComplete(event: CompletionEvent?) {
        (payload as AtomicBoolean).set(true)
    }

    override fun onSuccess ( message: String) {
        (payload as ChatResponseListener).onSuccess(message)
    }

    /**
     * Mode 18: d(file) adds its matches to the ArrayList in payload.
     */
    constructor(
        storage: com.facebook.cache.disk.b
    ) : this(18, storage, ArrayList<Any>())

    /**
     * Mode 2: r reuses this Rect for every insets pass.
     */
    constructor(
        viewPager: ViewPager
    ) : this(2, viewPager, Rect())

    /**
     * Mode 26: the 4-byte buffer matches the 4-byte program entries that a() copies in.
     */
    constructor(
        extractor: e0
    ) : this( 26, extractor,   c0(ByteArray(4), 2,null))

    constructor(
        uri: Uri
    ) : this(24, null, uri)


    /**
     * Modes 22 and 23 do not build a request queue. Every other mode builds it at construction
     * time, through getRequestQueue on the context.
     */
    constructor(
        context: Context,
        mode: Int,
    ) : this(mode, context, null) {
        when (mode) {
            22 -> payload = "RNSDK"
            23 -> payload = null
            else -> payload=getRequestQueue()
        }
    }

    /**
     * Mode 29: the SparseIntArray caches availability results by minimum APK version for
     * resolveAvailability.
     */
    constructor(
        ignored: Int
    ) : this(29, com.google.android.gms.common.f.d, SparseIntArray())

    fun resolveAvailability(
        context: Context,
        client: com.google.android.gms.common.api.g
    ): Int {
        // A client that does not need Google Play services always reports 0, and nothing is cached
        // for it.
        if (!client.requiresGooglePlayServices()) {
            return 0
        }
        val minApkVersion = client.minApkVersion
        // -1 marks a version with no cached result.
        var resultCode: Int = (payload as SparseIntArray).get(minApkVersion, -1)
        if (resultCode != -1) {
            return resultCode
        }
        // A newer version already cached as available (0) counts for this one too.
        var found = 0
        var i = 0
        while (true) {
            if (i >= (payload as SparseIntArray).size()) {
                found = -1
                break
            }
            val key = (payload as SparseIntArray).keyAt(i)
            if (key > minApkVersion && (payload as SparseIntArray).get(key) == 0) {
                break
            }
            i++
        }
        // Example: with {20: 0} cached, asking for 15 returns 0 without a query. The answer for 15
        // is then cached too.
        if (found == -1) {
            resultCode = (owner as com.google.android.gms.common.g).c(context, minApkVersion)
        } else {
            resultCode = found
        }
        (payload as SparseIntArray).put(minApkVersion, resultCode)
        return resultCode
    }

    constructor(
        storage: com.facebook.cache.disk.b,
        ignored: Int,
    ) : this(storage)

    /**
     * Mode 1 with parallel arrays: colors go to payload and positions to owner. positions must
     * have at least as many entries as colors, and extra positions are ignored.
     */
    constructor(
        colors: ArrayList<Int>,
        positions: ArrayList<Float>
    ) : this(1, null, null) {
        val length = colors.size
        payload = IntArray(length)
        owner = FloatArray(length)
        for (i in 0 until length) {
            (payload as IntArray)[i] = colors[i]
            (owner as FloatArray)[i] = positions[i]
        }
    }

    /**
     * Two colors placed at positions 0 and 1.
     */
    constructor(
        startColor: Int,
        endColor: Int,
    ) : this(1, floatArrayOf(0f, 1f), intArrayOf(startColor, endColor))

    /**
     * Three colors, with the center color at position 0.5.
     */
    constructor(
        startColor: Int,
        centerColor: Int,
        endColor: Int,
    ) : this(1, floatArrayOf(0f, 0.5f, 1f), intArrayOf(startColor, centerColor, endColor))
}
