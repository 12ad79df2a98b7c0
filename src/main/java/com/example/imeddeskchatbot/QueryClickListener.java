/*
 * Builds the sample-query sheet lazily on the first tap, using the activity's category at that
 * moment, and stores it on the activity for reuse. The isAdded check keeps an already-shown sheet
 * from being added a second time, which a fragment manager refuses.
 */
package com.example.imeddeskchatbot;

import android.view.View;

import com.example.imeddeskchatbot.BottomSheet.QuerySuggestionSheet;

/**
 * Opens the sample-query sheet of the current category.
 */
public final class QueryClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    public QueryClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bottomSheet == null) {
            activity.bottomSheet = new QuerySuggestionSheet(activity, activity.category, activity.isEnglish);
        }
        if (!activity.bottomSheet.isAdded()) {
            activity.bottomSheet.show(activity.getSupportFragmentManager(), "QuerySuggestionSheet");
        }
    }
}
