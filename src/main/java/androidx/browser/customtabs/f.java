package androidx.browser.customtabs;

/**
 * State of one read-aloud request of the chat: e the ChatAdapter, b_2 the row's ChatViewHolder,
 * c the row position (Integer), d whether the next row plays after this one (Boolean).
 */
public final class f {
    public Object e;
    public Object b_2;
    public Object c;
    public Object d;
}
