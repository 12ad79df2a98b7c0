package com.lanrano.aiimsgeneric.billing;

// Host activity of the multi-select tariff list.
public interface BillingHost
{
}
