/*
 * Declares one method, e, which takes a library name and returns a boolean.
 */
package com.facebook.soloader.nativeloader;

public interface b {

  boolean e(String libName);
}
