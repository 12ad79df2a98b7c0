/*
 * A card channel: readBytes returns raw bytes, and transceiveWithRetry returns a request's
 * response or throws ApduException.
 */
package smartcard.apdu.core.transport;

import smartcard.apdu.core.exception.ApduException;

/**
 * The app's smart-card helper: a channel that exchanges APDUs with a card.
 */
public interface ApduChannel {

    byte[] readBytes();

    byte[] transceiveWithRetry(byte[] requestApdu) throws ApduException;
}
