/*
 * Click listener whose behaviour depends on kind a. Only kind 3 is handled, by tagging the view
 * with position b and passing the click to the PagerTabAdapter's owner; any other kind does
 * nothing.
 */
package com.giphy.sdk.ui.views;

import android.view.View;

/**
 * Click listener shared by several lists; {@link #a} selects which target handles the click.
 */
public final class b implements View.OnClickListener {
    public final int a;
    public final int b;
    public final Object c;

    public b(Object target, int position, int kind) {
        this.a = kind;
        this.c = target;
        this.b = position;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 3: {
                com.example.aiims_rx_creation.adaptor.PagerTabAdapter pagerTabAdapter = (com.example.aiims_rx_creation.adaptor.PagerTabAdapter) c;
                view.setTag(Integer.valueOf(b));
                ((View.OnClickListener) pagerTabAdapter.owner).onClick(view);
                break;
            }
        }
    }
}
