/*
 * Click handler for the doctor dashboard cards: each card gets its own instance holding the
 * fragment and a fixed code, and the switch turns that code into one action. Most codes start an
 * activity, using the fragment's host as context. Codes 1, 10, 11 and 12 swap in the CR number
 * fragment with navigateTo 4, 1, 2 and 3. Code 3 reloads the dashboard in place, and every other
 * code toggles the stats details panel.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrano.aiimsgeneric.DoctorDeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsnagpur.R;

/**
 * The doctor dashboard's cards (codes 0 to 13). The patient-bound cards open the CR number entry,
 * which goes on to the screen its "navigateTo" names.
 */
public final class CardClickListener implements View.OnClickListener {
    public final DoctorHomeFragment fragment;
    public final int code;

    public CardClickListener(DoctorHomeFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        DoctorHomeFragment f = this.fragment;
        // The fragment must still be attached: getActivity() is the Intent context, and a detached
        // fragment cannot start activities.
        switch (code) {
            case 0:
                f.startActivity(new Intent(f.getActivity(), DoctorRequestListActivity.class));
                break;
            case 1:
                openCrEntry(4);
                break;
            case 2:
                f.startActivity(new Intent(f.getActivity(), ViewFeedback.class));
                break;
            case 3:
                // Refreshes the data without navigating anywhere.
                f.fetchDashboardData();
                break;
            case 4:
                f.startActivity(new Intent(f.getActivity(), DoctorDeskActivity.class));
                break;
            case 5:
                f.startActivity(new Intent(f.getActivity(), Enquiry.class));
                break;
            case 6:
                f.startActivity(new Intent(f.getActivity(), TariffActivity.class));
                break;
            case 7:
                f.startActivity(new Intent(f.getActivity(), LabEnquiryActivity.class));
                break;
            case 8:
                f.startActivity(new Intent(f.getActivity(), DrugAvailabilityActivity.class));
                break;
            case 9:
                f.startActivity(new Intent(f.getActivity(), BloodStockActivity.class));
                break;
            case 10:
                openCrEntry(1);
                break;
            case 11:
                openCrEntry(2);
                break;
            case 12:
                openCrEntry(3);
                break;
            // Reached by code 13 and by any code not listed. The current state is read and then
            // flipped: a VISIBLE panel becomes GONE and the label becomes "Show details", the
            // action the next tap will take.
            default:
                boolean shown = f.statsDetailsLayout.getVisibility() == View.VISIBLE;
                f.statsDetailsLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
                f.showDetailsText.setText(shown ? "Show details" : "Hide details");
                break;
        }
    }

    /**
     * Replaces whatever R.id.container holds in the parent fragment manager and adds the change to
     * the back stack, so Back pops the CR entry and brings the dashboard back.
     * getParentFragmentManager throws if the fragment is not attached.
     */
    private void openCrEntry(int navigateTo) {
        DoctorNewCrFragment crFragment = new DoctorNewCrFragment();
        Bundle args = new Bundle();
        args.putInt("navigateTo", navigateTo);
        crFragment.setArguments(args);
        fragment.getParentFragmentManager().beginTransaction().replace(R.id.container, crFragment).addToBackStack(null).commit();
    }
}
