/*
 * Click listener that opens one of the profile links of the user held by a ChatService, chosen by
 * kind a. Kind 0 opens the website, 1 Facebook, 2 Twitter, 3 Instagram, and any other value
 * Tumblr.
 */
package com.giphy.sdk.ui.views;

import android.view.View;

import com.giphy.sdk.core.models.User;

/**
 * Opens one of the user's profile links; {@link #a} selects which one.
 */
public final class d1 implements View.OnClickListener {
    public final int a;
    public final com.example.imeddeskchatbot.ChatService b;

    public d1(com.example.imeddeskchatbot.ChatService service, int kind) {
        this.a = kind;
        this.b = service;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.a;
        com.example.imeddeskchatbot.ChatService service = this.b;
        switch (kind) {
            case 0:
                // service.user is cast to User on every click, so it must hold a User by then or a
                // ClassCastException is thrown.
                service.openLink(((User) service.user).getWebsiteUrl());
                return;
            case 1:
                service.openLink(((User) service.user).getFacebookUrl());
                return;
            case 2:
                service.openLink(((User) service.user).getTwitterUrl());
                return;
            case 3:
                service.openLink(((User) service.user).getInstagramUrl());
                return;
            default:
                service.openLink(((User) service.user).getTumblrUrl());
                return;
        }
    }
}
