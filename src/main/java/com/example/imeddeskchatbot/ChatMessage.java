/*
 * Holds a chat entry's three public, mutable strings. ChatAdapter picks the row from type and, for
 * "2", treats an empty topic as an answer still on its way.
 */
package com.example.imeddeskchatbot;

/**
 * One chat entry. type is "1" user query, "2" bot answer, "5" welcome, "6" category prompt and
 * "7" the pending answer feedback; topic is the category key or the query answered.
 */
public class ChatMessage {
    public String type;
    public String content;
    public String topic;

    public ChatMessage(String type, String content, String topic) {
        this.type = type;
        this.content = content;
        this.topic = topic;
    }
}
