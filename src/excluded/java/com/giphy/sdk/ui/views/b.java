/*
 * Routes a click on a list row to one of several handlers, chosen by an integer kind fixed at
 * construction. Each instance holds the kind, the row position and a target object in final
 * fields, so one listener class serves several adapters. onClick switches on the kind, casts the
 * target to the type that branch expects and hands the position on, either as an argument, as a
 * list index, or as the clicked view's tag.
 */
package com.giphy.sdk.ui.views;

import android.view.View;

import com.payu.ui.model.adapters.OtherPaymentOptionsAdapter;
import com.payu.ui.model.adapters.UpiIntentAdapter;

import java.util.List;

/**
 * Cut from src/main/java/com/giphy/sdk/ui/views/b.java: kinds 0 (Giphy popup click), 1-2 (PayU
 * checkout adapters), 4-6 and the default (the payment-gateway SDK's adapter `adapters.c`), and the
 * (position, z0 holder, kind) constructor; the app uses kind 3 (PagerTabAdapter) only.
 */
public final class b implements View.OnClickListener {
    /**
     * Kind: selects the onClick branch, and the constructor takes it as its third argument.
     */
    public final int a;
    /**
     * Row position: a list index in kind 0, an argument in kinds 1 and 2, and the view's tag in
     * every other branch.
     */
    public final int b;
    /**
     * Target object, cast in onClick to whatever the chosen branch needs, so a kind that does not
     * match the target's type throws ClassCastException.
     */
    public final Object c;

    /**
     * Both constructors take the position and the kind, but in a different argument order.
     */
    public b(int position, androidx.recyclerview.widget.z0 holder, int kind) {
        this.a = kind;
        this.b = position;
        this.c = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0: {
                h popup = (h) c;
                kotlin.jvm.functions.b clickCallback = popup.n;
                List medias = popup.g_2;
                // The position indexes the popup's current list, so it must stay below its size.
                clickCallback.invoke(medias.get(b));
                // The popup is closed only after the click callback returns.
                popup.b();
                break;
            }
            case 1:
                OtherPaymentOptionsAdapter.ViewHolder.b((OtherPaymentOptionsAdapter) c, b, view);
                break;
            case 2:
                UpiIntentAdapter.HorizontalViewHolder.a((UpiIntentAdapter) c, b, view);
                break;
            case 4: {
                com.bridelia.gateway.android.sdk.adapters.c adapter = (com.bridelia.gateway.android.sdk.adapters.c) c;
                // The position travels on the view's tag, since the adapter's b listener receives
                // only the view.
                view.setTag(Integer.valueOf(b));
                adapter.b.onClick(view);
                break;
            }
            case 5: {
                com.bridelia.gateway.android.sdk.adapters.c adapter = (com.bridelia.gateway.android.sdk.adapters.c) c;
                view.setTag(Integer.valueOf(b));
                adapter.b.onClick(view);
                break;
            }
            case 6: {
                com.bridelia.gateway.android.sdk.adapters.c adapter = (com.bridelia.gateway.android.sdk.adapters.c) c;
                view.setTag(Integer.valueOf(b));
                adapter.b.onClick(view);
                break;
            }
            // Any kind above 3, including unlisted values, takes this path, the same as 4 to 6.
            default: {
                com.bridelia.gateway.android.sdk.adapters.c adapter = (com.bridelia.gateway.android.sdk.adapters.c) c;
                view.setTag(Integer.valueOf(b));
                adapter.b.onClick(view);
                break;
            }
        }
    }
}
