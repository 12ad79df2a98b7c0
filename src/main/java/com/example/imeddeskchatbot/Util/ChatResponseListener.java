/*
 * A two-method callback with no state or default behaviour of its own.
 */
package com.example.imeddeskchatbot.Util;

/**
 * Gets the outcome of a request as text: the reply on success, or a message on failure.
 */
public interface ChatResponseListener {
    void onSuccess(String message);

    void onError(String message);
}
