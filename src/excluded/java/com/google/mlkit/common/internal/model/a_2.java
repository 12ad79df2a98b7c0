/*
 * Packs many small roles into one class that keeps a kind in a_3 and two untyped slots, b_2 and
 * c_2, whose contents depend on which constructor ran. Each method casts the slots to the types
 * its role needs, so a call on an instance built for another role throws ClassCastException or
 * meets null. equals, hashCode and toString switch on a_3: kind 2 gets value semantics over both
 * slots, kind 18 a formatted name, and every other kind Object's defaults. Some roles keep state
 * across calls: b fills empty slots with defaults once and then reuses them, and h reuses one
 * buffer and stream pair made by the type-26 constructor.
 */
package com.google.mlkit.common.internal.model;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.core.f;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.support.text.util.StringConcat;
import com.android.volley.r;
import com.android.volley.v;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.util.CompositeHolder;
import com.lanrano.aiimsgeneric.AuthJsonRequest;
import com.lanrano.aiimsgeneric.CancelClickListener;
import com.lanrano.aiimsgeneric.LabReports.ParameterView;
import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;
import com.lanrano.aiimsgeneric.LabReports.SectionedListAdapter;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.ParameterDetail;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.SectionDetail;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.eVisit.DeptAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.CategoryOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.util.AppConfig;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.RequestQueueProvider;
import com.example.imeddeskchatbot.Util.TokenCallback;
import com.facebook.imagepipeline.cache.h;
import com.facebook.imagepipeline.cache.u;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;
import com.facebook.react.t;
import com.facebook.soloader.recovery.b;
import com.facebook.soloader.w;
import com.google.android.exoplayer2.source.hls.playlist.j;
import com.google.android.exoplayer2.source.hls.playlist.m;
import com.google.android.exoplayer2.source.hls.playlist.q;
import com.google.android.exoplayer2.upstream.q0;
import com.google.android.gms.common.api.internal.x;
import com.google.android.gms.common.api.k;
import com.google.android.gms.internal.mlkit_common.zzpz;
import com.google.android.gms.internal.mlkit_common.zzqk;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/google/mlkit/common/internal/model/a_2.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class a_2 implements u, PackagerStatusCallback, b, q {

    // ExoPlayer HLS playlist-parser factory (a, d), analytics events (f; flags constructor, kind 24) and emsg encoder (h; int constructor kinds 23, 26, 28), GMS GoogleApi settings (b) and auth options holder, SoLoader recovery (c), Pair and Fresco DiskStorage FileInfo value semantics (equals, hashCode, toString; String constructor kind 18), Fresco cache value descriptor (g), React Native packager status (onPackagerStatusFetched), FontsContract callback (r), ML Kit logger holder, and the (int, int) and (String, v) constructors
    /**
     * extra is ignored, and b_2 and c_2 stay null.
     */
    public a_2(int type, int extra) {
        this.a_3 = type;
    }


    @Override
    public final q0 a(m multivariantPlaylist, j previousMediaPlaylist) {
        // Wraps the result of b_2's own a together with the list in c_2. d does the same for b_2's
        // d, so both outputs carry the same list object.
        return new CompositeHolder(29, ((q) b_2).a(multivariantPlaylist, previousMediaPlaylist), (List) c_2);
    }


    public final k b() {
        // Defaults are stored on first use, so later calls reuse them. The Looper defaults to the
        // main one.
        if ((x) b_2 == null) {
            // The analytics a_2 built with 12 is the default, and any value already in b_2 is
            // kept.
            b_2 = new com.giphy.sdk.analytics.tracking.a_2(12);
        }
        if ((Looper) c_2 == null) {
            c_2 = Looper.getMainLooper();
        }
        // A new k is built on every call, but after the first call its two arguments are the same
        // stored objects each time.
        return new k((x) b_2, (Looper) c_2);
    }


    @Override
    public final boolean c(UnsatisfiedLinkError error, w[] sources) {
        // sourceDir is the path of the installed base APK.
        String sourceDir = ((Context) b_2).getApplicationInfo().sourceDir;
        if (!new File(sourceDir).exists()) {
            // The builder goes to c_2's b before the exception is created from it, so the thrown
            // message is read only after b has run.
            StringBuilder sb = StringConcat.concatToBuilder("Base apk does not exist: ", sourceDir, ". ");
            ((com.facebook.soloader.recovery.a_2) c_2).b(sb);
            // Throwing ends recovery, with the missing path in the message.
            throw new com.facebook.soloader.q(sb.toString(), error);
        }
        // With the APK present this step does nothing and reports false.
        return false;
    }


    @Override
    public final q0 d() {
        return new CompositeHolder(29, ((q) b_2).d(), (List) c_2);
    }


    @Override
    public final boolean equals(Object obj) {
        // For kind 2, two instances are equal when b_2 and c_2 match pairwise under
        // Objects.equals, with null matching null. Every other kind keeps identity equality.
        switch (a_3) {
            case 2:
                {
                    boolean result = false;
                    if (obj instanceof a_2) {
                        a_2 other = (a_2) obj;
                        if (Objects.equals(other.b_2, b_2)) {
                            if (Objects.equals(other.c_2, this.c_2)) {
                                result = true;
                            }
                        }
                    }
                    return result;
                }
            default:
                return super.equals(obj);
        }
    }


    /**
     * b_2 must be the flags object kept by the kind-24 constructor. index is used as a key of its
     * SparseBooleanArray, not as a position.
     */
    public final boolean f(int index) {
        // SparseBooleanArray.get returns false for a key that is absent.
        return ((com.google.android.exoplayer2.util.g) b_2).a.get(index);
    }


    @Override
    public final int g(Object obj) {
        // Otherwise the entry's b field is asked for h(), and that result goes to b_2's own g.
        h entry = (h) obj;
        // When c_2's flag h is set, the value stored on the entry is used instead of asking b_2.
        return ((com.facebook.imagepipeline.cache.o) c_2).h ? entry.f : ((u) b_2).g(entry.b.h());
    }


    /**
     * Needs the buffer and stream pair from the type-26 constructor. Resetting first means each
     * result holds only this message's bytes.
     */
    public final byte[] h(com.google.android.exoplayer2.metadata.emsg.a_2 eventMessage) {
        ((ByteArrayOutputStream) b_2).reset();
        try {
            DataOutputStream output = (DataOutputStream) this.c_2;
            // writeBytes keeps only the low 8 bits of each char. The layout is a, NUL, b, NUL, two
            // longs, then e. With a = "ab", b = null and a 3-byte e: 2+1+0+1+8+8+3 = 23 bytes.
            output.writeBytes(eventMessage.a);
            output.writeByte(0);
            String value = eventMessage.b;
            // A null b is written as empty so its NUL terminator still follows.
            output.writeBytes(value == null ? "" : value);
            output.writeByte(0);
            output.writeLong(eventMessage.c);
            output.writeLong(eventMessage.d);
            output.write(eventMessage.e);
            output.flush();
            // toByteArray returns a copy, so the next reset() does not change it.
            return ((ByteArrayOutputStream) b_2).toByteArray();
        } catch (IOException e) {
            // The in-memory stream's IOException is wrapped so it leaves as an unchecked
            // RuntimeException, and h declares no throws clause.
            throw new RuntimeException(e);
        }
    }


    @Override
    public final int hashCode() {
        switch (a_3) {
            // This agrees with equals: slot values that are equal under Objects.equals have equal
            // hashes, so their XOR is also equal.
            case 2:
                {
                    // Null fields hash as 0. XOR makes swapping b_2 and c_2 give the same hash.
                    int firstHash = b_2 == null ? 0 : b_2.hashCode();
                    return firstHash ^ (c_2 != null ? c_2.hashCode() : 0);
                }
            default:
                return super.hashCode();
        }
    }


    @Override
    public final void onPackagerStatusFetched(boolean packagerIsRunning) {
        // b_2 must be the debug settings object. It is read on the calling thread and handed to
        // the task together with this instance and the flag.
        com.facebook.react.modules.debug.interfaces.a_2 settings = (com.facebook.react.modules.debug.interfaces.a_2) this.b_2;
        // The status can arrive off the main thread, so the settings are handled on the UI thread.
        UiThreadUtil.runOnUiThread(new t(0, this, settings, packagerIsRunning));
    }


    /**
     * b_2 must be the dispatcher and c_2 a Handler. The result is unpacked here before posting, so
     * the posted task holds only the payload or the code.
     */
    public final void r(androidx.core.provider.g result) {
        int resultCode = result.b;
        // Code 0 posts the payload in result.a. Any other code posts only the code. Both run on
        // c_2's thread, not the caller's.
        if (resultCode == 0) {
            ResponseDispatcher dispatcher = (ResponseDispatcher) this.b_2;
            ((Handler) c_2).post(new androidx.core.provider.a_2(this, dispatcher, result.a, 0));
        } else {
            ResponseDispatcher dispatcher = (ResponseDispatcher) this.b_2;
            ((Handler) c_2).post(new android.support.v4.os.d(this, dispatcher, resultCode, 3));
        }
    }


    @Override
    public final String toString() {
        switch (a_3) {
            case 2:
                // Prints both fields, as "Pair{x y}".
                return "Pair{" + b_2 + " " + c_2 + "}";
            case 18:
                // Prints "b_2(c_2)", for example "log.txt(cache)".
                return StringConcat.appendAndBuild(new StringBuilder().append((String) b_2).append("("), (String) c_2, ")");
            // Every kind other than 2 and 18 gets Object's default form.
            default:
                return super.toString();
        }
    }


    /**
     * toString then gives "filename(dirType)".
     */
    public a_2(String filename, String dirType) {
        // Kind 18 has no branch in equals or hashCode, so two instances with the same names are
        // still unequal.
        this(18, filename, dirType);
    }


    /**
     * Kind 0 keeps the data in b_2 and, in c_2, the zzpz that zzqk.zzb returns for "common". None
     * of equals, hashCode or toString has a branch for kind 0.
     */
    public a_2(com.google.mlkit.common.sdkinternal.g data) {
        a_3 = 0;
        zzpz logger = zzqk.zzb("common");
        this.b_2 = data;
        c_2 = logger;
    }


    /**
     * b_2 is first set to Boolean.FALSE and then overwritten by options.a, so the FALSE never
     * survives here. The int constructor's type 28 is the one that keeps it.
     */
    public a_2(com.google.android.gms.auth.api.d options) {
        a_3 = 28;
        b_2 = Boolean.FALSE;
        b_2 = options.a;
        c_2 = options.b;
    }


    /**
     * Only types 23, 26 and 28 fill fields here. Every other type leaves b_2 and c_2 null.
     */
    public a_2(int type) {
        a_3 = type;
        // Type 23 fails the first test and jumps to the end, where it gets an empty string and an
        // empty list. Type 26 builds the streams, and 28 only sets Boolean.FALSE.
        if (type != 23) {
            if (type != 26) {
                if (type != 28) {
                    return;
                }
                b_2 = Boolean.FALSE;
                return;
            }
            // 512 is only the initial capacity, and the buffer grows as needed. The stream writes
            // into this buffer, which h() reads back.
            b_2 = new ByteArrayOutputStream(512);
            c_2 = new DataOutputStream((ByteArrayOutputStream) b_2);
            return;
        }
        b_2 = "";
        c_2 = new ArrayList<>();
    }


    public a_2(com.google.android.exoplayer2.util.g flags, SparseArray eventTimes) {
        a_3 = 24;
        this.b_2 = flags;
        SparseBooleanArray flagArray = flags.a;
        // Sized to the number of flags.
        SparseArray selected = new SparseArray<>(flagArray.size());
        for (int i = 0; i < flagArray.size(); i++) {
            // Each step asks flags.a(i) for a key and copies eventTimes' entry under it, so
            // selected holds one entry per flag and leaves out every other event time.
            int key = flags.a(i);
            com.google.android.exoplayer2.analytics.b eventTime = (com.google.android.exoplayer2.analytics.b) eventTimes.get(key);
            // Every key taken from flags needs an event time, else this throws
            // NullPointerException.
            Objects.requireNonNull(eventTime);
            selected.append(key, eventTime);
        }
        c_2 = selected;
    }


    /**
     * Kind 3 has no branch in equals, hashCode or toString, so it keeps Object's identity
     * behavior.
     */
    public a_2(String tag, v listener) {
        // Stores tag and listener as data and target of type 3.
        this(3, tag, listener);
    }
}
