/*
 * Keeps a month label in step with a scrolling month list. On each scroll it takes the first
 * visible position when dx is negative and the last visible one otherwise. It adds that many
 * months to a Calendar that x.b builds from pagerAdapter.a.a.a, stores a q wrapping the result in
 * the host's v, and writes the same month's text into the MaterialButton held in target.
 */
package com.example.aiims_rx_creation;

import com.google.android.material.datepicker.n;
import com.google.android.material.datepicker.q;
import com.google.android.material.datepicker.u;
import com.google.android.material.datepicker.x;
import java.util.Calendar;

// Material's MaterialCalendar month-scroll listener (onScrolled, other modes), cut from src/main/java.
public final class RxScrollListener {
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (scrollMode) {
            default:
                int position;
                // A dx of 0, as in a purely vertical scroll, takes the last-visible branch.
                if (dx < 0) {
                    position = ((LinearLayoutManager)((n)this.host).z.getLayoutManager()).findFirstVisibleItemPosition();
                } else {
                    position = ((LinearLayoutManager)((n)this.host).z.getLayoutManager()).findLastVisibleItemPosition();
                }

                n materialCalendar = (n)this.host;
                u pagerAdapter = (u)this.tabLayoutManager;
                Calendar calendar = x.b(pagerAdapter.a.a.a);
                // Field 2 is Calendar.MONTH, so position counts months from the base date. For
                // example, position 3 from January gives April.
                calendar.add(2, position);
                materialCalendar.v = new q(calendar);
                MaterialButton materialButton = (MaterialButton) this.target;
                Calendar monthCalendar = x.b(pagerAdapter.a.a.a);
                monthCalendar.add(2, position);
                materialButton.setText(new q(monthCalendar).d());
                return;
        }
    }
}
