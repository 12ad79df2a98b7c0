/*
 * Closes ShowAbhaAddressActivity when its cancel button is tapped, returning to the screen beneath
 * it in the back stack.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity;
import android.view.View;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final ShowAbhaAddressActivity activity;

    public CloseActivityClickListener(ShowAbhaAddressActivity showAbhaAddressActivity) {
        this.activity = showAbhaAddressActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
