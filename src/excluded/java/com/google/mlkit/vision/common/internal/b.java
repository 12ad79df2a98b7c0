/*
 * Holds a kind number in a_3 and one object in b_2, and every method casts b_2 to the type its
 * constructor stored. g and h need an f, r needs a CoordinatorLayout, i and d need a ByteBuffer,
 * and b, e, l, f and k need an m0. The Uri and ClipData constructors store holders chosen by SDK
 * level. g and h complete the f with an error or a result and throw if it is already complete. r
 * stores new window insets on the layout and requests layout. i and d skip bytes or read them from
 * a buffer that is big-endian. b, e and l call C() on the m0 and then read its action bar o.
 * Calling a method on an instance built by another constructor throws ClassCastException.
 */
package com.google.mlkit.vision.common.internal;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.d;
import androidx.appcompat.app.m0;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.d1;
import androidx.core.view.j2;
import androidx.core.view.l2;
import androidx.core.view.y;
import androidx.fragment.app.Fragment;
import bolts.f;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;
import com.norrodor.sovary.qrscanner.ResponseScreenActivity;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffItem;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.billing.TariffBilling;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.hsalf.smilerating.h;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.common.util.collect.MapBuilder;

/*
 * Third-party internals cut unchanged from src/main/java/com/google/mlkit/vision/common/internal/b.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class b implements d, y {

    // Bolts TaskCompletionSource (g, h; no-argument constructor, kind 6), CoordinatorLayout insets listener (r), big-endian byte reader (i, d; ByteBuffer constructor, kind 5), AppCompatDelegateImpl drawer-toggle delegate (b, e, l, f, k), ML Kit vision registrar (Set constructor, kind 0), InputContentInfoCompat and ContentInfoCompat.Builder holders (kinds 4, 3)
    /**
     * Records exc as the failure of the f in b_2. The flag test and set happen while holding
     * task.a, so of two racing calls only one stores its exception. notifyAll then wakes any
     * thread waiting on task.a. A second call finds b already set and throws IllegalStateException
     * once the lock is released.
     */
    public final void g(Exception exc) {
        // The f stored by the no-argument constructor; the cast fails on any other kind.
        f task = (f) this.b_2;
        synchronized (task.a) {
            if (!task.b) {
                task.b = true;
                task.e = exc;
                task.a.notifyAll();
                // f() runs while the lock is still held.
                task.f();
                return;
            }
        }
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }


    /**
     * Throws IllegalStateException whenever h(obj) on the f reports false.
     */
    public final void h(Object obj) {
        // The result is stored by the f's own h. This method only turns a false report into an
        // exception.
        if (!((f) this.b_2).h(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }


    /**
     * Insets listener for the CoordinatorLayout in b_2. Work runs only when the insets differ from
     * the stored m, so repeated identical dispatches do not request layout again. The insets are
     * returned unchanged, so nothing is consumed here.
     */
    @Override
    public final l2 r(View view, l2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.b_2;
        // Objects.equals also treats two null insets as equal, so a repeated null dispatch does
        // nothing.
        if (!Objects.equals(coordinatorLayout.m, insets)) {
            coordinatorLayout.m = insets;
            // n records whether d() of the insets is positive. For example, a value of 24 sets n
            // to true, and 0 sets it to false.
            boolean hasInsets = insets.d() > 0;
            coordinatorLayout.n = hasInsets;
            // Drawing stays enabled while d() is positive or a background exists; with neither,
            // the view skips onDraw.
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            j2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = d1.a;
                    if (childAt.getFitsSystemWindows()
                            && ((androidx.coordinatorlayout.widget.e) childAt.getLayoutParams()).a_3 != null && impl.m()) {
                        break;
                    }
                }
            }
            // Layout is requested after every change of insets, so the children are measured and
            // laid out again with the new insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }


    /**
     * Advances past count bytes without reading them. Calling position through Buffer binds to
     * Buffer.position(int), which exists on every runtime, rather than the ByteBuffer-returning
     * override that newer JDKs add. A resulting position outside 0..limit throws
     * IllegalArgumentException.
     */
    public final void i(int count) {
        // The buffer is the one given to the ByteBuffer constructor, which is shared with the
        // caller, so moving its position here moves it for the caller too.
        ByteBuffer buffer = (ByteBuffer) this.b_2;
        ((Buffer) buffer).position(buffer.position() + count);
    }


    /**
     * Reads four bytes as an unsigned 32-bit value in the big-endian order set by the constructor.
     * For example, FF FF FF FE gives getInt() = -2, which masks to 4294967294. The range is
     * 0..4294967295, and fewer than four remaining bytes throw BufferUnderflowException.
     */
    public final long d() {
        return ((ByteBuffer) this.b_2).getInt() & 4294967295L;
    }


    /**
     * True only when an action bar exists and its d() has the 4 bit set. C() is called before o is
     * read, here and in e and l.
     */
    @Override
    public final boolean b() {
        m0 delegate = (m0) this.b_2;
        delegate.C();
        androidx.appcompat.app.b actionBar = delegate.o;
        // For example, a d() of 6 has the 4 bit set and yields true, while a d() of 2 yields
        // false.
        if (actionBar == null || (actionBar.d() & 4) == 0) {
            return false;
        }
        return true;
    }


    @Override
    public final void e(androidx.appcompat.graphics.drawable.d upDrawable, int contentDescRes) {
        m0 delegate = (m0) this.b_2;
        // C() runs before o is read, so o is read only after C() on the delegate.
        delegate.C();
        androidx.appcompat.app.b actionBar = delegate.o;
        // Without an action bar, the drawable and description are dropped without notice.
        if (actionBar != null) {
            actionBar.t(upDrawable);
            actionBar.s(contentDescRes);
        }
    }


    @Override
    public final void l(int contentDescRes) {
        m0 delegate = (m0) this.b_2;
        delegate.C();
        androidx.appcompat.app.b actionBar = delegate.o;
        if (actionBar != null) {
            // Only the description changes here; the drawable set by e stays as it was.
            actionBar.s(contentDescRes);
        }
    }


    @Override
    public final Context f() {
        // The context comes from the delegate's z(), and k() uses it to resolve the theme
        // attribute.
        return ((m0) this.b_2).z();
    }


    @Override
    public final Drawable k() {
        Context context = f();
        // A one-entry attribute array, so index 0 below is the only valid index.
        int[] attrs = {androidx.appcompat.a_2.homeAsUpIndicator};
        androidx.appcompat.app.f typedArray = new androidx.appcompat.app.f(context, context.obtainStyledAttributes(null, attrs));
        // The drawable is taken before T() is called on the wrapper, and the wrapper is not used
        // again afterwards.
        Drawable drawable = typedArray.y(0);
        typedArray.T();
        return drawable;
    }


    /**
     * With an empty set this yields type 0 and an empty map in b_2.
     */
    public b(Set set) {
        this.a_3 = 0;
        this.b_2 = new HashMap<>();
        new HashMap<>();
        Iterator it = set.iterator();
        if (it.hasNext()) {
            MapBuilder.add(it.next());
            throw null;
        }
    }


    public b(ByteBuffer byteBuffer) {
        // Kind 5 marks the byte reader form. b_2 holds the caller's buffer itself, not a copy.
        this.a_3 = 5;
        this.b_2 = byteBuffer;
        // order() changes the caller's buffer itself, so it stays big-endian afterwards; d()
        // relies on this.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }


    public b(Uri uri, ClipDescription description, Uri linkUri) {
        this.a_3 = 4;
        // API 25 is Android 7.1 (N_MR1). Either way a_3 is 4; only the type held in b_2 differs.
        if (Build.VERSION.SDK_INT >= 25) {
            this.b_2 = new androidx.core.view.inputmethod.f(uri, description, linkUri);
        } else {
            // The extra 6 and 0 are passed to this holder along with the three values.
            this.b_2 = new androidx.appcompat.app.f(uri, description, linkUri, 6, 0);
        }
    }


    public b(ClipData clip, int source) {
        this.a_3 = 3;
        // API 31 is Android 12 (S), and lower levels get the second form. a_3 is 3 either way.
        if (Build.VERSION.SDK_INT >= 31) {
            // Both branches receive the same clip and source, so callers get the same inputs at
            // any SDK level.
            this.b_2 = new androidx.core.view.d(clip, source);
        } else {
            this.b_2 = new androidx.core.view.f(clip, source);
        }
    }


    /**
     * g and h cast b_2 to f, which this constructor supplies.
     */
    public b() {
        this.a_3 = 6;
        // A new f is created for each instance, so two instances never share one.
        this.b_2 = new f();
    }

}
