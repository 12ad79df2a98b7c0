/*
 * On each click, builds a MultiTypeRequest for FEEDBACK_URL with fresh FeedbackResponseListener
 * and FeedbackErrorListener instances bound to the same activity, and adds it to the queue from
 * ApiResponseHandler.getInstance, so repeated clicks queue repeated submissions.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.view.View;

import com.lorrovia.atompaynetzsdk.MultiTypeRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class PayButtonListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public PayButtonListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		FeedbackActivity activity = this.activity;
		MultiTypeRequest req = new MultiTypeRequest(activity, 1, AppConstants.FEEDBACK_URL, new FeedbackResponseListener(activity), new FeedbackErrorListener(activity), 13);
		ApiResponseHandler.getInstance(activity).enqueue(req);
    }
}
