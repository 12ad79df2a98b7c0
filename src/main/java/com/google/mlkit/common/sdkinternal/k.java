/*
 * Runnable singleton whose run does nothing; l stores it as its cleanup action.
 */
package com.google.mlkit.common.sdkinternal;

public final class k implements Runnable {
    public static final k INSTANCE = new k();

    @Override
    public final void run() {
    }
}
