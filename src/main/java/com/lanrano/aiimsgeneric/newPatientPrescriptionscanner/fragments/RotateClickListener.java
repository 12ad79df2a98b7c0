/*
 * Rotates the PhotoViewAttacher for the owner's selectedPage by a further 90 degrees on each
 * click, so four clicks come back to 360. A value outside 1 to 3, such as the initial 0, does
 * nothing.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.view.View;

public final class RotateClickListener implements View.OnClickListener {
    public final PrescriptionImageFragment owner;

    public RotateClickListener(PrescriptionImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedPage == 1) {
            owner.photo1.setRotationBy(90);
        } else if (owner.selectedPage == 2) {
            owner.photo2.setRotationBy(90);
        } else if (owner.selectedPage == 3) {
            owner.photo3.setRotationBy(90);
        }
    }
}
