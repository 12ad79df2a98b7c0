package com.lanrano.aiimsgeneric.feedback;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsnagpur.R;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has two roles for FeedbackActivity: as the seventh widget's rating listener it stores rating7,
 * and as the Volley success listener for the feedback submission it reads the reply and either
 * confirms and closes the screen or asks the user to retry.
 */
public final class FeedbackResponseListener implements Response.Listener, com.hsalf.smilerating.SmileRating.OnRatingSelectedListener {
    public final FeedbackActivity activity;

    public FeedbackResponseListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingSelected(final int n, boolean reselected) {
        this.activity.answers.rating7 = String.valueOf(n);
    }

    @Override
    public final void onResponse(final Object o) {
        final String s = (String)o;
        // A null reply is ignored without any message.
        if (s != null) {
            try {
                // The key is the upper-case STATUS and its value must equal "1" exactly; a reply
                // with no such key throws JSONException, which is only logged.
                if (new JSONObject(s).getString("STATUS").equals("1")) {
                    final LovelyStandardDialog dialog = new LovelyStandardDialog(this.activity, LovelyStandardDialog.ButtonLayout.HORIZONTAL);
                    dialog.setTopColorRes(R.color.colorAccent);
                    dialog.setButtonsColorRes(R.color.colorAccent);
                    dialog.setIcon(R.drawable.right);
                    dialog.setTitle("Thank you!");
                    dialog.setMessage("Feedback successfully saved.");
                    // Pressing Ok finishes the activity through DismissActivityListener.
                    dialog.setPositiveButton("Ok", new DismissActivityListener(this));
                    dialog.show();
                }
                else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "Could not save data.Please try again.", 0).show();
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
