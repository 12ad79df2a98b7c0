/*
 * Holds the views of one chat row. The constructor leaves every field null, so the binding code
 * must assign them before click and audio listeners read fields such as playButton, likeButton or
 * dislikeButton.
 */
package com.example.imeddeskchatbot;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout answerLayout;
    public LinearLayout botLayout;
    public ImageButton dislikeButton;
    public TextView nameText;
    public TextView answerText;
    public LinearLayout feedbackLayout;
    public ImageButton likeButton;
    public LinearLayout userLayout;
    public TextView questionText;
    public LinearLayout optionLayout;
    /**
     * The audio prepared and completion listeners switch this button's icon between pause and
     * play.
     */
    public ImageButton playButton;
    public LinearLayout ratingLayout;
    public RecyclerView optionsRecycler;
    public CircularProgressButton submitButton;
    public TextView timeText;
    public ImageButton speakerButton;
    public android.widget.ProgressBar loadingAnimation;

    public ChatViewHolder(View view) {
        super(view);
    }
}
