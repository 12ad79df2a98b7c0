package com.example.imeddeskchatbot;

/**
 * Owner of the chatbot's message list (EVisitRequestAdapter mode 1), which plays a message's audio.
 */
public interface PlaybackListener {
}
