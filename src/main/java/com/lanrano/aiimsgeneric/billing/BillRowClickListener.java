/*
 * Opens the tariff details screen for one bill row, passes that bill's request number, total
 * amount and hidden value as intent extras, and then finishes the screen that hosts the list.
 */
package com.lanrano.aiimsgeneric.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class BillRowClickListener implements android.view.View.OnClickListener {
   public final BillingListAdapter adapter;
   public final BillItem bill;

   public BillRowClickListener(BillingListAdapter adapter, BillItem bill) {
      this.adapter = adapter;
      this.bill = bill;
   }

   @Override
   public void onClick(View view) {
      BillingListAdapter adapter = this.adapter;
      Intent intent = new Intent(adapter.context, TariffDetails.class);
      BillItem bill = this.bill;
      intent.putExtra("reqno", bill.requestNo);
      intent.putExtra("totalamt", bill.totalAmount);
      intent.putExtra("hiddenvalue", bill.hiddenValue);
      // The adapter's context is cast to Activity once the next screen has started, so the adapter
      // must be built with an Activity context or this click throws ClassCastException.
      adapter.context.startActivity(intent);
      ((Activity) adapter.context).finish();
   }
}
