/*
 * Toggles playback of the query recording held in activity.audioPlayer. Nothing happens until that
 * handler exists and holds a player in data, which must be a MediaPlayer because it is cast. A
 * player that is playing goes through pauseAndRelease. Otherwise it starts, and the activity is
 * told through onPlaybackStarted.
 */
package com.example.imeddeskchatbot;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays the recorded query, or pauses it while it plays.
 */
public final class PlayStopClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    public PlayStopClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }

    @Override
    public void onClick(View view) {
        com.lanrano.aiimsgeneric.util.ApiResponseHandler player = activity.audioPlayer;
        if (player == null || player.data == null) {
            return;
        }
        MediaPlayer mediaPlayer = (MediaPlayer) player.data;
        if (mediaPlayer.isPlaying()) {
            player.pauseAndRelease();
        } else {
            mediaPlayer.start();
            activity.onPlaybackStarted();
        }
    }
}
