/*
 * Raw resource ids as int constants, in a class that is never instantiated.
 */
package com.example.aiims_rx_creation;

public abstract class RawRes {

    public static final int fcm_cert = 2131951618;
    public static final int prodssl = 2131951623;
    public static final int uatssl = 2131951627;
}
