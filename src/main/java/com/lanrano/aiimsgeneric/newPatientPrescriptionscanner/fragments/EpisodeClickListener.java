/*
 * Back-button handler for PrescriptionImageFragment. It takes the CR number out of the owner's
 * department value and replaces the container with a SelectEpisodeFragment that carries it as
 * "crno". It then recycles the owner's bitmap.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.karumi.dexter.R;

public final class EpisodeClickListener implements View.OnClickListener {
    public final PrescriptionImageFragment owner;

    public EpisodeClickListener(PrescriptionImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // the second '^'-separated part of the department value is the CR number
        final String[] gsonStr = owner.department.replaceAll("\\^", "#").split("#");

        Fragment fragment = new SelectEpisodeFragment(0);
        Bundle bundle = new Bundle();
        bundle.putString("crno", gsonStr[1]);
        fragment.setArguments(bundle);

        owner.getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        Bitmap bitmap = owner.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
            // Clearing the field stops the owner's onDestroy, which checks for null, from
            // recycling the same bitmap again.
            owner.bitmap = null;
            System.gc();
        }
    }
}
