package androidx.appcompat.app;

/** The app's holder of the screen a dialog's button acts on (field d). */
public final class f {
    public final Object d;

    public f(Object d) {
        this.d = d;
    }
}
