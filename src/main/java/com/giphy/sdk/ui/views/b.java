package com.giphy.sdk.ui.views;

import android.view.View;

import com.payu.ui.model.adapters.OtherPaymentOptionsAdapter;
import com.payu.ui.model.adapters.UpiIntentAdapter;

import java.util.List;

/**
 * Click listener shared by several lists; {@link #a} selects which target handles the click.
 */
public final class b implements View.OnClickListener {
    public final int a;
    public final int b;
    public final Object c;

    /**
     * Both constructors take the position and the kind, but in a different argument order.
     */
    public b(int position, androidx.recyclerview.widget.z0 holder, int kind) {
        this.a = kind;
        this.b = position;
        this.c = holder;
    }

    public b(Object target, int position, int kind) {
        this.a = kind;
        this.c = target;
        this.b = position;
    }

    @Override
    public final void onClick(View view) {
        // The kind fixes how c is cast; a kind that does not match its target throws
        // ClassCastException.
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
            case 3: {
                com.example.aiims_rx_creation.adaptor.PagerTabAdapter pagerTabAdapter = (com.example.aiims_rx_creation.adaptor.PagerTabAdapter) c;
                // The tag is set first so that the shared listener can read the item position from
                // the view.
                view.setTag(Integer.valueOf(b));
                ((View.OnClickListener) pagerTabAdapter.clickListener).onClick(view);
                break;
            }
            case 4: {
                com.bridelia.gateway.android.sdk.adapters.c adapter = (com.bridelia.gateway.android.sdk.adapters.c) c;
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
