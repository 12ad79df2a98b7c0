package com.facebook.common.references;

/**
 * Callback to release value once it is no longer necessary.
 * Release handler is triggered once reference count drops to zero.
 */
public interface d {
  /** Release the given value. */
  void b(Object value);
}
