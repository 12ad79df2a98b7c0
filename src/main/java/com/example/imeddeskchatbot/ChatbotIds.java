/*
 * Exposes R.id.tvSubCatTextISF as a public constant under this class's name.
 */
package com.example.imeddeskchatbot;

/**
 * View ids of the chatbot, handed on from R.id.
 */
public abstract class ChatbotIds {

    public static final int tvSubCatTextISF = R.id.tvSubCatTextISF;
}
