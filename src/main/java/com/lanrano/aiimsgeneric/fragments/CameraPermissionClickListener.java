/*
 * Asks the owning CameraFragment for camera and storage permissions when clicked. If that request
 * throws any exception, it shows a short toast asking the user to grant them.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.view.View;
import android.widget.Toast;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraPermissionClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view){
        CameraFragment cf;
        try{
            cf = this.fragment;
            CameraFragment.requestCameraAndStorage(cf);
        }catch (Exception ex){
            cf = this.fragment;
            Toast.makeText(cf.getActivity(),"Please grant camera and storage permissions.",Toast.LENGTH_SHORT).show();
        }
    }
}
