/*
 * Transport lifecycle states; toString lowercases the constant name, so OPENING prints as opening.
 */
package com.payu.socketverification.socketclient.engineio.client;

public enum ReadyState {
    OPENING,
    OPEN,
    CLOSED,
    PAUSED;

    @Override // java.lang.Enum
    public String toString() {
        return super.toString().toLowerCase();
    }
}
