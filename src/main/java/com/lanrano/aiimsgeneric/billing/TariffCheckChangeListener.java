/*
 * Keeps the multi-select tariff screen's total and id list in step with its checkboxes. Each
 * toggle updates the adapter's selectedItems, then recomputes, from the whole list, a summed
 * amount and an '@'-joined id string. It writes both to the TariffBilling host's totalAmountView,
 * totalAmount and selectedTariffIds.
 */
package com.lanrano.aiimsgeneric.billing;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class TariffCheckChangeListener
        implements CompoundButton.OnCheckedChangeListener
{
    public final Tariff tariff;
    public final BillingListAdapter2 adapter;

    public TariffCheckChangeListener(BillingListAdapter2 adapter, Tariff tariff)
    {
        this.tariff = tariff;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        //  set amount here
        if(isChecked)
        {
            // The contains check stops a tariff from being added and counted twice if the box
            // reports checked again.
            if(!((ArrayList<Tariff>) this.adapter.selectedItems).contains(this.tariff))
            {
                ((ArrayList<Tariff>) this.adapter.selectedItems).add(this.tariff);
            }
        }
        else
        {
            ((ArrayList<Tariff>) this.adapter.selectedItems).remove(this.tariff);
        }
        final BillingHost billingActivity = (BillingHost) this.adapter.extra;
        ((StringBuilder) this.adapter.totalText).setLength(0);
        ((StringBuilder) this.adapter.idsText).setLength(0);
        double total = 0.00;
        for(final Tariff item : ((ArrayList<Tariff>) this.adapter.selectedItems))
        {
            // Example: amounts "100" and "250.5" with ids 7 and 9 give a total of 350.5, shown as
            // "350.5", and the ids "7@9@" before the trailing '@' is removed. With nothing
            // checked, the total is "0.0" and the ids are empty. A non-numeric amount throws
            // NumberFormatException.
            total += Double.parseDouble(item.tariffAmount);
            ((StringBuilder) this.adapter.idsText).append(item.tariffId).append("@");
        }
        if(((StringBuilder) this.adapter.idsText).length() > 0)
        {
            ((StringBuilder) this.adapter.idsText).deleteCharAt(((StringBuilder) this.adapter.idsText).length() - 1);
        }
        this.adapter.totalText = new StringBuilder(String.valueOf(total));
        final String tariffsIdsString = ((StringBuilder) this.adapter.idsText).toString();
        final String amount = String.valueOf((StringBuilder) this.adapter.totalText);
        final TariffBilling tariffBilling = (TariffBilling) billingActivity;
        tariffBilling.totalAmountView.setText(amount);
        tariffBilling.totalAmount = amount;
        tariffBilling.selectedTariffIds = tariffsIdsString;
    }
}
