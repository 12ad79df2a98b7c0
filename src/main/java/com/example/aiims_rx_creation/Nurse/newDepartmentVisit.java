/*
 * Builds the screen for starting a new department visit for one patient. onCreate inflates the
 * layout and confirms that every required view exists. It then builds the binding, reads the
 * patient passed in the launching intent, wires the back and save buttons, and queues a department
 * list request while a progress overlay blocks touches. hideProgress undoes that overlay and touch
 * block. showAlertDialog shows a dismissable message dialog. progressCard is assigned in onCreate
 * before hideProgress first uses it, and hideProgress needs that field to be set.
 */
package com.example.aiims_rx_creation.Nurse;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.Nurse.Model.DeptVisitInfo;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityNewDepartmentVisitBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.ArrayList;

public class newDepartmentVisit extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
    /**
     * Filled from the intent extra "patientDetails"; it is null if the launching intent did not
     * supply it.
     */
    public PatientDetails patientDetails;
    public DeptVisitInfo department;
    public ActivityNewDepartmentVisitBinding binding;
    public CardView progressCard;
    /**
     * Created empty in onCreate; nothing in this class adds to it.
     */
    public ArrayList unitList;
    public final ArrayList spinnerItems = new ArrayList();

    /**
     * Built in onCreate with this activity as its context.
     */
    public PrefsAndDispatchHandler session;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is later cast to RelativeLayout, so the layout's
        // root must be that type.
        View inflated = getLayoutInflater().inflate(R.layout.activity_new_department_visit, null, false);
        // Bind every required view; a missing one falls through to the exception below.
        int id = R.id.backButton;
        // id is updated before each lookup, so the exception at the end names the first view that
        // was absent.
        ImageButton backButton = (ImageButton) inflated.findViewById(id);
        if (backButton != null) {
            id = R.id.btn_save;
            Button saveButton = (Button) inflated.findViewById(id);
            if (saveButton != null) {
                id = R.id.dashboardTitle;
                TextView dashboardTitle = (TextView) inflated.findViewById(id);
                if (dashboardTitle != null) {
                    id = R.id.departmentSpinner;
                    AutoCompleteTextView departmentSpinner = (AutoCompleteTextView) inflated.findViewById(id);
                    if (departmentSpinner != null) {
                        id = R.id.etScheduledDate;
                        TextView scheduledDate = (TextView) inflated.findViewById(id);
                        if (scheduledDate != null) {
                            id = R.id.innerCv;
                            // Some views are only checked for presence and are not passed into the
                            // binding.
                            if (inflated.findViewById(id) != null) {
                                id = R.id.remarks;
                                EditText remarks = (EditText) inflated.findViewById(id);
                                if (remarks != null) {
                                    id = R.id.selectUnit;
                                    TextView selectUnit = (TextView) inflated.findViewById(id);
                                    if (selectUnit != null) {
                                        id = R.id.spinnerEndTreatment;
                                        if (inflated.findViewById(id) != null) {
                                            id = R.id.spinnerSOS;
                                            if (inflated.findViewById(id) != null) {
                                                id = R.id.textInputLayout;
                                                if (inflated.findViewById(id) != null) {
                                                    id = R.id.textInputLayout1;
                                                    if (inflated.findViewById(id) != null) {
                                                        id = R.id.textInputLayout2;
                                                        if (inflated.findViewById(id) != null) {
                                                            id = R.id.toolbarLayout;
                                                            if (inflated.findViewById(id) != null) {
                                                                RelativeLayout layout = (RelativeLayout) inflated;
                                                                // Only the root and seven checked views go into the
                                                                // binding; the rest are reached through the root
                                                                // view when needed.
                                                                this.binding = new ActivityNewDepartmentVisitBinding(layout, backButton, saveButton, dashboardTitle, departmentSpinner, scheduledDate, remarks, selectUnit);
                                                                setContentView(layout);
                                                                View rootView = this.binding.rootView;
                                                                this.unitList = new ArrayList();
                                                                this.session = new PrefsAndDispatchHandler(this);
                                                                this.patientDetails = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
                                                                // This view is not checked for null, and
                                                                // hideProgress on the next line would fail if the
                                                                // layout lacked it.
                                                                this.progressCard = (CardView) rootView.findViewById(R.id.progressBarCardView);
                                                                hideProgress();
                                                                if (getSupportActionBar() != null) {
                                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                                                                }
                                                                // The same listener class serves both buttons, and
                                                                // the int argument selects which action it takes.
                                                                this.binding.backButton.setOnClickListener(new DepartmentVisitListener(this, 0));
                                                                this.binding.saveButton.setOnClickListener(new DepartmentVisitListener(this, 1));
                                                                // show progress and block touches while departments load
                                                                this.progressCard.setVisibility(0);
                                                                // Flag 16 is FLAG_NOT_TOUCHABLE, and hideProgress
                                                                // clears it; touches stay blocked until hideProgress
                                                                // runs.
                                                                getWindow().setFlags(16, 16);
                                                                String str = AppConstants.departmentListUrl;
                                                                DepartmentsLoadListener departmentsLoadListener = new DepartmentsLoadListener(this, 0);
                                                                DepartmentsLoadListener departmentsLoadListener2 = new DepartmentsLoadListener(this, 1);
                                                                // The two listeners, distinguished by 0 and 1,
                                                                // receive this request's outcome; within this class
                                                                // only hideProgress removes the overlay.
                                                                ResponseHandler.getInstance(this).addRequest(new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, str, departmentsLoadListener, departmentsLoadListener2, 22));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the first absent view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    /**
     * str is the message and str2 is the title. Nothing is shown once the activity is finishing,
     * because a dialog attached to a closing window can fail to show.
     */
    public final void showAlertDialog(String str, String str2) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View viewInflate = getLayoutInflater().inflate(R.layout.save_alartbox, null);
        builder.setView(viewInflate);
        Dialog dialogCreate = builder.create();
        ((ImageView) viewInflate.findViewById(R.id.dialog_icon)).setImageResource(R.drawable.cancel);
        TextView textView = (TextView) viewInflate.findViewById(R.id.dialog_title);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.dialog_message);
        textView.setText(str2);
        textView2.setText(str);
        ((Button) viewInflate.findViewById(R.id.dialog_button)).setOnClickListener(new ClickDispatcher(9, this, dialogCreate));
        dialogCreate.show();
    }

    /**
     * Hides the overlay with GONE (8) and restores touch input; calling it again when already
     * hidden has no further effect.
     */
    public final void hideProgress() {
        this.progressCard.setVisibility(8);
        getWindow().clearFlags(16);
    }
}
