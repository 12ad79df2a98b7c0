/*
 * Serves several library callbacks from one object whose two shared fields, host and data, hold
 * different things depending on the constructor used, with mode recording which. The List
 * constructor stores caption formats in data and an equal-length output array in host, which
 * configureCaptionTracks then fills slot by slot. The no-argument constructor starts data as an
 * empty set that releaseDrmSessions snapshots and empties. d and s send a version-2 JSON reply,
 * whose id is data, over the connection reached through host. setContentPadding and g likewise
 * cast host or data, and every method throws ClassCastException when those fields hold another
 * type.
 */
package com.lanrano.aiimsgeneric.util;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.x0;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.o;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;
import com.android.volley.y;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.ABDMHealthId.MatchByValuePredicate;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsgeneric.LabReports.LabReportItem;
import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.QMSSlip.model.QmsSlipItem;
import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.EnquiryAdapter;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientEnquiryFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.Nurse.VisitRequest;
import com.example.aiims_rx_creation.model.PrescriptionModel;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.ChatService;
import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.audiorecorder.worker.PlaybackCompletionListener;
import com.example.imeddeskchatbot.PlaybackListener;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.facebook.common.references.CloseableReference;
import com.facebook.react.packagerconnection.l;
import com.google.android.exoplayer2.extractor.a0;
import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.q0;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.collect.v0;
import java.nio.channels.ClosedChannelException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.reflect.g0;
import okhttp3.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/util/ApiResponseHandler.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class ApiResponseHandler implements com.facebook.imagepipeline.animated.impl.e, l {

    // ExoPlayer CEA-608 caption outputs (configureCaptionTracks), React Native packager responder (d, s), Fresco animated frame cache (g, i), ExoPlayer DRM session release (releaseDrmSessions), CardView padding (setContentPadding), and the constructors only these use (modes 21, 27, 26)
    public final void configureCaptionTracks(com.google.android.exoplayer2.extractor.p output, PrescriptionModel cues) {
        // host holds one slot per format in data, sized by the List constructor. Each slot is
        // filled with the output created for that index.
        for (int i = 0; i < ((a0[]) host).length; ++i) {
            cues.a();
            cues.c();
            // A fresh output is requested for every format, and cues.d is read only after a() and
            // c() have run on that pass.
            a0 output2 = output.j(cues.d, 3);
            // The index matches the slot index because the List constructor sized host from data,
            // so formats and outputs pair up one to one.
            q0 format = (q0) ((List) data).get(i);
            String cea608MimeType = format.l;
            // The condition is true only for the CEA-608 and CEA-708 caption mime types, and the
            // message names the rejected type.
            com.giphy.sdk.ui.views.dialogview.c.d("Invalid closed caption mime type provided: " + cea608MimeType, "application/cea-608".equals(cea608MimeType) || "application/cea-708".equals(cea608MimeType));
            String formatId = format.a_3;
            // A format without an id takes the id supplied by cues.
            if (formatId == null) {
                formatId = cues.b();
            }
            p0 formatBuilder;
            // The new format copies only the id, the mime type and the d, c, D and n values of the
            // source; every other builder field keeps its default.
            formatBuilder = new p0();
            formatBuilder.a = formatId;
            formatBuilder.k = cea608MimeType;
            formatBuilder.d = format.d;
            formatBuilder.c = format.c;
            formatBuilder.C = format.D;
            formatBuilder.m = format.n;
            // The output receives its format before it is stored in host, so every filled slot
            // already has a format set.
            output2.f(new q0(formatBuilder));
            ((a0[]) host)[i] = output2;
        }
    }


    /**
     * org.json's put removes the key when given null, so a null error, or a null id in data,
     * yields a reply without that key rather than a null value.
     */
    public final void d(Object error) {
        try {
            JSONObject idAndError = new JSONObject();
            // The reply envelope is version 2 and carries the request id held in data.
            idAndError.put("version", 2);
            idAndError.put("id", data);
            idAndError.put("error", error);
            // host must be the packager responder whose a field leads to the connection. A wrong
            // type throws inside the try and is only logged.
            com.facebook.react.packagerconnection.d d2 = (com.facebook.react.packagerconnection.d)host;
            String responseStr = idAndError.toString();
            com.facebook.react.packagerconnection.i connection = d2.a;

            // The socket is read and used while holding the connection's lock. When the socket is
            // null, ClosedChannelException is thrown and caught below, so the reply is logged and
            // dropped rather than thrown to the caller.
            synchronized (connection) {
                WebSocket websocket = connection.f;
                if (websocket != null) {
                    websocket.send(responseStr);
                } else {
                    throw new ClosedChannelException();
                }
            }
        } catch (Exception e) {
            // This catch takes JSONException from put, ClassCastException from the casts and the
            // ClosedChannelException above, so d never throws to its caller.
            com.facebook.common.logging.a_2.h("d", "Responding with error failed", e);
        }
    }


    @Override
    public final CloseableReference g(int index) {
        // data must be the List of references, and an index outside it throws
        // IndexOutOfBoundsException. The stored reference goes through CloseableReference.b before
        // it is returned.
        return CloseableReference.b((CloseableReference) ((List) data).get(index));
    }


    /**
     * i does nothing for this frame cache.
     */
    @Override
    public final void i() {
    }


    public final void releaseDrmSessions(Exception bufferedException, boolean keepCurrentSession) {
        // host is cleared before the sessions are released.
        host = null;
        // The loop walks a snapshot, so the live set can be cleared first. Sessions released below
        // therefore no longer appear in it.
        v0 drmSessionsSnapshot = v0.n((Set) data);
        ((Set) data).clear();

        // Because host and data are cleared before this loop, a release that throws midway still
        // leaves host null and data empty.
        com.google.common.collect.a_2 iterator = drmSessionsSnapshot.listIterator(0);
        while(iterator.hasNext()) {
            com.google.android.exoplayer2.drm.d session = (com.google.android.exoplayer2.drm.d)iterator.next();
            // keepCurrentSession picks which of the two values is passed to j. The same
            // bufferedException, possibly null, goes to every session.
            session.j(keepCurrentSession ? 1 : 3, bufferedException);
        }
    }


    /**
     * A null id in data or a null result drops that key, for the same org.json reason as in d. Any
     * failure is logged and never thrown.
     */
    public final void s(Object result) {
        try {
            JSONObject idAndResult = new JSONObject();
            // This is the same envelope as d(), with "result" in place of "error". A closed socket
            // is logged, not thrown.
            idAndResult.put("version", 2);
            idAndResult.put("id", data);
            idAndResult.put("result", result);
            com.facebook.react.packagerconnection.d d2 = (com.facebook.react.packagerconnection.d)host;
            String responseStr = idAndResult.toString();
            com.facebook.react.packagerconnection.i connection = d2.a;
            synchronized (connection) {
                WebSocket websocket = connection.f;
                if (websocket != null) {
                    websocket.send(responseStr);
                } else {
                    throw new ClosedChannelException();
                }
            }
        } catch (Exception e) {
            com.facebook.common.logging.a_2.h("d", "Responding failed", e);
        }
    }


    /**
     * The requested padding is saved in d_3 before the offsets are added, so d_3 holds the
     * caller's numbers and not the applied ones.
     */
    public final void setContentPadding(int left, int top, int right, int bottom) {
        ((CardView) host).d_3.set(left, top, right, bottom);
        CardView twObj = (CardView) host;
        // The stored padding is the requested value; the applied value adds the card's other rect.
        // For example, a left of 8 with a left offset of 4 applies 12.
        int actualLeft = left + twObj.c_2.left;
        int actualTop = top + twObj.c_2.top;
        int actualRight = right + twObj.c_2.right;
        int actualBottom = bottom + twObj.c_2.bottom;
        // CardView.a receives the summed values for host.
        CardView.a((CardView) host, actualLeft, actualTop, actualRight, actualBottom);
    }


    /**
     * For example, width 200 with height -1 leaves host null, while 200 by 100 stores both numbers
     * in a new kotlin.h.
     */
    public ApiResponseHandler(int width, int height, ColorSpace colorSpace) {
        this.data = colorSpace;
        // A width or height of -1 means no target size, so host stays null.
        this.host = (width != -1 && height != -1) ? new kotlin.h(width, height) : null;
        this.mode = 21;
    }

    /**
     * An empty list gives a zero-length array, so configureCaptionTracks then does nothing.
     */
    public ApiResponseHandler(List list) {
        this.mode = 27;
        this.data = list;
        // This allocates one output slot per caption format, filled later by
        // configureCaptionTracks.
        this.host = new a0[list.size()];
    }


    public ApiResponseHandler() {
        this.mode = 26;
        // This starts with an empty set, which releaseDrmSessions later empties after a snapshot.
        this.data = new HashSet();
    }
}
