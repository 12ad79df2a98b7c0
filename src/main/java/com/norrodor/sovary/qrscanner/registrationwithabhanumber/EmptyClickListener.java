/*
 * Gives the success button a listener whose onClick does nothing, so a tap leaves the screen
 * unchanged.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.view.View;

/**
 * The success button's listener: the result is only shown, a tap does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
