/*
 * Layout-change listener. Kind 1 keeps the chat list at its newest message when the view's bottom
 * edge moves up; other kinds do nothing.
 */
package androidx.appcompat.widget;

import android.view.View;

import com.example.imeddeskchatbot.iMedDeskMainActivity;

/**
 * The app's layout-change listeners; kind picks the role. 1: when the chat list shrinks (keyboard
 * shown) it scrolls to the last message.
 */
public final class u2 implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public u2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 1: {
                iMedDeskMainActivity activity = (iMedDeskMainActivity) target;
                // A smaller bottom than before means the view got shorter, as when the keyboard
                // opens. An empty message list is skipped because size() - 1 would be -1.
                if (bottom < oldBottom && activity.messages.size() > 0) {
                    // The scroll is posted so that it runs after the current layout pass, once the
                    // list has its new height.
                    activity.chatRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.chatRecyclerView.scrollToPosition(activity.messages.size() - 1);
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }
}
