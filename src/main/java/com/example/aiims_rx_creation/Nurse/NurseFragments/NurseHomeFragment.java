/*
 * Builds the nurse home screen. It inflates the layout, checks that every required view is
 * present, wraps the views in a PaymentListener binding, shows the stored user display name, and
 * wires the proceed and scanner buttons to NurseFragmentClickListener. When the proceed button
 * accepts a CR number, fetchPatientList shows the loader card and sends a Volley GET for the
 * patient list by CR number and hospital code. The binding and session fields are set in
 * onCreateView, so the click handlers and fetchPatientList need it to have run first.
 */
package com.example.aiims_rx_creation.Nurse.NurseFragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.estamping.PaymentListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public class NurseHomeFragment extends Fragment {
    /**
     * Read by the scanner branch of NurseFragmentClickListener.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreateView; the click listeners read its fields to find the CR input, the loader
     * card and the root.
     */
    public PaymentListener binding;
    /**
     * Created in onCreateView from the host activity. It carries the CR number from the proceed
     * click to fetchPatientList, and its preferences supply the user display name and the hospital
     * code.
     */
    public PrefsAndDispatchHandler session;
    /**
     * Registered as a field initializer, during construction, because the AndroidX result API must
     * be registered before the fragment reaches the CREATED state; registering later, for example
     * in a click handler, throws IllegalStateException.
     */
    public final ActivityResultLauncher scannerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaskDispatcher(this, 9)
    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container.
        View root = inflater.inflate(LayoutRes.fragment_nurse_home, container, false);

        // Each required view is looked up by ID. A missing view fails at once with a
        // NullPointerException that names the resource, instead of failing later at its first use.
        int id = DashboardIds.CrnoCv;
        LinearLayout crNoCv = (LinearLayout) root.findViewById(id);
        if (crNoCv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.LocationTv;
        TextView locationTv = (TextView) root.findViewById(id);
        if (locationTv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.ProceedButton;
        Button proceedButton = (Button) root.findViewById(id);
        if(proceedButton == null){
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.TextViewusername;
        TextView userName = (TextView) root.findViewById(id);
        if (userName == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.crTv;
        TextView crNoTv = (TextView) root.findViewById(id);
        if (crNoTv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.dashboardTitle;
        TextView dashboardTitle = (TextView) root.findViewById(id);
        if (dashboardTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.departCv;
        CardView departCv = (CardView) root.findViewById(id);
        if (departCv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.departmentTv;
        TextView departmentTv = (TextView) root.findViewById(id);
        if (departmentTv == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.editTextCrNo;
        EditText crNoEditText = (EditText) root.findViewById(id);
        if (crNoEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.greeting;
        TextView greeting = (TextView) root.findViewById(id);
        if (greeting == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.imageHomeFragment;
        ImageView imageViewHomeFragment = (ImageView) root.findViewById(id);
        if (imageViewHomeFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.imageViewBarcodeScanner;
        ImageButton imageButton = (ImageButton) root.findViewById(id);
        if (imageButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.loaderOverlay;
        CardView loaderOverlay = (CardView) root.findViewById(id);
        if (loaderOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.loadingWavy;
        LoadingCircleFady loaderWavy = (LoadingCircleFady) root.findViewById(id);
        if (loaderWavy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.newImageView;
        ImageView newImage = (ImageView) root.findViewById(id);
        if (newImage == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.specialtyCardView;
        CardView specialtyCardView = (CardView) root.findViewById(id);
        if (specialtyCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = DashboardIds.topBar;
        LinearLayout topBar = (LinearLayout) root.findViewById(id);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The root is cast to RelativeLayout, so the layout's top-level element must be one;
        // otherwise this throws ClassCastException. All seventeen checked views go into the
        // binding in this fixed order.
        binding = new PaymentListener((RelativeLayout) root, crNoCv,
                locationTv,
                proceedButton,
                userName,
                crNoTv,
                dashboardTitle,
                departCv,
                departmentTv,
                crNoEditText,
                greeting,
                imageViewHomeFragment,
                imageButton,
                loaderOverlay,
                loaderWavy,
                newImage,
                specialtyCardView,
                topBar, 2);

        // getActivity() is non-null while onCreateView runs, so the preferences can be opened
        // here; the username text and both listeners below depend on this session.
        this.session = new PrefsAndDispatchHandler(this.getActivity());

        TextView username = (TextView) binding.email;
        SharedPreferences prefs = (SharedPreferences) session.target;
        // With no stored display name this falls back to an empty string, which leaves the text
        // blank.
        String value = prefs.getString("userdisplayname", "");
        username.setText(value);

        Button proceedBtn = (Button) binding.amount;
        // Both listeners keep a reference to this fragment and read binding and session only when
        // clicked.
        proceedBtn.setOnClickListener(new NurseFragmentClickListener(this, 0));

        ImageButton scannerBtn = (ImageButton) binding.flag;
        scannerBtn.setOnClickListener(new NurseFragmentClickListener(this, 1));

        RelativeLayout rootLayout;
        // Both branches return binding.orderId, so the returned view is the same whatever mode the
        // binding holds.
        switch (binding.mode) {
            case 1:
                rootLayout = (RelativeLayout) binding.orderId;
                break;
            default:
                rootLayout = (RelativeLayout) binding.orderId;
                break;
        }
        return rootLayout;
    }

    /**
     * Shows the loader card and then queues the request; this method does not hide the card again.
     */
    public final void fetchPatientList() {
        PaymentListener b = this.binding;
        CardView pb = (CardView) b.purpose;
        pb.setVisibility(View.VISIBLE);

        // The CR number is appended directly after PATIENT_LIST_URL and before the hospcode
        // parameter, so the constant must end where the CR number value begins.
        String url = AppConstants.PATIENT_LIST_URL + session.getCrNo() + "&hospcode=" + session.getHospCode();

        // Method 0 is Volley's GET. The success listener is given this fragment and the URL, and
        // errors go to PatientSession.
        Request request = new StringRequest(0, url,
                new com.google.mlkit.common.internal.model.a_2(this, url, 16),
                new PatientSession(this, 9));

        // The timeout starts at 50000 ms with one retry and a multiplier of 1.0. Volley adds the
        // timeout times the multiplier on each retry, so the retry waits 100000 ms and the error
        // listener can run about 150 seconds after the request starts.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));

        // Volley sends a request only after it is added to a queue; here it is handed to
        // ResponseHandler.addRequest for the host activity.
        ResponseHandler.getInstance(getActivity()).addRequest(request);
    }
}
