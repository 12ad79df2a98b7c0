/*
 * Keeps a kind code and two untyped slots, primary and secondary, whose contents depend on which
 * constructor filled them, and implements several unrelated callback interfaces that read those
 * slots. By kind, an instance acts as a fair semaphore-guarded pool of bitmap region decoders, an
 * exclusive file lock, a Reed-Solomon generator cache and encoder, a row-indexed entry table, a
 * name=value list, or a relay for barcode, hash, analytics and payment callbacks. The payment path
 * starts in reportGpayStatus, which stores a weak activity reference and posts a request tagged
 * VERIFY, and ends in onPayuNetworkAsyncTaskResponse, which decodes the reply, reports the outcome
 * and finishes the activity. Every method casts the slots to the types its own constructor stored,
 * so calling it on an instance of another kind makes those casts throw.
 */
package com.google.android.exoplayer2.source.rtsp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.k2
import com.google.android.gms.internal.auth.zze
import com.google.android.gms.internal.measurement.zzdp
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.e2
import com.google.android.gms.measurement.internal.l1
import com.google.zxing.ResultPoint
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.GenericGFPoly
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.payu.base.models.ErrorResponse
import com.payu.base.models.UPIOption
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData
import com.payu.socketverification.core.PayUNetworkAsyncTask
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.listeners.BottomSheetVerificationListener
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.payu.ui.model.listeners.VerificationResultListener
import com.payu.ui.model.utils.ViewUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Formatter
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serving many roles; the kind field records which constructor built the instance, and
 * only toString branches on it, while every other method assumes the matching slot layout.
 */
open class g0 : com.google.android.gms.auth.g, e2, com.google.android.play.core.appupdate.internal.d,
    com.google.gson.internal.o, BarcodeCallback, PayUHashGenerationListener, PayuNetworkAsyncTaskInterface,
    BottomSheetVerificationListener {
    /**
     * Set by each constructor: 2, 9, 10, 13, 15, 17 or 18 for the fixed-purpose constructors, or
     * whatever the caller passes to the generic ones; toString has special output only for 2 and
     * 10.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Meaning depends on kind, for example a Semaphore for 15, a list of strings for 2, a
     * GenericGF for 9, a FileChannel for 7, or a wrapped callback.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Companion slot to primary, for example the decoder-to-in-use map for 15, the FileLock for 7,
     * the generator cache for 9, or a weak activity reference for 13.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Returns a decoder taken by acquireDecoder: it finds the map entry whose key is this
         * exact decoder by identity and clears its in-use flag, and only then releases one permit.
         * An unknown decoder, or one already marked free, returns early without releasing a
         * permit, so releasing the same decoder twice adds only one permit.
         */
        @JvmStatic
        fun releaseDecoder(holder: g0, decoder: BitmapRegionDecoder?) {
            // The lock on the holder is the same monitor acquireDecoder uses, so marking and
            // clearing flags never interleave.
            synchronized(holder) {
                val iterator = (holder.secondary as MutableMap<Any?, Any?>).entries.iterator()
                var entry: MutableMap.MutableEntry<Any?, Any?>
                do {
                    if (!iterator.hasNext()) return
                    entry = iterator.next()
                } while (decoder !== entry.key)
                if (!(entry.value as Boolean)) return
                entry.setValue(false)
            }
            (holder.primary as Semaphore).release()
        }

        @JvmStatic
        fun acquireFileLock(context: Context): g0? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
            } catch (ignored: IOException) {
            } catch (ignored: Error) {
            } catch (ignored: OverlappingFileLockException) {
            }
            if (channel != null) {
                try {
                    lock = channel.lock()
                    return g0(7, channel, lock)
                } catch (ignored: IOException) {
                } catch (ignored: Error) {
                } catch (ignored: OverlappingFileLockException) {
                }
            }
            // When lock() has thrown, lock is still null here, so only the channel is closed.
            if (lock != null) try {
                lock.release()
            } catch (ignored: IOException) {}
            if (channel != null) try {
                channel.close()
            } catch (ignored: IOException) {}
            return null
        }
    }

    /**
     * The no-argument constructor builds the decoder pool of kind 15.
     */
    constructor() : this(15)
    /**
     * Kind 15 gets a fair semaphore with zero permits and a concurrent map, kind 18 leaves both
     * slots null, and any other kind gets two empty Rect objects.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 15) {
            if (kind != 18) {
                primary = Rect()
                secondary = Rect()
                return
            } else return
        }
        // Zero initial permits means acquireDecoder blocks until releaseDecoder or other code
        // raises the count; fairness serves waiting threads in arrival order.
        primary = Semaphore(0, true)
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Stores the values exactly as given; the 7-argument call in acquireFileLock goes through
     * here.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same as the previous constructor with the argument order reversed, so callers can put
     * secondary first.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 13 keeps only a weak reference, and only to an activity that is neither finishing nor
     * destroyed; otherwise secondary stays null and later checks skip the activity.
     */
    constructor(activity: Activity?) {
        kind = 13
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        secondary = WeakReference(activity)
    }

    /**
     * Kind 2 holds a non-null target, whose simple class name heads toString, and an empty list
     * that addQueryParam fills.
     */
    constructor(target: Any?) {
        this.kind = 2
        this.secondary = Objects.requireNonNull(target)
        primary = ArrayList<String>()
    }

    /**
     * Kind 17 pairs the package provider used by findClassDescriptor with a resolver cache read
     * from a static field.
     */
    constructor(packageProvider: kotlin.reflect.jvm.internal.impl.load.java.lazy.e) {
        val resolverCache = kotlin.reflect.jvm.internal.impl.load.java.components.k.h4
        kind = 17
        primary = packageProvider
        secondary = resolverCache
    }

    /**
     * Kind 10 copies all nine fields of bounds, so later changes to the caller's object do not
     * move this table's range. The entries array has one slot per row from c to d inclusive; with
     * c = 10 and d = 14 it has 5 slots.
     */
    constructor(bounds: com.facebook.react.uimanager.events.j) {
        kind = 10
        val copy = com.facebook.react.uimanager.events.j()
        copy.e = bounds.e
        copy.f = bounds.f
        copy.g = bounds.g
        copy.h = bounds.h
        copy.i = bounds.i
        copy.a = bounds.a
        copy.b = bounds.b
        copy.c = bounds.c
        copy.d = bounds.d
        primary = copy
        secondary = arrayOfNulls<k2>(bounds.d - bounds.c + 1)
    }

    /**
     * Kind 9 seeds the generator cache with the constant polynomial 1 at index 0, so
     * encodeReedSolomon can always extend from the last cached entry.
     */
    constructor(field: GenericGF) {
        kind = 9
        primary = field
        val list = ArrayList<Any?>()
        secondary = list
        list.add(GenericGFPoly(field, intArrayOf(1)))
    }

    /**
     * Sets the intent data from the builder text and starts the activity for result with request
     * code 103, but only when the weakly held activity still exists and some app resolves the
     * intent; otherwise the shared callback, if set, receives error 103.
     */
    fun launchGpayIntent(intent: Intent, builder: StringBuilder?) {
        intent.data = Uri.parse(builder.toString())
        val reference = secondary as WeakReference<*>?
        if (reference != null && reference.get() != null && intent.resolveActivity((reference.get() as Activity).packageManager) != null) {
            (reference.get() as Activity).startActivityForResult(intent, 103)
        } else {
            val gpayState = com.payu.gpay.utils.a_2.SINGLETON
            if (gpayState.payUGPayCallback != null) {
                gpayState.payUGPayCallback.onGpayErrorReceived(103, "Unable to find Gpay UPI App.")
            }
        }
    }

    /**
     * Calls the remote service with primary as the string argument and secondary as the bundle. A
     * null reply is logged and raised as IOException, and a bundle whose booleanResult is false
     * throws with its Error text. The method returns null only on success.
     */
    final override fun b(binder: IBinder): Any? {
        val bundle = zze.zzb(binder).zzd(primary as String?, secondary as Bundle?) ?: run {
            com.google.android.gms.auth.d.c.b("Service call returned null.", *arrayOfNulls<Any>(0))
            throw IOException("Service unavailable.")
        }
        val strings = com.google.android.gms.auth.d.a
        val error = bundle.getString("Error")
        if (!bundle.getBoolean("booleanResult")) {
            throw com.facebook.common.util.a_2(error, 2)
        }
        return null
    }

    /**
     * Does nothing if the activity is finishing or destroyed. Otherwise it keeps a weak reference
     * for the VERIFY response handler, passes the activity to a0.i together with the shared dialog
     * view, builds the POST body, and runs it asynchronously on the thread pool.
     */
    fun reportGpayStatus(action: String, failureReason: String?, activity: Activity?, config: com.payu.gpay.i, paymentType: String?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val reference = WeakReference(activity)
        secondary = reference
        if (reference.get() != null && !(reference.get() as Activity).isFinishing && !(reference.get() as Activity).isDestroyed) {
            com.google.android.gms.measurement.internal.a0.i(
                reference.get() as Activity,
                com.payu.gpay.utils.a_2.SINGLETON.payUCustomDialogView
            )
        }
        // Maps the action case-insensitively: cancel becomes cancelTxn, fail becomes failTxn, and
        // anything else becomes finish. With action Cancel, reason timeout and type intent, the
        // body is action=cancelTxn&failureReason=timeout&gpay_paymentType = intent, including the
        // spaces around the last equals sign.
        primary = StringBuilder().append("action=").append(
            when {
                action.equals("cancel", ignoreCase = true) -> "cancelTxn"
                action.equals("fail", ignoreCase = true) -> "failTxn"
                else -> "finish"
            }
        ).append("&failureReason=").append(failureReason).append("&gpay_paymentType = ").append(paymentType).toString()
        val data = PayUNetworkAsyncTaskData()
        data.httpMethod = "POST"
        data.postData = primary as String?
        data.httpMethod = "POST"
        val url = config.b
        synchronized(com.payu.gpay.utils.b::class.java) {}
        synchronized(com.payu.gpay.utils.b::class.java) {}
        data.url = config.b
        // The VERIFY tag is the type string that onPayuNetworkAsyncTaskResponse switches on when
        // the reply arrives.
        PayUNetworkAsyncTask(this, "VERIFY").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data)
    }

    /**
     * Adds each point to the g list of the decorated view's b member while that list holds fewer
     * than 20 points, drops the rest, and then forwards the whole list to the wrapped callback.
     */
    final override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        for (point in resultPoints) {
            val viewfinder = (secondary as DecoratedBarcodeView).b
            if (viewfinder.g.size < 20) {
                viewfinder.g.add(point)
            }
        }
        (primary as BarcodeCallback).possibleResultPoints(resultPoints)
    }

    /**
     * Takes a permit, blocking without reacting to interrupts, then under the same monitor as
     * releaseDecoder claims the first map entry whose flag is false by setting it to true. It
     * returns null if every entry is in use or the map is empty.
     */
    fun acquireDecoder(): BitmapRegionDecoder? {
        (primary as Semaphore).acquireUninterruptibly()
        val decoder = synchronized(this) {
            val iterator = (secondary as MutableMap<Any?, Any?>).entries.iterator()
            var entry: MutableMap.MutableEntry<Any?, Any?>
            do {
                if (!iterator.hasNext()) return null
                entry = iterator.next()
            } while (entry.value as Boolean)
            entry.setValue(true)
            entry.key as BitmapRegionDecoder?
        }
        return decoder
    }

    /**
     * Always throws; the exception carries primary as its message.
     */
    final override fun h(): Any? = throw com.google.gson.u(primary as String?)

    /**
     * Appends name=value using the value's toString; for example name id and value 7 give id=7,
     * which toString for kind 2 prints inside braces.
     */
    fun addQueryParam(value: Any?, name: String?) {
        val entry = name + "=" + value.toString()
        (primary as MutableList<String>).add(entry)
    }

    /**
     * Overwrites the last eccBytes elements of values with Reed-Solomon check symbols computed
     * from the leading data symbols. Both counts must be positive.
     */
    fun encodeReedSolomon(values: IntArray, eccBytes: Int) {
        if (eccBytes == 0) throw IllegalArgumentException("No error correction bytes")
        val dataBytes = values.size - eccBytes
        if (dataBytes <= 0) throw IllegalArgumentException("No data bytes provided")

        val cache = secondary as MutableList<Any?>
        // Extends the generator cache up to index eccBytes: each new entry is the previous one
        // multiplied by a two-term polynomial whose second coefficient comes from the field's a_3
        // table at size - 1 + g. With a cache of size 1 and eccBytes 4, entries 1 to 4 are added.
        if (eccBytes >= cache.size) {
            var gen = cache[cache.size - 1] as GenericGFPoly
            for (size in cache.size..eccBytes) {
                val coeffs = IntArray(2)
                coeffs[0] = 1
                val field = primary as GenericGF
                val index = size - 1 + field.g
                coeffs[1] = field.a_3[index]
                gen = gen.g(GenericGFPoly(field, coeffs))
                cache.add(gen)
            }
        }

        val generator = cache[eccBytes] as GenericGFPoly
        val msg = IntArray(dataBytes)
        System.arraycopy(values, 0, msg, 0, dataBytes)
        val field = primary as GenericGF
        // The data polynomial is passed through h with eccBytes and 1 before it is divided by the
        // cached generator.
        var remainder = GenericGFPoly(field, msg).h(eccBytes, 1)
        val gfGenerator = generator.a
        val gfRemainder = remainder.a
        if (gfRemainder != gfGenerator) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.e()) throw IllegalArgumentException("Divide by 0")

        // Polynomial division by the generator; the remainder holds the error correction bytes.
        val leadCoef = gfRemainder.b(generator.c(generator.d()))
        var quotient = gfRemainder.c
        while (remainder.d() >= generator.d() && !remainder.e()) {
            val degreeDiff = remainder.d() - generator.d()
            val scale = gfRemainder.c(remainder.c(remainder.d()), leadCoef)
            val term = generator.h(degreeDiff, scale)
            quotient = quotient.a(gfRemainder.a(degreeDiff, scale))
            remainder = remainder.a(term)
        }
        // Only the remainder is used. If it has fewer coefficients than eccBytes, zeros fill the
        // gap: with 10 values and 4 check bytes, data is values[0..5], and a 3-coefficient
        // remainder gives values[6] = 0 and fills values[7..9].
        val coefficients = arrayOf(quotient, remainder)[1].b
        val pad = eccBytes - coefficients.size
        for (offset in 0 until pad) values[dataBytes + offset] = 0
        System.arraycopy(coefficients, 0, values, dataBytes + pad, coefficients.size)
    }

    /**
     * Forwards the decoded result unchanged to the wrapped callback.
     */
    final override fun barcodeResult(result: BarcodeResult) {
        (primary as BarcodeCallback).barcodeResult(result)
    }

    /**
     * Returns the entry for row, or else the nearest non-null one up to 4 slots away, checking the
     * lower slot before the upper one at each distance. With c = 10 and row 12 the order is index
     * 2, then 1, 3, 0, 4, then 5 and 6. The row itself must map inside the array, because the
     * first lookup has no bounds check.
     */
    fun findNearestEntry(row: Int): k2? {
        val entries = secondary as Array<k2?>
        val entry = entries[toIndex(row)]
        if (entry != null) return entry
        for (distance in 1 until 5) {
            val below = toIndex(row) - distance
            if (below >= 0) {
                val nearby = entries[below]
                if (nearby != null) return nearby
            }
            val above = toIndex(row) + distance
            val column = secondary as Array<k2?>
            if (above < column.size) {
                val nearby = column[above]
                if (nearby != null) return nearby
            }
        }
        return null
    }

    // Converts a row number into an index of the entries array.
    fun toIndex(row: Int): Int = row - (primary as com.facebook.react.uimanager.events.j).c

    /**
     * Passes the event to the wrapped interceptor. A RemoteException is not rethrown; it is logged
     * through the service's a member when that member is non-null.
     */
    final override fun n(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (primary as zzdp).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val measurement = (secondary as AppMeasurementDynamiteService).a
            if (measurement != null) {
                val logger = measurement.i_2
                l1.d(logger)
                logger.j.b("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Frees the kind 7 lock taken by acquireFileLock and closes its channel, ignoring IOException.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (ignored: IOException) {}
    }

    /**
     * Hides the keyboard, copies the text of the etPhoneAndUPI field into the UPI option's vpa,
     * clears its category, and requests an eligibility check that reports to the listener. If
     * apiLayer is null, no request is made.
     */
    final override fun onClick(view: View?, listener: VerificationResultListener) {
        ViewUtils.hideSoftKeyboardFromToken((this.primary as com.payu.ui.view.fragments.y).requireActivity(), view)
        val text = view?.findViewById<EditText>(com.payu.ui.e.etPhoneAndUPI)
        (this.secondary as UPIOption).vpa = text?.text.toString()
        (this.secondary as UPIOption).category = null
        SdkUiInitializer.apiLayer?.verifyEligibilityAPI(this.secondary as UPIOption, com.payu.ui.view.fragments.z(listener))
    }

    /**
     * Reports an error to the checkout listener if the map is empty or any value is null or empty.
     * Otherwise it hands the map to the listener registered under the last key iterated and
     * removes that registration, so a later call with the same key finds no listener. For example,
     * {txn: abc} is routed to the listener stored under txn.
     */
    final override fun onHashGenerated(hash: java.util.HashMap<*, *>) {
        if (hash.isEmpty()) {
            val response = ErrorResponse()
            response.errorMessage = com.google.common.base.k.F(
                " Hash cannot be null or empty",
                (primary as com.payu.checkoutpro.models.a0).o()
            )
            (secondary as PayUCheckoutProListener).onError(response)
            return
        }
        var key = ""
        for ((entryKey, entryValue) in hash.entries) {
            key = entryKey as String
            val value = entryValue as CharSequence?
            if (value == null || value.isEmpty()) {
                val response = ErrorResponse()
                response.errorMessage = com.google.common.base.k.F(
                    " Hash cannot be null or empty",
                    (primary as com.payu.checkoutpro.models.a0).o()
                )
                (secondary as PayUCheckoutProListener).onError(response)
                return
            }
        }
        val listeners = com.payu.checkoutpro.utils.b.b_2
        val hashListener = listeners[key] as com.payu.checkoutpro.listeners.a_2?
        hashListener?.onHashGenerated(hash)
        listeners.remove(key)
    }

    /**
     * For VERIFY, the weakly held activity is passed to a0.g, the response is Base64-decoded with
     * default flags, and result.status is read from the decoded JSON. Invalid Base64, a missing
     * field or bad JSON all leave the status as failure. Any other status value counts as success,
     * for example {"result":{"status":"success"}}. The activity is then finished if it is still
     * alive.
     */
    final override fun onPayuNetworkAsyncTaskResponse(response: String?, type: String) {
        when (type) {
            "VERIFY" -> {
                val dialogRef = secondary as WeakReference<Activity>?
                if (dialogRef != null && dialogRef.get() != null && !dialogRef.get()!!.isFinishing && !dialogRef.get()!!.isDestroyed) {
                    com.google.android.gms.measurement.internal.a0.g(dialogRef.get() as Activity)
                }
                var decoded: String? = null
                if (!TextUtils.isEmpty(response)) {
                    try {
                        decoded = String(Base64.decode(response, 0))
                    } catch (ignored: IllegalArgumentException) {}
                }
                if (decoded != null) synchronized(com.payu.gpay.utils.b::class.java) {}

                var status: String? = "failure"
                if (decoded != null && decoded.isNotEmpty()) {
                    try {
                        val obj = JSONObject(decoded)
                        if (obj.has("result")) {
                            val result = obj.getJSONObject("result")
                            if (result.has("Status".lowercase())) {
                                status = result.getString("Status".lowercase())
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val gpayState = com.payu.gpay.utils.a_2.SINGLETON
                if (status.equals("failure", ignoreCase = true)) {
                    synchronized(com.payu.gpay.utils.b::class.java) {}
                    if (gpayState.payUGPayCallback != null) {
                        gpayState.payUGPayCallback.onPaymentFailure(decoded, null)
                    }
                } else {
                    if (gpayState.payUGPayCallback != null) {
                        gpayState.payUGPayCallback.onPaymentSuccess(decoded, null)
                    }
                }
                val activityRef = secondary as WeakReference<Activity>?
                if (activityRef != null && activityRef.get() != null && !activityRef.get()!!.isFinishing && !activityRef.get()!!.isDestroyed) {
                    activityRef.get()!!.finish()
                }
            }
            "updateGpayStatus" -> synchronized(com.payu.gpay.utils.b::class.java) {}
        }
    }

    /**
     * Resolves a class descriptor. A nested class is resolved recursively through its declaring
     * class, and its simple name is looked up in that class's l0 scope with the FROM_JAVA_LOADER
     * location. A top-level class is looked up in the first package fragment for its package, and
     * null is returned when no fragment exists.
     */
    fun findClassDescriptor(
        sourceClass: kotlin.reflect.jvm.internal.impl.load.java.structure.g
    ): kotlin.reflect.jvm.internal.impl.descriptors.g? {
        val reflectClass = sourceClass as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.q
        val fqName = reflectClass.d()
        val mode = kotlin.reflect.jvm.internal.impl.load.java.structure.r.SOURCE
        var result: kotlin.reflect.jvm.internal.impl.descriptors.g? = null

        if (mode == null) {
            return null
        }

        val klass = reflectClass.a
        val outerClass = klass.declaringClass?.let { kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.q(it) }

        if (outerClass != null) {
            val outerDescriptor = findClassDescriptor(outerClass)
            val scope = outerDescriptor?.l0()
            val name = kotlin.reflect.jvm.internal.impl.name.g.e(klass.simpleName)
            val classifier = scope?.b(name, kotlin.reflect.jvm.internal.impl.incremental.components.d.FROM_JAVA_LOADER)
            return classifier as? kotlin.reflect.jvm.internal.impl.descriptors.g
        }

        val fragment = (primary as kotlin.reflect.jvm.internal.impl.load.java.lazy.e).a(fqName.e())
            .firstOrNull() as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.r?
        if (fragment != null) {
            val scope = fragment.j_3.d
            result = scope.w(kotlin.reflect.jvm.internal.impl.name.g.e(klass.simpleName), sourceClass)
        }
        return result
    }

    /**
     * Builds a j from the context held by the first provider and the k value produced by the
     * second; a null context throws with the stated message.
     */
    final override fun zza(): Any? {
        val context = ((primary as com.google.android.play.core.appupdate.internal.d) as com.google.android.play.core.appupdate.e).a.a
        if (context == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val info = (secondary as com.google.android.play.core.appupdate.internal.d).zza()
        return com.google.android.play.core.appupdate.j(context, info as com.google.android.play.core.appupdate.k)
    }

    /**
     * Kind 2 prints the simple class name of secondary followed by the list entries, for example
     * Foo{id=7, page=2}. Kind 10 prints one line per array slot, numbered from 0 rather than from
     * the original row number; a slot with f = 5 and e = 7 at index 0 prints as "  0:   5|  7".
     * All other kinds use the default format.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName).append('{')
                val list = primary as List<*>
                val size = list.size
                for (index in 0 until size) {
                    builder.append(list[index] as String)
                    if (index < size - 1) builder.append(", ")
                }
                builder.append('}').toString()
            }
            10 -> {
                val formatter = Formatter()
                var row = 0
                try {
                    val entries = secondary as Array<k2?>
                    for (entry in entries) {
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", row)
                            row++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, entry.f, entry.e)
                            row++
                        }
                    }
                    formatter.toString()
                } catch (throwable: Throwable) {
                    try {
                        throw throwable
                    } finally {
                        try {
                            formatter.close()
                        } catch (suppressed: Throwable) {
                            throwable.addSuppressed(suppressed)
                        }
                    }
                } finally {
                    // The finally block closes the Formatter on both the normal and the
                    // exceptional path.
                    formatter.close()
                }
            }
            else -> super.toString()
        }
    }
}
