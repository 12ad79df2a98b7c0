/*
 * Holds one chat entry: its text, sender, timestamp string and a flag for a user message, all
 * fixed at construction.
 */
package com.lanrano.aiimsgeneric.chat;

public final class ChatMessage {

    public final String message;
    public final String sender;
    public final String timestamp;
    public final boolean isFromUser;

    public ChatMessage(String message1, String sender1, String time, boolean isUserMessage) {
        message = message1;
        sender = sender1;
        timestamp = time;
        isFromUser = isUserMessage;
    }
}
