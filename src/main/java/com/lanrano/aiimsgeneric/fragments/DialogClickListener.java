/*
 * Handles a button on a dialog for DoctorHomeFragment: action 0 reloads the dashboard through
 * fetchDashboardData, and any other action finishes the hosting activity.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DoctorHomeFragment fragment;

    public DialogClickListener(DoctorHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                fragment.fetchDashboardData();
                break;
            default:
                // getActivity returns null once the fragment is detached, so the finish call is
                // skipped in that case.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
        }
    }
}
