/*
 * Runs the e-stamp screen: a QR or barcode scanner that is shown only after location permission is
 * granted and a location check reports the device inside hospital premises. onCreate requests
 * permissions and starts the `u` instance with this activity as its LocationCheckListener.
 * onLocationChecked then either starts continuous decoding into scanCallback or shows a dialog
 * that leads back to login. The static helpers build payment-update, e-stamp submit and patient
 * lookup requests and enqueue them on the ApiResponseHandler singleton, each showing progressView
 * first. Shared state lives in public fields read by the listener classes.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.u;

import com.android.volley.toolbox.StringRequest;
import com.brentvatne.exoplayer.k;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.billing.PaymentInitListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.geofencing.LocationCheckListener;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.yalantis.ucrop.view.h;

import java.util.Arrays;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONObject;

public class EstampingActivity extends AppCompatActivity implements LocationCheckListener {

    /**
     * Read by VolleyErrorListener's default branch.
     */
    public static final int defaultCode = 0;
    public String amountCollected = "";
    public final String reasonText = "";
    public String paymentData = "";
    public String paymentRefNo = "";
    public String tariffId = "";
    public String visitNo = "";
    public String hiddenValue = "";
    public String patientId = "";
    public String hospitalCode;
    public PatientSession sessionInfo;
    public GeometricProgressView progressView;
    /**
     * Cleared to an empty string by BottomSheetClickListener before the activity finishes.
     */
    public String pendingTxnId;
    public String lastStatus = "0";
    public String mobileNumber;
    public String episodeCode;
    public String txnStatus;
    public BottomSheetDialog bottomSheetDialog = null;
    public com.google.zxing.client.android.BeepManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public int attemptCount = 0;
    public ImageButton flashButton;
    /**
     * Created on the first onCreate that has location permission; its a field decides whether a()
     * is called again.
     */
    public u geofenceChecker;

    /**
     * One callback instance is shared by continuous and single decoding, so both scanning paths
     * deliver results to the same place.
     */
    public final h scanCallback = new h(this);

    /** Starts the payment screen; its result re-submits the e-stamp as paid. */
    public androidx.activity.result.ActivityResultLauncher<Intent> paymentLauncher;

    {
        // Registered in an instance initializer so it runs during construction, before onCreate;
        // AndroidX requires result launchers to be registered before the activity is started.
        this.paymentLauncher = this.registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new com.google.mlkit.common.model.d(this, 29));
    }

    /**
     * The sheet is not cancelable, so only the OK button's BottomSheetClickListener can close it,
     * and that also finishes the activity.
     */
    public static void showBottomSheetMessage(EstampingActivity activity, String message) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.e_stamping_dialog, null);

        dialog.setContentView(bottomSheetView);
        dialog.setCancelable(false);

        // Finds the sheet container by the Material design_bottom_sheet id; state 3 is
        // BottomSheetBehavior.STATE_EXPANDED, so the message opens fully expanded instead of
        // peeking.
        FrameLayout bottomSheet = dialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
        BottomSheetBehavior
                .from(bottomSheet)
                .setState(3);

        TextView msgView = dialog.findViewById(R.id.tv_message);
        msgView.setText(message);

        Button okButton = dialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new BottomSheetClickListener(activity, dialog));

        dialog.show();
    }

    /**
     * Sends a GET to the payment update endpoint carrying the gateway result. referenceId is
     * appended straight after the base URL, so PAYMENT_UPDATE_URL must end where that first value
     * belongs. Only first and last name go through Uri.encode; every other value is appended as
     * given and must already be URL-safe. extraInfo and extraData are not sent; they go only to
     * PaymentInitListener.
     */
    public static void sendPaymentRequest(EstampingActivity activity, String referenceId, String brideliaTxnId,
                                          String hospCode, String walletAccountNo, String firstName, String lastName,
                                          String mobileNo, String responseStatus, String amount, String txnDate,
                                          String crNo, String episodeCode, String patientCategoryCode, String payMode,
                                          String clientTxnId, String hiddenValue, String tariffId, String serviceType,
                                          String extraInfo, String extraData) {

        activity.progressView.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.PAYMENT_UPDATE_URL).append(referenceId);
        sb.append("&sabpaisatxnid=").append(brideliaTxnId);
        sb.append("&hospcode=").append(hospCode);
        sb.append("&patwalletaccno=").append(walletAccountNo);
        sb.append("&fname=").append(Uri.encode(firstName));
        sb.append("&lname=").append(Uri.encode(lastName));
        sb.append("&mobileno=").append(mobileNo);
        sb.append("&responsestatus=").append(responseStatus);
        sb.append("&amount=").append(amount);
        sb.append("&txndate=").append(txnDate);
        sb.append("&crno=").append(crNo);
        sb.append("&episodecode=").append(episodeCode);
        sb.append("&patcatcode=").append(patientCategoryCode);
        sb.append("&paymode=").append(payMode);
        sb.append("&clienttxnid=").append(clientTxnId);
        // The same transaction id is sent twice, as sabpaisatxnid and as reqno.
        sb.append("&reqno=").append(brideliaTxnId);
        sb.append("&tariffid=").append(tariffId);
        sb.append("&hiddenvalue=").append(hiddenValue);
        sb.append("&servicetype=").append(serviceType);

        String url = sb.toString();

        PaymentInitListener listener = new PaymentInitListener(activity, firstName, lastName, mobileNo, amount,
                referenceId, serviceType, extraInfo, extraData, 1);

        VolleyErrorListener errorListener = new VolleyErrorListener(activity, 1);

        // Method 0 is Volley's GET; a success goes to PaymentInitListener and a failure to
        // VolleyErrorListener mode 1, which hides the progress view.
        StringRequest request = new StringRequest(
                0,
                url,
                listener,
                errorListener
        );

        // Volley adds timeout times multiplier on each retry, so the first attempt waits 500 000
        // ms and the single retry waits 1 000 000 ms.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        ApiResponseHandler.getInstance(activity).enqueue(request);
    }

    public static void submitPaymentResult(EstampingActivity activity, String isPaid, String visitReason,
                                           String tariffId, String amountCollected, String paymentRefNo,
                                           JSONObject jsonData) {
        activity.progressView.setVisibility(View.VISIBLE);

        // Every argument is printed to standard output first, so jsonData must be non-null or
        // toString() throws before the request is built.
        System.out.println("ispaid:" + isPaid);
        System.out.println("visitreason:" + visitReason);
        System.out.println("tarrifid:" + tariffId);
        System.out.println("amountcollected:" + amountCollected);
        System.out.println("paymentrefno:" + paymentRefNo);
        System.out.println("jsonData:" + jsonData.toString());

        TtsRequest request = new TtsRequest(activity, AppConstants.ESTAMP_SUBMIT_URL,
                new ApiResponseHandler(activity, tariffId, 12), new TaggedDelegate(activity, 0),
                isPaid, visitReason, tariffId, amountCollected, paymentRefNo, jsonData);

        ApiResponseHandler.getInstance(activity).enqueue(request);
    }

    /**
     * Posts only jsonData to the same submit URL as submitPaymentResult, with no payment values.
     */
    public static void submitQrPayment(EstampingActivity activity, JSONObject jsonData) {
        activity.progressView.setVisibility(View.VISIBLE);

        ApiRequest request = new ApiRequest(activity, AppConstants.ESTAMP_SUBMIT_URL,
                new com.google.mlkit.common.sdkinternal.d(activity, 28),
                new com.google.mlkit.vision.common.internal.b(activity, 28), jsonData, 22);

        ApiResponseHandler.getInstance(activity).enqueue(request);
    }

    @Override
    public final void onLocationChecked(boolean isInsidePremises) {
        // Hides the progress that onCreate showed before the check started, whichever way the
        // check ends.
        progressView.setVisibility(View.GONE);
        if (isInsidePremises) {
            Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
            // Start continuous decoding on the wrapped BarcodeView
            DecoratedBarcodeView decoratedView = this.barcodeView;
            // Continuous decoding keeps delivering results to scanCallback until the view is
            // paused, unlike triggerScan's single decode; the scanner becomes visible only after
            // this.
            decoratedView.decodeContinuous(scanCallback);
            barcodeView.setStatusText("");
            barcodeView.setCameraDistance(500f);
            captureManager = new com.google.zxing.client.android.BeepManager(this);
            barcodeView.setVisibility(View.VISIBLE);
        } else {
            String message = "Your device location is far away from "
                    + getString(R.string.hosp_name)
                    + ". Kindly reach hospital premises to avail this service.";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setCancelable(true);

            // Mode 2 of DialogClickListener sends the user to the login screen and finishes this
            // activity.
            builder.setPositiveButton("OK", new DialogClickListener(this, 2));

            AlertDialog alert = builder.create();

            // The check result can arrive after the user has left, and showing a dialog on a
            // finishing or destroyed activity fails with a window token error.
            if (!isFinishing() && !isDestroyed()) alert.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_estamping);

        // Requires the theme to provide an action bar, or this throws; the up arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sessionInfo = new PatientSession(this, 7);
        progressView = findViewById(R.id.progress_view);
        barcodeView = findViewById(R.id.barcode_scanner);
        // The scanner stays hidden until onLocationChecked reports the device inside the premises.
        barcodeView.setVisibility(View.GONE);
        flashButton = findViewById(R.id.btn_flash);

        ApiClient.installSslSocketFactory(this);

        int permissionStatus = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");

        // 0 is PackageManager.PERMISSION_GRANTED. If the user denied before, a Snackbar (duration
        // 0, LENGTH_LONG) offers to re-request; otherwise the system prompt opens directly with
        // request code 0.
        if (permissionStatus != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Grant Location Permission", 0);
                snackbar.setAction("ENABLE", new LocationPermissionListener(this));
                snackbar.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
            }
        }

        flashButton.setOnClickListener(new k(this, 8));

        int fineLocationPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");

        // Checked separately from the request above, so on first launch the system prompt and this
        // dialog can both appear; either fine or coarse permission is enough to continue.
        if (fineLocationPermission != 0 && coarseLocationPermission != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location permission");
            builder.setMessage("Please grant Location permission for use this functionality");

            builder.setPositiveButton("Grant Permission", new DialogClickListener(this, 3));

            builder.setNegativeButton("Denied", new DialogClickListener(this, 4));

            builder.show();
        } else {
            // Progress stays visible until onLocationChecked hides it.
            progressView.setVisibility(View.VISIBLE);

            // The `u` instance is kept across calls; a() is invoked again only when its a field is
            // false.
            if (geofenceChecker == null) {
                geofenceChecker = new u(getBaseContext(), this);
                geofenceChecker.a();
            } else {
                if (!geofenceChecker.a) {
                    geofenceChecker.a();
                }
            }
        }
    }

    /**
     * Looks up the patient by the session's patient id and mobile number with a fixed hospital
     * code. The ten arguments are not sent; they are handed to PaymentListener for handling the
     * response. Timeout is 50 000 ms, and the one retry waits 100 000 ms with multiplier 1.0.
     */
    public final void fetchPaymentStatus(String id, String num, String val1, String val2, String val3, String val4, String val5, String val6, String val7, String val8) {
        progressView.setVisibility(View.VISIBLE);

        String patientRef = sessionInfo.getPatientDetails().patientId;
        String mobNo = sessionInfo.getPatientDetails().mobileNo;

        StringBuilder sb = new StringBuilder();

        sb.append(AppConstants.PATIENT_LOOKUP_URL);
        sb.append(patientRef).append("&hospcode=").append("27916");
        sb.append("&mobileno=").append(mobNo);

        String requestUrl = sb.toString();

        PaymentListener listener = new PaymentListener(this, id, num, val1, val2, val3, val4, val5, val6, val7, val8);
        ResponseDispatcher errorListener = new ResponseDispatcher(this, 29);

        StringRequest request = new StringRequest(
                0,
                requestUrl,
                listener,
                errorListener
        );

        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the inner BarcodeView stops the camera preview while the activity is in the
        // background; pause(View) repeats the same call on the same view.
        barcodeView.getBarcodeView().pause();
        pause(barcodeView);
    }

    /**
     * The View parameter is ignored; decodeSingle delivers one result to scanCallback and then
     * stops decoding.
     */
    public void triggerScan(View view) {
        // Decode a single barcode on the wrapped BarcodeView
        DecoratedBarcodeView decoratedView = this.barcodeView;
        decoratedView.decodeSingle(scanCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        barcodeView.getBarcodeView().resume();
        resume(barcodeView);
    }

    /**
     * Takes an ignored View so it can serve as a click handler; it and resume act on the same
     * inner BarcodeView as onPause and onResume.
     */
    public void pause(View view) {
        barcodeView.getBarcodeView().pause();
    }

    public void resume(View view) {
        barcodeView.getBarcodeView().resume();
    }

    /**
     * LocationCheckListener callback; opens the system location settings without finishing, so
     * this activity stays on the back stack.
     */
    @Override
    public final void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        startActivity(intent);
    }

    /**
     * The home item is the up arrow enabled in onCreate, and it simply closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
