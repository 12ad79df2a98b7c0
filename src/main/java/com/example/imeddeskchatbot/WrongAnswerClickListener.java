/*
 * Marks the current answer as wrong on a tap. It sets the main activity's feedbackStatus to
 * "wrong", which submitFeedback sends later, and gives the dislike icon 20 px start padding while
 * clearing the like icon's padding.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class WrongAnswerClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;

    public WrongAnswerClickListener(ChatAdapter adapter, ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        iMedDeskMainActivity iMedDesk = (iMedDeskMainActivity) adapter.activity;
        iMedDesk.feedbackStatus = "wrong";
        ChatViewHolder chatViewHolder = holder;
        chatViewHolder.dislikeButton.setPaddingRelative(20, 0, 0, 0);
        chatViewHolder.likeButton.setPaddingRelative(0, 0, 0, 0);
    }
}
