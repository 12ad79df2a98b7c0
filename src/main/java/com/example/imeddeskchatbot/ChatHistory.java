package com.example.imeddeskchatbot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The session-feedback dialog's questions, each with its options as radio buttons. answers holds
 * the option chosen per question, "" while none is chosen.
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
        for (int i = 0; i < questions.size(); i++) {
            answers.add("");
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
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
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.removeAllViews();
        List<String> choices = options.get(position);
        for (int i = 0; i < choices.size(); i++) {
            RadioButton button = new RadioButton(holder.itemView.getContext());
            button.setId(View.generateViewId());
            button.setText(choices.get(i));
            holder.radioGroup.addView(button);
            if (choices.get(i).equals(answers.get(position))) {
                button.setChecked(true);
            }
        }
        holder.radioGroup.setOnCheckedChangeListener(new AnswerCheckListener(holder));
    }

    /**
     * Keeps the text of the option checked in a row as that question's answer.
     */
    public final class AnswerCheckListener implements RadioGroup.OnCheckedChangeListener {
        public final RatingViewHolder holder;

        public AnswerCheckListener(RatingViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = holder.getAdapterPosition();
            RadioButton checked = group.findViewById(checkedId);
            if (position != RecyclerView.NO_POSITION && checked != null) {
                answers.set(position, checked.getText().toString());
            }
        }
    }
}
