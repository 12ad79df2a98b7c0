/*
 * Executor that posts every runnable to the handler of the shared MLHandler thread, creating that
 * thread on first use.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;

public enum m implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        f.getInstance().handler.post(runnable);
    }
}
