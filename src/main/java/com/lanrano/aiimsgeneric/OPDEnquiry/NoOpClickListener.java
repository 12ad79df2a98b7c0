/*
 * Click listener whose empty onClick makes a tapped view do nothing.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
