/*
 * A single click listener type serves four buttons of CreateRxActivity, with the mode fixed at
 * construction: 0 finishes, 1 saves, 2 steps back one page, any other value steps forward. A step
 * reads the first visible page, scrolls to its neighbour, moves the tab highlight there and
 * refreshes the button labels. On the last page, index 4 of five titles, the forward button saves
 * instead of scrolling.
 */
package com.example.aiims_rx_creation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class RxNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateRxActivity activity;

    public RxNavigationClickListener(CreateRxActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Back
                int i = CreateRxActivity.NO_OP_CODE;
                activity.finish();
                break;

            case 1:
                // Save
                int code = CreateRxActivity.NO_OP_CODE;
                activity.saveRx();
                break;

            case 2:
                // Previous step
                int position = ((LinearLayoutManager)activity.binding.horizontalRv.getLayoutManager()).findFirstVisibleItemPosition();
                // On page 0, or when no page is laid out (-1), the click does nothing.
                if (position > 0) {
                    position--;
                    activity.binding.horizontalRv.smoothScrollToPosition(position);
                    activity.tabAdapter.selectedPosition = position;
                    activity.tabAdapter.notifyDataSetChanged();
                    activity.updateNavigationButtons();
                }
                break;

            default:
                // Next step, or save on the last one
                int targetPosition = ((LinearLayoutManager)activity.binding.horizontalRv.getLayoutManager()).findFirstVisibleItemPosition();
                // For example, at page 3, 3 < 4, so the list scrolls to page 4. At page 4 the
                // condition fails and saveRx runs.
                if (targetPosition < activity.tabTitles.size() - 1) {
                    targetPosition++;
                    activity.binding.horizontalRv.smoothScrollToPosition(targetPosition);
                    activity.tabAdapter.selectedPosition = targetPosition;
                    activity.tabAdapter.notifyDataSetChanged();
                    activity.updateNavigationButtons();
                } else {
                    activity.saveRx();
                }
                break;
        }
    }
}
