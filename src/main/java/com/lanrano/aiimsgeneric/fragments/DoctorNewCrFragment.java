/*
 * Collects a CR number from a doctor, stores it in a PatientSession and then sends the doctor to
 * the screen picked by the navigateTo argument. onCreateView builds the form, reads navigateTo
 * from the arguments and shows the host activity's bottom navigation bar. It also wires the
 * proceed and scanner buttons to listener objects that hold this fragment, and those callers reach
 * navigateAfterCrEntry to finish the flow. A destination is either a new activity, after which the
 * host activity is finished, or a fragment swapped in through replaceFragment.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.LabReports.DoctorLabReportActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.webprescription.PatientEpisodeListActivity;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.bohush.geometricprogressview.GeometricProgressView;

public class DoctorNewCrFragment extends Fragment {
    public PatientSession feedbackHelper;
    public EditText crNumberInput;

    /**
     * Picks the destination after entry: 1 is lab reports, 2 patient details, 3 prescription, 4
     * the episode list; 0 and any other value fall through to the doctor home fragment.
     */
    public int navigateTo = 0;

    /**
     * Registered in a field initializer because result launchers have to be registered before the
     * fragment starts; the result callback is given this fragment.
     */
    public final ActivityResultLauncher activityResultLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new com.google.firebase.platforminfo.c(this, 25)
    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doctor_new_cr, container, false);

        feedbackHelper =new PatientSession(requireActivity(),7);

        // Get references to the views
        GeometricProgressView progressView = view.findViewById(R.id.progress_view);
        crNumberInput = view.findViewById(R.id.edtcr);
        Button proceedButton = view.findViewById(R.id.proceed_button);

        if (getArguments() != null) {
            // Without arguments, or without the key, navigateTo stays 0 and entry leads to the
            // home fragment.
            navigateTo = getArguments().getInt("navigateTo", 0);
        }
        // The bar belongs to the host activity, not to this layout, so it can be absent;
        // showBottomBar tolerates null.
        BottomNavigationView bottomNavigationView = requireActivity().findViewById(R.id.doctor_navigation);
        showBottomBar(bottomNavigationView);

        // Change the soft input mode
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Set onClickListener for the proceed button
        proceedButton.setOnClickListener(new ClickDispatcher(5, this, bottomNavigationView));
        ImageButton imageViewBarcodeScanner = view.findViewById(R.id.imageViewBarcodeScanner);
        imageViewBarcodeScanner.setOnClickListener(new com.brentvatne.exoplayer.k(this, 10));

        return view;
    }

    private void showBottomBar(BottomNavigationView bottomNavigationView) {
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the CR before the switch so it is stored whatever the destination; for example
     * navigateTo 3 saves it and then shows PrescriptionFragment in the container.
     */
    public final void navigateAfterCrEntry(String crNumber) {
        feedbackHelper.saveCrNo(crNumber);
        switch (navigateTo) {
            case 1:
                Intent searchMultipleTestsIntent = new Intent(requireActivity(), DoctorLabReportActivity.class);
                startActivity(searchMultipleTestsIntent);
               // Finishing the host activity keeps Back from returning to this CR screen.
               getActivity().finish();
                break;
            case 2:
                replaceFragment(new PatientDetailsFragment());
                break;
            case 3:
                replaceFragment(new PrescriptionFragment());
                break;
            case 4:
                Intent intent = new Intent(requireActivity(), PatientEpisodeListActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                replaceFragment(new DoctorHomeFragment());
                break;
        }

    }

    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces the container's content without adding to the back stack, so Back does not
        // reopen the CR entry form.
        fragmentTransaction.replace(com.karumi.dexter.R.id.container, fragment);
        fragmentTransaction.commit();
    }

}
