/*
 * Binds ChatMessage entries to one shared row layout whose user, bot, answer and option sections
 * are shown or hidden by entry type. The owner sets the public fields (items, context, userName,
 * isEnglish, listeners, hospitalCode, appName, crNumber) before rows are bound. Answer rows get
 * speaker, right and wrong listeners. SpeakerClickListener writes playingPosition, playingHolder
 * and mediaPlayer back here, and stopPlaying is where they are cleared. The listeners cast
 * activity to iMedDeskMainActivity.
 */
package com.example.imeddeskchatbot;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat list. Each ChatMessage type has its row: "1" the user's query, "2" the bot's answer
 * (with read-aloud and right/wrong buttons once it has arrived), "5" the welcome with the
 * categories to pick, "6" the prompt of a picked category, "7" the pending answer feedback (not
 * shown).
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    /**
     * Overwritten on every bind, so it holds the entry of the row bound most recently, which is
     * not always the list's last entry.
     */
    public ChatMessage lastItem;
    public int selectedPosition;
    public String userName;
    public String crNumber;
    public boolean isEnglish;
    /**
     * Holds ChatMessage elements, since onBindViewHolder casts each one. A null list counts as
     * empty in getItemCount.
     */
    public List items;
    public Context context;
    public Context languageContext;
    public PlaybackListener itemClickListener;
    public com.google.mlkit.common.internal.model.a_2 modelManager;
    public ChatListener actionListener;
    public RecyclerView recyclerView;
    public String hospitalCode;
    public String appName;
    /** The row whose answer is being read aloud, -1 for none. */
    public int playingPosition = -1;
    /**
     * Created by SpeakerClickListener when reading starts. stopPlaying stops it, releases it and
     * sets it to null, so a non-null value means reading is loading or playing.
     */
    public MediaPlayer mediaPlayer;
    public ChatViewHolder playingHolder;
    public Object activity;

    public ChatAdapter() {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only fills activity when nothing was assigned before the first holder is created. The
        // listeners later cast it, so context must then be the chat activity.
        if (activity == null) {
            activity = context;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_row, parent, false);
        ChatViewHolder holder = new ChatViewHolder(view);
        holder.userLayout = view.findViewById(R.id.userLayout);
        holder.nameText = view.findViewById(R.id.nameText);
        holder.questionText = view.findViewById(R.id.questionText);
        holder.timeText = view.findViewById(R.id.timeText);
        holder.botLayout = view.findViewById(R.id.botLayout);
        holder.answerText = view.findViewById(R.id.answerText);
        holder.optionsRecycler = view.findViewById(R.id.optionsRecycler);
        holder.answerLayout = view.findViewById(R.id.answerLayout);
        holder.playButton = view.findViewById(R.id.playButton);
        // Both names refer to the same view, so SpeakerClickListener hiding the speaker button
        // while loading also hides the play icon.
        holder.speakerButton = holder.playButton;
        holder.loadingAnimation = (ProgressBar) view.findViewById(R.id.loadingAnimation);
        holder.feedbackLayout = view.findViewById(R.id.feedbackLayout);
        holder.likeButton = view.findViewById(R.id.likeButton);
        holder.dislikeButton = view.findViewById(R.id.dislikeButton);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage message = (ChatMessage) items.get(position);
        lastItem = message;
        // "7" rows take no room; every other row is as tall as its content.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = "7".equals(message.type) ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(params);
        // Holders are reused across entry types, so every section is hidden and the row click
        // cleared first. Without this reset, a recycled answer row would keep its text and its
        // read-aloud tap.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.userLayout.setVisibility(View.GONE);
        holder.botLayout.setVisibility(View.GONE);
        holder.answerLayout.setVisibility(View.GONE);
        holder.optionsRecycler.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        switch (message.type) {
            case "1":
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.nameText.setText(userName);
                holder.questionText.setText(message.content);
                // Formats the clock time at binding. For example, 15:07 is shown as "03:07 PM".
                holder.timeText.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));
                break;
            case "2":
                holder.botLayout.setVisibility(View.VISIBLE);
                // The answer replaces the query text once it arrives; until then topic is empty.
                if (message.topic == null || message.topic.isEmpty()) {
                    holder.answerText.setText(isEnglish ? "Typing..." : "टाइप कर रहा है...");
                } else {
                    holder.answerText.setText(message.content);
                    holder.answerLayout.setVisibility(View.VISIBLE);
                    // Only the row being read shows the pause icon. For example, with
                    // playingPosition 4, row 4 shows pause and every other answer shows play.
                    holder.playButton.setImageResource(position == playingPosition
                            ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24);
                    holder.speakerButton.setVisibility(View.VISIBLE);
                    holder.loadingAnimation.setVisibility(View.GONE);
                    // The row tap and the play button each get their own listener with the same
                    // text and position, so either one toggles reading.
                    holder.itemView.setOnClickListener(new SpeakerClickListener(this, holder, message.content, position));
                    holder.playButton.setOnClickListener(new SpeakerClickListener(this, holder, message.content, position));
                    holder.dislikeButton.setOnClickListener(new WrongAnswerClickListener(this, holder));
                    holder.likeButton.setOnClickListener(new RightAnswerClickListener(this, holder));
                }
                break;
            case "5": {
                holder.botLayout.setVisibility(View.VISIBLE);
                holder.answerText.setText(isEnglish
                        ? "Hello " + userName + "! I am Daksh. Please choose a category or type your query."
                        : "नमस्ते " + userName + "! मैं दक्ष हूँ। कृपया एक श्रेणी चुनें या अपना प्रश्न लिखें।");
                // Rebuilt on each bind. Each category is a type "5" entry whose content is the
                // label in the chosen language and whose topic is the key, such as "Lab_Enquiry".
                ArrayList options = new ArrayList();
                options.add(new ChatMessage("5", isEnglish ? "OPD Enquiry" : "ओपीडी पूछताछ", "OPD_Enquiry"));
                options.add(new ChatMessage("5", isEnglish ? "Tariff Enquiry" : "टैरिफ पूछताछ", "Tariff_Enquiry"));
                options.add(new ChatMessage("5", isEnglish ? "Lab Enquiry" : "लैब पूछताछ", "Lab_Enquiry"));
                holder.optionsRecycler.setVisibility(View.VISIBLE);
                // The 1 is LinearLayoutManager.VERTICAL, so the categories stack top to bottom.
                holder.optionsRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), 1, false));
                holder.optionsRecycler.setAdapter(new com.lanrano.aiimsgeneric.eVisit.EVisitRequestAdapter(options, itemClickListener));
                break;
            }
            case "6":
                holder.botLayout.setVisibility(View.VISIBLE);
                holder.answerText.setText(isEnglish
                        ? message.content + ": type your query, or tap ? for sample queries."
                        : message.content + ": अपना प्रश्न लिखें, या नमूना प्रश्नों के लिए ? दबाएँ।");
                break;
            default:
                // "7" rows only carry the answer feedback still to be sent.
                holder.itemView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stops the answer being read aloud, if any, and shows its play icon again.
     */
    public final void stopPlaying() {
        if (mediaPlayer != null) {
            try {
                // The catch lets release still run when stop fails on a player that never started,
                // as happens while the speech audio is still loading.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // Set to null so the next tap builds a fresh player instead of reusing a released one.
            mediaPlayer = null;
        }
        if (playingHolder != null) {
            // Resets the icon of the holder that was reading, which may be a different row from
            // the one just tapped.
            playingHolder.playButton.setImageResource(R.drawable.baseline_play_arrow_24);
        }
        // -1 matches no position, so no row shows the pause icon after rebinding.
        playingPosition = -1;
        playingHolder = null;
    }
}
