/*
 * Builds one radio group per feedback question. Binding recreates that question's option buttons
 * and re-checks the one stored in answers. Each button's listener receives this adapter, the
 * question index and the option text, so a tap is recorded for that question. answers is sized
 * from questions while the row count comes from options, so the two lists must match index by
 * index.
 */
package com.example.imeddeskchatbot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The session-feedback dialog's questions, each with its options as radio buttons. answers holds
 * the option chosen per question (set by ItemActionClickListener.ACTION_NOTE), "" while none is
 * chosen.
 */
public final class ChatHistory extends RecyclerView.Adapter<RatingViewHolder> {
    public final List questions;
    public final List<List<String>> options;
    public final boolean isEnglish;
    public final List<String> answers = new ArrayList<>();

    public ChatHistory(List questions, List options, boolean isEnglish) {
        this.questions = questions;
        this.options = options;
        this.isEnglish = isEnglish;
        // Puts one "" per question so that answers.get(position) has an entry during binding
        // before anything is picked.
        for (int i = 0; i < questions.size(); i++) {
            answers.add("");
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_yes_no_row, parent, false);
        RatingViewHolder holder = new RatingViewHolder(view);
        holder.questionText = view.findViewById(R.id.questionText);
        holder.radioGroup = view.findViewById(R.id.radioGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        holder.questionText.setText((String) questions.get(position));
        // Holders are reused, so the previous question's buttons are dropped before this
        // question's buttons are added.
        holder.radioGroup.removeAllViews();
        List<String> choices = options.get(position);
        for (int i = 0; i < choices.size(); i++) {
            RadioButton button = new RadioButton(holder.itemView.getContext());
            // RadioGroup tracks the checked button by its id, so every button needs a distinct
            // one.
            button.setId(View.generateViewId());
            button.setText(choices.get(i));
            // A tap keeps the option's text as this question's answer.
            button.setOnClickListener(new com.lanrano.aiimsgeneric.webprescription.adapter.ItemActionClickListener(
                    this, position, choices.get(i), com.lanrano.aiimsgeneric.webprescription.adapter.ItemActionClickListener.ACTION_NOTE));
            holder.radioGroup.addView(button);
            // Matching on text restores the stored choice when the row is bound again after
            // scrolling.
            if (choices.get(i).equals(answers.get(position))) {
                button.setChecked(true);
            }
        }
    }
}
