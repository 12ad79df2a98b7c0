/*
 * A bottom sheet for booking a patient's visit to a department and unit. onCreateView inflates the
 * layout and checks its views. onViewCreated reads the department, tariff, visit and patient
 * details from the fragment arguments and wires the save and close buttons to
 * SaveVisitClickListener. Saving queues a request through that listener, which first calls
 * showProgress; VolleyErrorListener calls hideProgress when the request fails. The public fields
 * are shared state that the listeners and VisitRequest read directly, so they are usable only
 * after onCreateView and onViewCreated have run, and binding is cleared again in onDestroyView.
 */
package com.example.aiims_rx_creation.Nurse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.DrawableRes;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.databinding.FragmentBottomSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DepartmentVisitSheet extends BottomSheetDialogFragment {
    /**
     * Created in onViewCreated from the context captured in onCreateView; it supplies the CR
     * number, hospital code and seat id to the listeners and to VisitRequest.
     */
    public PrefsAndDispatchHandler session;
    public CardView progressCard;
    public Context context;
    /**
     * These values are filled from the arguments in onViewCreated, and each stays null when the
     * sheet has no arguments.
     */
    public String departmentName;
    public String unitName;
    public String unitCode;
    /**
     * A null deptCode makes the save button show a "No Visit found" toast instead of sending a
     * request.
     */
    public String deptCode;
    /**
     * Passed to PaymentRequest in the position the save listener calls amount, and sent as
     * tariff_id by VisitRequest type 0.
     */
    public String tariffId;
    public String charges ;
    public String lastVisitDate;
    public PatientDetails patient;
    public String visitNo;
    /**
     * Prepared in onViewCreated with the dialog_save view; nothing in this class shows it.
     */
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public FragmentActivity activity;
    public static final int DEFAULT_CODE = 0;
    public FragmentBottomSheetBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutRes.fragment_bottom_sheet, container, false);
        // id is reassigned before each lookup, so when a lookup fails and control falls out of the
        // nesting, id still holds the missing view. For example, if reasonEditText is absent, the
        // exception below names reasonEditText's resource.
        int id = DashboardIds.crossImageView;
        ImageButton crossImageView = (ImageButton) rootView.findViewById(id);
        if (crossImageView != null) {
            id = DashboardIds.departmentTextView;
            TextView departmentTextView = (TextView) rootView.findViewById(id);
            if (departmentTextView != null) {
                id = DashboardIds.loaderOverlay;
                CardView loaderOverlay = (CardView) rootView.findViewById(id);
                if (loaderOverlay != null) {
                    id = DashboardIds.reasonEditText;
                    EditText reasonEditText = (EditText) rootView.findViewById(id);
                    if (reasonEditText != null) {
                        id = DashboardIds.revisitTextView;
                        TextView revisitTextView = (TextView) rootView.findViewById(id);
                        if (revisitTextView != null) {
                            id = DashboardIds.saveButton;
                            AppCompatButton saveButton = (AppCompatButton) rootView.findViewById(id);
                            if (saveButton != null) {
                                id = DashboardIds.tv_department_label;
                                TextView tvDepartmentLabel = (TextView) rootView.findViewById(id);
                                if (tvDepartmentLabel != null) {
                                    id = DashboardIds.tv_unit_label;
                                    TextView tvUnitLabel = (TextView) rootView.findViewById(id);
                                    if (tvUnitLabel != null) {
                                        id = DashboardIds.unitTextView;
                                        TextView unitTextView = (TextView) rootView.findViewById(id);
                                        if (unitTextView != null) {
                                            // The root is cast to RelativeLayout, so a different
                                            // root type in fragment_bottom_sheet throws
                                            // ClassCastException here.
                                            binding = new FragmentBottomSheetBinding((RelativeLayout) rootView, crossImageView, departmentTextView, loaderOverlay,reasonEditText, revisitTextView, saveButton, tvDepartmentLabel, tvUnitLabel, unitTextView);
                                                    // The progress card is looked up outside the binding
                                                    // and stays hidden until showProgress.
                                                    progressCard = (CardView) rootView.findViewById(DashboardIds.progressBarCardView);
                                                    progressCard.setVisibility(View.GONE);
                                            // Captured here because onViewCreated, which runs
                                            // next, uses them to build the session and the dialog
                                            // builder.
                                            context = getContext();
                                            activity = getActivity();
                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was not found; getResourceName turns the id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        session  = new PrefsAndDispatchHandler(context);
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogView = getLayoutInflater().inflate(LayoutRes.dialog_save, null);
        dialogBuilder.setView(dialogView);
        // Get the arguments passed to this sheet
        if (getArguments() != null) {
            departmentName = getArguments().getString("DEPT_NAME");
            unitCode = getArguments().getString("UNIT_CODE");
            deptCode = getArguments().getString("DEPT_CODE");
            tariffId = getArguments().getString("TARIFF_ID");
            charges  = getArguments().getString("CHARGES");
            unitName = getArguments().getString("UNIT_NAME");
            // The argument keys are case-sensitive and mixed in style ("lastVisitDate",
            // "VisitNo"); the caller must use the same spelling, or the field stays null.
            lastVisitDate = getArguments().getString("lastVisitDate");
            visitNo = getArguments().getString("VisitNo");
            // A value of another type stored under "patientDetails" throws ClassCastException
            // here; a missing one leaves patient null.
            patient = (PatientDetails) getArguments().getSerializable("patientDetails");
            // Set the department and unit names to the TextViews
            binding.departmentTextView.setText(departmentName);
            ((TextView) binding.unitTextView).setText(unitName);
        }

        ((AppCompatButton) binding.saveButton).setOnClickListener(new SaveVisitClickListener(this,0));
        // Index 1 makes the cross button only dismiss the sheet, while the save button above uses
        // index 0 to send the visit request.
        binding.crossImageView.setOnClickListener(new SaveVisitClickListener(this,1));
    }


    /**
     * Shows a cancellable alert with the cancel icon and the given title and message. Nothing is
     * shown when the activity is null or finishing, since a dialog needs a live window.
     */
    public final void showalert(String message, String title){

        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alertdoalog = new AlertDialog.Builder(activity);
        alertdoalog.setCancelable(true);
        View alertView = activity.getLayoutInflater().inflate(LayoutRes.save_alartbox, null);
        alertdoalog.setView(alertView);
        Dialog alertDialog = alertdoalog.create();

        // Customize Dialog
        ImageView icon = alertView.findViewById(DashboardIds.dialog_icon);
        icon.setImageResource(DrawableRes.cancel);
        TextView titletxt = alertView.findViewById(DashboardIds.dialog_title);
        TextView messsage = alertView.findViewById(DashboardIds.dialog_message);
        titletxt.setText(title);
        messsage.setText(message);
        Button button = alertView.findViewById(DashboardIds.dialog_button);
        button.setOnClickListener(new ClickDispatcher(8,this,alertDialog));
        alertDialog.show();

    }

    /**
     * Must follow every showProgress, because until then the host window ignores touches.
     * requireActivity throws IllegalStateException once the sheet is detached.
     */
    public final void hideProgress(){
        progressCard.setVisibility(View.GONE);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void showProgress(){
        progressCard.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops the window from receiving touch events, which blocks input
        // while a request is in flight.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

}
