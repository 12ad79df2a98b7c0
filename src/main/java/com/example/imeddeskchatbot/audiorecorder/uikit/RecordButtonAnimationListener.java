/*
 * Ties a RecordButton's animation to recording: mode 0 marks the start animation and any other
 * mode the stop animation. The start animation may beep when it begins; when it ends, it shows the
 * indicator, restarts the timer from zero and starts the recorder. The end of the stop animation
 * hides the indicator and stops the recorder, then the timer. Because this work runs in
 * onAnimationEnd, recording begins only once the animation completes.
 */
package com.example.imeddeskchatbot.audiorecorder.uikit;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;

public final class RecordButtonAnimationListener implements Animation.AnimationListener {

    public final int mode;
    public final RecordButton button;

    public RecordButtonAnimationListener(RecordButton button,int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                // A new ToneGenerator is built on each start, at volume 70 out of 100, and plays
                // for 150 ms.
                if(button.getBeepEnabled())
                    new ToneGenerator(AudioManager.STREAM_MUSIC, 70).startTone(44, 150);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                // Each part is null-checked on its own, so a button with no indicator, timer or
                // recorder still runs the rest.
                if (button.indicator!= null)
                    button.indicator.setVisibility(View.VISIBLE);
                if(button.timer!= null)
                    button.timer.setBase(SystemClock.elapsedRealtime());
                if(button.timer!= null)
                    button.timer.start();
                if(button.recorder!= null)
                    button.recorder.start();
                break;
            default:
                if (button.indicator!= null)
                    button.indicator.setVisibility(View.GONE);
                if(button.recorder!= null)
                    button.recorder.stop();
                if(button.timer!= null)
                    button.timer.stop();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
