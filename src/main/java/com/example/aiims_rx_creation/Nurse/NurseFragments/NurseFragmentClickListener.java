/*
 * Handles the two buttons of NurseHomeFragment, chosen by kind. Kind 0 reads the CR number, stores
 * it in the fragment's session and calls fetchPatientList. Any other kind opens the barcode
 * scanner through the fragment's scannerLauncher once camera permission is held.
 */
package com.example.aiims_rx_creation.Nurse.NurseFragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norrodor.sovary.qrscanner.profile.SimpleScannerActivity;

public final class NurseFragmentClickListener implements View.OnClickListener {
    public final NurseHomeFragment fragment;
    public final int kind; // 0 = proceed button, 1 = scanner button

    public NurseFragmentClickListener(NurseHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // proceedButton
                String crNo = ((EditText) fragment.binding.productType).getText().toString();
                // Only a zero-length entry is rejected; input that is only whitespace passes
                // through. A duration of 0 is Toast.LENGTH_SHORT.
                if (crNo.isEmpty()) {
                    Toast.makeText(fragment.getContext(), "Please enter CR Number", 0).show();
                    return;
                }
                // The number must be stored first, because fetchPatientList reads it back from
                // session to build its URL.
                fragment.session.setCrNo(crNo);
                fragment.session.getCrNo();
                fragment.fetchPatientList();
                break;
            }
            default: {
                // scanner button (imageViewBarcodeScanner)
                int mode = NurseHomeFragment.DEFAULT_MODE;

                // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the permission, it
                // is requested with code 1, and in that branch this click does not start the
                // scanner.
                if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CAMERA") != 0) {
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 1);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), SimpleScannerActivity.class);
                    // The scanner's result goes to the callback registered with scannerLauncher in
                    // NurseHomeFragment.
                    fragment.scannerLauncher.launch(intent);
                }
            }
            break;
        }
    }
}
