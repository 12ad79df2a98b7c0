/*
 * Runs the main screen. onCreate may request the notification permission, asks Firebase Messaging
 * for a device token, starts the full fetch when allowed and installs the bottom navigation with
 * home selected. Each fetch method builds a request from an AppConstants URL plus success and
 * error handlers and passes it to an add call. setProgressVisible drives the shared,
 * touch-blocking overlay, and both fetchAllData and showFetchError call it. sendFcmToken posts
 * saved user details with a token as JSON, while the static mergeDataLists rewrites the
 * RxSessionHolder selections against its master lists.
 */
package com.example.aiims_rx_creation.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.JsonPostRequest;
import com.lanrano.aiimsgeneric.estamping.TaggedDelegate;
import com.lanrano.aiimsgeneric.feedback.BookingErrorListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.DepartmentRecord;
import com.example.aiims_rx_creation.model.DepartmentSelection;
import com.example.aiims_rx_creation.model.InvestigationEntry;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {


    public final  StringBuilder textBuffer = new StringBuilder();
    /**
     * A snapshot taken when the activity object is built; later appends to textBuffer do not
     * change it, and sendFcmToken sends this snapshot as unitcode.
     */
    public     String bufferText=textBuffer.toString();

    public BottomNavigationView bottomNav;
    public PrefsAndDispatchHandler sessionManager;
    public CardView progressCard;
    /**
     * Stays false, its field default, unless onCreate finds a saved department id.
     */
    public boolean fetchAllData;

    public static final int defaultSelection = 0;


    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),

                    new androidx.core.view.i(14)

            );

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);


        // Must be found before fetchAllData runs below, since setProgressVisible dereferences
        // progressCard.
        progressCard = findViewById(R.id.progressBarCardView);

        sessionManager = new PrefsAndDispatchHandler(this);



        // 1. Ask for permission for Android 13+
        if (Build.VERSION.SDK_INT >= 33) { // API level 33 is Tiramisu
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // The request is launched only while the permission is not granted and no
                // rationale is indicated; otherwise onCreate asks nothing.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }


        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskDispatcher(this, 10));



        // The session manager's target is used as SharedPreferences; a missing department key
        // yields an empty string.
        String savedDepartmentId =    ((SharedPreferences) sessionManager.target)
                .getString("department", "");
        // With a saved department, the fetchAllData extra decides and defaults to true when
        // absent; without one, no fetch starts. For example, an id of "12" and no extra lead to
        // fetchAllData().
        if (savedDepartmentId != null && !savedDepartmentId.isEmpty()) {
            fetchAllData = getIntent().getBooleanExtra("fetchAllData", true);
        }
        if (fetchAllData) {
            fetchAllData();
        }

        bottomNav = findViewById(R.id.bottom_navigation);
        // The listener is attached first so that the setSelectedItemId call below is delivered to
        // it for the home item.
        bottomNav.setOnNavigationItemSelectedListener( new PatientSession( (Object) this, 10));

        // Set the default selected item
        bottomNav.setSelectedItemId(R.id.home);


    }

    public final void fetchQrLinkData() {
        // Two DashboardDataHandler instances, built with 1 and 2, are the success and error
        // handlers; this request goes through ResponseHandler instead of the add call the other
        // fetches use.
        PhrLinkRequest qrlinkrequest = new PhrLinkRequest(this, AppConstants.qrLinkUrl, new DashboardDataHandler( this, 1), new DashboardDataHandler( this, 2), "0", "0", 6);
        ResponseHandler.getInstance(this).addRequest(qrlinkrequest);
    }

    public final void fetchEstampingData() {
        DashboardRequest request = new DashboardRequest(this, AppConstants.estampingUrl, new TaggedDelegate(this, 10), new BookingErrorListener( this, 9), 4);
        com.google.firebase.b.i(getApplicationContext()).add(request);
    }

    public final void fetchTestData() {

        // The same DashboardCallback class with the same value 1 fills both handler slots.
        DashboardRequest testrequest = new DashboardRequest(this, AppConstants.testUrl, new DashboardCallback( this, 1), new DashboardCallback( this, 1), 0);
        com.google.firebase.b.i(getApplicationContext()).add(testrequest);
    }

    public final void fetchAllData() {
        // The overlay is raised before the request is queued, so touches are blocked from the
        // start.
        setProgressVisible(true);
        String dashboardUrl = AppConstants.dashboardUrl;
        DashboardRequest request = new DashboardRequest(this, dashboardUrl,
                new DispatchHandler(this, 9),
                new PrefsAndDispatchHandler(this, 9),
                2);
        com.google.firebase.b.i(this).add(request);
    }

    /**
     * Hides the overlay, then offers a Retry button whose listener receives the same source string
     * shown in the message; Cancel only closes the dialog.
     */
    public final void showFetchError(String source) {
        setProgressVisible(false);
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Failed to fetch data from " + source + ". Would you like to retry?")
                .setPositiveButton("Retry", new DashboardActionListener(this, source))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public final void sendFcmToken(String fcmToken){
        Boolean msgsentFrCdssResponse= AppConstants.notificationsEnabled;
        // Missing userId, userdisplayname and mobileno keys fall back to empty strings.
        String useridValue =    ((SharedPreferences) sessionManager.target).getString("userId", "");
        String usernameValue = sessionManager.getUsername();
        String userDisplayName=    ((SharedPreferences) sessionManager.target).getString("userdisplayname","" );
        String seatIdValue=  sessionManager.getSeatId();
        String mobilenoValue = ((SharedPreferences) sessionManager.target).getString( "mobileno","");
        String fcmTokenValue=   fcmToken;
        String unitcodeValue=  bufferText;
        // The endpoint is fixed here rather than taken from AppConstants as in the fetch methods.
        String url = "https://webapp.hospital.example/HisServicesMobileApp/fcmNotification/saveFCMForDoctor";

        // Prepare the JSON body
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userid", useridValue);
            jsonBody.put("username", usernameValue);
            jsonBody.put("userdisplayname", userDisplayName);
            jsonBody.put("seatid",seatIdValue);
            jsonBody.put("mobileno", mobilenoValue);
            jsonBody.put("fcmtoken", fcmTokenValue);
            jsonBody.put("unitcode", unitcodeValue);
            String a= jsonBody.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create JSON body", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create the request
        JsonPostRequest request = new JsonPostRequest(this, url, jsonBody,
                new DashboardResponseHandler( this,fcmTokenValue,1),
                new androidx.core.view.i(15),
                1
        );

        com.google.firebase.b.i(this).add(request);
    }


    /**
     * Each call with true needs a later call with false, or the window keeps ignoring touches.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressCard.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressCard.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Keeps only those selections that have a match in RxSessionHolder's master lists, and
     * rebuilds each kept one from the master entry's code and name.
     */
    public static void mergeDataLists() {
        List<DepartmentSelection> tempdepartmentList = new ArrayList<>();
        List<InvestigationEntry> temptestList = new ArrayList<>();


        // Merge department data
        if(( (List) RxSessionHolder.getInstance().selectedDepartments != null && !((List) RxSessionHolder.getInstance().selectedDepartments).isEmpty())) {
            for (DepartmentSelection pendingdept : (List<DepartmentSelection>) RxSessionHolder.getInstance().selectedDepartments) {
                // Only the first record accepted by EntryMatchPredicate is used, and a selection
                // without one is dropped; for example, selections A and B against records holding
                // only A leave one entry built from A's record.
                Optional<DepartmentRecord> matchedItem = ((List<DepartmentRecord>) RxSessionHolder.getInstance().departmentRecords).stream()
                        .filter(new EntryMatchPredicate(pendingdept ,2))
                        .findFirst();
                if (matchedItem.isPresent()) {
                    DepartmentSelection mergedDept = new DepartmentSelection();
                    mergedDept.code = matchedItem.get().code;
                    mergedDept.name = matchedItem.get().name;
                    tempdepartmentList.add(mergedDept);
                }
            }
        }
        if (( (List) RxSessionHolder.getInstance().selectedTests != null && !((List) RxSessionHolder.getInstance().selectedTests).isEmpty())) {
            for (InvestigationEntry file : (List<InvestigationEntry>) RxSessionHolder.getInstance().selectedTests) {

                Optional<JSONObject> matchingJsonObject = ((List<JSONObject>) RxSessionHolder.getInstance().testNameList).stream()
                        .filter(new EntryMatchPredicate(file ,0))
                        .findFirst();
                if (matchingJsonObject.isPresent()) {
                    JSONObject item = matchingJsonObject.get();
                    try {
                        // getString throws JSONException if testcode or testname is absent; the
                        // catch rethrows it unchecked, ending the merge before the session lists
                        // change.
                        String testcode = item.getString( "testcode");
                        String testname = item.getString("testname");
                        InvestigationEntry mergedtests = new InvestigationEntry();
                        mergedtests.code =testcode;
                        mergedtests.name = testname;
                        temptestList.add(mergedtests);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        // Update the global lists with the merged data
        ((List) RxSessionHolder.getInstance().selectedDepartments).clear();
        ((List) RxSessionHolder.getInstance().selectedDepartments).addAll(tempdepartmentList);
        ((List) RxSessionHolder.getInstance().selectedTests).clear();
        ((List) RxSessionHolder.getInstance().selectedTests).addAll(temptestList);
    }
}
