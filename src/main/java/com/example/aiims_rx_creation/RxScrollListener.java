/*
 * Scroll listener with a mode fixed at construction. Mode 0 keeps CreateRxActivity's top title
 * strip in step with the paged step list. Any other mode announces a MaterialButton's text to
 * accessibility services once scrolling stops. The fields are typed Object and cast per mode, so
 * the constructor arguments must match: for mode 0, the activity, its PagerSnapHelper and the step
 * list's LinearLayoutManager. In mode 0, neither callback touches the tabs while the activity's
 * isSaving flag is set, and reaching the idle state clears that flag.
 */
package com.example.aiims_rx_creation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.material.button.MaterialButton;


public final class RxScrollListener extends RecyclerView.OnScrollListener {
    public final int scrollMode;
    public final Object host;
    public final Object tabLayoutManager;
    public final Object target;

    public RxScrollListener(Object host, Object tabLayoutManager, Object target, int scrollMode) {
        this.scrollMode = scrollMode;
        this.host = host;
        this.tabLayoutManager = tabLayoutManager;
        this.target = target;
    }

    // Scroll state changed
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        switch (this.scrollMode) {
            case 0:
                Object host = this.host;
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling states are
                // ignored, so the tab is chosen only after the snap has finished.
                if (newState != 0) {
                    break;
                }
                CreateRxActivity activity = (CreateRxActivity)host;
                if(!activity.isSaving) {
                    PagerSnapHelper snapHelper = (PagerSnapHelper)this.tabLayoutManager;
                    LinearLayoutManager layoutManager = (LinearLayoutManager)this.target;
                    // The snap helper reports the page the list settled on, and that page's
                    // adapter position becomes the selected tab. For example, settling on page 2
                    // highlights tab 2, scrolls the strip to it and shows both Previous and Next.
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        layoutManager.getClass();
                        int snapPosition = layoutManager.getPosition(snapView);
                        activity.tabAdapter.selectedPosition = snapPosition;
                        activity.tabAdapter.notifyDataSetChanged();
                        activity.binding.horizontalRvTop.smoothScrollToPosition(snapPosition);
                        activity.updateNavigationButtons();
                    }
                }
                break;

            default:
                if (newState == 0) {
                    // Non-zero modes return here when idle, so only mode 0 reaches the flag reset
                    // below.
                    recyclerView.announceForAccessibility(((MaterialButton)this.target).getText());
                    return;
                }
                break;
        }

        // Reached only in mode 0 with newState 0, because every other path breaks or returns
        // before this point.
        if (newState == 0) {
            ((CreateRxActivity)this.host).isSaving = false;
        }
    }

    // Scrolled
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        switch (this.scrollMode) {
            case 0:
                CreateRxActivity activity = (CreateRxActivity)this.host;
                if(!activity.isSaving) {
                    // Runs on every scroll step and jumps the strip with scrollToPosition, so the
                    // titles follow a drag without waiting for idle. The smooth scroll in
                    // onScrollStateChanged then settles on the snapped page.
                    int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    activity.binding.horizontalRvTop.scrollToPosition(firstVisiblePosition); // Keep top list in sync
                }
                break;

        }
    }
}
