/*
 * The method is static and takes the fragment, and the answer comes back to that fragment's
 * onRequestPermissionsResult with request code 2.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.Manifest;

import androidx.fragment.app.Fragment;

/** A camera screen's fragment: it asks for the camera and storage permissions before it takes pictures. */
public class CameraFragment extends Fragment {
    public static void requestCameraAndStorage(CameraFragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }
}
