/*
 * Holds the views of one inflated layout as untyped fields filled by whoever builds it, so readers
 * must cast them; kind is fixed at construction.
 */
package android.support.v4.media;

/**
 * The app's view holder by kind. Kind 0: the views of activity_view_more_investigation (a root,
 * b_2 back, c_2 title, d_3 divider, e filter, f header, g toolbar, h the report list).
 */
public final class d {
    public final int kind;
    public Object a;
    public Object b_2;
    public Object c_2;
    public Object d_3;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public d(int kind) {
        this.kind = kind;
    }
}
