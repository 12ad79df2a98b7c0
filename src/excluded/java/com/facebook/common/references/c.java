/*
 * Reference wrapper over a shared reference e whose validity, close, clone and finalize behaviour
 * is chosen by the kind g. Kind 0 and kinds above 2 close normally and hand out new wrappers when
 * cloned. Kind 1 ignores close and gives up its share of e only when finalized. Kind 2 is always
 * valid, ignores close and clones to itself.
 */
package com.facebook.common.references;

import com.facebook.common.logging.FLog;

import kotlinx.coroutines.f0;

public final class c extends CloseableReference
{
  public final int g;

  public c(
    e sharedReference,
    b listener,
    Throwable thr,
    int argKind)
  {
    super(sharedReference, listener, thr);
    g = argKind;
  }

  @Override
  public final boolean k() {
    // Kind 2 always reports valid; every other kind is valid only while a is false.
    switch (g)
    {
      case 2:
        return true;
      default:
      {
        boolean valid;
        synchronized (this) {
          valid = !a;
        }
        return valid;
      }
    }
  }

  @Override
  public final void close() {
    switch (g)
    {
      case 1:
      case 2:
        return;
    }
    super.close();
  }

  @Override public final c a() {
    b referenceListener = c;
    e sharedReference = b;
    Throwable thr = d;
    switch (g)
    {
      // Kind 0 gives the copy a fresh Throwable only when the original kept one, while kinds above
      // 2 reuse the same Throwable and the copy becomes kind 3.
      case 0:
        f0.k(k());
        return new c(sharedReference, referenceListener, thr != null ? new Throwable() : null, 0);
      case 1:
      case 2:
        return this;
      default:
        f0.k(k());
        return new c(sharedReference, referenceListener, thr, 3);
    }
  }

  public c(Object o, d obj, b listener, Throwable th) {
    super(o, obj, listener, th, true);
    this.g = 0;
  }

  @Override
  public final void finalize() throws Throwable {
    String str = null;
    switch (g)
    {
      // An unclosed kind 0 reference is logged, reported to the listener and then closed. Kind 1
      // logs and then releases the shared reference directly, because its close does nothing.
      case 0:
        try {
          synchronized (this) {
            if (a) {
              return;
            }
          }
          Object value = b.b();
          FLog.w("DefaultCloseableReference", "Finalized without closing: %x %x (type = %s)", System.identityHashCode(this), System.identityHashCode(b), value != null ? value.getClass().getName() : str);
          b referenceListener = c;
          if (referenceListener != null) {
            referenceListener.e(b, d);
          }
          close();
        } finally {
          super.finalize();
        }
        break;
      case 1:
        try {
          synchronized (this) {
            if (a) {
              return;
            }
          }
          Object value = b.b();
          FLog.w("FinalizerCloseableReference", "Finalized without closing: %x %x (type = %s)", System.identityHashCode(this), System.identityHashCode(b), value != null ? value.getClass().getName() : str);
          b.a();
        } finally {
          super.finalize();
        }
        break;
      default:
        super.finalize();
    }
  }

  @Override
  public final Object clone() {
    Object result = null;
    // Every branch delegates to a(), so the kind matters only inside that method.
    switch (g)
    {
      case 0:
        result = a();
        break;
      case 1:
        result = a();
        break;
      case 2:
        result = a();
        break;
      default:
        result = a();
    }
    return result;
  }
}
