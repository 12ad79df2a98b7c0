package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/** The profile's "upload picture": the camera writes a photo to a file, whose path the fragment keeps (request 1). */
public final class ImageCaptureHostFragment implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public ImageCaptureHostFragment(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        File photo = new File(fragment.requireActivity().getExternalFilesDir(null), "profile_" + System.currentTimeMillis() + ".jpg");
        fragment.imagePath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().getPackageName() + ".provider", photo);
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 1);
    }
}
