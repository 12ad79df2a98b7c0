/*
 * Click handler for a billing row's proceed button. It starts TariffBilling with the bill's
 * request number, total amount and hidden value as the "reqno", "totalamt" and "hiddenvalue"
 * extras, then finishes the adapter's context, which must therefore be an Activity.
 */
package com.lanrano.aiimsgeneric.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class TariffOpenListener implements View.OnClickListener {
    public final BillingListAdapter adapter;
    public final BillItem billItem;

    public TariffOpenListener(BillingListAdapter adapter, BillItem billItem) {
        this.adapter = adapter;
        this.billItem = billItem;
    }

    @Override
    public void onClick(View view) {
        BillingListAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.context, TariffBilling.class);
        BillItem billItem = this.billItem;
        intent.putExtra("reqno", billItem.requestNo);
        intent.putExtra("totalamt", billItem.totalAmount);
        intent.putExtra("hiddenvalue", billItem.hiddenValue);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
    }
}
