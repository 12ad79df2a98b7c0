/*
 * On tap, sets the chat screen's feedbackStatus through the adapter's activity field, which must
 * hold an iMedDeskMainActivity or the cast fails. It also swaps the start padding to 20 px on like
 * and 0 on dislike, which is how the chosen button is marked.
 */
package com.example.imeddeskchatbot;

import android.view.View;

/**
 * Takes back a "wrong" mark: the feedback status returns to "feedback not given" and the like
 * button is marked instead of dislike.
 */
public final class RightAnswerClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;

    public RightAnswerClickListener(ChatAdapter adapter, ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        iMedDeskMainActivity iMedDesk = (iMedDeskMainActivity) adapter.activity;
        iMedDesk.feedbackStatus = "feedback not given";
        holder.likeButton.setPaddingRelative(20, 0, 0, 0);
        holder.dislikeButton.setPaddingRelative(0, 0, 0, 0);
    }
}
