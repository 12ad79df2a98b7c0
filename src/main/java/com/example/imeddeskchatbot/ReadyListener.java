/*
 * Declares a single callback, onReady, that takes no arguments and returns nothing.
 */
package com.example.imeddeskchatbot;

public interface ReadyListener {
    void onReady();
}
