/*
 * Screen that lists a patient's visit requests and lets the patient mark a visit once inside the
 * hospital. onCreate binds the views, asks for fine-location permission when it is missing, shows
 * the progress card and enqueues a type 0 VisitRequest2 for the list; a VisitRequestCallback on
 * this activity handles both its success and its error. When a location check reports back through
 * onLocationChecked, being inside enqueues a type 1 VisitRequest2 to mark the visit, and being
 * outside shows an explanatory dialog. saveAndOpenReport writes a Base64 PDF to the public
 * Documents folder and opens it in the PDF viewer screen. Leaving by Back goes to the login
 * screen.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.geofencing.LocationCheckListener;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

public class eVisitRequestList extends AppCompatActivity implements LocationCheckListener, VisitRequestHost {
    /**
     * The visit and payment fields start as empty strings, not null.
     */
    public String visitReason = "";
    public String uniqueVisitNo = "";
    public String crNo = "";
    public String isPaid = "";
    public String mobileNo = "";
    public String apptNo = "";
    public String deptCode = "";
    public String unitCode = "";
    public String tariffId = "";
    public String amountCollected = "";
    public String paymentRefNo = "";
    public androidx.emoji2.text.u emojiCompat;
    /**
     * Starts as an empty JSONArray, so code reading it before a response sees length 0.
     */
    public JSONArray requestsArray = new JSONArray();
    /**
     * Assigned in onCreate as PatientSession(this, 7), so it is null before onCreate runs.
     */
    public PatientSession geofenceHelper;
    public CardView progressCardView;
    public RecyclerView requestRecyclerView;
    public EVisitRequestAdapter requestAdapter;
    public static final int defaultCode = 0;
    public final ArrayList requestList = new ArrayList();
    public TextView noRecordsText;

    @Override
    public final void openLocationSettings() {
        Intent callGPSSettingIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.startActivity(callGPSSettingIntent);
    }

    @Override
    public final void onLocationChecked(boolean insidePremises) {
        // The progress card is hidden on every result and shown again only when a mark-visit
        // request is sent.
        this.progressCardView.setVisibility(8);
        if (insidePremises) {
            progressCardView.setVisibility(0);
            VisitRequest2 request = new VisitRequest2(this, AppConstants.EVISIT_MARK_VISIT_URL,
                    new MultiPurposeCallback(this, 25), new com.google.firebase.platforminfo.c(this, 24), 1);
            // One retry with multiplier 1.0, so after the 50000 ms first attempt the retry waits
            // up to 100000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
            ApiResponseHandler.getInstance(this).enqueue(request);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.location);
            builder.setTitle("eVisit Facility");
            builder.setMessage("You are not inside Hospital premises. Kindly reach hospital premises to mark your Visit and get Queue No.");
            builder.setInverseBackgroundForced(true);
            // VisitDialogClickListener type 2 handles the OK button; setCancelable(true) lets Back
            // close the dialog too.
            builder.setPositiveButton("OK", new VisitDialogClickListener(this, 2));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public final void onBackPressed() {
        // After the default Back handling, the login screen is opened and this activity is
        // finished.
        super.onBackPressed();
        Intent loginscreen = new Intent(this, LoginMainScreenActivity.class);
        this.startActivity(loginscreen);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.evisit_request_list);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        geofenceHelper = new PatientSession(this, 7);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String crNoExtra = extras.getString("crno");
            String hospCodeExtra = extras.getString("hospcode");
            String mobileNoExtra = extras.getString("mobileno");

        }
        progressCardView = findViewById(R.id.progressBarCardView);
        noRecordsText = (TextView) findViewById(R.id.tv_no_record_found);
        requestRecyclerView = findViewById(R.id.lv_eVisitRequests);

        // Permission is only requested when missing; the request is asynchronous, so the list
        // request below is sent regardless of the outcome.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale method returns true if the user had previously denied the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Grant Location Permission", Snackbar.LENGTH_LONG);
                snackbar.setAction("ENABLE", new LocationPermissionButtonListener(this));
                snackbar.show();
            } else {
                // Request code 0 identifies this permission request in the permission-result
                // callback.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String currentDate = sdf.format(new Date());
        progressCardView.setVisibility(0);

        // One VisitRequestCallback type serves as both listener and error listener, so it handles
        // success and failure of the list request.
        Request eVisitRequest = new VisitRequest2(this, AppConstants.EVISIT_REQUEST_LIST_URL, new VisitRequestCallback(this), new VisitRequestCallback(this), 0);
        // 500000 ms timeout with one retry; multiplier 1.0 doubles the timeout, so the retry waits
        // up to 1000000 ms.
        eVisitRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(eVisitRequest);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item finishes the activity; unlike Back, it does not open the login
        // screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    public final void saveAndOpenReport(String base64, String fileName) {

        // Target is Documents/myReports/<fileName>.pdf, e.g. fileName report1 gives
        // .../Documents/myReports/report1.pdf.
        String fileNewPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/myReports";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/myReports");

        String fileName2 = fileName + ".pdf";

        String file = fileNewPath + "/" + fileName2;

        // Decoding happens before the try, so malformed Base64 raises IllegalArgumentException
        // from this method instead of showing the toast.
        byte[] pdfAsBytes = Base64.decode(base64, Base64.DEFAULT);

        try {
            // mkdirs creates every missing parent folder; a folder that cannot be created shows up
            // as an exception when the stream is opened.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Append false overwrites any earlier report with the same name.
            FileOutputStream os = new FileOutputStream(file, false);

            os.write(pdfAsBytes);

            os.flush();
            os.close();

            Toast.makeText(this, "Report saved to " + file, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, ViewPdfLabReportActivity.class);
            // The full file path travels in the imagepath extra.
            intent.putExtra("imagepath", file);

            startActivity(intent);
        } catch (Exception e) {
            // Every exception in the try, including a failed open or write, shows the same
            // storage-permission toast.
            Toast.makeText(this, "Please grant storage permission.", Toast.LENGTH_SHORT).show();
            e.fillInStackTrace();
        }
    }

}
