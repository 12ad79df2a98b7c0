/*
 * Exposes R.layout.item_sub_cat as a public constant under this class's name.
 */
package com.example.imeddeskchatbot;

/**
 * Layout ids of the chatbot, handed on from R.layout.
 */
public abstract class ChatbotLayoutRes {

    public static final int item_sub_cat = R.layout.item_sub_cat;
}
