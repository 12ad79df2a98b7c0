/*
 * Mirrors the consent check box onto a button of the activity it was created for. The mode chooses
 * which activity class the Object is cast to. The mode and the activity passed in must therefore
 * match, or the cast fails at the first toggle.
 */
package com.norrodor.sovary.qrscanner.login;

import android.widget.CompoundButton;

import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;

/**
 * The consent box enables the screen's main button while it is ticked. Mode 3: CreateAbhaActivity
 * (continue), 4: CreateAbhaWithMobileNoLogin (login), 5: CreateAbhaAddressWithAbhaNumberActivity
 * (submit).
 */
public final class ButtonEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final Object activity;
    public final int mode;

    public ButtonEnableListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Modes outside 3 to 5 fall to default and change nothing.
        switch (mode) {
            case 3:
                ((CreateAbhaActivity) activity).continueButton.setEnabled(isChecked);
                break;
            case 4:
                ((CreateAbhaWithMobileNoLogin) activity).loginButton.setEnabled(isChecked);
                break;
            case 5:
                ((CreateAbhaAddressWithAbhaNumberActivity) activity).submitButton.setEnabled(isChecked);
                break;
            default:
                break;
        }
    }
}
