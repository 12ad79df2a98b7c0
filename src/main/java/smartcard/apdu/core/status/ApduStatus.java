/*
 * Holds two SW1 values as ints in the 0–255 form that ApduHelper.hasStatus compares with; the
 * class cannot be instantiated.
 */
package smartcard.apdu.core.status;

/**
 * The app's smart-card helper: first status bytes (SW1) of an APDU response.
 */
public final class ApduStatus {

    /** Wrong expected length; SW2 holds the right one. */
    public static final int SW_6C = 0x6C;
    /** More response bytes wait on the card; SW2 holds how many. */
    public static final int SW_61 = 0x61;

    private ApduStatus() {
    }
}
