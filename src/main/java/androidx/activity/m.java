/*
 * Runs one deferred action on a stored target when a handler fires it. The kind passed at
 * construction picks the branch, and an unknown kind does nothing.
 */
package androidx.activity;

import com.lanrano.aiimsgeneric.billing.PaymentStatus;

/**
 * The app's delayed-action dispatcher under a shrunk name in a library package: `kind` picks what
 * runs on `target`. Kind 7: the bill payment result has been shown for its 5 s, and the screen goes
 * back to the bill list as Back does.
 */
public final class m implements Runnable {
    public final Object target;
    public final int kind;

    public m(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                PaymentStatus status = (PaymentStatus) target;
                // A run that fires after the screen has started closing does nothing, so it cannot
                // navigate back from a finished activity.
                if (!status.isFinishing()) {
                    status.onBackPressed();
                }
                break;
            }
            default:
                break;
        }
    }
}
