/*
 * Decodes barcodes from camera preview frames with ZXing and posts each hit to the main thread.
 * setFormats builds the MultiFormatReader with a POSSIBLE_FORMATS hint taken from getFormats,
 * which falls back to the static ALL_FORMATS list when no list was given. onPreviewFrame acts only
 * while a result handler is set. It orients the frame, crops it to the framing rectangle, tries a
 * normal decode and then an inverted one, and then either posts the result or re-arms the one-shot
 * preview callback for the next frame. The reader is created only in setFormats, so that call must
 * come before any frame can decode.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;

import me.dm7.barcodescanner.core.DisplayUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

public final class QrCodeScannerView extends me.dm7.barcodescanner.core.BarcodeScannerView {
    /**
     * While this is null, onPreviewFrame does nothing at all and does not re-arm the preview
     * callback.
     */
    public ProfileMarker resultHandler;
    /**
     * Raw list filled once by the static block with 17 ZXing formats, QR_CODE among them;
     * getFormats returns it whenever formats is null.
     */
    public static final ArrayList ALL_FORMATS = new ArrayList();
    /**
     * Replaced on every setFormats call and reset after each decode attempt, so no state from one
     * attempt carries into the next.
     */
    public com.google.zxing.MultiFormatReader reader;
    public List formats;

    public QrCodeScannerView(Context context) {
        super(context);
    }

    /**
     * Passing null makes the hint fall back to ALL_FORMATS through getFormats; each call drops the
     * previous reader and builds a new one.
     */
    public void setFormats(List<com.google.zxing.BarcodeFormat> formats) {
        this.formats = formats;
        EnumMap hints = new EnumMap(com.google.zxing.DecodeHintType.class);
        AbstractMap hintMap = (AbstractMap) hints;
        hintMap.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, this.getFormats());
        this.reader = new com.google.zxing.MultiFormatReader();
        this.reader.setHints(hints);
    }

    public void setResultHandler(ProfileMarker resultHandler) {
        this.resultHandler = resultHandler;
    }

    public Collection<com.google.zxing.BarcodeFormat> getFormats() {
        // Unchecked cast: the stored raw list is returned directly as a BarcodeFormat collection.
        return (Collection) (this.formats == null ? ALL_FORMATS : this.formats);
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (this.resultHandler != null) {
            int width;
            int height;
            Rect framingRect;
            try {
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                width = previewSize.width;
                height = previewSize.height;
                // Only a portrait frame is adjusted; in landscape the raw buffer and the preview
                // sizes are used as they are.
                if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    int rotationCount = this.getRotationCount();
                    // A quarter turn (count 1 or 3) swaps the sides, so a 1280x720 preview becomes
                    // width 720 and height 1280; counts 0 and 2 keep them.
                    if (rotationCount == 1 || rotationCount == 3) {
                        int swap = width;
                        width = height;
                        height = swap;
                    }

                    // From here on, width and height must describe the buffer returned by
                    // getRotatedData, since both feed the crop below.
                    data = this.getRotatedData(data, camera);
                }
                // The rectangle is computed from the possibly swapped sizes, so it lies in the
                // same coordinates as data.
                framingRect = this.getFramingRectInPreview(width, height);
            } catch (RuntimeException e) {
                e.toString();
                return;
            }

            com.google.zxing.PlanarYUVLuminanceSource source = null;
            // A null framing rectangle leaves source null, so no decode runs and the callback is
            // re-armed below.
            if (framingRect != null) {
                try {
                    // The constructor throws IllegalArgumentException when the crop does not fit
                    // inside the width by height frame; that case also leaves source null.
                    source = new com.google.zxing.PlanarYUVLuminanceSource(data, width, height, framingRect.left, framingRect.top,
                            framingRect.width(), framingRect.height(), false);
                } catch (Exception exception) {
                    source = null;
                }
            }

            Result rawResult = null;
            if (source != null) {
                try {
                    // HybridBinarizer turns the cropped luminance into black and white before the
                    // reader searches it.
                    BinaryBitmap bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
                    try {
                        rawResult = this.reader.decodeWithState(bitmap);
                    } catch (com.google.zxing.ReaderException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                        // nothing decoded in this frame
                    } finally {
                        // Reset runs whether the decode threw or not, before the inverted attempt
                        // reuses the same reader.
                        this.reader.reset();
                    }
                    if (rawResult == null) {
                        // retry with the inverted image
                        com.google.zxing.InvertedLuminanceSource invertedSource = new com.google.zxing.InvertedLuminanceSource(source);
                        // Inverting swaps light and dark, so a code printed light on a dark
                        // background can still be found.
                        bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(invertedSource));
                        try {
                            // Only NotFoundException is handled here; a runtime exception from
                            // this attempt goes to the outer catch and ends the method without
                            // re-arming the callback.
                            rawResult = this.reader.decodeWithState(bitmap);
                        } catch (com.google.zxing.NotFoundException e) {
                            // nothing decoded in the inverted frame either
                        } finally {
                            this.reader.reset();
                        }
                    }
                } catch (RuntimeException e) {
                    e.toString();
                    return;
                }
            }

            try {
                // After a hit, the result is handed to the main looper and this method does not
                // re-arm the callback; otherwise the next single frame is requested.
                if (rawResult != null) {
                    new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.k(10, this, rawResult));
                } else {
                    camera.setOneShotPreviewCallback(this);
                }
            } catch (RuntimeException e) {
                e.toString();
            }
        }

    }

    static {
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.AZTEC);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.CODABAR);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.CODE_39);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.CODE_93);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.CODE_128);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.EAN_8);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.EAN_13);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.ITF);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.MAXICODE);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.PDF_417);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.RSS_14);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.RSS_EXPANDED);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.UPC_A);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.UPC_E);
        ALL_FORMATS.add(com.google.zxing.BarcodeFormat.UPC_EAN_EXTENSION);
    }
}
