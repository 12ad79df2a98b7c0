/*
 * Shows a bottom sheet with six OTP boxes and a submit button. Each box gets an
 * InvestigationTextWatcher that knows the box after it, which chains the boxes in order. The
 * submit button hands off to CreateNewPassClickListener, which opens CreateNewPassActivity and
 * dismisses this sheet.
 */
package com.example.aiims_rx_creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.aiims_rx_creation.adaptor.InvestigationTextWatcher;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OtpBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView; they stay null until then.
     */
    public EditText otpField1, otpField2, otpField3, otpField4, otpField5, otpField6;
    public Button submitButton;

    public OtpBottomSheetFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.bottom_sheet_otp, container, false);

        // The lookups are not checked for null. If the layout lacks any of these IDs, the
        // addTextChangedListener or setOnClickListener calls below throw NullPointerException.
        submitButton = view.findViewById(DashboardIds.submitOtpButton);
        otpField1 = view.findViewById(DashboardIds.otpEditText1);
        otpField2 = view.findViewById(DashboardIds.otpEditText2);
        otpField3 = view.findViewById(DashboardIds.otpEditText3);
        otpField4 = view.findViewById(DashboardIds.otpEditText4);
        otpField5 = view.findViewById(DashboardIds.otpEditText5);
        otpField6 = view.findViewById(DashboardIds.otpEditText6);

        // Set a TextWatcher for each EditText
        otpField1.addTextChangedListener(new InvestigationTextWatcher(this, otpField1, otpField2, 1));
        otpField2.addTextChangedListener(new InvestigationTextWatcher(this, otpField2, otpField3, 1));
        otpField3.addTextChangedListener(new InvestigationTextWatcher(this, otpField3, otpField4, 1));
        otpField4.addTextChangedListener(new InvestigationTextWatcher(this, otpField4, otpField5, 1));
        otpField5.addTextChangedListener(new InvestigationTextWatcher(this, otpField5, otpField6, 1));
        // The last box passes null as its next box, which ends the chain.
        otpField6.addTextChangedListener(new InvestigationTextWatcher(this, otpField6, null, 1));

        // Submit does not read or check the six fields before moving on.
        submitButton.setOnClickListener(new CreateNewPassClickListener(this));

        return view;
    }
}
