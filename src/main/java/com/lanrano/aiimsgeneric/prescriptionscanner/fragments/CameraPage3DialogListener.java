/*
 * Button handler for the page-three confirm dialog built by CameraPage3ClickListener. Option 0
 * relaunches the camera into the same page3.jpg that the first capture used.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public final class CameraPage3DialogListener implements DialogInterface.OnClickListener {
    public final int option;
    public final CameraPage3ClickListener owner;

    public CameraPage3DialogListener(CameraPage3ClickListener owner, int option) {
        this.option = option;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // option 0 retakes the page photo, any other option dismisses the dialog
        switch (option) {
            case 0:

                // Same path as the first capture, so a retake overwrites the earlier page-three
                // photo.
                owner.fragment.photoFile = new File(owner.fragment.getContext().getFilesDir(),"/page3.jpg");
                String authorities = owner.fragment.getContext().getPackageName();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // There is no try/catch here, so an exception from getUriForFile or the camera
                // launch escapes this callback.
                Uri imageUri = FileProvider.getUriForFile(owner.fragment.getActivity().getApplicationContext(), authorities + ".provider", owner.fragment.photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Reuses request code 3, so the retaken photo is handled exactly like the first
                // page-three capture.
                owner.fragment.startActivityForResult(cameraIntent,3);

                break;
            default:
                dialog.cancel();
        }
    }
}
