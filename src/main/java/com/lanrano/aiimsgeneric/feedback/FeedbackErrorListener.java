/*
 * Serves two roles for FeedbackActivity: as a rating listener it stores the chosen level in
 * answers.rating8, and as the Volley error listener for the feedback submission it shows a short
 * error toast.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeedbackErrorListener implements Response.ErrorListener, com.hsalf.smilerating.SmileRating.OnRatingSelectedListener {
    public final FeedbackActivity activity;

    public FeedbackErrorListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingSelected(final int n, boolean reselected) {
        this.activity.answers.rating8 = String.valueOf(n);
    }

	@Override
	public final void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "Error submitting feedback.",
				Toast.LENGTH_SHORT).show();
	}
}
