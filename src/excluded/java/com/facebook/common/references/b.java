package com.facebook.common.references;

/** Class for notifications of status of reference counted objects */
public interface b {
  void f();

  /** Reports a reference that was finalized without being closed. */
  void e(e reference, Throwable stackTrace);
}
