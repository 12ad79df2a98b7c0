/*
 * Calls RegistrationActivity.clearParentNameErrors on each text change in the fields it is
 * attached to. The before and after hooks do nothing.
 */
package com.lanrano.aiimsgeneric;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

    public final int mode;
    public final RegistrationActivity activity;

    public TextChangeWatcher(RegistrationActivity activity, int mode) {

        this.mode= mode;
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // All three branches make the same call, so mode does not change what happens.
        switch(mode)
        {
            case 0:
                RegistrationActivity.clearParentNameErrors(activity);
                break;

            case 1:
                RegistrationActivity.clearParentNameErrors(activity);
                break;

            default:
                RegistrationActivity.clearParentNameErrors(activity);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
