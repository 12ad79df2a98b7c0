/*
 * A Runnable that RecordBottomSheet posts on a Handler to carry out one deferred step. Mode 0
 * starts the recorder, mode 1 shows the review state and sets the timer text to 00:01, and any
 * other mode sets stopPending.
 */
package com.example.imeddeskchatbot.audiorecorder.uikit;

public final class DelayedAction implements Runnable {

    public final int mode;
    public final RecordBottomSheet target;

    public DelayedAction(RecordBottomSheet target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                target.recorder.start();
                break;
            case 1:
                target.showReviewState();
                target.durationTimer.setText("00:01");
                break;
            // onAutoStop posts mode 2, which lands here.
            default:
                target.stopPending = true;
                break;
        }
    }
}
