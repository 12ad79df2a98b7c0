/*
 * Both onResponse and onError funnel into show. show hides the progress bar, searches for the
 * query's placeholder row and rewrites it with the answer or error text. c_2 must hold the chat
 * activity and b_2 the query string, or the casts in show fail.
 */
package androidx.core.content.res;

import android.view.View;

import com.example.imeddeskchatbot.ChatMessage;
import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;

import org.json.JSONObject;

/**
 * Shows the chatbot's answer to one query: c_2 the chat activity, b_2 the query, a_3 the index of
 * the answer placeholder (type "2") in its messages. The answer replaces the placeholder, and a
 * type "7" entry keeps it for the answer feedback sent with the next query.
 */
public final class d implements ResultCallback {
    public int a_3;
    public Object b_2;
    public Object c_2;

    @Override
    public void onResponse(JSONObject response) {
        // A reply without text gives an empty answer. It still replaces the placeholder and still
        // adds a type 7 entry.
        String answer = response.optString("text", "");
        show(answer, true);
    }

    @Override
    public void onError(String error) {
        show(error, false);
    }

    private void show(String text, boolean answered) {
        iMedDeskMainActivity activity = (iMedDeskMainActivity) c_2;
        String query = (String) b_2;
        activity.progressBar.setVisibility(View.GONE);
        // Sent feedback entries may have left the list since the query was sent, so the
        // placeholder (type "2", no topic yet, the query as text) is looked for from a_3 down. A
        // language change in the meantime starts a new list; the answer then has no row.
        a_3 = Math.min(a_3, activity.messages.size() - 1);
        while (a_3 >= 0 && !isPlaceholder((ChatMessage) activity.messages.get(a_3), query)) {
            a_3--;
        }
        // No matching placeholder means the text is dropped, though the progress bar is already
        // hidden.
        if (a_3 < 0) {
            return;
        }
        // Replacing rather than inserting keeps every other row's index, so only this one row
        // needs redrawing.
        activity.messages.set(a_3, new ChatMessage("2", text, query));
        activity.chatAdapter.notifyItemChanged(a_3);
        // Errors only replace the placeholder; they get no type 7 entry.
        if (answered) {
            activity.messages.add(new ChatMessage("7", text, query));
            activity.chatAdapter.notifyItemInserted(activity.messages.size() - 1);
        }
        // Scrolls to the end whether or not a row was added.
        activity.chatRecyclerView.scrollToPosition(activity.messages.size() - 1);
    }

    private static boolean isPlaceholder(ChatMessage message, String query) {
        return "2".equals(message.type) && (message.topic == null || message.topic.isEmpty())
                && message.content.equals(query);
    }
}
