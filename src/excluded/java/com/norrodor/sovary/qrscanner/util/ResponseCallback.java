/*
 * Plays one of many unrelated roles. The constructor picks the role by setting type and filling
 * two untyped slots, data and target, and each method casts those slots back to what it needs.
 * Type 23 keeps a CharsetDecoder in data and leftover bytes in target, carrying a split multi-byte
 * character from one decodeBytes call to the next. Type 27 holds a handler and listener for
 * postToHandler, type 28 a timestamp adjuster plus a scratch buffer shared by k and g, type 2 a
 * pair of bounds for toString, and type 3 the names and Options built by ofStrings. A method
 * called on an instance of another type throws ClassCastException or reads the wrong object.
 */
package com.norrodor.sovary.qrscanner.util;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.h;
import androidx.core.content.res.d;
import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.r;
import com.android.volley.y;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.ABDMHealthId.ApiJsonRequest;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.DepartmentAdapter;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
import com.lanrano.aiimsgeneric.appointment.model.DepartmentRecord;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.ResponseHandler;
import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.example.imeddeskchatbot.ChatService;
import com.google.android.exoplayer2.audio.m;
import com.google.android.exoplayer2.decoder.f;
import com.google.android.exoplayer2.extractor.e;
import com.google.android.exoplayer2.extractor.ts.x;
import com.google.android.exoplayer2.upstream.q0;
import com.google.android.exoplayer2.util.d0;
import com.google.android.exoplayer2.util.e0;
import com.google.android.exoplayer2.util.w;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/norrodor/sovary/qrscanner/util/ResponseCallback.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class ResponseCallback implements com.facebook.common.references.b, e, q0 {

    // SoLoader recovery source (type 24 of the (Context, int) constructor and createLoaders), Moshi/okio quoted-name options (ofStrings), React Native chunked UTF-8 decoder (Charset constructor, decodeBytes), ExoPlayer event posting, offline manifest parser, PS seeker and timestamp holders (postToHandler, d, g, k; types 27, 28), Fresco LeakHandler (e, f), WindowInsetsAnimation bounds (type 2 and toString), Volley DiskBasedCache root supplier (getVolleyCacheDir), androidx.browser CustomTabs launch (launchUrl)
                target = context;
                /**
                 * createLoaders later reads this source back from data and the Context from
                 * target, so both slots must keep these objects.
                 */
                com.facebook.soloader.recovery.a_2 soSource = new com.facebook.soloader.recovery.a_2();
                data = soSource;
                soSource.a(context.getApplicationInfo().sourceDir);
                return;

    /**
     * Writes each name as a double-quoted, escaped string and collects the results into okio
     * Options.
     */
    public static ResponseCallback ofStrings(String... strings) {
        try {
            // There is one option per name, in input order, so the index that okio's
            // Options.select returns is also the index into strings.
            ByteString[] result = new ByteString[strings.length];
            // One Buffer serves every name; each pass reads out everything it wrote, so the buffer
            // starts empty for the next name.
            Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                String s = strings[i];
                // replacements is indexed by char code, so it must hold at least 128 entries.
                String[] replacements = com.airbnb.lottie.parser.moshi.b.e;
                buffer.writeByte(34);
                // last marks the start of the run of raw chars not yet written.
                int last = 0;
                int length = s.length();
                for (int j = 0; j < length; j++) {
                    char c = s.charAt(j);
                    String replacement;
                    // ASCII characters are escaped only when replacements has an entry for them;
                    // all other characters below 128 are copied as they are.
                    if (c < 128) {
                        replacement = replacements[c];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        // U+2028 and U+2029 are escaped even though they are not ASCII; any other
                        // non-ASCII char is copied raw.
                        replacement = "\\u2028";
                    } else if (c == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }
                    // Unescaped runs are copied in one write rather than one character at a time.
                    if (last < j) {
                        buffer.writeUtf8(s, last, j);
                    }
                    buffer.writeUtf8(replacement);
                    // Example: for a 5-char name whose char at index 2 is escaped, chars 0 and 1
                    // are written raw, then the replacement, and last becomes 3, so the tail
                    // starts after it.
                    last = j + 1;
                }
                if (last < length) {
                    // Example: a name with no escapes keeps last at 0 and is written here in one
                    // piece.
                    buffer.writeUtf8(s, last, length);
                }
                buffer.writeByte(34);
                buffer.readByte(); // drops the opening quote
                // Each option is the escaped text plus its closing quote. That quote keeps one
                // name from matching as a prefix of a longer one.
                result[i] = buffer.readByteString();
            }
            // The array is cloned so later changes by the caller do not affect the stored names.
            return new ResponseCallback(3, strings.clone(), Options.of(result));
        } catch (IOException e) {
            // Any IOException is rethrown unchecked as an AssertionError, so callers never handle
            // a checked exception.
            throw new AssertionError(e);
        }
    }


    public ResponseCallback(Charset charset) {
        type = 23;
        target = null;
        // newDecoder gives each instance its own decoder, and a null target means no bytes are
        // held yet.
        data = charset.newDecoder();
    }

    /**
     * Decodes a chunk that may end in the middle of a multi-byte character. Those trailing bytes
     * are held in target and put in front of the next chunk.
     */
    public final String decodeBytes(byte[] byteArray, int length) {
        byte[] remainder = (byte[]) target;
        // Leftover bytes from the previous call come first. Example: 2 held bytes plus a 10-byte
        // chunk give a 12-byte input.
        if (remainder != null) {
            int targetLength = length + remainder.length;
            byte[] targetByteArray = new byte[targetLength];
            System.arraycopy(remainder, 0, targetByteArray, 0, remainder.length);
            System.arraycopy(byteArray, 0, targetByteArray, remainder.length, length);
            length = targetLength;
            byteArray = targetByteArray;
        }
        // Only the first length bytes are used, so byteArray may be a larger reusable buffer.
        ByteBuffer buffer = ByteBuffer.wrap(byteArray, 0, length);
        boolean isCoded = false;
        int unCodedBytes = 0;
        CharBuffer decodedBuffer = null;
        // Tries up to four times, dropping one more trailing byte after each failure. Example:
        // when the last 2 bytes open a 3-byte character, the attempts with 2 and with 1 of them
        // fail and the attempt without both succeeds, so unCodedBytes is 2.
        while (!isCoded && unCodedBytes < 4) {
            // decode(ByteBuffer) resets the decoder before it starts, so a failed attempt leaves
            // no decoder state behind for the retry.
            try {
                // The decoder comes from newDecoder(), which by default reports bad input as
                // CharacterCodingException instead of replacing it; the retry loop relies on that.
                decodedBuffer = ((CharsetDecoder) data).decode(buffer);
                isCoded = true;
            } catch (CharacterCodingException unused) {
                unCodedBytes++;
                // Each retry wraps the same array with a shorter limit, so nothing is copied
                // between attempts.
                buffer = ByteBuffer.wrap(byteArray, 0, length - unCodedBytes);
            }
        }
        // keeps the bytes of an incomplete trailing character for the next call
        if (isCoded && unCodedBytes > 0) {
            byte[] leftover = new byte[unCodedBytes];
            target = leftover;
            // The held bytes are the ones cut off the end. With length 12 and unCodedBytes 2,
            // indices 10 and 11 are kept.
            System.arraycopy(byteArray, length - unCodedBytes, leftover, 0, unCodedBytes);
        } else {
            target = null;
        }
        // If all four attempts fail, the chunk is dropped, "" is returned, and the held bytes were
        // cleared above.
        if (!isCoded) {
            com.facebook.common.logging.a_2.u("ReactNative");
            return "";
        } else {
            // decode returns a buffer positioned at 0, so length() is the full decoded text.
            return new String(decodedBuffer.array(), 0, decodedBuffer.length());
        }
    }

    public final void postToHandler(f message) {
        synchronized (message) {
            // waits until no other thread holds the counters' lock
        }
        // Type 27 keeps the Handler in data; when it is null, the message is dropped and nothing
        // is posted.
        Handler handler = (Handler) data;
        if (handler != null) {
            // Because the event is posted, it reaches the listener later on the handler's thread,
            // never on the caller's thread.
            handler.post(new m(this, message, 0));
        }
    };

    @Override
    public final Object d(Uri uri, com.google.android.exoplayer2.upstream.o dataSpec) throws IOException {
        // A null or empty key list returns the parsed result unchanged.
        com.google.android.exoplayer2.offline.a_2 mediaSource = (com.google.android.exoplayer2.offline.a_2) ((q0) data).d(uri, dataSpec);
        List streamKeys = (List) target;
        if (streamKeys != null) {
            if (!streamKeys.isEmpty()) {
                return (com.google.android.exoplayer2.offline.a_2) mediaSource.a((List) target);
            }
        }
        return mediaSource;
    }


        @Override
    public final void e(com.facebook.common.references.e ref, Throwable throwable) {
        ((com.reactnativepagerview.event.c) data).getClass();
        // A null value from ref.b() is logged as the text "<value is null>" instead of a class
        // name, so the log line never fails on it.
        Object value = ref.b();
        String type = value != null ? value.getClass().getName() : "<value is null>";
        // Identity hashes are printed so the owner and the reference can be told apart. A missing
        // throwable logs an empty stack.
        com.facebook.common.logging.a_2.w("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", Integer.valueOf(System.identityHashCode(this)), Integer.valueOf(System.identityHashCode(ref)), type, throwable == null ? "" : Log.getStackTraceString(throwable));
    }


    @Override
    public final void f() {
        ((com.reactnativepagerview.event.c) data).getClass();
    }


    public ResponseCallback(WindowInsetsAnimation.Bounds bounds) {
        // Type 2 keeps the lower bound in data and the upper bound in target, which is the order
        // toString prints.
        this.type = 2;
        // Each bound is converted by g.c before it is stored, so toString prints the converted
        // values, not the platform Insets.
        this.data = androidx.core.graphics.g.c(bounds.getLowerBound());
        this.target = androidx.core.graphics.g.c(bounds.getUpperBound());
    }


    /**
     * typeValue is ignored; the instance is always type 28.
     */
    public ResponseCallback(d0 timestampAdjuster, int typeValue) {
        this(timestampAdjuster);
    }

    public ResponseCallback(d0 timestampAdjuster) {
        // Type 28 keeps the adjuster in data and a new scratch buffer in target, so instances
        // never share a buffer; k and g both use it.
        this.type = 28;
        this.data = timestampAdjuster;
        this.target = new w();
    }


    public ResponseCallback(Handler handler, com.google.android.exoplayer2.d0 listener) {
        // Type 27 holds the handler in data and the listener in target, which is the layout
        // postToHandler expects.
        this.type = 27;
        this.data = handler;
        this.target = listener;
    }


    @Override
    public final String toString() {
        switch (this.type) {
            case 2:
                // Example: a type-2 instance prints as Bounds{lower=… upper=…}, using each bound's
                // own toString. Every other type gets Object's class-and-hash text.
                return "Bounds{lower=" + ((androidx.core.graphics.g) this.data) + " upper=" + ((androidx.core.graphics.g) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void g(){
        // Needs a type-28 instance, because target is cast to the shared scratch buffer that k
        // also reads.
        w buffer = (w) this.target;
        byte[] bArr = e0.e;
        buffer.getClass();
        buffer.A(bArr, bArr.length);
    };

    /**
     * Needs a type-24 instance: target is the Context and data is the source from the constructor.
     */
    public final androidx.constraintlayout.core.e createLoaders() {
        // The six slots are filled in order, and slots 0 and 4 each get their own new c(0).
        com.facebook.soloader.recovery.b[] loaders = new com.facebook.soloader.recovery.b[6];
        loaders[0] = new com.facebook.soloader.recovery.c(0);
        Context context = (Context) target;
        com.facebook.soloader.recovery.a_2 recoverableSoSource = (com.facebook.soloader.recovery.a_2) data;
        d soSourceWithLogging = new d();
        soSourceWithLogging.b_2 = context;
        soSourceWithLogging.c_2 = recoverableSoSource;
        int recoveryCount;
        // The count is read while holding the source's own monitor, not this object's.
        synchronized (recoverableSoSource) {
            recoveryCount = recoverableSoSource.b;
        }
        // The count is copied once, so later changes to the source's b are not seen by this
        // loader.
        soSourceWithLogging.a_3 = recoveryCount;
        loaders[1] = soSourceWithLogging;
        loaders[2] = new com.google.android.material.shape.e();
        loaders[3] = new com.google.firebase.heartbeatinfo.e();
        loaders[4] = new com.facebook.soloader.recovery.c(0);
        Context contextFinal= (Context) target;
        com.facebook.soloader.recovery.a_2 recoverableSoSourceFinal = (com.facebook.soloader.recovery.a_2) data;
        // Slot 5 gets the same Context and source as slot 1, read again from target and data.
        loaders[5] = new com.google.mlkit.common.internal.model.a_2(21,contextFinal,recoverableSoSourceFinal);
        return new androidx.constraintlayout.core.e(loaders);
    }


    public final File getVolleyCacheDir() {
        // Valid only when data is null or a File. The directory is computed once and then reused.
        if ((File) data == null) {
            // new File only builds the path under the app's cache dir; it does not create the
            // directory.
            data = new File(((Context) target).getCacheDir(), "volley");
        }
        return (File) data;
    }


    @Override
    public final com.google.android.exoplayer2.extractor.d k(com.google.android.exoplayer2.extractor.o input, long targetTimeUs) throws IOException {
        // Offsets found in the window are added to this start, so every returned position is
        // absolute in the input.
        long inputPosition = input.r();
        // The window is at most 20000 bytes, so the int cast below cannot overflow. Near the end
        // of the input it shrinks to the bytes that remain.
        long limit = Math.min(20000L, input.getLength() - inputPosition);
        int bytesToRead = (int) limit;
        w scratchBuffer = (w) this.target;
        scratchBuffer.z(bytesToRead);
        input.q(scratchBuffer.a_3, 0, bytesToRead);
        // scratchBuffer2 is the same object as scratchBuffer, so the scan reads the bytes that
        // were just filled in.
        w scratchBuffer2 = (w) this.target;
        int endOfLastPacket = -1;
        // Both stay -1 until the first early-enough timestamp sets startOfLastPacket, and
        // endOfLastPacket is set at the end of that same group. The results that use them are only
        // built after that point, so -1 never reaches a returned position.
        int startOfLastPacket = -1;
        // -9223372036854775807L acts as the "no value" marker throughout this method; every check
        // below compares against it.
        long lastScrValueBeforeTargetTimeUs = -9223372036854775807L;
        while (true) {
            // At least 4 bytes are needed to read the next 32-bit word; with fewer left, the scan
            // ends.
            if (scratchBuffer2.a() < 4) {
                break;
            }
            // Any word other than 442 advances the scan by a single byte, so a match is found at
            // any alignment.
            if (com.google.android.exoplayer2.extractor.flac.a_2.d(scratchBuffer2.a_3, scratchBuffer2.b_2) != 442) {
                scratchBuffer2.D(1);
            } else {
                // Skipping the four matched bytes puts the scan just past the word before the
                // timestamp is read.
                scratchBuffer2.D(4);
                // The marker value from x.c means no usable timestamp here; the packets that
                // follow are still skipped.
                long scrValue = x.c(scratchBuffer2);
                if (scrValue != -9223372036854775807L) {
                    long scrTimeUs = ((d0) data).b(scrValue);
                    // The first timestamp past the target returns code -1 if nothing earlier was
                    // seen. Otherwise it returns code 0 at the start of the last packet that was
                    // still before the target.
                    if (scrTimeUs > targetTimeUs) {
                        if (lastScrValueBeforeTargetTimeUs == -9223372036854775807L) {
                            return new com.google.android.exoplayer2.extractor.d(scrTimeUs, -1, inputPosition);
                        }
                        return new com.google.android.exoplayer2.extractor.d(-9223372036854775807L, 0, inputPosition + startOfLastPacket);
                    } else if (100000 + scrTimeUs > targetTimeUs) {
                        return new com.google.android.exoplayer2.extractor.d(-9223372036854775807L, 0, inputPosition + scratchBuffer2.b_2);
                    } else {
                        // This remembers the best candidate so far: the latest timestamp still at
                        // least 100000 before the target.
                        startOfLastPacket = scratchBuffer2.b_2;
                        lastScrValueBeforeTargetTimeUs = scrTimeUs;
                    }
                }
                // Every truncated structure below jumps to this limit, which ends the outer loop
                // on its next check.
                int limit2 = scratchBuffer2.c_2;
                if (scratchBuffer2.a() < 10) {
                    scratchBuffer2.C(limit2);
                } else {
                    scratchBuffer2.D(9);
                    // Only the low three bits count, so 0 to 7 extra bytes are skipped.
                    int pesHeaderStuffingByteLength = scratchBuffer2.s() & 7;
                    if (scratchBuffer2.a() < pesHeaderStuffingByteLength) {
                        scratchBuffer2.C(limit2);
                    } else {
                        scratchBuffer2.D(pesHeaderStuffingByteLength);
                        if (scratchBuffer2.a() < 4) {
                            scratchBuffer2.C(limit2);
                        } else {
                            // An optional 443 block is skipped by its own 16-bit length, when that
                            // many bytes remain.
                            if (com.google.android.exoplayer2.extractor.flac.a_2.d(scratchBuffer2.a_3, scratchBuffer2.b_2) == 443) {
                                scratchBuffer2.D(4);
                                int systemHeaderLength = scratchBuffer2.x();
                                if (scratchBuffer2.a() < systemHeaderLength) {
                                    scratchBuffer2.C(limit2);
                                } else {
                                    scratchBuffer2.D(systemHeaderLength);
                                }
                            }
                            // Skips consecutive packets by their 16-bit lengths. It stops at 442,
                            // at 441, or at any word whose upper 24 bits are not 1.
                            while (scratchBuffer2.a() >= 4) {
                                int nextStartCode = com.google.android.exoplayer2.extractor.flac.a_2.d(scratchBuffer2.a_3, scratchBuffer2.b_2);
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode >>> 8 != 1) {
                                    break;
                                }
                                scratchBuffer2.D(4);
                                if (scratchBuffer2.a() < 2) {
                                    scratchBuffer2.C(limit2);
                                    break;
                                }
                                int packetLength = scratchBuffer2.x();
                                // A length that runs past the buffer is clamped to the limit
                                // rather than overrunning it.
                                scratchBuffer2.C(Math.min(scratchBuffer2.c_2, scratchBuffer2.b_2 + packetLength));
                            }
                        }
                    }
                }
                // This records where the last fully walked group ended; it is used for the code -2
                // result.
                endOfLastPacket = scratchBuffer2.b_2;
            }
        }
        // Every timestamp in the window was too early, so this returns code -2 and the end of the
        // last group, letting the caller continue past it.
        if (lastScrValueBeforeTargetTimeUs != -9223372036854775807L) {
            return new com.google.android.exoplayer2.extractor.d(lastScrValueBeforeTargetTimeUs, -2, inputPosition + endOfLastPacket);
        }
        // No timestamp was found in the window at all.
        return com.google.android.exoplayer2.extractor.d.d;
    }


    public final void launchUrl(Context context, Uri uri) {
        ((Intent) data).setData(uri);
        // data must be an Intent and target its options Bundle. The Intent is changed in place, so
        // each call replaces the URI set by the previous call.
        h.startActivity(context, (Intent) data, (Bundle) target);
    }

}
