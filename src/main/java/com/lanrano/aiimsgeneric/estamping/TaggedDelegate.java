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

/**
 * One object stands in for many unrelated callback interfaces. `kind` picks the branch in the
 * shared methods and also fixes what type `target` must hold. Every method casts `target` without
 * checking, so a kind paired with the wrong target fails with ClassCastException only when that
 * method is called.
 */
public final class TaggedDelegate implements q,
        h,
        lecho.lib.hellocharts.listener.a_2,
        r,
        RecordingCallback,
        com.facebook.fresco.animation.backend.c,
        com.facebook.imagepipeline.cache.r,
        com.facebook.react.uimanager.events.c,
        v,
        s0,
        y,
        com.google.android.material.internal.f,
        com.google.android.play.core.appupdate.internal.d,
        Continuation,
        z,
        com.google.gson.r,
        PayUHashGenerationListener {
    public int kind;
    public Object target;

    public TaggedDelegate(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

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
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    ex.getMessage();
                }
            }
        }
    }

    public TaggedDelegate(final d0 adapter) {
        this(adapter, 27);
    }

    public TaggedDelegate(final ViewFeedback feedback) {
        this(feedback, 2);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * formatTagged("a", "b") returns "a|T|b|*".
     */
    public static String formatTagged(final String str, final String str2) {
        return str + "|T|" + str2 + "|*";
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
        return new TaggedDelegate(e, 19);
    }

    public final Task isReadyToPay(final Activity obj, final String s) throws NoSuchAlgorithmException {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // isGooglePayVerified runs first and fills `target` through getClientConfig, so the direct
        // cast in setPackage below sees a non-null config.
        if (!isGooglePayVerified(obj)) {
            taskCompletionSource.setResult(Boolean.FALSE);
            return taskCompletionSource.getTask();
        }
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
            final zaa service = (com.google.android.gms.common.internal.service.a_2)client.getService();
            final com.google.android.gms.common.internal.y data = (com.google.android.gms.common.internal.y)this.target;
            final Parcel parcel = service.zaa();
            zac.zac(parcel, data);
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

    @Override
    public final void c(final int n) {
        ((FeedbackActivity)this.target).feedback.rating = String.valueOf(n);
    }

    /**
     * Dispatches on `kind`: 4 loads prescription images, 9 handles a saved department visit, and
     * anything else loads the drug list into DashboardActivity. The default branch sits in the
     * middle of the switch, but case order does not change which branch runs.
     */
    public final void handleResponse(final String s) {
        switch (kind) {
            case 4:
                ((PrescriptionImageFragment)this.target).page1Button.setEnabled(true);
                ((PrescriptionImageFragment)this.target).page2Button.setEnabled(true);
                ((PrescriptionImageFragment)this.target).page3Button.setEnabled(true);
                try {
                    // Page buttons are re-enabled before parsing, so they stay usable even when
                    // the response is malformed.
                    final JSONArray jsonArray = new JSONObject(s).getJSONArray("ImageData");
                    if (jsonArray.length() == 0) {
                        // The second field after splitting on '^' or '#' is used as the CR number.
                        // A department with fewer than two fields throws, and the catch below
                        // handles it.
                        final String[] split = ((PrescriptionImageFragment)this.target).department.replaceAll("\\^", "#").split("#");
                        final Fragment fragment = new SelectEpisodeFragment(0);
                        final Bundle arguments = new Bundle();
                        arguments.putString("crno", split[1]);
                        fragment.setArguments(arguments);
                        ((PrescriptionImageFragment)this.target).getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                        Toast.makeText(((PrescriptionImageFragment)this.target).getActivity(), "No Prescription found for this episode", 0).show();
                    }
                    // One image hides pages 2 and 3; two images hide page 3. After an empty array,
                    // both are hidden and the loop does not run.
                    if (jsonArray.length() < 3) {
                        ((PrescriptionImageFragment)this.target).page3Button.setVisibility(8);
                        if (jsonArray.length() < 2) {
                            ((PrescriptionImageFragment)this.target).page2Button.setVisibility(8);
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.getString("HRGNUM_PUK");
                        // Undecodable data makes decodeByteArray return null, so getWidth throws
                        // and the catch shows image1. Images past the third are decoded and scaled
                        // but not shown, and `bitmap` ends up holding the last decoded original.
                        final byte[] decode = Base64.decode(jsonObject.getString("IMG_DOCUMENT"), 0);
                        ((PrescriptionImageFragment)this.target).bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        final Object target = this.target;
                        final PrescriptionImageFragment prescriptionImageFragment = (PrescriptionImageFragment)target;
                        final Bitmap bitmap = ((PrescriptionImageFragment)target).bitmap;
                        prescriptionImageFragment.getClass();
                        // Scales so the longer side is 1000 px and the aspect ratio is kept.
                        // 2000x1000 becomes 1000x500, and 800x1600 becomes 500x1000. A 1x2000
                        // image gives a width of (int)0.5 = 0, so createScaledBitmap throws and
                        // the catch below runs.
                        final float n = bitmap.getWidth() / (float)bitmap.getHeight();
                        int n2 = 1000;
                        int n3;
                        if (n > 1.0f) {
                            n3 = (int)(1000 / n);
                        }
                        else {
                            n2 = (int)(1000 * n);
                            n3 = 1000;
                        }
                        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, n2, n3, true);
                        if (i == 0) {
                            ((PrescriptionImageFragment)this.target).image1.setImageBitmap(scaledBitmap);
                            ((PrescriptionImageFragment)this.target).image1.setVisibility(0);
                        }
                        else if (i == 1) {
                            ((PrescriptionImageFragment)this.target).image2.setImageBitmap(scaledBitmap);
                        }
                        else if (i == 2) {
                            ((PrescriptionImageFragment)this.target).image3.setImageBitmap(scaledBitmap);
                        }
                    }
                    ((PrescriptionImageFragment)this.target).progressLayout.setVisibility(8);
                }
                catch (Exception ex) {
                    ((PrescriptionImageFragment)this.target).image1.setVisibility(0);
                    ((PrescriptionImageFragment)this.target).progressLayout.setVisibility(8);
                    ex.printStackTrace();
                }
                break;
            default: {
                try {
                    final JSONArray jsonArray2 = new JSONArray(s);
                    final List list = (List)RxSessionHolder.getInstance().drugList;
                    // The shared session list is cleared before refilling. A parse error part-way
                    // leaves only the records read before the bad element.
                    list.clear();
                    for (int j = 0; j < jsonArray2.length(); ++j) {
                        final JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        final String string = jsonObject2.getString("drugname");
                        final String string2 = jsonObject2.getString("drugid");
                        final String string3 = jsonObject2.getString("quantity");
                        ((DashboardActivity)this.target).getClass();
                        // "(Qty: 12)" gives "12". Text without this pattern gives "0".
                        final Matcher matcher = Pattern.compile("\\(Qty:\\s*(\\d+)\\)").matcher(string3);
                        String group;
                        if (matcher.find()) {
                            group = matcher.group(1);
                        }
                        else {
                            group = "0";
                        }
                        final DepartmentRecord departmentRecord = new DepartmentRecord();
                        departmentRecord.drugName = string;
                        departmentRecord.drugId = string2;
                        departmentRecord.quantity = group;
                        list.add(departmentRecord);
                    }
                    for (final DepartmentRecord record : (List<DepartmentRecord>)list) {
                        final String drugName = record.drugName;
                    }
                    final DashboardActivity dashboardActivity = (DashboardActivity)this.target;
                    final int defaultSelection = DashboardActivity.defaultSelection;
                    dashboardActivity.setProgressVisible(false);
                    ((DashboardActivity)this.target).getClass();
                    DashboardActivity.mergeDataLists();
                }
                catch (JSONException ex2) {
                    final DashboardActivity dashboardActivity2 = (DashboardActivity)this.target;
                    final int defaultSelection2 = DashboardActivity.defaultSelection;
                    dashboardActivity2.showFetchError("fetchDrugNames");
                }
                break;
            }
            case 9:
                final newDepartmentVisit departmentVisit = (newDepartmentVisit)this.target;
                final int initial_STATE = newDepartmentVisit.INITIAL_STATE;
                departmentVisit.hideProgress();
                String string4 = s;
                try {
                    // Takes the text's characters back to bytes as ISO-8859-1 and reads them again
                    // as UTF-8. This turns "Ã©" into "é". Characters outside ISO-8859-1 become '?'
                    // at getBytes.
                    string4 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    final JSONObject jsonObject3 = new JSONObject(string4);
                    final String string5 = jsonObject3.getString("success");
                    // "1" opens the save dialog, and "0" shows the server's message. Any other
                    // value is itself shown as the error text. A missing key throws JSONException,
                    // and the raw, re-decoded text is then shown under "Error".
                    if (string5.equalsIgnoreCase("1")) {
                        final String string6 = jsonObject3.getString("department");
                        final String string7 = jsonObject3.getString("unit");
                        jsonObject3.getString("room_no");
                        final String string8 = jsonObject3.getString("queue_no");
                        jsonObject3.getString("message");
                        final String string9 = jsonObject3.getString("episodeCode");
                        final androidx.appcompat.app.n n4 = new androidx.appcompat.app.n((newDepartmentVisit)this.target);
                        n4.a.n = true;
                        final View inflate = ((newDepartmentVisit)this.target).getLayoutInflater().inflate(LayoutRes.dialog_save, null);
                        n4.setView(inflate);
                        final Dialog create = n4.create();
                        ((TextView)inflate.findViewById(DashboardIds.tv_dialog_message)).setText("eVisit succesfully saved for " + ((newDepartmentVisit)this.target).patientDetails.name + " in " + string6 + "( " + string7 + " ) with Queue No: " + string8 + "\nWould you like to capture the vitals?");
                        inflate.findViewById(DashboardIds.btn_skip).setOnClickListener(new ClickDispatcher(10, this, create));
                        inflate.findViewById(DashboardIds.btn_capture).setOnClickListener(new ActionClickListener(this, create, string9, string8, 2));
                        create.show();
                    }
                    else if (string5.equalsIgnoreCase("0")) {
                        final String string7 = jsonObject3.getString("message");
                        ((newDepartmentVisit)this.target).showAlertDialog(string7, "eVisit Unsuccessful");
                    }
                    else {
                        ((newDepartmentVisit)this.target).showAlertDialog(string5, "eVisit Unsuccessful");
                    }
                }
                catch (JSONException ex3) {
                    ex3.toString();
                    ((newDepartmentVisit)this.target).showAlertDialog(string4, "Error");
                    ex3.printStackTrace();
                    ((newDepartmentVisit)this.target).hideProgress();
                }
                break;
        }
    }

    /**
     * Scans consecutive ID3 tags from the current position. Only the first tag is read into memory
     * and decoded; later tags are skipped over. The scan stops at the first header that is not ID3
     * or when a header cannot be fully read.
     */
    public final com.google.android.exoplayer2.metadata.b peekId3Metadata(final o obj, final com.google.android.exoplayer2.analytics.e e) throws IOException {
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
                break;
            }
            ((w)this.target).D(3);
            // `r` is used as the body length after the 10-byte header. For example, two tags with
            // bodies of 100 and 50 give n = 110 + 60 = 170.
            final int r = ((w)this.target).r();
            final int n2 = r + 10;
            if (metadata == null) {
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
        obj.m();
        obj.h(n);
        return metadata;
    }

    @Override
    public final void d(final com.facebook.cache.common.e e) {
        ((m)this.target).getClass();
    }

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

    @Override
    public final void k(final String s, final int n, final Throwable t, final byte[] array, final Map map) {
        ((a4)this.target).G(s, n, t, array, map);
    }

    @Override
    public final void l() {
    }

    @Override
    public final void n(final Object o) {
        switch (kind) {
            case 4:
                // All branches are the same because handleResponse switches on `kind` itself. A
                // non-String response throws ClassCastException.
                this.handleResponse((String)o);
                break;
            case 9:
                this.handleResponse((String)o);
                break;
            default:
                this.handleResponse((String)o);
                break;
        }
    }

    @Override
    public final void onError(final String s) {
    }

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
            default:
                ((k)this.target).m = insets.a();
                ((k)this.target).n = insets.b();
                ((k)this.target).o = insets.c();
                ((k)this.target).e();
                return insets;
        }
    }

    @Override
    public final void t(final com.android.volley.v v) {
        // Kind 5 does nothing, and neither does kind 6 once the fragment is detached. Kind 7 only
        // converts the error to a string, and unknown kinds treat `target` as
        // TeleAppointmentActivity, skipping it when null.
        switch (kind) {
            case 6:
                if (((PrescriptionFragment)this.target).getActivity() != null) {
                    g0.s(((PrescriptionFragment)this.target).getActivity(), v);
                    return;
                }
                break;
            case 3:
                ((HealthWorkerLoginActivity)this.target).progressBar.setVisibility(8);
                return;
            case 5:
                break;
            case 7:
                Objects.toString(v);
                return;
            default:
                final TeleAppointmentActivity activity = (TeleAppointmentActivity)this.target;
                if (activity != null) {
                    activity.progressBar.setVisibility(8);
                    g0.s((TeleAppointmentActivity)this.target, v);
                    break;
                }
                break;
            case 0:
                ((EstampingActivity)this.target).progressView.setVisibility(8);
                g0.s((EstampingActivity)this.target, v);
                break;
        }
    }

    @Override
    public final Object then(final Task task) {
        final Uri uri = (Uri)this.target;
        final com.google.firebase.auth.internal.w c_2 = RecaptchaActivity.c_2;
        final Uri.Builder buildUpon = uri.buildUpon();
        if (task.isSuccessful()) {
            MapBuilder.checkResult(task.getResult());
            throw null;
        }
        task.getException().getMessage();
        return buildUpon.build();
    }

    @Override
    public final void u(final com.facebook.cache.common.e e) {
        ((m)this.target).getClass();
    }

    @Override
    public final void v(final String s) {
        iMedDeskMainActivity.showFeedbackDialog((iMedDeskMainActivity)this.target, s);
    }

    /**
     * Built from the resource on the first call and cached in `target`. Later calls ignore
     * `context`. `target` must be null or this config type.
     */
    public final com.giphy.sdk.ui.b getClientConfig(final Context context) {
        if (((com.giphy.sdk.ui.b)this.target) == null) {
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
            activity.startActivity(this.createStoreIntent(applicationContext));
        }
        else {
            final Bundle extras = new Bundle();
            extras.putString("paymentDataRequestJson", s);
            final Intent intent = new Intent("com.google.android.apps.nbu.paisa.user.LOAD_PAYMENT_DATA");
            intent.setPackage((String)this.getClientConfig(applicationContext).b);
            intent.putExtras(extras);
            try {
                activity.startActivityForResult(intent, 101);
            }
            catch (ActivityNotFoundException ex) {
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
            final long a2 = this.getClientConfig(context).a;
            if (Log.isLoggable("GooglePayInApp", 4)) {
                String.format("Google Pay package version: %d [minimum: %d]", packageInfo.versionCode, a2);
            }
            if (packageInfo.versionCode < a2) {
                return false;
            }
            // A package with several signers is rejected, because only one digest is compared.
            if (packageInfo.signatures.length != 1) {
                return false;
            }
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(packageInfo.signatures[0].toByteArray());
            final byte[] array = (byte[])this.getClientConfig(context).c;
            if (Log.isLoggable("GooglePayInApp", 4)) {
                String.format("Google Pay signature: %s [expected: %s]", Base64.encodeToString(digest, 2), Base64.encodeToString(array, 2));
            }
            return Arrays.equals(digest, array);
        }
        catch (PackageManager.NameNotFoundException ex) {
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
        final com.google.android.play.core.appupdate.d provided = (com.google.android.play.core.appupdate.d)((com.google.android.play.core.appupdate.internal.d)this.target).zza();
        if (provided != null) {
            return provided;
        }
        // A null from the provider is turned into NullPointerException with this message, not
        // passed on.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
