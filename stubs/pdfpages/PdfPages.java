// Shared by the PDF view stand-ins (com.github.barteksc.pdfviewer.PDFView, com.pdfview.PDFView): shows
// the pages of a PDF file, one image a page, as bitmaps of the view's width with the platform's android.graphics.pdf.PdfRenderer,
// and where that can't open the document (as under Robolectric on the JVM) with Apache PDFBox through
// java.awt (headless), its pixels copied into android.graphics.Bitmap.
package pdfpages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * If PdfRenderer fails partway, the pages already drawn are discarded and PDFBox redraws the whole
 * file at width over crop-box width. PdfRenderer heights use integer division and never go below
 * 1: width 1080 on a 612 by 792 page gives 1397.
 */
public final class PdfPages {
    /** Replaces the views of pages with one image a page of the file; the number of pages shown. */
    public static int show(File file, ViewGroup pages, int width) throws IOException {
        pages.removeAllViews();
        for (Bitmap bitmap : render(file, width)) {
            ImageView image = new ImageView(pages.getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            pages.addView(image);
        }
        return pages.getChildCount();
    }

    public static List<Bitmap> render(File file, int width) throws IOException {
        List<Bitmap> pages = new ArrayList<>();
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
            return pages;
        } catch (IOException | RuntimeException | LinkageError e) {
            pages.clear();
        }
        System.setProperty("java.awt.headless", "true");
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                BufferedImage image = renderer.renderImage(i, width / document.getPage(i).getCropBox().getWidth());
                int w = image.getWidth(), h = image.getHeight();
                pages.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
            }
        }
        return pages;
    }
}
