/*
 * Opens CreatePhrAddressActivity from the address screen. It carries every extra of that screen's
 * intent plus the txnId given at construction, and finishes the current screen.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.content.Intent;
import android.view.View;

/**
 * Goes on to the address suggestions (CreatePhrAddressActivity) with the transaction id, the
 * profile and the linking extras of this screen.
 */
public final class ShowAbhaAddressEditListener implements View.OnClickListener {
    public final ShowAbhaAddressActivity activity;
    public final String txnId;

    public ShowAbhaAddressEditListener(ShowAbhaAddressActivity activity, String txnId) {
        this.activity = activity;
        this.txnId = txnId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CreatePhrAddressActivity.class);
        // The extras are copied first, so the txnId put after them replaces any txnId the incoming
        // intent already had.
        intent.putExtras(activity.getIntent());
        intent.putExtra("txnId", txnId);
        // Because this screen is finished, back from the next screen does not return here.
        activity.finish();
        activity.startActivity(intent);
    }
}
