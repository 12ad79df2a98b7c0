/*
 * Builds the vitals entry screen: it inflates the layout, checks that every required view exists
 * and wraps them in a PaymentListener built with mode 1, which then serves as the view holder. It
 * reads PatientDetails and, only when those are present, the epicodeCode and visitNo extras from
 * the intent, and shows or hides two views by hospital code. Four input fields get
 * VitalsInputWatcher instances with indexes 0 to 3, two of them also get a second watcher with
 * index 4, and two controls get VitalsSaveClickListener instances with indexes 0 and 1. A vitals
 * request is then queued with VitalsLoadListener instances 2 and 3 as its callbacks, while
 * showAlertDialog and hideProgress are the helpers for reporting a result and releasing the
 * progress overlay.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.estamping.PaymentListener;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.DrawableIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

/**
 * Every field except the two strings is assigned only in onCreate; hideProgress depends on
 * progressCard having been set there.
 */
public class patient_vitals extends AppCompatActivity {
    public CardView progressCard;
    public static final int DEFAULT_MODE = 0;
    /**
     * Assigned once every checked view exists and read afterwards only through its fields, such as
     * mode and orderId.
     */
    public PaymentListener binding;

    public PatientDetails patientDetails;
    /**
     * Starts empty and keeps that value when the intent has no patientDetails; if the details
     * exist but this extra does not, getStringExtra returns null and the field becomes null
     * instead.
     */
    public String epicodeCode = "";
    /**
     * Same rule as epicodeCode: empty without patient details, null when the details are present
     * but the visitNo extra is missing.
     */
    public String visitNo = "";
    /**
     * Created after the content view is set and read right away for the hospital-code check.
     */
    public PrefsAndDispatchHandler session;

    /**
     * Inflates with a null parent and attachToRoot false, so the layout's own root is returned,
     * cast to RelativeLayout and used as the content view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(LayoutRes.activity_patient_vitals, null, false);

        // Each required view is looked up in turn; the first missing one is reported below.
        int i = DashboardIds.backButton;
        // i is reassigned before each lookup, so when one returns null the nested ifs fall through
        // with i holding exactly the id of the view that was not found.
        ImageButton backButton = (ImageButton) root.findViewById(i);
        if (backButton != null) {
            i = DashboardIds.btn_save;
            Button btnSave = (Button) root.findViewById(i);

            if (btnSave != null) {
                i = DashboardIds.et_bmi;
                EditText etBmi = (EditText) root.findViewById(i);

                if (etBmi != null) {
                    i = DashboardIds.et_bphigh;
                    EditText etBphigh = (EditText) root.findViewById(i);

                    if (etBphigh != null) {
                        i = DashboardIds.et_bplow;
                        EditText etBplow = (EditText) root.findViewById(i);

                        if (etBplow != null) {
                            i = DashboardIds.et_Head_Circumference;
                            EditText etHeadCircumference = (EditText) root.findViewById(i);

                            if (etHeadCircumference != null) {
                                i = DashboardIds.et_height;
                                EditText etHeight = (EditText) root.findViewById(i);

                                if (etHeight != null) {
                                    i = DashboardIds.et_pulse;
                                    EditText etPulse = (EditText) root.findViewById(i);

                                    if (etPulse != null) {
                                        i = DashboardIds.et_respiration;
                                        EditText etRespiration = (EditText) root.findViewById(i);

                                        if (etRespiration != null) {
                                            i = DashboardIds.et_spo2;
                                            EditText etSpo2 = (EditText) root.findViewById(i);

                                            if (etSpo2 != null) {
                                                i = DashboardIds.et_temperature;
                                                EditText etTemperature = (EditText) root.findViewById(i);

                                                if (etTemperature != null) {
                                                    i = DashboardIds.et_weight;
                                                    EditText etWeight = (EditText) root.findViewById(i);

                                                    if (etWeight != null) {
                                                        i = DashboardIds.headCircumferenceLayout;
                                                        LinearLayout headCircumferenceLayout = (LinearLayout) root.findViewById(i);

                                                        if (headCircumferenceLayout != null) {
                                                            i = DashboardIds.headCircumferenceViewline;
                                                            View headCircumferenceViewline = root.findViewById(i);

                                                            if (headCircumferenceViewline != null) {
                                                                i = DashboardIds.ll_vitals;
                                                                LinearLayout llVitals = (LinearLayout) root.findViewById(i);

                                                                if (llVitals != null) {
                                                                    i = DashboardIds.toolbarLayout;
                                                                    ConstraintLayout toolbarLayout = (ConstraintLayout) root.findViewById(i);

                                                                    if (toolbarLayout != null) {
                                                                        i = DashboardIds.tv_vitals_view_modify;
                                                                        TextView tvVitalsViewModify = (TextView) root.findViewById(i);

                                                                        if (tvVitalsViewModify != null) {
                                                                            // The inflated root must be a RelativeLayout; any
                                                                            // other root fails here with a ClassCastException.
                                                                            RelativeLayout rootView = (RelativeLayout) root;
                                                                            // Arguments are positional and many are EditTexts,
                                                                            // so their order must match the PaymentListener
                                                                            // constructor exactly; the trailing 1 is the mode
                                                                            // that the switch below reads.
                                                                            binding = new PaymentListener(rootView, backButton, btnSave, etBmi, etBphigh,
                                                                                    etBplow, etHeadCircumference, etHeight, etPulse, etRespiration,
                                                                                    etSpo2, etTemperature, etWeight, headCircumferenceLayout, headCircumferenceViewline,
                                                                                    llVitals, toolbarLayout, tvVitalsViewModify, 1);
                                                                            // From here the inflated tree is the activity's
                                                                            // content, so later lookups on it see the live
                                                                            // views.
                                                                            setContentView(rootView);

                                                                            PaymentListener barUti = binding;
                                                                            RelativeLayout root1;

                                                                            // Both the default and case 1 cast orderId to
                                                                            // RelativeLayout, so the mode value has no effect on
                                                                            // which root is searched.
                                                                            switch (barUti.mode) {
                                                                                default:
                                                                                    root1 = (RelativeLayout) barUti.orderId;
                                                                                    break;
                                                                                case 1:
                                                                                    root1 = (RelativeLayout) barUti.orderId;
                                                                                    break;
                                                                            }
                                                                            // progressBarCardView is not part of the checked
                                                                            // chain; if the layout lacks it, progressCard is
                                                                            // null and hideProgress later throws.
                                                                            progressCard = root1.findViewById(DashboardIds.progressBarCardView);

                                                                            // Must be created before the getHospCode call that
                                                                            // decides the visibility of the two views.
                                                                            session = new PrefsAndDispatchHandler(this);

                                                                            if (getSupportActionBar() != null) {
                                                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                                getSupportActionBar().setDisplayShowHomeEnabled(true);
                                                                            }

                                                                            // Without the extra, patientDetails stays null and
                                                                            // both strings keep their empty defaults.
                                                                            if (getIntent() != null && getIntent().hasExtra("patientDetails")) {
                                                                                patientDetails = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
                                                                                // The two string extras are read only when the
                                                                                // details cast gave a non-null object.
                                                                                if (patientDetails != null) {
                                                                                    epicodeCode = getIntent().getStringExtra("epicodeCode");
                                                                                    visitNo = getIntent().getStringExtra("visitNo");
                                                                                }
                                                                            }

                                                                            // Head circumference is only shown for this hospital code.
                                                                            if (session.getHospCode().equals("27916")) {
                                                                                ((LinearLayout) binding.purpose).setVisibility(View.VISIBLE);
                                                                                ((View) binding.appName).setVisibility(View.VISIBLE);
                                                                            } else {
                                                                                ((LinearLayout) binding.purpose).setVisibility(View.GONE);
                                                                                ((View) binding.appName).setVisibility(View.GONE);
                                                                            }

                                                                            ((EditText) binding.name).addTextChangedListener(new VitalsInputWatcher(this, 0));
                                                                            ((EditText) binding.flag).addTextChangedListener(new VitalsInputWatcher(this, 1));
                                                                            ((EditText) binding.gateway).addTextChangedListener(new VitalsInputWatcher(this, 2));
                                                                            ((EditText) binding.mobile).addTextChangedListener(new VitalsInputWatcher(this, 3));
                                                                            ((ImageButton) binding.customerId).setOnClickListener(new VitalsSaveClickListener(this, 0));

                                                                            ((EditText) binding.flag).addTextChangedListener(new VitalsInputWatcher(this, 4));
                                                                            ((EditText) binding.name).addTextChangedListener(new VitalsInputWatcher(this, 4));

                                                                            ((Button) binding.merchantCode).setOnClickListener(new VitalsSaveClickListener(this, 1));

                                                                            // The callbacks are VitalsLoadListener instances
                                                                            // with indexes 2 and 3, each bound to this activity;
                                                                            // unlike the demographic screen, no progress card is
                                                                            // shown or touch flag set before queuing.
                                                                            Request vitalsRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.vitalsUrl, new VitalsLoadListener(this, 2),
                                                                                    new VitalsLoadListener(this, 3), 24);
                                                                            // 30000 ms first timeout, one retry, multiplier 1.0:
                                                                            // the retry waits 30000 + 30000 × 1.0 = 60000 ms,
                                                                            // about 90 seconds in total.
                                                                            vitalsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                                                                            // Hands the request to the shared ResponseHandler;
                                                                            // onCreate returns without waiting for the reply.
                                                                            ResponseHandler.getInstance(this).addRequest(vitalsRequest);
                                                                            // The only exit of the success path; falling out of
                                                                            // the nested ifs means a checked view was missing.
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
                }
            }
        }

        // Example: with no et_spo2 view in the layout, i ends as DashboardIds.et_spo2 and the
        // message names that resource.
        String missingId = root.getResources().getResourceName(i);
        // Stops creation instead of letting the activity run with a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shows a result dialog with the given title and message; success picks the icon and is passed
     * on to the button's listener, and nothing is shown once the activity is finishing.
     */
    public final void showAlertDialog(String message, String title, boolean success) {
        // Showing a dialog for an activity that is finishing can fail on its window token, so the
        // call is skipped quietly in that state.
        if (!this.isFinishing()) {
            // Cancelable, so the back key can close the dialog without the button, in which case
            // the button's listener never runs.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setCancelable(true);
            // Inflated with a null root, so the layout_ attributes on the root of save_alartbox
            // are ignored and the dialog decides the outer size.
            View dialogView = getLayoutInflater().inflate(LayoutRes.save_alartbox, null);
            builder.setView(dialogView);

            // Created before the views are filled so the same dialog object can be handed to the
            // button's listener for dismissal.
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            ImageView dialogIcon = dialogView.findViewById(DashboardIds.dialog_icon);
            // true shows the success icon and false the cancel icon; the same flag also reaches
            // DialogDismissListener.
            if (success) {
                dialogIcon.setImageResource(DrawableIds.successicon);
            } else {
                dialogIcon.setImageResource(DrawableIds.cancel);
            }

            // Both text views come from the inflated dialog layout, not the activity, so they must
            // exist in save_alartbox.
            TextView dialogTitle = dialogView.findViewById(DashboardIds.dialog_title);
            TextView dialogMessage = dialogView.findViewById(DashboardIds.dialog_message);

            dialogTitle.setText(title);
            dialogMessage.setText(message);

            // The listener receives the dialog and the success flag; it is the only handler wired
            // to this button.
            Button dialogButton = dialogView.findViewById(DashboardIds.dialog_button);
            dialogButton.setOnClickListener(new DialogDismissListener(this, alertDialog, success));
            alertDialog.show();
        }
    }

    /**
     * Ends the loading state: hides the card and clears FLAG_NOT_TOUCHABLE so the window takes
     * touches again; it needs progressCard set, so it must not run before onCreate has finished.
     */
    public final void hideProgress() {
        progressCard.setVisibility(View.GONE);
        // Clearing a flag that was never set does no harm, so calling this twice is harmless apart
        // from the repeated setVisibility.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
