/*
 * Keeps one process-wide HandlerThread and a zza handler built on its looper. getInstance creates
 * both under lock on its first call and returns the same f afterwards. m posts runnables through
 * that handler. runOnHandlerThread hands a callable plus a TaskCompletionSource to a q2 that is
 * sent through m, and returns the source's Task at once.
 */
package com.google.mlkit.common.sdkinternal;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.measurement.internal.q2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class f {
    public static final Object lock = new Object();
    public static f instance;
    public final zza handler;

    public f(Looper looper) {
        this.handler = new zza(looper);
    }

    // Lazily starts the shared "MLHandler" thread and wraps its looper.
    public static f getInstance() {
        f handlerInstance;
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                // start must come before getLooper, which waits until the thread's looper exists.
                handlerThread.start();
                instance = new f(handlerThread.getLooper());
            }
            handlerInstance = instance;
        }
        return handlerInstance;
    }

    public static Task runOnHandlerThread(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        m.INSTANCE.execute(new q2(callable, taskCompletionSource, 10));
        return taskCompletionSource.getTask();
    }
}
