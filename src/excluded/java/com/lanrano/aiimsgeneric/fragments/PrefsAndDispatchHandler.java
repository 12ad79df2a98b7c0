/*
 * Bridges many library callback interfaces to one object: each method casts the shared target
 * field to the type it needs and reads from it or calls into it. A method therefore works only
 * when target holds that type, and throws ClassCastException otherwise. The constructors set
 * target and the kind number together. The int constructor builds a zxing writer for kind 25 and
 * an empty LinkedList for every other kind, and obtainAnalyticsEvent draws on that list as its
 * pool. No method reassigns target, so the constructor chosen decides which methods can be called.
 */
package com.lanrano.aiimsgeneric.fragments;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.l2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0;
import androidx.fragment.app.x0;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabTestItem;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.Nurse.NurseDashboardPage;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.imeddeskchatbot.ShowDialogClickListener;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.giphy.sdk.analytics.models.enums.ActionType;
import com.giphy.sdk.analytics.models.enums.EventType;
import com.google.android.exoplayer2.upstream.p0;
import com.google.android.gms.measurement.internal.h2;
import com.google.android.gms.measurement.internal.l1;
import com.google.android.gms.measurement.internal.m4;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ImageDetails;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.HandleBackPress;
import com.payu.ui.model.models.FragmentModel;
import com.yalantis.ucrop.UCropActivity;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/fragments/PrefsAndDispatchHandler.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class PrefsAndDispatchHandler implements com.facebook.react.fabric.mounting.c, p0, OnCompleteListener, m4, androidx.core.view.y, com.google.android.material.floatingactionbutton.g, androidx.appcompat.view.menu.m, com.google.android.play.core.appupdate.internal.d, com.google.zxing.s, com.payu.socketverification.socketclient.engineio.parser.b, HandleBackPress, OnFetchImageListener, com.yalantis.ucrop.view.f {

    // ExoPlayer DASH error rethrow (a, sneakyThrow) and DRM holder, firebase-encoders-json writer (writeJson), AppBarLayout insets (r), ExtendedFloatingActionButton size (getWidth, getHeight, getPaddingStart, getPaddingEnd, k), NavigationView menu callback (p, j), ZXing UPC-A writer (e) and (int) constructor, Giphy analytics pool (obtainAnalyticsEvent), GMS measurement event (c), PayU back press, image and engine.io packet (onBackPressed, onImageGenerated, d), CountDownLatch task listener (onComplete), Play Core DI provider (zza), Fresco registration set (q), uCrop progress (u), GMS location holder
    @Override
    public final void a() {
        // Runs A.a() first, then rethrows the error stored in C if there is one. sneakyThrow lets
        // checked exceptions pass without a throws clause.
        try {
            ((com.google.android.exoplayer2.source.dash.h) this.target).A.a();
            // If A.a() throws, that throwable leaves the try at once and C is never read. C is
            // checked only after A.a() returns normally, and a null C means the method simply
            // returns.
            a.a.a.d.a_2 chunkIndexOutOfBoundsException = ((com.google.android.exoplayer2.source.dash.h) this.target).C;
            if (chunkIndexOutOfBoundsException != null) {
                throw chunkIndexOutOfBoundsException;
            }
        } catch (Throwable th) {
            // The catch also traps the throwable raised from C just above, so both the A.a() error
            // and the stored one pass through sneakyThrow and reach the caller as the same object,
            // not wrapped.
            throw sneakyThrow(th);
        }
    }


    /**
     * Serializes obj as JSON into writer using the settings held by target, which must be the
     * encoder config.
     */
    public final void writeJson(Writer writer, Object obj) throws IOException {
        com.google.firebase.encoders.json.d encoderConfig = (com.google.firebase.encoders.json.d) this.target;
        // A new encoder is built on every call from the four config fields, so no state carries
        // over between calls.
        com.google.firebase.encoders.json.e cVar = new com.google.firebase.encoders.json.e(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
        // a encodes the object and c runs after it, so the flush comes last and pushes out
        // whatever those two calls wrote.
        cVar.a(obj);
        cVar.c();
        // The writer is flushed so the JSON is not left sitting in a buffer.
        cVar.b.flush();
    }


    @Override
    public final l2 r(View view, l2 l2Var) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // getClass() is called only for its side effect: a null target throws NullPointerException
        // here, before any field is touched.
        appBarLayout.getClass();
        // Insets are kept only when the bar fits system windows; otherwise null is stored. Drawing
        // and layout are redone only when the stored value changes.
        l2 newInsets = appBarLayout.getFitsSystemWindows() ? l2Var : null;
        // Objects.equals counts two nulls as equal, so while the bar does not fit system windows,
        // repeated calls after the first store nothing and request no layout.
        if (!Objects.equals(appBarLayout.g_2, newInsets)) {
            appBarLayout.g_2 = newInsets;
            // The view draws itself only when u is set and the top inset is above zero. For
            // example, a top inset of 0 leaves willNotDraw true even with u set.
            appBarLayout.setWillNotDraw(!(appBarLayout.u != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The insets are returned as given, not consumed, so child views still receive them.
        return l2Var;
    }

    @Override
    public final int getHeight() {
        // Width and height both return the collapsed size, so the collapsed shape is square. Start
        // and end padding are also equal.
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedSize();
    }

    @Override
    public final int getPaddingEnd() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedPadding();
    }

    @Override
    public final int getPaddingStart() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedPadding();
    }

    /**
     * p takes no action for any menu passed in.
     */
    @Override
    public final void p(androidx.appcompat.view.menu.o oVar) {
    }

    @Override
    public final boolean j(androidx.appcompat.view.menu.o oVar, MenuItem menuItem) {
        com.google.android.material.navigation.m navigationView = (com.google.android.material.navigation.m) this.target;
        // With no listener in e, the item counts as not handled and false is returned; otherwise
        // the listener's b result is returned unchanged.
        return navigationView.e != null && navigationView.e.b(menuItem);
    }

    @Override
    public final int getWidth() {
        return ((com.google.android.material.floatingactionbutton.h) this.target).getCollapsedSize();
    }

    @Override
    public final com.google.zxing.common.b e(String contentsToEncode, com.google.zxing.a_2 format, int width, int height, Hashtable hints) {
        // Any format other than UPC_A throws IllegalArgumentException.
        if (format != com.google.zxing.a_2.UPC_A) {
            // String.valueOf turns a null format into the text "null", so a null format also ends
            // here, with the message ending in "null" rather than a NullPointerException.
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        // A UPC-A code is an EAN-13 code with a leading 0. For example, "036000291452" is encoded
        // as "0036000291452".
        return ((com.google.zxing.oned.i) this.target).e("0".concat(String.valueOf(contentsToEncode)), com.google.zxing.a_2.EAN_13, width, height, hints);
    }


    @Override
    public final ViewGroup.LayoutParams k() {
        // Both sides come from the collapsed size, so the params are square; a collapsed size of
        // 56 gives 56 by 56.
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    /**
     * target must be the LinkedList pool from the int constructor. Events are only taken from the
     * pool here and nothing in this method puts one back, so the pool shrinks by one on each call
     * until it is empty.
     */
    public final com.giphy.sdk.analytics.batching.h obtainAnalyticsEvent(String str, String str2, String str3, String str4, EventType eventType, String str5, String str6, ActionType actionType, String str7, int i) {
        // Reuses a pooled event from the head of the list, or creates one when the pool is empty.
        com.giphy.sdk.analytics.batching.h obj = ((LinkedList<com.giphy.sdk.analytics.batching.h>) this.target).pollFirst();
        com.giphy.sdk.analytics.batching.h cVar = obj;
        // pollFirst returns null on an empty list rather than throwing, and that null is what
        // selects the fresh-event path.
        if (cVar == null) {
            cVar = new com.giphy.sdk.analytics.batching.h();
        }
        cVar.a = str;
        cVar.b = str2;
        cVar.c = str3;
        cVar.d = str4;
        cVar.e = eventType;
        cVar.f = str5;
        cVar.g = str6;
        cVar.h = actionType;
        // Every field is overwritten, including i and m, which are reset to null. No values from
        // an earlier use remain.
        cVar.i = null;
        // The timestamp is the moment the event is obtained, not when it is sent.
        cVar.j = System.currentTimeMillis();
        cVar.k = str7;
        // l takes the int argument as given, with no range applied.
        cVar.l = i;
        cVar.m = null;
        return cVar;
    }


    @Override
    public final void c(String source, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for null too, so a null or empty source goes ahead. Any
        // non-empty source throws.
        if (!TextUtils.isEmpty(source)) {
            ((l1) ((h2) this.target).b_2).getClass();
            // The getClass call just above only forces a NullPointerException when b_2 is null.
            // Either way, a non-empty source ends in this IllegalStateException and nothing is
            // logged.
            throw new IllegalStateException("Unexpected call on client side");
        }
        h2 h2Var = (h2) this.target;
        // Calling getClass on zzb() only makes a null result fail at once with
        // NullPointerException, before the event is logged.
        h2Var.zzb().getClass();
        // The event is logged with origin "auto" and the current wall-clock time.
        h2Var.K("auto", str2, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void onBackPressed() {
        // Does nothing when there is no fragment or no API layer.
        Fragment fragment = ((FragmentModel) this.target).getFragment();
        if (fragment != null) {
            // The API layer is looked up on every press, so whichever layer SdkUiInitializer holds
            // at that moment receives the fragment.
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            if (apiLayer != null) {
                apiLayer.onBackPressed(fragment);
            }
        }
    }


    /**
     * The latch is counted down whatever the outcome. The task is not inspected, so success,
     * failure and cancellation all release a waiting thread alike.
     */
    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onImageGenerated(ImageDetails imageDetails) {
        com.payu.ui.viewmodel.f viewModelClass = (com.payu.ui.viewmodel.f) this.target;
        // The details are stored in y exactly as received, replacing whatever it held before.
        viewModelClass.y.setValue(imageDetails);
    }


    @Override
    public final Object zza() {
        // The context is read through two field hops from target at each call, so each call builds
        // a new instance from the current context.
        Context context = ((com.google.android.play.core.appupdate.e) (com.google.android.play.core.appupdate.internal.d) this.target).a.a;
        if (context != null) {
            return new com.google.android.play.core.appupdate.c(context);
        }
        // A null context fails here at once rather than leaking a null to the caller.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }


    /**
     * obj is cast before the lock is taken, so a wrong type throws ClassCastException without
     * touching the set. A z of true adds the registration and false removes it; removing one that
     * is absent leaves the set unchanged.
     */
    public final void q(Object obj, boolean z) {
        com.facebook.cache.common.e registration = (com.facebook.cache.common.e) obj;
        com.google.firebase.messaging.s unknownFieldSet = (com.google.firebase.messaging.s) this.target;
        // Add and remove run under a lock on target. Because the set is a LinkedHashSet, adding a
        // registration twice keeps one entry in its original position.
        synchronized (unknownFieldSet) {
            if (z) {
                ((LinkedHashSet<com.facebook.cache.common.e>) unknownFieldSet.e).add(registration);
            } else {
                ((LinkedHashSet<com.facebook.cache.common.e>) unknownFieldSet.e).remove(registration);
            }
        }
    }

    public final void u(float progress) {
        // w may be null, in which case the progress is dropped without error.
        TextView progressText = ((UCropActivity) this.target).w;
        if (progressText != null) {
            // Progress runs from 0 to 1 and is truncated to a percentage. For example, 0.456 shows
            // as "45%".
            progressText.setText(String.format(Locale.getDefault(), "%d%%", (int) (progress * 100)));
        }
    }

    /**
     * target must be an ArrayList of byte arrays. Each call appends exactly one encoded packet, so
     * packets keep the order of the calls, and the header and body are handed to o.g together,
     * header first.
     */
    @Override
    public final void d(Object source) {
        // Header: type byte, decimal length digits, then a -1 terminator
        if (source instanceof String) {
            String str = (String) source;
            // Worked example: "hello" gives the header {0, 5, -1}. The body holds one byte per
            // char, so its length matches the length in the header.
            String lenString = String.valueOf(str.length());
            // The header needs one byte for the type, one per length digit and one for the
            // terminator. A 5-char string has one digit and so gets 3 bytes; a 123-char string
            // gets 5.
            byte[] lenBytes = new byte[lenString.length() + 2];
            lenBytes[0] = 0;
            for (int j = 0; j < lenString.length(); j++) {
                lenBytes[j + 1] = (byte) Character.getNumericValue(lenString.charAt(j));
            }
            lenBytes[lenBytes.length - 1] = -1;
            byte[] textBytes = new byte[str.length()];
            for (int j = 0; j < str.length(); j++) {
                textBytes[j] = (byte) Character.codePointAt(str, j);
            }
            ((ArrayList<byte[]>) this.target).add(com.payu.socketverification.socketclient.client.o.g(new byte[][]{lenBytes, textBytes}));
            // The early return keeps a String from reaching the byte[] cast below.
            return;
        }
        // Any source that is neither a String nor a byte[] throws ClassCastException.
        byte[] bytes = (byte[]) source;
        // Here the length is the byte count of the array itself, so an empty array gives the
        // header {1, 0, -1} followed by an empty body.
        String lenString = String.valueOf(bytes.length);
        byte[] lenBytes = new byte[lenString.length() + 2];
        // Binary frames use type byte 1. For example, a 12-byte array gives the header {1, 1, 2,
        // -1}, with each digit stored as its numeric value, not as ASCII.
        lenBytes[0] = 1;
        for (int j = 0; j < lenString.length(); j++) {
            lenBytes[j + 1] = (byte) Character.getNumericValue(lenString.charAt(j));
        }
        lenBytes[lenBytes.length - 1] = -1;
        ((ArrayList<byte[]>) this.target).add(com.payu.socketverification.socketclient.client.o.g(new byte[][]{lenBytes, bytes}));
    }


    /**
     * Kind 18 is fixed here, with target holding the location object.
     */
    public PrefsAndDispatchHandler(com.google.android.gms.location.o oVar) {
        this.kind = 18;
        this.target = oVar;
    }


    /**
     * Any int is accepted as the kind; only 25 changes what target holds.
     */
    public PrefsAndDispatchHandler(int i) {
        this.kind = i;
        // Kind 25 gets a zxing writer. Every other kind gets an empty LinkedList, which serves as
        // the pool for obtainAnalyticsEvent.
        switch (i) {
            case 25:
                this.target = new com.google.zxing.oned.i(0);
                break;
            default:
                this.target = new LinkedList();
                break;
        }
    }


    public PrefsAndDispatchHandler(com.google.android.exoplayer2.drm.i iVar) {
        this(iVar, 15);
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown without wrapping.
        // The return type exists only so callers can write "throw sneakyThrow(...)"; the method
        // never returns.
        throw (T) thrown;
    }
}
