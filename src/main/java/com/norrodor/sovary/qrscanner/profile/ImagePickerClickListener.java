/*
 * Opens the system chooser for any image type.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.content.Intent;
import android.view.View;

/**
 * Picks a profile photo from the device (result in onActivityResult, request 101).
 */
public final class ImagePickerClickListener implements View.OnClickListener {
    public final EditAbhaProfileActivity activity;

    public ImagePickerClickListener(EditAbhaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The reply goes to EditAbhaProfileActivity's onActivityResult under PICK_IMAGE_REQUEST,
        // which is where a new picker result must be handled.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), EditAbhaProfileActivity.PICK_IMAGE_REQUEST);
    }
}
