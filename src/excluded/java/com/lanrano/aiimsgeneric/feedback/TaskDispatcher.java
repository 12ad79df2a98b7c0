/*
 * Collects unrelated callbacks and helpers behind one `target` object and an integer `kind` tag
 * chosen by the constructor. The target can be an EnumMap of statuses keyed by y1, the decoder
 * used for QR error correction (kind 26), a copied notification Bundle (kind 24), or another
 * wrapped object. Each method casts `target` to the single type it needs, so only the methods that
 * match the constructor used will work. QR decoding enters at decodeWithFallback, which runs
 * decodeQrMatrix and, after a format or checksum error, runs it once more on the same parser after
 * resetting it. decodeQrMatrix reads the codewords, splits and corrects the blocks, then parses
 * the segments. The notification getters all read through getStringValue and turn parse failures
 * into null, while the session methods all end in startSession.
 */
package com.lanrano.aiimsgeneric.feedback;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.view.l2;
import androidx.core.view.x;
import androidx.recyclerview.widget.e1;
import app.runtime.support.checks.Failures;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.s;
import com.android.volley.v;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.DashboardDataHandler;
import com.example.aiims_rx_creation.activity.DashboardRequest;
import com.example.aiims_rx_creation.activity.DashboardResponseHandler;
import com.example.aiims_rx_creation.util.ApiUrls;
import com.facebook.imagepipeline.cache.m;
import com.facebook.react.uimanager.d1;
import com.google.android.gms.measurement.internal.l1;
import com.google.android.gms.measurement.internal.m3;
import com.google.android.gms.measurement.internal.n0;
import com.google.android.gms.measurement.internal.x0;
import com.google.android.gms.measurement.internal.y1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.f0;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.w;
import com.google.gson.internal.o;
import com.google.zxing.qrcode.decoder.l;
import com.google.zxing.qrcode.decoder.n;
import com.google.zxing.qrcode.decoder.p;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.ImageDetails;
import com.payu.checkoutpro.models.b0;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.payu.ui.model.utils.ImageViewUtils;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.reflect.g0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/feedback/TaskDispatcher.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class TaskDispatcher implements com.facebook.imagepipeline.cache.r, d1, f0, Continuation, o, PayUHashGenerationListener, OnFetchImageListener {

    // GMS measurement consent and session internals (int and EnumMap constructors, putStatusFromCode, putEntry, startSession, checkForegroundSession, onSessionResume, toString kind 18), ZXing QR decoder (decodeQrMatrix, decodeWithFallback, rethrow), FCM NotificationParams (Bundle constructor, hasNotificationFlag, stripNotificationPrefix, getBooleanValue, getStringValue ... getVibrateTimings, filterNonGoogleExtras), Material insets padding (c), Fresco cache tracker (d, p, u), HLS holder (no-argument constructor), Dropbox auth holder, Gson ObjectConstructor (h), Firebase Auth IdP continuation (then), PayU hash and image callbacks (onHashGenerated, onImageGenerated)
    /**
     * Kind 26 wraps the NotificationResponseListener that decodeQrMatrix casts target to. Every
     * other kind gets an empty EnumMap keyed by y1.
     */
    public TaskDispatcher(int i) {
        // kind keeps the caller's value unchanged, so any number other than 26 is accepted and
        // gets the empty map. toString renders that map only when the value passed was 18.
        this.kind = i;

        if (i != 26) {
            // putStatusFromCode and putEntry fill this map. Only y1 keys fit, because an EnumMap
            // is bound to its key type.
            this.target = new EnumMap<>(y1.class);
        } else {
            this.target = new com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener(
                    com.google.zxing.common.reedsolomon.a_2.l, 19);
        }
    }


    /**
     * The entries are copied into a fresh EnumMap, so later changes to the argument do not reach
     * this object.
     */
    public TaskDispatcher(EnumMap enumMap) {
        // Tagging the object 18 here means toString prints the copied map without further setup.
        this.kind = 18;
        EnumMap enumMap2 = new EnumMap<>(y1.class);
        this.target = enumMap2;
        // A non-empty map keyed by a different enum type fails here with a ClassCastException. An
        // empty one is accepted and leaves the copy empty.
        enumMap2.putAll(enumMap);
    }


    /**
     * A null bundle makes getString throw a NullPointerException. Only String values count, so an
     * integer 1 stored under the key reads as null and does not set the flag.
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        // This is true only for the exact string "1" under either the short or the long key.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString(("gcm.n.e".replace("gcm.n.", "gcm.notification."))));
    }

    public static void stripNotificationPrefix(String str) {
        if (str.startsWith("gcm.n.")) {
            // The 6 here is the length of "gcm.n.".
            str.substring(6);
        }
    }


    /**
     * The codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, and 30 to
     * INITIALIZATION. Any other code stores UNSET, so the key is always overwritten.
     */
    public final void putStatusFromCode(y1 key, int i) {
        com.google.android.gms.measurement.internal.h status = com.google.android.gms.measurement.internal.h.UNSET;
        if (i != -30) {
            if (i == -20) {
                status = com.google.android.gms.measurement.internal.h.API;
            } else if (i != -10) {
                // Codes -20 and 0 both end in API, so once stored the two cannot be told apart.
                // For example, code 0 for one key and code -20 for another give equal entries.
                if (i == 0) {
                    status = com.google.android.gms.measurement.internal.h.API;
                } else if (i == 30) {
                    status = com.google.android.gms.measurement.internal.h.INITIALIZATION;
                }
            } else {
                status = com.google.android.gms.measurement.internal.h.MANIFEST;
            }
        } else {
            status = com.google.android.gms.measurement.internal.h.TCF;
        }
        ((EnumMap) this.target).put(key, status);
    }


    /**
     * Unlike putStatusFromCode, this stores the status as given and replaces any earlier entry. A
     * null status is stored as null, and toString then prints it as UNSET, the same as a missing
     * key.
     */
    public final void putEntry(y1 key, com.google.android.gms.measurement.internal.h status) {
        ((EnumMap) this.target).put(key, status);
    }


    /**
     * This does nothing unless the e() check on b_2 passes. The session id is the timestamp in
     * whole seconds, e.g. 5250 ms gives 5. The id is stored and then sent as "_sid" with the "_s"
     * event, and "_ssr" follows only when a non-empty referrer is stored.
     */
    public final void startSession(long timestamp) {
        ((m3) this.target).p();
        if (!((l1) ((m3) this.target).b_2).e()) {
            return;
        }
        ((m3) this.target).n().r.b(timestamp);
        ((com.google.android.gms.common.util.b) ((m3) this.target).zzb()).getClass();
        // elapsedRealtime is used only for the log line. The session id, the stored values and the
        // event times all come from the timestamp argument, so two calls with the same timestamp
        // produce the same id.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        n0 logger = ((m3) this.target).zzj();
        Long elapsed = (elapsedRealtime);
        logger.o.b("Session started, time", elapsed);
        Long sessionId = (timestamp / 1000L);
        ((m3) this.target).s().L("auto", "_sid", sessionId, timestamp);
        x0 storage = ((m3) this.target).n();
        long longValue = (sessionId);
        // Storing sessionId through s keeps the saved id equal to the _sid value just sent. For a
        // 12000 ms timestamp both are 12.
        storage.s.b(longValue);
        ((m3) this.target).n().n.a(false);
        // The flag was cleared on the line above, so later onSessionResume calls start a session
        // again only after u() sets it back.
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        ((m3) this.target).s().J("auto", "_s", bundle, timestamp);
        String referrer = ((m3) this.target).n().x.t();
        // TextUtils.isEmpty treats null as empty, so a referrer that was never stored also skips
        // the _ssr event.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("_ffr", referrer);
            ((m3) this.target).s().J("auto", "_ssr", bundle1, timestamp);
        }
    }


    @Override
    public final l2 c(View view, l2 windowInsets, e1 padding) {
        // The e1 fields are updated in place, so each call adds the insets on top of what is
        // already stored there. For example, with d at 8 and a() at 24, d becomes 32, and a second
        // call with the same insets makes it 56.
        int bottom = padding.d;
        padding.d = windowInsets.a() + bottom;
        WeakHashMap viewProperties = androidx.core.view.d1.a;
        int layoutDirection = view.getLayoutDirection();
        boolean isRtl = true;
        // Layout direction 1 is RTL. There the two side insets swap, so start and end follow the
        // reading direction.
        if (layoutDirection != 1) {
            isRtl = false;
        }
        int leftInset = windowInsets.b();
        int rightInset = windowInsets.c();
        // the start and end paddings keep the added insets
        int start = padding.a += isRtl ? rightInset : leftInset;
        int end = padding.c += isRtl ? leftInset : rightInset;
        // padding.b fills the top slot of setPaddingRelative and is never adjusted here, so only
        // start, end and bottom take insets.
        view.setPaddingRelative(start, padding.b, end, padding.d);
        // The same insets object is handed back as it was received.
        return windowInsets;
    }


    /**
     * The key is never used. The body only casts target, which throws a ClassCastException when
     * target is not an m and a NullPointerException when it is null.
     */
    @Override
	public final void d(com.facebook.cache.common.e key) {
        ((m) this.target).getClass();
    }


    /**
     * Reads the codewords of a QR symbol, corrects each block and parses the data segments.
     */
    public final com.google.zxing.common.e decodeQrMatrix(s parser, Map map) {
        // The outer try passes every Throwable to rethrow, so checked exceptions leave this method
        // unchanged even though it declares none.
        try {
            p version = parser.n();
            l ecLevel = parser.m().a;
            com.google.zxing.qrcode.decoder.m formatInfo = parser.m();
            p matrixVersion = parser.n();
            // formatInfo.b picks a constant of i by ordinal. An index beyond the constants throws
            // ArrayIndexOutOfBoundsException, which leaves through rethrow rather than as a format
            // error.
            com.google.zxing.qrcode.decoder.i dataMask = com.google.zxing.qrcode.decoder.i.values()[formatInfo.b];
            com.google.zxing.common.b bitMatrix = (com.google.zxing.common.b) parser.c_2;
            int dimension = bitMatrix.b;
            // Unmasking rewrites the parser's own matrix, so the reads below see the unmasked bits
            // rather than the raw ones.
            dataMask.unmaskBitMatrix(bitMatrix, dimension);
            // The side length is 4 * matrixVersion.a + 17 modules, e.g. 21 when a is 1 and 45 when
            // a is 7.
            int sizeOffset = matrixVersion.a * 4;
            int size = sizeOffset + 17;
            // functionPattern is sized from the version, while the reader below walks dimension
            // from the matrix. The reader relies on both describing the same symbol.
            com.google.zxing.common.b functionPattern = new com.google.zxing.common.b(size, size);
            int columnOffset = 0;
            // These three rectangles cover the finder corners with their separators and format
            // bits: 9 by 9 at the top left, 8 wide by 9 tall at the top right, and 9 wide by 8
            // tall at the bottom left.
            functionPattern.g(0, 0, 9, 9);
            // finderOffset equals size - 8. For size 21 it is 13, so the top-right block covers
            // columns 13 to 20 and the bottom-left block covers rows 13 to 20.
            int finderOffset = sizeOffset + 9;
            functionPattern.g(finderOffset, 0, 8, 9);
            functionPattern.g(0, finderOffset, 9, 8);
            int[] alignmentCenters = matrixVersion.b;
            int count = alignmentCenters.length;
            for (int i = 0; i < count; i++) {
                // top is two less than the center, so each square spans center - 2 to center + 2
                // in both directions. For a center of 6 that is 4 to 8.
                int top = alignmentCenters[i] - 2;
                for (int j = 0; j < count; j++) {
                    // Alignment positions that would land on the top-left, top-right or
                    // bottom-left finder corner are left out. Every other pair of centers gets a 5
                    // by 5 square.
                    if ((i != 0 || j != 0 && j != count - 1) && (i != count - 1 || j != 0)) {
                        functionPattern.g(alignmentCenters[j] - 2, top, 5, 5);
                    }
                }
            }
            // The timing row and column at index 6 run between the finder corners and are
            // sizeOffset modules long.
            functionPattern.g(6, 9, 1, sizeOffset);
            // For size 21, sizeOffset is 4. The vertical timing run then covers rows 9 to 12 of
            // column 6, and the horizontal run covers columns 9 to 12 of row 6.
            functionPattern.g(9, 6, sizeOffset, 1);
            // Only versions above 6 carry the two 6 by 3 version blocks, placed 11 modules in from
            // the far edges.
            if (matrixVersion.a > 6) {
                // versionOffset equals size - 11. When a is 7 the size is 45 and both blocks start
                // at 34.
                int versionOffset = sizeOffset + 6;
                functionPattern.g(versionOffset, 0, 3, 6);
                functionPattern.g(0, versionOffset, 6, 3);
            }
            int totalCodewords = matrixVersion.d;
            // A grid that yields more than totalCodewords bytes throws
            // ArrayIndexOutOfBoundsException on the write below before the count check is reached.
            // Only a shortfall reaches that check.
            byte[] codewords = new byte[totalCodewords];
            int lastIndex = dimension - 1;
            int resultOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            int column = lastIndex;
            int readingUp = 1;
            // Codewords are read in two-column strips from the right edge leftward, alternating
            // bottom-to-top and top-to-bottom. readingUp starts at 1, so the first strip runs
            // upward. Each bit enters at the low end, so the first bit read becomes the codeword's
            // high bit.
            while (column > 0) {
                // Column 6 holds the vertical timing line, so the strip steps one column left to
                // keep the pairs aligned. On a 21-wide symbol, for example, the strips after
                // column 8 are 5-4, 3-2 and 1-0.
                if (column == 6) {
                    column--;
                }
                int row = 0;
                // Within a row the right column, offset 0, is read before the left one, so the two
                // bits of a row sit next to each other in the codeword.
                while (row < dimension) {
                    int y;
                    if (readingUp != 0) {
                        y = lastIndex - row;
                    } else {
                        y = row;
                    }
                    for (; columnOffset < 2; columnOffset++) {
                        int x = column - columnOffset;
                        // Modules set in functionPattern are skipped and do not count toward the 8
                        // bits of a codeword.
                        if (!functionPattern.b(x, y)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (((com.google.zxing.common.b) parser.c_2).b(x, y)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                codewords[resultOffset] = (byte) currentByte;
                                resultOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                    row++;
                    // The for loop leaves columnOffset at 2. Without this reset only the first row
                    // of each strip would be read.
                    columnOffset = 0;
                }
                readingUp ^= 1;
                // The strips stop once column drops to 0 or below. On a 21-wide symbol the last
                // strip is 1-0, and the next value is -1.
                column -= 2;
                columnOffset = 0;
            }
            // A count that differs from the version's total means the grid was misread, and it is
            // reported as a format error.
            if (resultOffset != totalCodewords) {
                throw com.google.zxing.f.a();
            }
            // Both parser.n() results must agree on the codeword total before the blocks are laid
            // out.
            if (totalCodewords != version.d) {
                throw new IllegalArgumentException();
            }
            int ordinal = ecLevel.ordinal();
            // ecBlocks is looked up by the ecLevel ordinal, so the order of the level constants
            // must line up with the order of version.c.
            androidx.constraintlayout.core.e ecBlocks = version.c[ordinal];
            x[] blockGroups = (x[]) ecBlocks.c;
            int totalBlocks = 0;
            for (x group : blockGroups) {
                // group.b() is how many blocks that group contributes. The loop below makes
                // exactly that many, so totalBlocks matches the array size.
                totalBlocks += group.b();
            }
            com.google.zxing.datamatrix.decoder.a_2[] blocks = new com.google.zxing.datamatrix.decoder.a_2[totalBlocks];
            int blockCount = 0;
            for (x group : blockGroups) {
                int k = 0;
                while (k < group.b()) {
                    int dataCount;
                    switch (group.a_3) {
                        case 8:
                            dataCount = group.c;
                            break;
                        default:
                            dataCount = group.c;
                            break;
                    }
                    // Every block gets ecBlocks.b bytes beyond its data. That difference is what
                    // decode later receives.
                    int blockLength = ecBlocks.b + dataCount;
                    // Each buffer starts zeroed and is filled only by the de-interleaving below.
                    // dataCount is kept with it for the copy-back step.
                    blocks[blockCount] = new com.google.zxing.datamatrix.decoder.a_2(new byte[blockLength], dataCount, 2);
                    k++;
                    blockCount++;
                }
            }
            // Shorter blocks come first. longStart is the index of the first block longer than
            // blocks[0]. With lengths 20, 20, 21, 21 it is 2, and it equals totalBlocks when all
            // blocks are the same length.
            int shortLength = blocks[0].b.length;
            int longIndex = totalBlocks - 1;
            while (longIndex >= 0 && blocks[longIndex].b.length != shortLength) {
                longIndex--;
            }
            int longStart = longIndex + 1;
            // position is the data count of a short block. The stream interleaves one byte from
            // each block in turn: block 0 byte 0, block 1 byte 0, and so on.
            int position = shortLength - ecBlocks.b;
            int offset = 0;
            // For example, with block lengths 20, 20, 21, 21 and ecBlocks.b of 10, position is 10.
            // The first 40 stream bytes then fill indexes 0 to 9 of all four blocks, in the order
            // block 0, 1, 2, 3.
            for (int i = 0; i < position; i++) {
                for (int j = 0; j < blockCount; j++) {
                    blocks[j].b[i] = codewords[offset];
                    offset++;
                }
            }
            int longBlock = longStart;
            // Only the longer blocks have one more data byte, and it follows the shared data bytes
            // in the stream.
            while (longBlock < blockCount) {
                blocks[longBlock].b[position] = codewords[offset];
                longBlock++;
                offset++;
            }
            int fullLength = blocks[0].b.length;
            // The remaining bytes are interleaved the same way. Longer blocks write one index
            // further on because their extra data byte already took position.
            for (; position < fullLength; position++) {
                for (int j = 0; j < blockCount; j++) {
                    blocks[j].b[j < longStart ? position : position + 1] = codewords[offset];
                    offset++;
                }
            }
            // totalData adds up every block's data count and sizes the array that the corrected
            // data is copied into.
            int totalData = 0;
            for (int i = 0; i < totalBlocks; i++) {
                com.google.zxing.datamatrix.decoder.a_2 block = blocks[i];
                int dataCount;
                switch (block.a) {
                    case 0:
                        dataCount = block.c;
                        break;
                    default:
                        dataCount = block.c;
                        break;
                }
                totalData += dataCount;
            }
            byte[] resultBytes = new byte[totalData];
            int resultIndex = 0;
            for (int i = 0; i < totalBlocks; i++) {
                com.google.zxing.datamatrix.decoder.a_2 block = blocks[i];
                int dataCount;
                switch (block.a) {
                    case 0:
                        dataCount = block.c;
                        break;
                    default:
                        dataCount = block.c;
                        break;
                }
                byte[] blockBytes = block.b;
                int blockSize = blockBytes.length;
                int[] values = new int[blockSize];
                for (int j = 0; j < blockSize; j++) {
                    // Masking with 255 turns each signed byte into 0 to 255, so a byte such as -1
                    // becomes 255 rather than a negative value.
                    values[j] = blockBytes[j] & 255;
                }
                // decode corrects values in place. An uncorrectable block becomes a checksum
                // exception, which lets decodeWithFallback try again.
                try {
                    ((com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener) this.target).decode(values, blockBytes.length - dataCount);
                } catch (com.google.zxing.common.reedsolomon.c e) {
                    throw com.google.zxing.c.a();
                }
                // Only the corrected data bytes are copied back and appended, so resultBytes holds
                // data only, block after block.
                for (int j = 0; j < dataCount; j++) {
                    blockBytes[j] = (byte) values[j];
                }
                for (int j = 0; j < dataCount; j++) {
                    resultBytes[resultIndex] = blockBytes[j];
                    resultIndex++;
                }
            }
            char[] alphanumericChars = com.google.zxing.qrcode.decoder.k.a;
            com.google.zxing.common.c bitSource = new com.google.zxing.common.c(resultBytes);
            StringBuilder builder = new StringBuilder(50);
            ArrayList<byte[]> arrayList = new ArrayList<>(1);
            // These two are returned as -1 when no case 8 segment is read.
            int symbolSequence = -1;
            // Once case 6 or 7 sets it, it stays true for every later case 2 segment in the same
            // symbol.
            boolean fc1InEffect = false;
            int parityData = -1;
            // This stays null until a case 9 segment supplies a value, so case 3 segments read
            // earlier receive null.
            com.google.zxing.common.d charset = null;
            try {
                n mode;
                do {
                    // Fewer than 4 remaining bits count as the terminator, so trailing padding
                    // ends parsing without an error.
                    if (bitSource.a() < 4) {
                        mode = n.TERMINATOR;
                    } else {
                        mode = n.forBits(bitSource.b(4));
                    }
                    int[] switchMap = com.google.zxing.qrcode.decoder.j.$SwitchMap$com$google$zxing$qrcode$decoder$n;
                    switch (switchMap[mode.ordinal()]) {
                        // Case 5 reads no further bits and leaves everything to the loop test.
                        case 5:
                            break;
                        case 6:
                        case 7:
                            fc1InEffect = true;
                            break;
                        case 8:
                            // This segment needs 16 more bits, 8 for symbolSequence and 8 for
                            // parityData. Without them the symbol is rejected.
                            if (bitSource.a() < 16) {
                                throw com.google.zxing.f.a();
                            }
                            symbolSequence = bitSource.b(8);
                            parityData = bitSource.b(8);
                            break;
                        case 9:
                            {
                                int firstByte = bitSource.b(8);
                                int eciValue;
                                // The first byte's high bits give the value's length. 0xxxxxxx
                                // holds 7 bits, 10xxxxxx adds one byte for 14 bits, and 110xxxxx
                                // adds two bytes for 21 bits. Any other prefix is rejected. For
                                // example, bytes 0x81 0x02 give 258.
                                if ((firstByte & 128) == 0) {
                                    eciValue = firstByte & 127;
                                } else if ((firstByte & 192) == 128) {
                                    eciValue = bitSource.b(8) | ((firstByte & 63) << 8);
                                } else {
                                    if ((firstByte & 224) != 192) {
                                        throw com.google.zxing.f.a();
                                    }
                                    // For example, 0xC1 followed by the 16 bits 0x0002 gives
                                    // 65538.
                                    eciValue = ((firstByte & 31) << 16) | bitSource.b(16);
                                }
                                charset = com.google.zxing.common.d.getCharacterSetECIByValue(eciValue);
                                // An unknown value has no character set and fails the whole
                                // decode.
                                if (charset == null) {
                                    throw com.google.zxing.f.a();
                                }
                                break;
                            }
                        case 10:
                            {
                                // The 4-bit subset is always read, but characters are appended
                                // only when subset is 1.
                                int subset = bitSource.b(4);
                                int hanziCount = bitSource.b(mode.getCharacterCountBits(version));
                                if (subset == 1) {
                                    com.google.zxing.qrcode.decoder.k.c(bitSource, builder, hanziCount);
                                }
                                break;
                            }
                        default:
                            {
                                // Every mode handled below reads its character count first, with
                                // the bit width that getCharacterCountBits gives for this version.
                                int charCount = bitSource.b(mode.getCharacterCountBits(version));
                                switch (switchMap[mode.ordinal()]) {
                                    case 1:
                                        com.google.zxing.qrcode.decoder.k.e(bitSource, builder, charCount);
                                        // continue jumps to the loop test, so parsing goes on
                                        // after each data segment until the terminator.
                                        continue;
                                    case 2:
                                        com.google.zxing.qrcode.decoder.k.a(bitSource, builder, charCount, fc1InEffect);
                                        continue;
                                    case 3:
                                        com.google.zxing.qrcode.decoder.k.b(bitSource, builder, charCount, charset, arrayList, map);
                                        continue;
                                    case 4:
                                        com.google.zxing.qrcode.decoder.k.d(bitSource, builder, charCount);
                                        continue;
                                    default:
                                        // A mode with no handler here ends the decode with a
                                        // format error.
                                        throw com.google.zxing.f.a();
                                }
                            }
                    }
                } while (mode != n.TERMINATOR);
            } catch (IllegalArgumentException e) {
                // Any IllegalArgumentException from segment parsing becomes a format error, which
                // decodeWithFallback answers with its retry.
                throw com.google.zxing.f.a();
            }
            // The byte-segment list is passed as null when nothing was added to it.
            return new com.google.zxing.common.e(resultBytes, builder.toString(), arrayList.isEmpty() ? null : arrayList, ecLevel.toString(), symbolSequence, parityData);
        } catch (Throwable thrown) {
            // Nothing is wrapped, so the caught Throwable leaves exactly as it was thrown.
            throw rethrow(thrown);
        }
    }


    public final com.google.zxing.common.e decodeWithFallback(com.google.zxing.common.b matrix, Map map) {
        try {
            // One parser serves both attempts, which is why the retry resets its fields before
            // reading again.
            s parser = new s(matrix);
            com.google.zxing.f formatError = null;
            com.google.zxing.c checksumError = null;
            try {
                if (false) {
                    throw (com.google.zxing.f) null;
                }
                if (false) {
                    throw (com.google.zxing.c) null;
                }
                // The first attempt reads the grid as the parser holds it.
                return decodeQrMatrix(parser, map);
            } catch (com.google.zxing.f e) {
                formatError = e;
            } catch (com.google.zxing.c e) {
                checksumError = e;
            }
            try {
                if (false) {
                    throw (com.google.zxing.f) null;
                }
                if (false) {
                    throw (com.google.zxing.c) null;
                }
                // The second attempt runs on the same parser after resetting its state. Only a
                // result from this path carries a new o() in e.
                parser.o();
                parser.d_3 = null;
                parser.e = null;
                parser.b_2 = true;
                parser.n();
                parser.m();
                parser.l();
                final com.google.zxing.common.e result = decodeQrMatrix(parser, map);
                result.e = new com.google.zxing.qrcode.decoder.o();
                return result;
            } catch (com.google.zxing.f | com.google.zxing.c e) {
                // When the retry also fails, the first attempt's exception is thrown, not the
                // retry's. Exactly one of formatError and checksumError is set at this point.
                if (formatError != null) {
                    throw formatError;
                }
                throw checksumError;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    public final boolean getBooleanValue(String key) {
        // Reading through getStringValue means the long "gcm.notification." spelling of a key is
        // accepted too.
        String value = getStringValue(key);
        // "1" or "true" in any letter case counts as true. A missing key gives false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }


	@Override
	public final String toString() {
		// For kind 18 the text is "1" followed by one h.zza result per y1 constant in declaration
		// order. Keys without an entry are rendered as UNSET.
		switch (this.kind) {
			case 18:
				StringBuilder builder = new StringBuilder("1");
				for (y1 y : y1.values()) {
					com.google.android.gms.measurement.internal.h status = (com.google.android.gms.measurement.internal.h) ((EnumMap) this.target).get(y);
					if (status == null) {
						status = com.google.android.gms.measurement.internal.h.UNSET;
					}
					builder.append(com.google.android.gms.measurement.internal.h.zza(status));
				}
				return builder.toString();
			default:
				return super.toString();
		}
	}


    public TaskDispatcher() {
        this.kind = 17;
        this.target = new com.google.android.exoplayer2.source.hls.d(5);
    }


    /**
     * Behaves exactly like d: the key is ignored and target is only cast.
     */
    @Override
    public final void p(com.facebook.cache.common.e key) {
        ((m) this.target).getClass();
    }


	/**
	 * A copy of the bundle's mappings is kept, so later puts or removes on the caller's bundle do
	 * not show here. A null bundle is rejected at once.
	 */
	public TaskDispatcher(Bundle bundle) {
		this.kind = 24;
		if (bundle == null) {
			throw new NullPointerException("data");
		}
		this.target = new Bundle(bundle);
	}


	public TaskDispatcher(com.dropbox.core.oauth.b dropboxAuth) {
		this.kind = 7;
		this.target = dropboxAuth;
	}


	/**
	 * Same as d and p.
	 */
	@Override
	public final void u(com.facebook.cache.common.e key) {
		((m) this.target).getClass();
	}


	public final Bundle filterNonGoogleExtras() {
		// Removals hit only the copy, so target keeps every key and the getters still read the
		// full data afterwards.
		Bundle bundle = new Bundle((Bundle) this.target);
		// The loop walks the original's keys while removing from the copy, so the set being
		// iterated never changes. Only "from" and keys starting with "google.c.a." survive.
		for (String str : ((Bundle) this.target).keySet()) {
			// For example, keys "from", "google.c.a.e" and "gcm.n.title" give a bundle with only
			// the first two.
			if (!str.startsWith("google.c.a.") && !str.equals("from")) {
				bundle.remove(str);
			}
		}
		return bundle;
	}


	/**
	 * A session starts only when u() accepts the current time and the process importance is 100,
	 * the foreground level. A background process only gets the flag set.
	 */
	public final void checkForegroundSession() {
		((m3) this.target).p();
		x0 storage = ((m3) this.target).n();
		((com.google.android.gms.common.util.b) ((m3) this.target).zzb()).getClass();
		// When u() rejects the current time, nothing is set or started.
		if (storage.u(System.currentTimeMillis())) {
			((m3) this.target).n().n.a(true);
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			// getMyMemoryState fills info with this process's state, including the importance read
			// below.
			ActivityManager.getMyMemoryState(info);
			if (info.importance == 100) {
				((m3) this.target).zzj().o.a("Detected application was in foreground");
				((com.google.android.gms.common.util.b) ((m3) this.target).zzb()).getClass();
				// A new currentTimeMillis is read here, so the session time can be slightly later
				// than the one u() was given.
				startSession(System.currentTimeMillis());
			}
		}
	}


	/**
	 * The timestamp is recorded even when no session starts. A session starts whenever the flag is
	 * set, whether it was set here or earlier and not yet cleared by startSession.
	 */
	public final void onSessionResume(long timestamp, boolean active) {
		((m3) this.target).p();
		((m3) this.target).z();
		if (((m3) this.target).n().u(timestamp)) {
			((m3) this.target).n().n.a(true);
			((m3) this.target).q().B();
		}
		((m3) this.target).n().r.b(timestamp);
		if (((m3) this.target).n().n.b()) {
			startSession(timestamp);
		}
	}


	@Override
	public final void onHashGenerated(HashMap map) {
		// An empty map reports a single error and forwards nothing.
		if (map.isEmpty()) {
			ErrorResponse response = new ErrorResponse();
			response.setErrorMessage(com.google.common.base.k.F(" Hash cannot be null or empty", ((b0) this.target).o()));
			PayUCheckoutProListener checkoutListener = com.payu.checkoutpro.utils.b.c_2;
			if (checkoutListener != null) {
				checkoutListener.onError(response);
			}
			return;
		}
		// str starts empty and ends as the last key visited. HashMap gives no defined order, so
		// with several keys the one chosen does not follow insertion order.
		Iterator it = map.entrySet().iterator();
		String str = "";
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			str = (String) entry.getKey();
			CharSequence charSequence = (CharSequence) entry.getValue();
			// Each null or empty value reports its own error, and the loop keeps going.
			if (charSequence == null || charSequence.length() == 0) {
				ErrorResponse response = new ErrorResponse();
				response.setErrorMessage(com.google.common.base.k.F(" Hash cannot be null or empty", ((b0) this.target).o()));
				PayUCheckoutProListener checkoutListener = com.payu.checkoutpro.utils.b.c_2;
				if (checkoutListener != null) {
					checkoutListener.onError(response);
				}
			}
		}
		// The callback is looked up by the key of the last entry visited and removed afterward, so
		// it fires at most once for that key. When no callback is stored, nothing is forwarded.
		HashMap callbacks = com.payu.checkoutpro.utils.b.b_2;
		com.payu.checkoutpro.listeners.a_2 listener = (com.payu.checkoutpro.listeners.a_2) callbacks.get(str);
		if (listener != null) {
			// The whole map is forwarded, including entries that already raised errors above.
			listener.onHashGenerated(map);
		}
		callbacks.remove(str);
	}


	@Override
	public final void onImageGenerated(ImageDetails details) {
		ImageViewUtils utils = ImageViewUtils.INSTANCE;
		// Casting a null target to View gives null without an error. The view looked up is
		// ivPaymentOptionIcon.
		View view = (View) this.target;
		// A null target view passes null on instead of throwing.
		utils.setImage(view == null ? null : (ImageView) view.findViewById(com.payu.ui.e.ivPaymentOptionIcon), details);
	}


	/**
	 * All the typed getters below read through here, so they share the fallback from the short key
	 * to the long one.
	 */
	public final String getStringValue(String key) {
		BaseBundle bundle = (Bundle) this.target;
		// The "gcm.notification." spelling is used only when the "gcm.n." key is absent and the
		// long key exists. Otherwise the original key is read, giving null when it is missing.
		if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
			String alternateKey;
			if (!key.startsWith("gcm.n.")) {
				alternateKey = key;
			} else {
				alternateKey = key.replace("gcm.n.", "gcm.notification.");
			}
			if (((Bundle) this.target).containsKey(alternateKey)) {
				key = alternateKey;
			}
		}
		// getString gives null when the key holds a non-String value, so a number stored under a
		// key reads as missing.
		return bundle.getString(key);
	}

	/**
	 * Returns Integer rather than int, so null can stand for a value that is absent or unparsable.
	 */
	public final Integer getIntegerValue(String str) {
		String stringValue = getStringValue(str);
		// Missing, empty or non-numeric values all give null rather than an exception.
		if (TextUtils.isEmpty(stringValue)) {
			return null;
		}
		try {
			// parseInt accepts only an optional sign and digits, so "-3" gives -3 while " 5" or
			// "5.0" give null.
			return Integer.valueOf(Integer.parseInt(stringValue));
		} catch (NumberFormatException e) {
			stripNotificationPrefix(str);
			return null;
		}
	}

	public final JSONArray getJsonArrayValue(String str) {
		String stringValue = getStringValue(str);
		// Missing, empty or malformed JSON gives null rather than an exception.
		if (TextUtils.isEmpty(stringValue)) {
			return null;
		}
		try {
			// Only an array parses. An object such as {"a":1} or plain text throws JSONException
			// and gives null.
			return new JSONArray(stringValue);
		} catch (JSONException e) {
			stripNotificationPrefix(str);
			return null;
		}
	}

	public final int[] getLightSettings() {
		// The fixed key goes through getJsonArrayValue, so "gcm.notification.light_settings" is
		// read when the short key is absent.
		JSONArray jsonArrayValue = getJsonArrayValue("gcm.n.light_settings");
		if (jsonArrayValue == null) {
			return null;
		}
		int[] settings = new int[3];
		try {
			// Exactly three entries are needed: a color string for Color.parseColor, then two
			// numbers, where optInt gives 0 for a missing or non-numeric entry. A wrong length, an
			// unparsable color or a color equal to -16777216 all give null.
			if (jsonArrayValue.length() == 3) {
				int parseColor = Color.parseColor(jsonArrayValue.optString(0));
				if (parseColor != -16777216) {
					settings[0] = parseColor;
					settings[1] = jsonArrayValue.optInt(1);
					settings[2] = jsonArrayValue.optInt(2);
					return settings;
				}
				// Both throws are caught just below, so callers only ever see null on bad input.
				throw new IllegalArgumentException("Transparent color is invalid");
			}
			throw new JSONException("lightSettings don't have all three fields");
		} catch (JSONException e) {
			jsonArrayValue.toString();
			return null;
		} catch (IllegalArgumentException e) {
			jsonArrayValue.toString();
			e.getMessage();
			return null;
		}
	}

	public final Object[] getLocalizationArgs(String str) {
		// For a base key "gcm.n.body" this reads "gcm.n.body_loc_args", and getStringValue may
		// fall back to the long spelling.
		JSONArray jsonArrayValue = getJsonArrayValue(str.concat("_loc_args"));
		if (jsonArrayValue == null) {
			return null;
		}
		int length = jsonArrayValue.length();
		String[] args = new String[length];
		for (int i = 0; i < length; i++) {
			// Each entry is read as a string, so numbers are passed on as their text.
			args[i] = jsonArrayValue.optString(i);
		}
		// An empty JSON array gives an empty array, not null, and getLocalizedMessage then formats
		// with no arguments.
		return args;
	}

	public final String getLocalizationKey(String str) {
		// For "gcm.n.body" the key read is "gcm.n.body_loc_key".
		return getStringValue(str.concat("_loc_key"));
	}

	public final String getLocalizedMessage(Resources resources, String str, String str2) {
		String stringValue = getStringValue(str2);
		// A literal value under str2 wins over its localized form.
		if (!TextUtils.isEmpty(stringValue)) {
			return stringValue;
		}
		String localizationKey = getLocalizationKey(str2);
		if (TextUtils.isEmpty(localizationKey)) {
			return null;
		}
		// str is the package searched for the "string" resource. An identifier of 0 means no
		// resource has that name, and null is returned.
		int identifier = resources.getIdentifier(localizationKey, "string", str);
		if (identifier == 0) {
			stripNotificationPrefix(str2.concat("_loc_key"));
			return null;
		}
		Object[] localizationArgs = getLocalizationArgs(str2);
		if (localizationArgs == null) {
			// With no argument array, the resource string is returned as stored, without any
			// formatting.
			return resources.getString(identifier);
		}
		// Null is returned when the arguments do not fill every placeholder in the resource.
		try {
			return resources.getString(identifier, localizationArgs);
		} catch (MissingFormatArgumentException e) {
			stripNotificationPrefix(str2);
			Arrays.toString(localizationArgs);
			return null;
		}
	}

	public final long[] getVibrateTimings() {
		// The value is read from the fixed key, with the same long-key fallback as every getter.
		JSONArray jsonArrayValue = getJsonArrayValue("gcm.n.vibrate_timings");
		if (jsonArrayValue == null) {
			return null;
		}
		try {
			// At least two entries are needed. Non-numeric entries become 0 through optLong rather
			// than failing.
			if (jsonArrayValue.length() <= 1) {
				throw new JSONException("vibrateTimings have invalid length");
			}
			int length = jsonArrayValue.length();
			long[] timings = new long[length];
			for (int i = 0; i < length; i++) {
				// For example, [0, 200, 100] gives {0, 200, 100}, while [500] or [] gives null.
				timings[i] = jsonArrayValue.optLong(i);
			}
			return timings;
		} catch (JSONException | NumberFormatException e) {
			jsonArrayValue.toString();
			return null;
		}
	}


	@Override
	public final Object h() {
		try {
			// A no-argument constructor is required. InvocationTargetException is unwrapped, so
			// the constructor's own exception becomes the cause.
			return ((Constructor) this.target).newInstance();
		} catch (InstantiationException e) {
			// Here the InstantiationException itself becomes the cause.
			Constructor constructor = (Constructor) target;
			StringBuilder sb = new StringBuilder("Failed to invoke constructor '");
			sb.append(com.google.gson.internal.reflect.c.b(constructor));
			sb.append("' with no args");
			throw new RuntimeException(sb.toString(), e);
		} catch (InvocationTargetException e) {
			Constructor constructor2 = (Constructor) target;
			StringBuilder sb2 = new StringBuilder("Failed to invoke constructor '");
			sb2.append(com.google.gson.internal.reflect.c.b(constructor2));
			sb2.append("' with no args");
			throw new RuntimeException(sb2.toString(), e.getCause());
		} catch (IllegalAccessException e) {
			com.google.common.base.k accessHelper = com.google.gson.internal.reflect.c.a_3;
			throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
		}
	}


	@Override
	public final Object then(Task task) {
		Uri uri = (Uri) this.target;
		w authHelper = GenericIdpActivity.c_2;
		// The builder starts from target's Uri. On the failure path nothing is appended, so the
		// result has the same parts as target.
		Uri.Builder builder = uri.buildUpon();
		if (task.isSuccessful()) {
			Failures.unsupported(task.getResult());
			throw null;
		}
		task.getException().getMessage();
		return builder.build();
	}


	// Lets checked exceptions pass through methods that do not declare them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased at run time, so this cast checks nothing and the Throwable is thrown as it
		// is. The RuntimeException return type lets callers end with throw rethrow(...) where a
		// value or a throw is required.
		throw (T) thrown;
	}
}
