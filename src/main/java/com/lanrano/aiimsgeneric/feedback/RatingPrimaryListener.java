/*
 * Stores a chosen smiley level in FeedbackActivity.answers as a decimal string: mode 0 writes
 * rating1 and any other mode writes rating9, matching the widgets FeedbackActivity attaches with
 * modes 0 and 1. For example, level 3 under mode 1 sets rating9 to "3".
 */
package com.lanrano.aiimsgeneric.feedback;

public final class RatingPrimaryListener implements com.hsalf.smilerating.SmileRating.OnRatingSelectedListener {
    public final int mode;
    public final FeedbackActivity activity;

    public RatingPrimaryListener(final FeedbackActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRatingSelected(final int n, boolean reselected) {
        switch (this.mode) {
            default: {
                this.activity.answers.rating9 = String.valueOf(n);
                return;
            }
            case 0: {
                this.activity.answers.rating1 = String.valueOf(n);
                return;
            }
        }
    }


}
