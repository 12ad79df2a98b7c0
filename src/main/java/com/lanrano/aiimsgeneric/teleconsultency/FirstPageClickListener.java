/*
 * Click handler that makes page 1 the current page in ViewDocumentActivity.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

/**
 * Switches the viewer to page 1. It loads that image, highlights its button, and resets the other
 * two buttons and images.
 */
public final class FirstPageClickListener implements View.OnClickListener {
    public final ViewDocumentActivity activity;

    public FirstPageClickListener(ViewDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewDocumentActivity activity = this.activity;
        // currentPage is what RotateClickListener reads to pick the page it turns.
        activity.currentPage = 1;
        activity.loadPage(activity.pageImage1, "1");
        activity.pageButton1.setBackgroundResource(R.color.colorPrimary);
        // -1 is opaque white as an ARGB int; -16777216 (0xFF000000) below is opaque black.
        activity.pageButton1.setTextColor(-1);
        activity.pageButton2.setBackgroundResource(R.color.btnBackground);
        activity.pageButton2.setTextColor(-16777216);
        activity.pageButton3.setBackgroundResource(R.color.btnBackground);
        activity.pageButton3.setTextColor(-16777216);
        // 8 is View.GONE, so the other pages' images take no space.
        activity.pageImage2.setVisibility(8);
        activity.pageImage3.setVisibility(8);
    }
}
