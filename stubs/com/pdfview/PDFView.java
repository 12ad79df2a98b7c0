// Stand-in for com.pdfview.PDFView (pdfview-android, not served here): shows the pages of a PDF
// file one under the other in a scrolling view, rendered by pdfpages.PdfPages (the platform's
// PdfRenderer, else PDFBox). Use: pdfView.fromFile(file).show().
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

import pdfpages.PdfPages;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * Renders every page at once on this thread, without the library's pinch zoom.
     */
    public void show() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try {
            PdfPages.show(file, pages, width);
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e("PDFView", "cannot render " + file, e);
        }
    }
}
