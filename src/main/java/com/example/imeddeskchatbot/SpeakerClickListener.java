/*
 * Toggles reading an answer aloud for one row. A tap stops any current reading. If the tapped row
 * was not the one reading, it takes over playingPosition, playingHolder and a new MediaPlayer in
 * the adapter, shows the loader and passes itself to modelManager.e, so the flow continues in
 * onResult or onError. onResult sends the text, the token and the adapter's hospital, app and CR
 * values as a speech request on the app queue.
 */
package com.example.imeddeskchatbot;

import android.media.MediaPlayer;
import android.view.View;

import com.example.imeddeskchatbot.Util.RecordingCallback;

/**
 * Reads a bot answer aloud: gets the chat token, sends the text to the speech service and plays
 * the audio it returns (feedback.PatientSession as ResultCallback). A tap on the answer being read
 * stops it.
 */
public final class SpeakerClickListener implements View.OnClickListener, RecordingCallback {
    public final ChatAdapter adapter;
    public final ChatViewHolder holder;
    public final String text;
    public final int position;

    public SpeakerClickListener(ChatAdapter adapter, ChatViewHolder holder, String text, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read before stopPlaying, which clears playingPosition. Tapping row 3 while row 3 reads
        // only stops it. Tapping row 5 stops row 3 and then starts row 5.
        boolean wasPlaying = adapter.playingPosition == position && adapter.mediaPlayer != null;
        adapter.stopPlaying();
        if (wasPlaying) {
            return;
        }
        adapter.playingPosition = position;
        adapter.playingHolder = holder;
        adapter.mediaPlayer = new MediaPlayer();
        holder.speakerButton.setVisibility(View.GONE);
        holder.loadingAnimation.setVisibility(View.VISIBLE);
        adapter.modelManager.e(this);
    }

    @Override
    public void onResult(String token) {
        iMedDeskMainActivity activity = (iMedDeskMainActivity) adapter.activity;
        ChatService chatService = activity.chatService;
        androidx.browser.customtabs.f state = new androidx.browser.customtabs.f();
        state.e = adapter;
        state.b_2 = holder;
        state.c = Integer.valueOf(position);
        state.d = Boolean.FALSE;
        com.lanrano.aiimsgeneric.feedback.PatientSession callback = new com.lanrano.aiimsgeneric.feedback.PatientSession(state, 12);
        com.android.volley.Request request = new com.lanrano.aiimsgeneric.estamping.TtsRequest(chatService,
                new ResponseHandler(chatService, callback, 1), new ResponseHandler(chatService, callback, 1),
                text, adapter.hospitalCode, adapter.appName, adapter.crNumber, callback, token);
        // Sets a 15 s timeout with one retry, and the backoff multiplier of 1.0 keeps the retry's
        // timeout at 15 s.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1.0f));
        ((com.android.volley.RequestQueue) chatService.requestQueue).add(request);
    }

    @Override
    public void onError(String errorMessage) {
        // Undoes onClick's loader and releases the adapter's player so the row can be tapped
        // again. The toast appears only when actionListener is set.
        holder.speakerButton.setVisibility(View.VISIBLE);
        holder.loadingAnimation.setVisibility(View.GONE);
        adapter.stopPlaying();
        if (adapter.actionListener != null) {
            adapter.actionListener.showToast(errorMessage);
        }
    }
}
