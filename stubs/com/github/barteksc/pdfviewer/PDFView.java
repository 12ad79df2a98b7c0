// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer, not served here): shows
// the pages of a PDF given as bytes or a file one under the other in a scrolling view, rendered by
// pdfpages.PdfPages (the platform's PdfRenderer, else PDFBox); a PDF that neither opens goes to the
// onError listener. Zoom and swipe options are taken and not acted on.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import pdfpages.PdfPages;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void show(byte[] bytes, File given, int defaultPage, OnErrorListener onError) {
        pages.removeAllViews();
        pageCount = 0;
        try {
            File file = given != null ? given : File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            if (given == null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            }
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            try {
                pageCount = PdfPages.show(file, pages, width);
            } finally {
                if (given == null) file.delete();
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e("PDFView", "cannot render the PDF", e);
            if (onError != null) onError.onError(e);
        }
        if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
            final int page = defaultPage;
            post(() -> scrollTo(0, pages.getChildAt(page).getTop()));
        }
    }

    public class Configurator {
        private final byte[] bytes;
        private final File file;
        private int defaultPage;
        private OnErrorListener onError;

        private Configurator(byte[] bytes, File file) {
            this.bytes = bytes;
            this.file = file;
        }

        /**
         * enableSwipe, swipeHorizontal and enableDoubletap return this and change nothing, while
         * the library applies these options.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /**
         * Renders every page at once on the calling thread, where the library decodes pages in the
         * background.
         */
        public void load() {
            show(bytes, file, defaultPage, onError);
        }
    }
}
