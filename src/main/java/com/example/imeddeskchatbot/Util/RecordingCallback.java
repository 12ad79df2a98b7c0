/*
 * Reports the outcome of a conversion, either the converted text or an error message.
 */
package com.example.imeddeskchatbot.Util;

public interface RecordingCallback {
    void onResult(String convertedText);
    void onError(String errorMessage);
}
