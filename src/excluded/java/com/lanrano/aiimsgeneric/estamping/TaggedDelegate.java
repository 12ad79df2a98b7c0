/*
 * One class stands in for many unrelated callback interfaces: each instance holds an int kind and
 * an Object target, and each method casts target to the type it needs and delegates to it. The
 * constructors decide what target is: a w for kind 16, a SparseArray for kind 17, the app-id
 * preferences for the Context constructor, or a given object with a fixed kind. Only r branches on
 * kind; the other methods rely on target having been built for them and throw ClassCastException
 * otherwise. The payment methods share a config cached in target by getClientConfig and read its
 * fields a, b and c.
 */
package com.lanrano.aiimsgeneric.estamping;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.n;
import androidx.core.view.l2;
import androidx.core.view.y;
import com.android.volley.q;
import com.android.volley.r;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.adapter.ActionClickListener;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionImageFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.model.DepartmentRecord;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.facebook.imagepipeline.cache.m;
import com.google.android.exoplayer2.extractor.o;
import com.google.android.exoplayer2.util.w;
import com.google.android.gms.common.api.internal.v;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.measurement.internal.a4;
import com.google.android.gms.measurement.internal.b2;
import com.google.android.gms.measurement.internal.s0;
import com.google.android.gms.measurement.internal.z1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.k;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.google.gson.internal.bind.d0;
import com.google.gson.z;
import com.hsalf.smilerating.h;
import com.karumi.dexter.R;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import common.support.base.util.MapBuilder;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/estamping/TaggedDelegate.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class TaggedDelegate implements lecho.lib.hellocharts.listener.a_2, com.facebook.fresco.animation.backend.c, com.facebook.imagepipeline.cache.r, com.facebook.react.uimanager.events.c, v, s0, y, com.google.android.material.internal.f, com.google.android.play.core.appupdate.internal.d, Continuation, z, com.google.gson.r, PayUHashGenerationListener {

    // ExoPlayer ID3 peek and buffer holder (peekId3Metadata; kinds 16, 17), GMS app-id preferences (Context constructor), Gson adapter holder (kind 27), GMS measurement consent symbol (fromStatusSymbol) and network callback (k), GMS service call (accept, rethrow), Google Pay in-app client (isReadyToPay, loadPaymentData, isGooglePayVerified, createStoreIntent, getClientConfig), Fresco animated backend and cache tracker (a, b, h, d, p, u), React Native event matcher (j), hellocharts no-op callbacks (f, l), Material bottom-sheet/snackbar insets (r), Firebase Auth reCAPTCHA continuation (then), Play Core DI provider (zza), PayU OTP-assist hash (onHashGenerated)
    /**
     * Only kinds 16 and 17 get a target built here. Any other kind leaves `target` null, and every
     * method that casts and dereferences it will then throw NullPointerException.
     */
    public TaggedDelegate(final int kind) {
        this.kind = kind;
        if (kind != 16) {
            if (kind != 17) {
                return;
            }
            this.target = new SparseArray<>();
            return;
        }
        this.target = new w(10);
    }


    public TaggedDelegate(final Context context) {
        this.kind = 26;
        // Mode 0 is Context.MODE_PRIVATE.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // Files in the no-backup directory are never restored from a backup. So a missing marker
        // means this install has not run this check before, even if the preferences were restored.
        final File noBackupFilesDir = androidx.core.content.h.getNoBackupFilesDir(context);
        final File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // a fresh marker file means the stored preferences came from a backup and are cleared
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences)this.target).getAll().isEmpty();
                    }
                    // Nothing is committed when the preferences are already empty. The read and
                    // the clear each lock on this object, and commit() writes synchronously before
                    // the constructor returns.
                    if (!empty) {
                        synchronized (this) {
                            ((SharedPreferences)this.target).edit().clear().commit();
                        }
                    }
                }
            }
            catch (IOException ex) {
                // If the marker cannot be made, the preferences stay as they are and the next
                // construction tries again, since the file still does not exist. 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    ex.getMessage();
                }
            }
        }
    }


    public TaggedDelegate(final d0 adapter) {
        this(adapter, 27);
    }


    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
        // The cast to T is erased, so cause is thrown as it is, checked or not. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) cause;
    }


    public static TaggedDelegate fromStatusSymbol(final String s) {
        final boolean empty = TextUtils.isEmpty(s);
        b2 e;
        // Only a string of exactly one character is mapped. Null, empty or longer input gives
        // UNINITIALIZED.
        if (!empty && s.length() <= 1) {
            e = z1.e(s.charAt(0));
        } else {
            e = b2.UNINITIALIZED;
        }
        // The b2 value becomes target with kind 19: "" and "GG" both give UNINITIALIZED, while "G"
        // goes through z1.e('G').
        return new TaggedDelegate(e, 19);
    }


    /**
     * The task is resolved false at once when the check fails. Otherwise its result comes later
     * from the b connection, which gets the task, the request string and the application context.
     */
    public final Task isReadyToPay(final Activity obj, final String s) throws NoSuchAlgorithmException {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // isGooglePayVerified runs first and fills `target` through getClientConfig, so the direct
        // cast in setPackage below sees a non-null config.
        if (!isGooglePayVerified(obj)) {
            // Returning before any bind means no service connection is made for a package that
            // fails the check.
            taskCompletionSource.setResult(Boolean.FALSE);
            return taskCompletionSource.getTask();
        }
        // Binding uses the application context, so the binding is not tied to the activity passed
        // in.
        final Context applicationContext = obj.getApplicationContext();
        final Intent intent = new Intent("com.google.android.apps.nbu.paisa.user.inapp.sdk.service.IS_READY_TO_PAY");
        intent.setPackage((String)((com.giphy.sdk.ui.b)this.target).b);
        // Flag 1 is BIND_AUTO_CREATE. The task resolves false right away only if binding is
        // refused; otherwise the connection object given here receives the task.
        if (!applicationContext.bindService(intent, new com.google.android.apps.nbu.paisa.inapp.client.api.b(taskCompletionSource, s, applicationContext), 1)) {
            taskCompletionSource.setResult(Boolean.FALSE);
        }
        return taskCompletionSource.getTask();
    }


    @Override
    public final int a() {
        // a, b and h read the a_2 object in target: a and b ask its c, and h indexes its e array.
        return ((com.facebook.imagepipeline.animated.impl.a_2)this.target).c.a();
    }


    /**
     * Writes `target` into the parcel, sends transaction 1, then completes the task with null. Any
     * throwable, including checked ones, is rethrown unchecked, and the task is then left
     * incomplete.
     */
    @Override
    public final void accept(final Object o, final Object o2) {
        try {
            final com.google.android.gms.common.internal.f client = (com.google.android.gms.common.internal.service.c)o;
            // o must be a c client whose getService gives an a_2 object. Otherwise the cast throws
            // ClassCastException, which is rethrown.
            final zaa service = (com.google.android.gms.common.internal.service.a_2)client.getService();
            final com.google.android.gms.common.internal.y data = (com.google.android.gms.common.internal.y)this.target;
            final Parcel parcel = service.zaa();
            zac.zac(parcel, data);
            // Transaction 1 carries the parcel filled from target, and setResult(null) runs only
            // if zad returns without throwing.
            service.zad(1, parcel);
            ((TaskCompletionSource)o2).setResult(null);
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    @Override
    public final int b() {
        return ((com.facebook.imagepipeline.animated.impl.a_2)this.target).c.b();
    }


    /**
     * Scans consecutive ID3 tags from the current position. Only the first tag is read into memory
     * and decoded; later tags are skipped over. The scan stops at the first header that is not ID3
     * or when a header cannot be fully read.
     */
    public final com.google.android.exoplayer2.metadata.b peekId3Metadata(final o obj, final com.google.android.exoplayer2.analytics.e e) throws IOException {
        // n adds up header plus body for every tag read or passed, and is handed to h after the
        // loop.
        int n = 0;
        com.google.android.exoplayer2.metadata.b metadata = null;
        while (true) {
            try {
                // Needs kind 16, and the buffer in `target` must hold at least the 10 header
                // bytes.
                obj.q(((w)this.target).a_3, 0, 10);
            }
            catch (EOFException ex) {
                // End of input while reading a header ends the scan normally. End of input inside
                // a tag body is not caught here and propagates as IOException.
                break;
            }
            ((w)this.target).C(0);
            // 4801587 is the "ID3" tag header
            if (((w)this.target).u() != 4801587) {
                // The first non-matching header ends the scan, and n then covers only the tags
                // before it.
                break;
            }
            ((w)this.target).D(3);
            // `r` is used as the body length after the 10-byte header. For example, two tags with
            // bodies of 100 and 50 give n = 110 + 60 = 170.
            final int r = ((w)this.target).r();
            final int n2 = r + 10;
            if (metadata == null) {
                // The first tag is gathered into one n2-byte array: the 10 header bytes are copied
                // from the buffer, then r more are filled at offset 10 by q, and the whole array
                // is decoded with length n2.
                final byte[] data = new byte[n2];
                System.arraycopy(((w)this.target).a_3, 0, data, 0, 10);
                obj.q(data, 10, r);
                metadata = new com.google.android.exoplayer2.metadata.id3.h(e).g0(data, n2);
            }
            else {
                obj.h(r);
            }
            n += n2;
        }
        // m and then h(n) run on the input whether or not a tag was found. With none, n is 0.
        obj.m();
        obj.h(n);
        return metadata;
    }


    /**
     * d, p and u only call getClass on target: nothing changes, but a null target throws
     * NullPointerException.
     */
    @Override
    public final void d(final com.facebook.cache.common.e e) {
        ((m)this.target).getClass();
    }


    /**
     * f and l have empty bodies, so these callbacks have no effect.
     */
    @Override
    public final void f() {
    }


    /**
     * No bounds check: an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final int h(final int n) {
        return ((com.facebook.imagepipeline.animated.impl.a_2)this.target).e[n];
    }


    @Override
    public final boolean j(final int n, final String s) {
        // Both the number and the name must match. A null `s` throws NullPointerException.
        final com.facebook.react.uimanager.events.d d = (com.facebook.react.uimanager.events.d)this.target;
        return n == d.c_2 && s.equals(d.i());
    }


    /**
     * All five arguments go unchanged to G on the a4 object in target.
     */
    @Override
    public final void k(final String s, final int n, final Throwable t, final byte[] array, final Map map) {
        ((a4)this.target).G(s, n, t, array, map);
    }


    @Override
    public final void l() {
    }


    /**
     * The same map instance is passed on to the listener held in target.
     */
    @Override
    public final void onHashGenerated(final HashMap hashMap) {
        ((com.payu.otpassist.listeners.PayUHashGenerationListener)this.target).onHashGenerated(hashMap);
    }


    @Override
    public final void p(final com.facebook.cache.common.e e) {
        ((m)this.target).getClass();
    }


    @Override
    public final l2 r(final View view, final l2 insets) {
        // Kind 21 reworks the e callback of an f object, and every other kind treats target as k.
        switch (kind) {
            case 21:
                final BottomSheetBehavior behavior = ((com.google.android.material.bottomsheet.f)this.target).f_2;
                final com.google.android.material.bottomsheet.e callback = ((com.google.android.material.bottomsheet.f)this.target).m;
                // The old callback is removed before the new one is made, and the contains check
                // keeps the list free of duplicates. The insets are returned as given, not
                // consumed.
                if (callback != null) {
                    behavior.W.remove(callback);
                }
                final Object target = this.target;
                ((com.google.android.material.bottomsheet.f)target).m = new com.google.android.material.bottomsheet.e(((com.google.android.material.bottomsheet.f)target).i, insets);
                ((com.google.android.material.bottomsheet.f)this.target).m.e(((com.google.android.material.bottomsheet.f)this.target).getWindow());
                final Object target2 = this.target;
                final com.google.android.material.bottomsheet.e newCallback = ((com.google.android.material.bottomsheet.f)target2).m;
                final ArrayList list = ((com.google.android.material.bottomsheet.f)target2).f_2.W;
                if (!list.contains(newCallback)) {
                    list.add(newCallback);
                }
                return insets;
            // Here the values of insets.a(), b() and c() go to k's m, n and o, then e() runs with
            // them set, and the insets again come back unchanged.
            default:
                ((k)this.target).m = insets.a();
                ((k)this.target).n = insets.b();
                ((k)this.target).o = insets.c();
                ((k)this.target).e();
                return insets;
        }
    }


    @Override
    public final Object then(final Task task) {
        // target must be the Uri the result is built from.
        final Uri uri = (Uri)this.target;
        final com.google.firebase.auth.internal.w c_2 = RecaptchaActivity.c_2;
        final Uri.Builder buildUpon = uri.buildUpon();
        if (task.isSuccessful()) {
            MapBuilder.checkResult(task.getResult());
            throw null;
        }
        // On a failed task the message is read, and a Uri equal to target is built and returned.
        task.getException().getMessage();
        return buildUpon.build();
    }


    @Override
    public final void u(final com.facebook.cache.common.e e) {
        ((m)this.target).getClass();
    }


    /**
     * Built from the resource on the first call and cached in `target`. Later calls ignore
     * `context`. `target` must be null or this config type.
     */
    public final com.giphy.sdk.ui.b getClientConfig(final Context context) {
        if (((com.giphy.sdk.ui.b)this.target) == null) {
            // The config is built from the google_pay_inapp_api_config resource. As the callers
            // below use it, a is the minimum version, b the package name and c the expected
            // digest.
            this.target = new com.giphy.sdk.ui.b(context, com.payu.gpay.d.google_pay_inapp_api_config);
        }
        return (com.giphy.sdk.ui.b)this.target;
    }


    /**
     * Falls back to the store page when the package check fails or no activity handles the intent.
     * The result comes back to the activity with request code 101.
     */
    public final void loadPaymentData(final Activity activity, final String s) throws NoSuchAlgorithmException {
        final Context applicationContext = activity.getApplicationContext();
        if (!isGooglePayVerified(applicationContext)) {
            // This fallback uses startActivity, so no result comes back with code 101.
            activity.startActivity(this.createStoreIntent(applicationContext));
        }
        else {
            final Bundle extras = new Bundle();
            extras.putString("paymentDataRequestJson", s);
            final Intent intent = new Intent("com.google.android.apps.nbu.paisa.user.LOAD_PAYMENT_DATA");
            // The package comes from the same cached config that isGooglePayVerified just checked.
            intent.setPackage((String)this.getClientConfig(applicationContext).b);
            intent.putExtras(extras);
            try {
                activity.startActivityForResult(intent, 101);
            }
            catch (ActivityNotFoundException ex) {
                // The package may be installed but have no activity for this action, and then the
                // store page opens instead.
                activity.startActivity(this.createStoreIntent(applicationContext));
            }
        }
    }


    /**
     * Passes only if the installed version is at least the configured minimum, there is exactly
     * one signing certificate, and that certificate's SHA-256 digest equals the configured bytes.
     * A package that is not installed gives false.
     */
    public final boolean isGooglePayVerified(final Context context) throws NoSuchAlgorithmException {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 64 is GET_SIGNATURES, which the digest check below needs.
            final PackageInfo packageInfo = packageManager.getPackageInfo((String)this.getClientConfig(context).b, 64);
            // a is read through getClientConfig again, which returns the cached config after the
            // first call.
            final long a2 = this.getClientConfig(context).a;
            if (Log.isLoggable("GooglePayInApp", 4)) {
                String.format("Google Pay package version: %d [minimum: %d]", packageInfo.versionCode, a2);
            }
            // For example, an installed versionCode of 5 with a minimum of 7 returns false before
            // any signature is read.
            if (packageInfo.versionCode < a2) {
                return false;
            }
            // A package with several signers is rejected, because only one digest is compared.
            if (packageInfo.signatures.length != 1) {
                return false;
            }
            // The digest covers the raw bytes of signatures[0], so c must hold the 32-byte SHA-256
            // value for a match.
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(packageInfo.signatures[0].toByteArray());
            final byte[] array = (byte[])this.getClientConfig(context).c;
            if (Log.isLoggable("GooglePayInApp", 4)) {
                String.format("Google Pay signature: %s [expected: %s]", Base64.encodeToString(digest, 2), Base64.encodeToString(array, 2));
            }
            // Arrays.equals compares length and every byte, and gives false when c is null.
            return Arrays.equals(digest, array);
        }
        catch (PackageManager.NameNotFoundException ex) {
            // Only a package that is not installed is caught here. Other exceptions, such as
            // NoSuchAlgorithmException, reach the caller.
            return false;
        }
    }


    public final Intent createStoreIntent(final Context context) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(String.format("market://details?id=%s", (String)this.getClientConfig(context).b)));
        return intent;
    }


    @Override
    public final Object zza() {
        // zza is asked on the d provider in target and its result cast to the appupdate d type, so
        // a value of another type throws ClassCastException.
        final com.google.android.play.core.appupdate.d provided = (com.google.android.play.core.appupdate.d)((com.google.android.play.core.appupdate.internal.d)this.target).zza();
        if (provided != null) {
            return provided;
        }
        // A null from the provider is turned into NullPointerException with this message, not
        // passed on.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
