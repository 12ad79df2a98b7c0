/*
 * A plain holder of six mutable drawable ids, three from the platform's built-in icons and three
 * from app resources. Its public fields can be replaced on each instance.
 */
package com.example.imeddeskchatbot.audiorecorder.uikit;

import com.example.imeddeskchatbot.R;

/**
 * The icons of RecordBottomSheet's states (drawable ids).
 */
public final class AudioBecomingNoisyReceiver {
    public int recordIcon = android.R.drawable.ic_btn_speak_now;
    public int deleteIcon = android.R.drawable.ic_menu_delete;
    public int sendIcon = android.R.drawable.ic_menu_send;
    public int recordingIcon = R.drawable.baseline_stop_24;
    public int playIcon = R.drawable.baseline_play_arrow_24;
    public int pauseIcon = R.drawable.baseline_pause_24;
}
