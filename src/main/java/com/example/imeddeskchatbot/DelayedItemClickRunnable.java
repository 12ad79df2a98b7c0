/*
 * Holds a list position and a mode so that a tap on a row can be simulated later. When run, it
 * looks up the view holder at that position in either the chat list or the sub-category list and
 * clicks its item view.
 */
package com.example.imeddeskchatbot;

public final class DelayedItemClickRunnable implements Runnable {
    public final int mode;
    public final iMedDeskMainActivity activity;
    public final int position;

    /**
     * The type argument is stored as mode.
     */
    public DelayedItemClickRunnable(iMedDeskMainActivity activity, int position, int type) {
        this.mode=type;
        this.activity=activity;
        this.position=position;
    }

    // Mode 0 clicks an item of the chat list, any other mode one of the sub-category list
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The position must be bound and laid out when this runs, because the lookup
                // returns no holder otherwise.
                activity.chatRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
                break;
            }
            default: {
                activity.recyclerContainer.findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
    }
}
