/*
 * Deletes the files in a directory reached through cache.e, then clears a_3 and zeroes b_2, all
 * while holding that object's monitor.
 */
package com.lorrovia.atompaynetzsdk;

import com.android.volley.p;

import java.io.File;

public final class CacheCleaner {
    public final p cache;

    public CacheCleaner(p cache) {
        this.cache = cache;
    }

    // Deletes every cached file and resets the in-memory cache bookkeeping.
    public final void clear() {
        com.android.volley.toolbox.d diskCache =
                (com.android.volley.toolbox.d) this.cache.e;

        synchronized (diskCache) {
            File cacheDir = diskCache.c.i();
            File[] files = cacheDir.listFiles();

            // listFiles returns null if the directory is missing or unreadable; then only the
            // fields are reset.
            if (files != null) {
                for (File cacheFile : files) {
                    cacheFile.delete();
                }
            }

            diskCache.a_3.clear();
            diskCache.b_2 = 0L;
        }
    }
}
