/*
 * On click, switches the document viewer to page 2: it sets currentPage, loads page "2" into the
 * second image, highlights the second button and hides the other two images.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class DocumentTabTwoListener implements View.OnClickListener {
    public final ViewDocumentActivity activity;

    public DocumentTabTwoListener(ViewDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewDocumentActivity activity = this.activity;
        activity.currentPage = 2;
        activity.loadPage(activity.pageImage2, "2");
        activity.pageButton2.setBackgroundResource(R.color.colorPrimary);
        // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000), so only the
        // active tab gets white text on the primary colour.
        activity.pageButton2.setTextColor(-1);
        activity.pageButton1.setBackgroundResource(R.color.btnBackground);
        activity.pageButton1.setTextColor(-16777216);
        activity.pageButton3.setBackgroundResource(R.color.btnBackground);
        activity.pageButton3.setTextColor(-16777216);
        // Visibility 8 is View.GONE, so the hidden pages take no layout space.
        activity.pageImage3.setVisibility(8);
        activity.pageImage1.setVisibility(8);
    }
}
