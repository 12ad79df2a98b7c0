/*
 * Routes many unrelated callback interfaces through one object: a constructor picks a `target` and
 * an integer `kind`, and every override casts `target` to the single type it needs and calls into
 * it. An instance therefore works only for the callbacks that match the object it was built
 * around. Any other call fails with a ClassCastException, or with a NullPointerException where a
 * nullable cast meets `!!`. The Long-returning overrides never touch `target` and return a
 * constant or an argument. The other methods read or drive the wrapped object's own fields, such
 * as its measured size, its dismiss check, its menu listener or its token refresher.
 */
package com.lanrano.aiimsgeneric.feedback

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.menu.m
import androidx.core.view.accessibility.t
import androidx.core.view.d1
import androidx.fragment.app.Fragment
import com.android.volley.q
import com.android.volley.r
import com.android.volley.v
import com.norrodor.sovary.qrscanner.mobile.CommonUtils
import com.lanrano.aiimsgeneric.SplashScreen
import com.lanrano.aiimsgeneric.fragments.UserProfileFragment
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionUploadFragment
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails
import com.example.aiims_rx_creation.DashboardIds
import com.example.aiims_rx_creation.activity.DashboardActivity
import com.example.aiims_rx_creation.fragment.HomeFragment
import com.example.aiims_rx_creation.fragment.ProfileFragment
import com.example.imeddeskchatbot.AudioCompletionListener
import com.example.imeddeskchatbot.AudioPreparedListener
import com.example.imeddeskchatbot.ChatViewHolder
import com.example.imeddeskchatbot.ChatAdapter
import com.example.imeddeskchatbot.ResultCallback
import com.facebook.imagepipeline.cache.u
import com.facebook.react.fabric.FabricUIManager
import com.google.android.exoplayer2.C
import com.google.android.gms.measurement.internal.l1
import com.google.android.gms.measurement.internal.n0
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.navigation.NavigationView
import com.karumi.dexter.R
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.ImageDetails
import com.payu.ui.model.utils.ImageViewUtils
import java.io.IOException
import java.util.Objects
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/feedback/PatientSession.kt
 * (convention 3 of the project notes): library code merged into this app class by the shrinker,
 * under shrunk names that no served library version has. Not compiled.
 * ExoPlayer DashSegmentIndex (a, e, f, h, i, l, m, o, q, r), Fresco cache (g), GMS connection
 * callback (c), SwipeDismissBehavior (d), ExtendedFloatingActionButton size (getWidth, getHeight,
 * getPadding*, k), NavigationView menu callback (j, p), Firebase Auth token refresher (onFailure),
 * PayU bank image (onImageGenerated), GMS measurement (getAnalytics), and the constructors only
 * these use (FabricUIManager, gms dynamic, no-arg, drm).
 */
class PatientSession : u<Any?>,
    com.google.android.exoplayer2.source.dash.i, com.google.android.gms.common.internal.d, t,
    com.google.android.material.floatingactionbutton.g, m, OnFailureListener, OnFetchImageListener {
    /**
     * The argument is ignored and the answer is always 0, the same value that o(), f and l give.
     */
    override fun a(l: Long): Long {
        return 0L
    }

    /**
     * Hands off to the two-argument constructor with the fixed tag 14, so this instance is
     * identified by kind 14.
     */
    constructor(target:FabricUIManager) : this(target, 14)

    /**
     * A null target is rejected before assignment, so this instance never holds a null `target`.
     */
    constructor(target:com.google.android.gms.dynamic.a_2?){
        // The tag is assigned before the null check. If the check throws, the object never reaches
        // a caller.
        this.kind=19
        if (target == null) {
            throw NullPointerException("null reference")
        }
        this.target=target
    }

    /**
     * The target comes from a static field instead of an argument, so every instance made here
     * wraps whatever that field holds at construction.
     */
    constructor() {
        this.kind = 27
        this.target = com.google.zxing.pdf417.decoder.ec.a_2.e
    }

    /**
     * Like the FabricUIManager constructor, this delegates with a fixed tag, here 16.
     */
    constructor(drm: com.google.android.exoplayer2.drm.i) : this(drm, 16)

    override fun c(result: com.google.android.gms.common.b) {
        // When D() holds, the target itself is asked for its remote service, passing null and its
        // own scopes, and no listener sees the result. Otherwise the result goes to the listener
        // that zzc returns, and nothing happens when that is null.
        if (result.D()) {
            val remoteService: com.google.android.gms.common.internal.f = target as com.google.android.gms.common.internal.f
            remoteService.getRemoteService(null, remoteService.getScopes())
            return
        }
        if (com.google.android.gms.common.internal.f.zzc(target as com.google.android.gms.common.internal.f) != null) {
            com.google.android.gms.common.internal.f.zzc(target as com.google.android.gms.common.internal.f).e(result)
        }
    }

    override fun d(child: View): Boolean {
        var dismiss=false
        // The view moves only when the target's w check accepts it. Otherwise the method returns
        // false and leaves the view where it was.
        if ((target as SwipeDismissBehavior<out View?>).w(child)) {
            val viewMap: WeakHashMap<*, *> = d1.a
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = child.getLayoutDirection() == 1
            val swipeDirection: Int = (target as SwipeDismissBehavior<out View?>).e
            // The view is pushed off the side given by swipeDirection and the layout direction.
            // Value 0 in RTL or value 1 in LTR moves it left by its full width; otherwise it moves
            // right.
            val fromLeft = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)
            // For example, a 300-wide view with swipeDirection 1 in LTR is shifted by -300, and
            // the same view in RTL is shifted by +300.
            child.offsetLeftAndRight(if (fromLeft) -child.getWidth() else child.getWidth())
            // Alpha is set to 0 after the shift and before b?.p is called. A null b skips that
            // call, but the view stays hidden and true is still returned.
            child.setAlpha(0f)
            (target as SwipeDismissBehavior<out View?>).b?.p(child)
            dismiss = true
        }
        return dismiss
    }

    override fun e(l1: Long, l2: Long): Long {
        // Returns the second argument unchanged and ignores the first.
        return l2
    }

    override fun f(l1: Long, l2: Long): Long {
        return 0
    }

    override fun g(value: Any?): Int {
        // A null value fails the !! assertion with a NullPointerException instead of giving a
        // size.
        return (value as com.facebook.imagepipeline.image.d?)!!.c()
    }

    override fun getHeight(): Int {
        // Unlike getWidth, no padding is subtracted or added, so the measured height is returned
        // as it is.
        return (target as com.google.android.material.floatingactionbutton.h?)!!.getMeasuredHeight()
    }

    override fun getPaddingEnd(): Int {
        // Field B is the same end value that getWidth adds in.
        return (target as com.google.android.material.floatingactionbutton.h?)!!.B
    }

    override fun getPaddingStart(): Int {
        // Field A is the same start value that getWidth adds in.
        return (target as com.google.android.material.floatingactionbutton.h?)!!.A
    }

    /**
     * The content width is the measured width minus collapsed padding on both sides, plus the
     * start and end padding values. For example, 200 - 2*16 + 20 + 24 = 212.
     */
    override fun getWidth(): Int {
        val padding: Int =
            (target as com.google.android.material.floatingactionbutton.h?)!!.getMeasuredWidth() - ((target as com.google.android.material.floatingactionbutton.h?)!!.getCollapsedPadding() * 2)
        return padding + (target as com.google.android.material.floatingactionbutton.h?)!!.A + (target as com.google.android.material.floatingactionbutton.h?)!!.B
    }

    override fun h(l1: Long, l2: Long): Long {
        // Every input gives the ExoPlayer unset-time constant rather than a real time.
        return C.TIME_UNSET
    }

    override fun i(l: Long): com.google.android.exoplayer2.source.dash.manifest.j {
        // The argument is ignored, and every call returns the target itself cast to the manifest
        // type.
        return target as com.google.android.exoplayer2.source.dash.manifest.j
    }

    override fun j(menu: androidx.appcompat.view.menu.o, item: MenuItem): Boolean {
        // The && stops before b(item) when the target's j is null, so a null j gives false rather
        // than a NullPointerException.
        return (target as NavigationView).j != null && (target as NavigationView).j.b(item)
    }

    override fun k(): ViewGroup.LayoutParams {
        // A new LayoutParams object is built on every call, so no two callers share one.
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun l(l1: Long, l2: Long): Long {
        return 0L
    }

    override fun m(): Boolean {
        // Always true, with no condition.
        return true
    }

    override fun o(): Long {
        return 0L
    }

    override fun onFailure(exception: Exception) {
        // Any other exception type is ignored. Nothing is logged, the backoff does not change and
        // no run is rescheduled.
        if (exception is com.google.firebase.k) {
            com.google.firebase.auth.internal.h.e.c("Failure to refresh token; scheduling refresh after failure")
            // The refresher is reached through the target's b field. A null target fails the !!
            // check after the first log line but before the backoff changes.
            val tokenRefresher: com.google.firebase.auth.internal.h =
                (target as com.google.firebase.auth.internal.j?)!!.b
            // Backoff in seconds doubles through 30, 60, 120, 240, 480 and 960, then holds at 960.
            // Any other stored value restarts at 30. For example, 480 becomes 960, and 960 stays
            // 960.
            when (tokenRefresher.b.toInt()) {
                30, 60, 120, 240, 480 -> tokenRefresher.b *= 2
                960 -> tokenRefresher.b = 960L
                else -> tokenRefresher.b = 30L
            }
            // This is an absolute wall-clock time in milliseconds. With a backoff of 60 it is the
            // current time plus 60000. The multiplication is done in Long, so it cannot overflow
            // at these sizes.
            tokenRefresher.a = System.currentTimeMillis() + (1000 * tokenRefresher.b)

            // The log line carries the new absolute time computed just above.
            com.google.firebase.auth.internal.h.e.c(
                a.a.a.d.b.i(
                    "Scheduling refresh for ",
                    tokenRefresher.a
                )
            )
            // The delay uses the same backoff in milliseconds, so the posted run lines up with the
            // time logged just above.
            tokenRefresher.c.postDelayed(tokenRefresher.d, tokenRefresher.b * 1000)
        }
    }

    /**
     * With a null target the view lookup is skipped and null is passed on.
     */
    override fun onImageGenerated(imageDetails: ImageDetails) {
        ImageViewUtils.setImage(
            (target as View?)?.findViewById<ImageView>(com.payu.ui.e.ivBank),
            imageDetails
        )
    }

    /**
     * Menu changes are ignored here.
     */
    override fun p(menu: androidx.appcompat.view.menu.o) {

    }

    override fun q(l: Long): Long {
        // Returns 1 whatever the argument, as r does for its two.
        return 1
    }

    override fun r(l1: Long, l2: Long): Long {
        return 1
    }

    /**
     * `target` must be a Context. The (Context, kind) constructor keeps one only when kind is 20.
     */
    fun getAnalytics():n0{
        // A target that is not a Context fails this cast with a ClassCastException before any
        // logger is produced.
        val service:l1 = l1.a(target as Context, null, null)
        val logger:n0= service.i_2
        l1.d(logger)
        return logger
    }
}
