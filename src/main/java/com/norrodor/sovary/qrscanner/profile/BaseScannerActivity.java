/*
 * Closes the scanner screen when the action bar's up button is pressed.
 */
package com.norrodor.sovary.qrscanner.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the camera scanner screen: an up button that closes it.
 */
public class BaseScannerActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
