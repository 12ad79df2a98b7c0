package com.facebook.common.references;

import java.util.IdentityHashMap;

import app.shared.core.errors.CodedException;

import com.facebook.common.logging.FLog;

import kotlinx.coroutines.f0;

/**
 * This is a single shared reference to an object. It contains the reference to
 * the object, (null after the object has been released) and a reference count.
 * The releaser is called when the reference count goes to zero.
 */
public final class e {
  /**
   * Set to null once the count reaches zero.
   */
  public Object a;
  public final d c;
  /**
   * Starts at 1 for the creating owner.
   */
  public int b;

  /** Map to count the number of live references to an object. */
  public static final IdentityHashMap d = new IdentityHashMap<>();

  public e(Object value, d releaser, boolean isDebug) {
    // throws if value is null
    value.getClass();
    this.a = value;
    this.c = releaser;
    this.b = 1;

    // Only debug references are counted in d. Release still looks in d for every value, so a
    // non-debug value logs the missing-entry message.
    if (isDebug) {
      IdentityHashMap liveObjects = d;
      synchronized (liveObjects) {
        Integer count = (Integer) liveObjects.get(value);
        if (count == null) {
          liveObjects.put(value, 1);
        } else {
          liveObjects.put(value, count.intValue() + 1);
        }
      }
    }
  }

  /** Decrements the reference count and releases the value once it reaches zero. */
  public final void a() {
    int newCount;
    synchronized (this) {
      int count;
      boolean valid;
      synchronized (this) {
        count = this.b;
        valid = count > 0;
      }
      // A second release after the count hits zero throws instead of going negative.
      if (!valid) {
        throw new CodedException(7);
      }
      f0.g(count > 0);
      newCount = --this.b;
    }
    if (newCount == 0) {
      Object value1;
      // The value is cleared under the lock before the releaser runs, so the releaser runs once,
      // outside the lock, and b() returns null afterwards.
      synchronized (this) {
        value1 = a;
        a = null;
      }
      if (value1 != null) {
        d releaser = c;
        if (releaser != null) {
          releaser.b(value1);
        }

        IdentityHashMap liveObjects = d;
        synchronized (liveObjects) {
          Integer count = (Integer) liveObjects.get(value1);
          if (count == null) {
            FLog.y("SharedReference", "No entry in sLiveObjects for value of type %s", value1.getClass());
          } else if (count.intValue() == 1) {
            liveObjects.remove(value1);
          } else {
            liveObjects.put(value1, count.intValue() - 1);
          }
        }
      }
    }
  }

  public final synchronized Object b() {
    return a;
  }
}
