/*
 * Keeps the swipe-to-refresh gesture from taking over upward scrolls: every scroll callback
 * enables refreshing only while the list shows its very top.
 */
package androidx.appcompat.widget;

import android.widget.AbsListView;

import com.lanrano.aiimsgeneric.StatusActivity;

/** The app's list scroll dispatcher: kind 2 lets the status list's pull-to-refresh act only at the top. */
public final class e2 implements AbsListView.OnScrollListener {
    public final Object target;
    public final int kind;

    public e2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list counts as at the top. Otherwise the first row must be row 0 with its top
        // edge not scrolled off; a row pushed 10 px up has top -10 and disables refreshing.
        boolean atTop = view.getChildCount() == 0 || (firstVisibleItem == 0 && view.getChildAt(0).getTop() >= 0);
        ((StatusActivity) target).swipeRefreshLayout.setEnabled(atTop);
    }
}
