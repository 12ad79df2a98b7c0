/*
 * On click, switches the document viewer to page 3: it sets currentPage, loads page "3" into the
 * third image, highlights the third button and hides the other two images.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class DocumentTabThreeListener implements View.OnClickListener {
    public final ViewDocumentActivity activity;

    public DocumentTabThreeListener(ViewDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewDocumentActivity activity = this.activity;
        activity.currentPage = 3;
        activity.loadPage(activity.pageImage3, "3");
        activity.pageButton3.setBackgroundResource(R.color.colorPrimary);
        // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000), so only the
        // active tab gets white text on the primary colour.
        activity.pageButton3.setTextColor(-1);
        activity.pageButton1.setBackgroundResource(R.color.btnBackground);
        activity.pageButton1.setTextColor(-16777216);
        activity.pageButton2.setBackgroundResource(R.color.btnBackground);
        activity.pageButton2.setTextColor(-16777216);
        // Visibility 8 is View.GONE, so the hidden pages take no layout space.
        activity.pageImage2.setVisibility(8);
        activity.pageImage1.setVisibility(8);
    }
}
