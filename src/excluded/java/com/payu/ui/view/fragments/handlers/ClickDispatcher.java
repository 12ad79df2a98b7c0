/*
 * Forwards a view click to the owner's actions: index 0 calls the primary action and every other
 * index calls the secondary one, so a single class serves two buttons.
 */
package com.payu.ui.view.fragments.handlers;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final ActionHost owner;

    public ClickDispatcher(ActionHost owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ActionHost owner = this.owner;
        switch (index) {
            case 0:
                owner.actions.onPrimaryAction();
                return;
            default:
                owner.actions.onSecondaryAction();
                return;
        }
    }
}
