/*
 * ChatAdapter passes this listener, as itemClickListener, to the adapter of the welcome row's
 * category options.
 */
package com.example.imeddeskchatbot;

/**
 * Receives a tapped chat item. withoutAudio true posts it as a category prompt, false opens its
 * category or sends its text again.
 */
public interface PlaybackListener {
    void handleMessage(ChatMessage message, boolean withoutAudio);
}
