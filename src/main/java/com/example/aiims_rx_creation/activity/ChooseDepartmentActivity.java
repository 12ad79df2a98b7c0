/*
 * Hand-binds the department screen's layout and then loads the department list from
 * AppConstants.departmentUrl. onCreate looks up each required view in a fixed order. Only when
 * every view is present does it wrap them in ActivityChooseDeptBinding and show the root. It then
 * raises the touch-blocking progress overlay and hands a MultiTypeRequest to the ResponseHandler
 * singleton, with DepartmentListCallback as both result handlers. The three buttons share
 * DepartmentClickListener and are told apart by the ints 0, 1 and 2.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lorrovia.atompaynetzsdk.MultiTypeRequest;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityChooseDeptBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ChooseDepartmentActivity extends AppCompatActivity {

    /**
     * Passed as the value of the oldDrDeskButton listener; the continue and skip buttons use 1 and
     * 2.
     */
    public static final int defaultSelection = 0;
    public ActivityChooseDeptBinding binding;
    public final ArrayList departmentList = new ArrayList<>();
    public final ArrayList testList = new ArrayList<>();
    public PrefsAndDispatchHandler sessionManager;
    /**
     * Looked up only after setContentView, so a setProgressVisible call earlier in onCreate would
     * throw NullPointerException.
     */
    public CardView progressBarCardView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false, so the view stays detached until
        // setContentView(root) below.
        View view = getLayoutInflater().inflate(R.layout.activity_choose_dept, null, false);

        // Bind the views; a missing required view ends in an exception below
        int missingId = R.id.continue_button;
        // missingId always holds the id currently being looked up, so the exception at the end
        // names exactly the view that was absent; for example, a layout without skip_text fails
        // with that resource name.
        Button continueButton = (Button) view.findViewById(missingId);
        if (continueButton != null) {
            missingId = R.id.department_icon;
            ImageView departmentIcon = (ImageView) view.findViewById(missingId);
            if (departmentIcon != null) {
                missingId = R.id.departmentSpinner;
                AutoCompleteTextView departmentSpinner = (AutoCompleteTextView) view.findViewById(missingId);
                if (departmentSpinner != null) {
                    missingId = R.id.oldDrDeskButton;
                    Button oldDrDeskButton = (Button) view.findViewById(missingId);
                    if (oldDrDeskButton != null) {
                        missingId = R.id.skipButton;
                        Button skipButton = (Button) view.findViewById(missingId);
                        if (skipButton != null) {
                            missingId = R.id.skip_text;
                            TextView skipText = (TextView) view.findViewById(missingId);
                            if (skipText != null) {
                                missingId = R.id.textInputLayout2;
                                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(missingId);
                                if (textInputLayout != null) {
                                    missingId = R.id.title_text;
                                    TextView titleText = (TextView) view.findViewById(missingId);
                                    if (titleText != null) {
                                        // The inflated root is cast to RelativeLayout; a layout
                                        // with another root type throws ClassCastException here.
                                        RelativeLayout root = (RelativeLayout) view;
                                        binding = new ActivityChooseDeptBinding(root, continueButton, departmentIcon,
                                                departmentSpinner, oldDrDeskButton, skipButton, skipText, textInputLayout, titleText);
                                        setContentView(root);

                                        sessionManager = new PrefsAndDispatchHandler(this);

                                        // Activity.findViewById searches the content view, which
                                        // is why this lookup comes after setContentView.
                                        progressBarCardView = findViewById(R.id.progressBarCardView);

                                        ((Button) binding.continueButton).setOnClickListener(new DepartmentClickListener(this, 1));

                                        // The overlay goes up before the request is queued, and
                                        // touches stay blocked until setProgressVisible(false) is
                                        // called.
                                        setProgressVisible(true);
                                        // Two separate DepartmentListCallback instances serve as
                                        // the success handler and the error handler.
                                        MultiTypeRequest jsonrequest = new MultiTypeRequest(this, 1, AppConstants.departmentUrl, new DepartmentListCallback( this), new DepartmentListCallback( this), 25);
                                        ResponseHandler.getInstance(this).addRequest(jsonrequest);

                                        ((Button) binding.oldDrDeskButton).setOnClickListener(new DepartmentClickListener(this, defaultSelection));
                                        ((Button) binding.skipButton).setOnClickListener(new DepartmentClickListener(this, 2));
                                        // Returning here skips the throw, which is reached only
                                        // when some lookup above returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows or hides the progress card and sets or clears FLAG_NOT_TOUCHABLE, so while it is
     * visible the window ignores all touches.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBarCardView.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBarCardView.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
