package androidx.core.content.res;

import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;

import org.json.JSONObject;

/**
 * The app's state of one chatbot query: c_2 the chat screen, b_2 the query text, a_3 the index of
 * the last message when it was sent. The reply itself is shown by the chatbot's ResponseHandler;
 * a failure to build the request is shown here as a toast.
 */
public final class d implements ResultCallback {
    public int a_3;
    public Object b_2;
    public Object c_2;

    @Override
    public void onResponse(JSONObject response) {
    }

    @Override
    public void onError(String error) {
        if (c_2 instanceof iMedDeskMainActivity) {
            ((iMedDeskMainActivity) c_2).showToast(error);
        }
    }
}
