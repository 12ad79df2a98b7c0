/*
 * SpeakerClickListener reports speech-request errors through this callback, but only when the
 * adapter has one set.
 */
package com.example.imeddeskchatbot;

/**
 * Lets chat parts show a short message on the chat screen.
 */
public interface ChatListener {
    void showToast(String message);
}
