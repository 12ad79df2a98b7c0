/*
 * Plain holder of one screen's views. The references are set once in the constructor and read
 * through public final fields, and kind tells which layout they came from.
 */
package androidx.appcompat.widget;

/**
 * The app's view holder by kind. Kind 4: the views of activity_viewpdf_drdesk (a root, c_2 back,
 * d_2 title, e_2 the PDF view, f share, g toolbar).
 */
public final class w {
    public final int kind;
    public final Object a;
    public final Object c_2;
    public final Object d_2;
    public final Object e_2;
    public final Object f;
    public final Object g;

    public w(Object root, Object back, Object title, Object pdfView, Object share, Object toolbar, int kind) {
        this.kind = kind;
        this.a = root;
        this.c_2 = back;
        this.d_2 = title;
        this.e_2 = pdfView;
        this.f = share;
        this.g = toolbar;
    }
}
