/*
 * Click handler for the page-three camera button of PrescriptionScanFragment. When page3Captured
 * is 1, it shows a confirm dialog wired to CameraPage3DialogListener. Otherwise it sets
 * fragment.photoFile to page3.jpg in the app's files directory and launches the camera with
 * request code 3, writing the photo through a FileProvider URI.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class CameraPage3ClickListener implements View.OnClickListener {
    public final PrescriptionScanFragment fragment;
    public final AlertDialog.Builder builder;

    public CameraPage3ClickListener(PrescriptionScanFragment fragment, AlertDialog.Builder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        Intent dialogIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        try {
            if (fragment.page3Captured ==1){
                // Buttons on the shared builder are replaced on every click: option 0 retakes the
                // photo and option 1 cancels.
                builder.setPositiveButton("ok", new CameraPage3DialogListener(this,0));
                builder.setNegativeButton("cancel", new CameraPage3DialogListener(this,1));
                AlertDialog dialog = builder.create();
                dialog.show();
            }else{

                fragment.photoFile = new File(fragment.getContext().getFilesDir(),"/page3.jpg");
                String authorities = fragment.getContext().getPackageName();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The authority is the package name plus ".provider"; getUriForFile throws when no
                // matching FileProvider covers the file, and the catch below handles it.
                Uri imageUri = FileProvider.getUriForFile(fragment.getActivity().getApplicationContext(), authorities+".provider", fragment.photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 3 identifies page three, apart from codes 1 and 2 used for the
                // other pages.
                fragment.startActivityForResult(cameraIntent,3);

            }

        } catch (Exception e) {
            // Every exception from the try reaches this one toast, not only permission failures.
            Toast.makeText(fragment.getActivity(),"please give camera permission",Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }
}
