/*
 * Click handler that only asks for confirmation; starting the capture is left to
 * DialogClickListener, which receives this object and kind 9.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.lorrovia.atompaynetzsdk.DialogClickListener;

/** The profile's "upload picture": asks, then the camera writes a photo whose path the fragment keeps (request 1). */
public final class ImageCaptureHostFragment implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public ImageCaptureHostFragment(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Built on the fragment's activity, so the fragment must be attached at click time; Cancel
        // has no listener and only closes the dialog.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage("Take a new profile picture?")
                .setPositiveButton("Camera", new DialogClickListener(this, 9))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
