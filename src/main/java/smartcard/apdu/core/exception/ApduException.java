/*
 * A checked exception for APDU exchanges, with an optional cause; ApduChannel.transceiveWithRetry
 * declares it.
 */
package smartcard.apdu.core.exception;

/**
 * The app's smart-card helper: a failed APDU exchange.
 */
public class ApduException extends Exception {

    public ApduException(String message) {
        super(message);
    }

    public ApduException(String message, Throwable cause) {
        super(message, cause);
    }
}
