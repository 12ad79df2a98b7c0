/*
 * Click handler that rotates the image of the page ViewDocumentActivity marks as current.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

/**
 * Turns the page now shown by 90 degrees.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final ViewDocumentActivity activity;

    public RotateClickListener(ViewDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pages 2 and 3 turn their own attacher; 1, or any other value, turns page 1's.
        switch (activity.currentPage) {
            case 2:
                activity.photoAttacher2.setRotationBy(90f);
                break;
            case 3:
                activity.photoAttacher3.setRotationBy(90f);
                break;
            default:
                activity.photoAttacher1.setRotationBy(90f);
                break;
        }
    }
}
