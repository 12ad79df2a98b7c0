package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one value per key. create runs inside the lock, so it runs at most once per key, and
 * other callers wait meanwhile.
 */
public abstract class e {
    private final Map cache = new HashMap();

    public abstract Object create(Object obj);

    // Returns the cached value for the key, creating and storing it on first request.
    public Object get(Object obj) {
        Object obj2;
        synchronized (this.cache) {
            // containsKey is used, so a null result from create is cached too.
            if (!this.cache.containsKey(obj)) {
                Object create = create(obj);
                this.cache.put(obj, create);
                return create;
            }
            obj2 = this.cache.get(obj);
        }
        return obj2;
    }
}
