/*
 * Counts down a shared completion counter for the pause sequence. Each call logs which step
 * finished and decrements slot 0 of the shared int array. It runs onComplete only when that
 * decrement lands exactly on zero, so listeners sharing one array trigger it on the last of their
 * calls.
 */
package com.payu.socketverification.socketclient.engineio.client.transports;

import com.google.android.gms.measurement.internal.q2;
import com.payu.socketverification.socketclient.emitter.Listener;

public final class PrePauseListener implements Listener {
    // 0 reports the end of polling, any other value the end of writing
    public final int mode;
    /**
     * One-element array shared between listeners so they decrement the same count; with a starting
     * count of 2, onComplete runs only on the second call.
     */
    public final int[] pendingCount;
    public final Runnable onComplete;

    public PrePauseListener(int[] iArr, q2 q2Var, int i) {
        this.mode = i;
        this.pendingCount = iArr;
        this.onComplete = q2Var;
    }

    @Override
    public final void call(Object... objArr) {
        int i = this.mode;
        Runnable runnable = this.onComplete;
        int[] iArr = this.pendingCount;
        switch (i) {
            case 0:
                PollingTransport.logger.fine("pre-pause polling complete");
                // A call made after the count has reached zero drives it negative, and onComplete
                // does not run again.
                int i2 = iArr[0] - 1;
                iArr[0] = i2;
                if (i2 == 0) {
                    runnable.run();
                    return;
                }
                return;
            default:
                PollingTransport.logger.fine("pre-pause writing complete");
                int i3 = iArr[0] - 1;
                iArr[0] = i3;
                if (i3 == 0) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
