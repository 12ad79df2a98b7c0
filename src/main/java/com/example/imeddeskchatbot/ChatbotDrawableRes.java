/*
 * Exposes R.drawable.selected_button as a public constant under this class's name.
 */
package com.example.imeddeskchatbot;

/**
 * Drawable ids of the chatbot, handed on from R.drawable.
 */
public abstract class ChatbotDrawableRes {

    public static final int selected_button = R.drawable.selected_button;
}
