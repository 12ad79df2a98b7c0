/*
 * Reacts to the investigation screen's sort menu by reordering the activity's items list in place
 * with DateComparator and then redrawing. newest_first passes true so later report dates come
 * first, and oldest_first passes false. Any other item returns false, which marks the click as not
 * handled.
 */
package com.example.aiims_rx_creation.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;

import java.util.Collections;

public final class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ViewMoreInvestigationActivity activity;

    public SortMenuItemListener(ViewMoreInvestigationActivity viewMoreInvestigationActivity) {
        this.activity = viewMoreInvestigationActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int requestCode = ViewMoreInvestigationActivity.REQUEST_CODE;
        ViewMoreInvestigationActivity activity = this.activity;
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.newest_first) {
            Collections.sort(activity.items, new DateComparator(true));
            RecyclerView.Adapter adapter = activity.adapter;
            // The adapter may still be null, for example when no reports have been shown yet. In
            // that case the list is sorted without a redraw and appears in the new order once an
            // adapter exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (menuItem.getItemId() == R.id.oldest_first) {
            Collections.sort(activity.items, new DateComparator(false));
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
