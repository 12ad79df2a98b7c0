/*
 * Tab listener shared by several list screens. It branches on kind and casts activity to the
 * screen that kind belongs to. Kinds 2 and 3 swap in an adapter for the OPD or IPD list picked by
 * tab position and toggle the list against the empty card. Kind 1 reloads status for the CR number
 * of the patient selected in the facility spinner. Reselecting a tab does nothing, so a tap on the
 * current tab does not reload.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.billing.Billing;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

import java.util.ArrayList;

/**
 * The OPD/IPD tab switch of a list screen: tab 0 shows the OPD list, tab 1 the IPD list, and the
 * no-record card shows when the chosen list is empty. Kind 2 is Billing (bills), kind 3 Passbook
 * (transactions). Kind 1 is the request status tabs of StatusActivity.
 */
public final class DeskTabListener implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final int kind;

    public DeskTabListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 counts as OPD; any other position, including a later third tab, selects IPD.
        boolean opd = tab.getPosition() == 0;
        switch (kind) {
            case 1: {
                // The request status tabs: Teleconsultation (0) lists the tele requests, Appointment (1)
                // the appointments (the same as the start branch's copy of this class).
                StatusActivity status = (StatusActivity) activity;
                // The spinner holds Consultation objects, so a null selection, as on an empty
                // spinner, shows the empty state instead of fetching.
                Consultation selected = (Consultation) status.facilitySpinner.getSelectedItem();
                if (selected == null) {
                    status.showEmptyState();
                } else if (tab.getPosition() == 1) {
                    status.fetchStatusByCode(selected.crNo);
                } else {
                    StatusActivity.fetchRequests(status, selected.crNo);
                }
                break;
            }
            case 2: {
                Billing billing = (Billing) activity;
                ArrayList bills = opd ? billing.billingOPDBeanDataList : billing.billingIPDBeanDataList;
                // A new adapter is made on each switch and stored back on the activity, so the
                // screen's other code sees the one in use.
                billing.billingListData = new BillingListAdapter(0, billing, bills);
                billing.listView.setAdapter(billing.billingListData);
                // With an empty list the list is hidden and the no-record card shown, otherwise
                // the reverse, so exactly one of them is visible.
                billing.listView.setVisibility(bills.isEmpty() ? View.GONE : View.VISIBLE);
                billing.noRecordCard.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                Passbook passbook = (Passbook) activity;
                ArrayList transactions = opd ? passbook.opdTransactions : passbook.ipdTransactions;
                passbook.adapter = new BillingListAdapter2(passbook, transactions, passbook.progressCard);
                passbook.listView.setAdapter(passbook.adapter);
                // Same toggle as for bills: an empty transaction list hides the list and shows the
                // no-record card.
                passbook.listView.setVisibility(transactions.isEmpty() ? View.GONE : View.VISIBLE);
                passbook.noRecordCard.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
