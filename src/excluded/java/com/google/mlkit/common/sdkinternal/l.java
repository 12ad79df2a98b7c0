/*
 * Phantom reference to an a_2 that the given queue receives once the referent is phantom
 * reachable. It carries the passed Set and k.INSTANCE, a no-op, as its cleanup.
 */
package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class l extends PhantomReference {
    public final Runnable cleanup;
    public final Set references;

    public l(a_2 referent, ReferenceQueue referenceQueue, Set set) {
        super(referent, referenceQueue);
        this.references = set;
        this.cleanup = k.INSTANCE;
    }
}
