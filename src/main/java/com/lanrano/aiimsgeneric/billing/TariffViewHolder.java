/*
 * Caches the name, amount and checkbox views of one tariff row.
 */
package com.lanrano.aiimsgeneric.billing;

import android.widget.CheckBox;
import android.widget.TextView;

public final class TariffViewHolder
{
    public TextView tariffName;
    public TextView tariffAmount;
    public CheckBox checkBox;
}
