/*
 * Checks a response's status in one static method; a null response, or one shorter than two bytes,
 * gives false.
 */
package smartcard.apdu.core.util;

/**
 * The app's smart-card helper: status checks on APDU responses.
 */
public final class ApduHelper {

    private ApduHelper() {
    }

    /** True when the response ends with the status word whose first byte (SW1) is sw1. */
    public static boolean hasStatus(byte[] response, int sw1) {
        // SW1 is the second-to-last byte; & 0xFF makes it unsigned, so a byte read as -112
        // compares as 144.
        return response != null && response.length >= 2 && (response[response.length - 2] & 0xFF) == sw1;
    }
}
