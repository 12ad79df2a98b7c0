/*
 * One class serves many unrelated jobs, chosen by the mode number that each constructor passes
 * along with two untyped slots, owner and payload. Every method casts these slots to the types its
 * own mode stored, so a method works only on an instance built by the matching constructor. A
 * section handler adds per-program readers to the owning extractor. A memory-cache wrapper
 * forwards to payload and reports hits, misses and puts to the owner. A disk file visitor collects
 * files. Other paths cache backend names, spread window insets over pager children, chain a task,
 * cache availability codes by version, and hold gradient stops.
 */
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

/*
 * Third-party internals cut unchanged from src/main/java/com/example/aiims_rx_creation/util/ResponseHandler.kt
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
class ResponseHandler : y, com.facebook.common.file.a_2, p, a0, Continuation<Any?, Any?> {

    // React Native context holder (mode 20), metadata map (mode 27, getMetadataMap), ExoPlayer TS PAT reader (a, c; mode 26), Fresco InstrumentedMemoryCache (b, e, f, i) and DiskStorage file visitor (d, g, h; mode 18), datatransport backend registry (createBackendFactory), ViewPager insets listener (r; mode 2), FCM cloudmessaging Rpc continuation (then), Uri holder (mode 24), GoogleApiAvailabilityCache (mode 29, resolveAvailability), GradientColorInflaterCompat colour stops (mode 1 constructors)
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


    /**
     * Builds one reader per program entry of the section. An entry whose number is zero only has
     * its remaining field skipped.
     */
    override fun a(sectionData: w) {
        // Both this check and the next one call s() on sectionData. Either early return leaves the
        // owner's reader map f and its counter l unchanged.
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
        // patPid is never reassigned in the loop, so it serves only as the key for the removal
        // after the loop.
        var patPid = 0
        // sectionsNumber uses integer division, so a leftover of fewer than four is never read.
        // Example: if a() gives 10, the loop runs for entries 0 and 1 and the last 2 are skipped.
        for (i in 0 until sectionsNumber) {
            // payload must hold the c0 made by the mode 26 constructor, and owner the e0 passed to
            // it. In any other mode these casts fail.
            val scratch = payload as c0
            // Each entry is copied into the reusable 4-byte scratch buffer created by the mode 26
            // constructor.
            sectionData.d(scratch.d, 0, 4)
            scratch.o(0)

            val programNumber: Int = (payload as c0).i(16)
            (payload as c0).r(3)
            // Entries with program number 0 add no reader and leave l unchanged. Every other entry
            // is keyed in f by the pid read next.
            if (programNumber == 0) {
                (payload as c0).r(13) // network_PID.
            } else {
                // The new b0 wraps a d0 built from the same owner and this pmtPid, so each reader
                // is tied to its pid. Example: entries for programs 1 and 2 with pids 256 and 257
                // add two readers and raise l by 2.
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

    /**
     * None of the three arguments is stored, so this call leaves the handler's state exactly as
     * the constructor made it.
     */
    override fun c (
        adjuster: com.google.android.exoplayer2.util.d0,
        output: com.google.android.exoplayer2.extractor.p,
        trackIds: TrackIdSource
    ) {
        // Nothing to initialize.
    }

    /**
     * owner must be the disk storage and payload the list from the mode 18 constructor. A null
     * result from the static a adds nothing. Otherwise the file is listed only when b_2 passes the
     * ".cnt" check, and it is wrapped together with its c_2 value.
     */
    override fun d (file: File) {
        val fileInfo: com.google.mlkit.common.internal.model.a_2? =
            com.facebook.cache.disk.b.a(owner as com.facebook.cache.disk.b, file)
        if (fileInfo != null && (fileInfo.b_2 as String?) === ".cnt") {
            (payload as MutableList<Any>).add(
                com.facebook.cache.disk.a_2(fileInfo.c_2 as String?, file)
            )
        }
    }

    /**
     * Unlike i and f, this lookup is forwarded to payload without any report to the owner.
     */
    override fun e (key: i): Int {
        return (payload as p).e(key)
    }

    /**
     * The owner is notified before the put is delegated to payload.
     */
    override fun f (key: e, reference: CloseableReference<*>?): CloseableReference<*>? {
        (owner as com.facebook.imagepipeline.cache.r).p(key)
        // Because p(key) runs first, the owner is notified even if the delegated put then throws.
        return (payload as p).f(key, reference)
    }

    /**
     * g and h have empty bodies, so among the visitor callbacks only d changes payload.
     */
    override fun g (file: File) {
    }

    override fun h (file: File) {
    }

    /**
     * A miss and a hit are reported to the owner through different calls. The result from payload
     * is returned unchanged either way.
     */
    override fun i (key: e): CloseableReference<*>? {
        // The delegated lookup runs first, so the owner is told only after payload has answered. A
        // null from payload counts as a miss.
        val result: CloseableReference<*>? = (payload as p).i(key)
        if ((result == null)) {
            (owner as com.facebook.imagepipeline.cache.r).u(key)
        } else {
            (owner as com.facebook.imagepipeline.cache.r).d(key)
        }
        return result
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
            // This block runs only while payload is still null, so owner must be a Context on the
            // first call. Later calls skip the block and need no Context.
            val context = owner as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA. Without that flag, serviceInfo.metaData
                    // would not be filled in. The component looked up is TransportBackendDiscovery
                    // in the context's own package.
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
                // Entries whose key lacks the "backend:" prefix, or whose value is not a String,
                // are ignored.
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
                                // When two keys list the same backend name, the key visited later
                                // in keySet order overwrites the earlier class name in found.
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            // The map is stored even when empty, and an empty map is not null, so the package
            // manager is queried at most once per instance.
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
     * On first call owner is replaced by an unmodifiable copy of the payload map. Later changes to
     * that map are not seen. Synchronized so the copy is made only once.
     */
    @Synchronized
    fun getMetadataMap(): Map<*, *>? {
        // owner starts null in mode 27, so the first call builds the copy. At that point payload
        // must still hold a Map.
        if ((owner as Map<String, String>?) == null) {
            owner = Collections.unmodifiableMap(
                java.util.HashMap<Any, Any>(
                    (payload as Map<String, String>)
                )
            )
        }
        // Every later call returns that same unmodifiable instance, so all callers share one map
        // that none of them can change.
        return owner as Map<String, String>?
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
        // payload must be the Rect from the mode 2 constructor, and owner the ViewPager. In any
        // other mode these casts fail.
        val combined: Rect = payload as Rect
        combined.left = applied.b()
        combined.top = applied.d()
        combined.right = applied.c()
        combined.bottom = applied.a()
        // Each child receives the same applied insets, not what an earlier child returned, so the
        // visiting order does not change the minimums.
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
        // With no children the loop does nothing, and the combined values stay equal to those of
        // applied.
        val left: Int = combined.left
        val top: Int = combined.top
        val right: Int = combined.right
        val bottom: Int = combined.bottom
        // The four minimums are put into a new object built from applied, and its e() result is
        // returned in place of applied.
        val consumed = com.google.mlkit.common.model.d(applied)
        val insets = androidx.core.graphics.g.b(left, top, right, bottom)
        (consumed.b_2 as d2).g(insets)
        return consumed.e()
    }



    /**
     * The task is returned unchanged unless it succeeded with a Bundle result containing
     * "google.messenger". Only then is a follow-up task chained, using the extras held in owner.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // payload holds the messaging object and owner holds the extras Bundle. extras may be null
        // and is passed to a as it is.
        val messenger = payload as com.google.android.gms.cloudmessaging.b
        val extras = owner as Bundle?
        var continued: Any? = task
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful, because a Task throws when its result
            // is read after a failure. A successful result that is not a Bundle fails the cast.
            val result = task.result as Bundle?
            if (result != null && result.containsKey("google.messenger")) {
                // The chained task is built with two static values from the cloudmessaging
                // package, and it becomes the return value in place of task.
                continued = messenger.a(extras).onSuccessTask(
                    com.google.android.gms.cloudmessaging.q.a,
                    com.google.android.gms.cloudmessaging.c.b_2
                )
            }
        }
        return continued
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

    /**
     * Mode 24 keeps no owner and stores the Uri as payload.
     */
    constructor(
        uri: Uri
    ) : this(24, null, uri)



    /**
     * Mode 29: the SparseIntArray caches availability results by minimum APK version for
     * resolveAvailability.
     */
    constructor(
        ignored: Int
    ) : this(29, com.google.android.gms.common.f.d, SparseIntArray())

    /**
     * Needs a mode 29 instance: payload is the SparseIntArray cache and owner is the object
     * queried on a miss. Whatever code results is kept under minApkVersion.
     */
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
        // A cached code, including a non-zero one, is returned at once without scanning or
        // querying.
        if (resultCode != -1) {
            return resultCode
        }
        // A newer version already cached as available (0) counts for this one too.
        var found = 0
        var i = 0
        while (true) {
            // Reaching the end of the cache without a match sets found to -1, which selects the
            // query on owner below.
            if (i >= (payload as SparseIntArray).size()) {
                found = -1
                break
            }
            val key = (payload as SparseIntArray).keyAt(i)
            // Only keys strictly greater than minApkVersion with a cached code of 0 count. A
            // greater key with a non-zero code does not stop the search. The equal key was already
            // tried by the lookup above.
            if (key > minApkVersion && (payload as SparseIntArray).get(key) == 0) {
                break
            }
            i++
        }
        // Example: with {20: 0} cached, asking for 15 returns 0 without a query. The answer for 15
        // is then cached too.
        if (found == -1) {
            // Any code returned by owner.c is cached, so a non-zero answer is also served from the
            // cache on the next call with the same version, without asking owner again.
            resultCode = (owner as com.google.android.gms.common.g).c(context, minApkVersion)
        } else {
            resultCode = found
        }
        (payload as SparseIntArray).put(minApkVersion, resultCode)
        return resultCode
    }

    /**
     * The Int is ignored, and the result matches the mode 18 constructor for the same storage.
     */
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
        // Both arrays are sized from colors, and they replace the nulls passed to the primary
        // constructor.
        val length = colors.size
        payload = IntArray(length)
        owner = FloatArray(length)
        // If positions is shorter, positions[i] throws IndexOutOfBoundsException partway through.
        // By then payload and owner already point at the new arrays, with some slots still zero.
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
