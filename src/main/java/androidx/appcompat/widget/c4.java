/*
 * Plain holder of the record sheet's texts for each stage, kept as untyped fields, so readers must
 * cast them.
 */
package androidx.appcompat.widget;

/**
 * Texts of the chat's record sheet (RecordBottomSheet.strings): b_2 the first hint, c_2 the first
 * action hint, d_3 while held, e for review, f_2 while playing, g_2 while recording, h_2 after
 * release.
 */
public final class c4 {
    public Object b_2;
    public Object c_2;
    public Object d_3;
    public Object e;
    public Object f_2;
    public Object g_2;
    public Object h_2;
}
