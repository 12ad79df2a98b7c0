/*
 * Handles a tap on the end-of-chat feedback button. It copies the chat's recorded answers and
 * reads the star rating and comment, then either closes without sending or posts a question/answer
 * list. When it sends, it adds the rating and comment as two more pairs worded in the current
 * language. It then builds a JSON payload with app, sender, hospital and language fields and
 * queues a FeedbackRequest2, whose listeners close the dialog and the activity.
 */
package com.example.imeddeskchatbot;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final iMedDeskMainActivity activity;
    public final ProgressBar progressBar;
    public final ChatHistory chatState;
    public final RatingBar ratingBar;
    public final EditText commentInput;
    public final List questions;
    public final String token;

    /**
     * The list holds the questions that match the chat's answers by index, and the string is the
     * bearer token for the request.
     */
    public FeedbackSubmitClickListener(iMedDeskMainActivity iMedDeskMainActivity, ProgressBar progressBar, ChatHistory chatHistory, RatingBar ratingBar, EditText editText, AlertDialog alertDialog, ArrayList arrayList, String str) {
        this.activity = iMedDeskMainActivity;
        this.progressBar = progressBar;
        this.chatState = chatHistory;
        this.ratingBar = ratingBar;
        this.commentInput = editText;
        this.dialog = alertDialog;
        this.questions = arrayList;
        this.token = str;
    }

    @Override
    public final void onClick(View view) {
        String token = this.token;
        int i = iMedDeskMainActivity.DEFAULT_CODE;
        iMedDeskMainActivity activity2 = this.activity;
        activity2.getClass();
        ProgressBar progressBar = this.progressBar;
        int i2 = 0;
        progressBar.setVisibility(0);
        // The answers are copied, so appending the rating and comment leaves the chat history's
        // own list unchanged.
        ArrayList arrayList = new ArrayList((List) this.chatState.answers);
        float rating = ratingBar.getRating();
        String string = this.commentInput.getText().toString();
        // allMatch applies one test to every copied answer, and an empty answer list yields true.
        boolean allMatch = arrayList.stream().allMatch(new com.example.aiims_rx_creation.activity.RecordFilter(2));
        Iterator iterator = arrayList.iterator();
        AlertDialog dialog = this.dialog;
        // No rating and no comment, but a non-blank answer: close the dialog and still submit
        while (iterator.hasNext()) {
            String t = (String) iterator.next();
            if (rating == 0.0f && (string == null || string.trim().isEmpty()) && allMatch && t != null && !t.trim().isEmpty()) {
                progressBar.setVisibility(8);
                dialog.dismiss();
                // Example: with rating 0, a blank comment and an answer "yes", the dialog closes.
                // Clearing the flag then sends control to the submit branch below instead of
                // finishing.
                allMatch = false;
                break;
            }
        }
        // With no rating, a blank comment and allMatch still true, nothing is sent: the dialog
        // closes and the activity finishes. Any rating above zero or any comment text leads to the
        // submit branch.
        if (!(rating > 0.0f) && (string == null || string.trim().isEmpty()) && allMatch) {
            progressBar.setVisibility(8);
            dialog.dismiss();
            activity2.finish();
        } else {
            String string2 = activity2.isEnglish ? "How will you rate the system?" : "\u0906\u092a \u0907\u0938 \u0938\u093f\u0938\u094d\u091f\u092e \u0915\u093e \u092e\u0942\u0932\u094d\u092f\u093e\u0902\u0915\u0928 \u0915\u0948\u0938\u0947 \u0915\u0930\u0947\u0902\u0917\u0947?";
            // The questions are copied like the answers, so a second tap pairs them again.
            List questions2 = new ArrayList(this.questions);
            questions2.add(string2);
            // The rating goes out as text, so a choice of 3.5 stars becomes "3.5".
            arrayList.add(String.valueOf(rating));
            String string3 = activity2.isEnglish ? "Any additional comment or feedback?" : "\u0915\u094b\u0908 \u0905\u0924\u093f\u0930\u093f\u0915\u094d\u0924 \u091f\u093f\u092a\u094d\u092a\u0923\u0940 \u092f\u093e \u092b\u0940\u0921\u092c\u0948\u0915 \u0915\u094b \u0938\u093e\u091d\u093e \u0915\u0930\u0947\u0902?";
            questions2.add(string3);
            // Only an empty comment becomes N/A, because the check here is isEmpty without
            // trimming.
            String string4 = string.isEmpty() ? "N/A" : string;
            arrayList.add(string4);
            JSONArray jSONArray = new JSONArray();
            // The answer list must be at least as long as the question list, since get(i) on it is
            // not guarded. For example, two chat questions plus the two appended ones give four
            // pairs.
            for (i = i2; i < questions2.size(); ++i) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("question", questions2.get(i));
                    jSONObject.put("answer", arrayList.get(i));
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                jSONArray.put(jSONObject);
            }
            // Besides the pairs, the payload carries the activity's app name, CR number as sender,
            // hospital code, and "en" or "hi" from the current language flag.
            JSONObject data = new JSONObject();
            try {
                data.put("question_answer", jSONArray);
                data.put("app_name", activity2.appName);
                data.put("sender", activity2.crNumber);
                data.put("hoscode", activity2.hospitalCode);
                data.put("language", (Object)(activity2.isEnglish ? "en" : "hi"));
                data.toString();
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            // The same JSON object is both the body and the stored requestBody. Two separate
            // listener instances share the dialog and progress bar, one for success and one for
            // error.
            FeedbackRequest2 request = new FeedbackRequest2(data, new FeedbackResponseListener(activity2, dialog, progressBar), new FeedbackResponseListener(activity2, dialog, progressBar), token, data);
            // The request goes onto the shared Volley queue, and the progress bar stays visible
            // until a listener hides it.
            com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(activity2).addToRequestQueue(request);
        }
    }
}
