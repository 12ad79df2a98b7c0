package com.example.BioMedicalWaste;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.norrodor.sovary.qrscanner.profile.SimpleScannerActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single listener type serves every dashboard and dialog click; the action code passed in the
 * constructor picks the branch.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final BmwDashboardActivity activity;
    /**
     * 0 opens the yellow card, 1 logs out, 2 opens red, 3 opens blue and 4 opens the black card. 5
     * opens the location dropdown, and any other value, 6 as used here, opens the scanner.
     */
    public final int action;

    public DashboardClickListener(BmwDashboardActivity activity, int Action) {
        this.action = Action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: {

                // Loading is cleared first so the window accepts touches and the alert's OK button
                // can be pressed.
                if (activity.locationId == -1) {

                    activity.setLoading(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("Location Not Selected")
                            .setMessage("Please select a location before proceeding.")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    activity.showCollectionDialog("Yellow");
                }
                return;
            }
            case 1: {

                activity.sessionManager.clearPreferences();
                FirebaseMessaging.getInstance().deleteToken();
                // The login screen is named by a string. If that class is renamed or moved,
                // startActivity throws ActivityNotFoundException.
                ComponentName component = new ComponentName(activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity");
                Intent baseintent = new Intent().setComponent(component);
                baseintent.addFlags(335544320);
                activity.startActivity(baseintent);
                // Finishing ensures back navigation from the login screen does not return to this
                // dashboard.
                activity.finish();
                return;
            }
            case 2: {

                if (activity.locationId == -1) {
                    activity.setLoading(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("Location Not Selected")
                            .setMessage("Please select a location before proceeding.")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    activity.showCollectionDialog("Red");
                }
                return;
            }
            case 3: {

                if (activity.locationId == -1) {
                    activity.setLoading(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("Location Not Selected")
                            .setMessage("Please select a location before proceeding.")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    activity.showCollectionDialog("Blue");
                }
                return;
            }
            case 4: {
                if (activity.locationId == -1) {

                    activity.setLoading(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("Location Not Selected")
                            .setMessage("Please select a location before proceeding.")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    // The black bin card opens the dialog with "White", which submitBagDetails
                    // maps to bag type 14.
                    activity.showCollectionDialog("White");
                }
                return;
            }
            case 5:
            {
                // Nothing is shown until the location list has been filled.
                if (activity.locations.isEmpty()) {
                    android.widget.Toast.makeText(activity, "No locations available", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                // Inflate dropdown view
                View dropdownView = android.view.LayoutInflater.from(activity)
                        .inflate(R.layout.dropdown_recyclerview, null);
                RecyclerView sectionRecyclerView = dropdownView.findViewById(R.id.recyclerView);
                EditText searchEditText = dropdownView.findViewById(R.id.searchEditText);

                // Create FrameLayout to act as the root view of the popup
                FrameLayout popupLayout = new FrameLayout(activity);

                // Set dropdownView width to match screen width with left/right margin
                float marginPx = activity.getResources().getDimension(R.dimen.dropdown_margin);
                // The cast truncates, so a margin of 12.75px becomes 12px.
                int leftRightMargin = (int) marginPx;
// Create LayoutParams and set the margins
                FrameLayout.LayoutParams dropdownParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,  // width
                        FrameLayout.LayoutParams.WRAP_CONTENT  // height
                );

// Set margins (left, top, right, bottom)
                dropdownParams.setMargins(leftRightMargin, 0, leftRightMargin, 0);

// Apply the LayoutParams to the dropdownView
                dropdownView.setLayoutParams(dropdownParams);

                // Add dropdownView to FrameLayout with specified size and position
                popupLayout.addView(dropdownView);

                // Set background drawable with rounded corners
                float cornerRadius = activity.getResources().getDimension(R.dimen.dropdown_margin);

// Create ShapeDrawable with rounded corners
                ShapeDrawable backgroundDrawable = new ShapeDrawable();
                // The radius reuses the dropdown_margin dimension, so changing it alters both the
                // margin and the rounding. The eight values are the x and y radius for each of the
                // four corners.
                backgroundDrawable.setShape(new RoundRectShape(
                        new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius, cornerRadius, cornerRadius}, // Corner radii for each corner
                        null, // inner rect (none)
                        null  // inner radii (none)
                ));
                backgroundDrawable.getPaint().setColor(Color.WHITE); // Set the background color to white

// Apply the background drawable to the popupLayout
                popupLayout.setBackground(backgroundDrawable);

                // Group locations by section for display
                HashMap<Integer, List<LocationItem>> locationMap = new HashMap<>();
                // Items keep their list order within a section. For example, A in section 2, B in
                // section 1 and C in section 2 group to {1:[B], 2:[A, C]}.
                for (LocationItem loc : (ArrayList<LocationItem>) activity.locations) {
                    ((List) locationMap.computeIfAbsent(loc.sectionId, new ItemFunction(0))).add(loc);
                }

                ArrayList displayItems = new ArrayList<>();
                // Section order follows HashMap iteration, not list order or id order.
                // displayItems interleaves header objects and LocationItems, so the adapter must
                // accept both.
                for (Map.Entry<Integer, List<LocationItem>> entry : locationMap.entrySet()) {
                    List<LocationItem> sectionItems = entry.getValue();
                    if (!sectionItems.isEmpty()) {
                        // The header comes from the first item of the section, so all items in one
                        // section are expected to share the same sectionHeader.
                        displayItems.add(sectionItems.get(0).sectionHeader);           // Section header
                        displayItems.addAll(sectionItems);               // All locations under it
                    }
                }

                // Setup RecyclerView and Adapter
                activity.locationAdapter = new LocationAdapter(displayItems, new LocationResponseListener(activity, 0));
                sectionRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                sectionRecyclerView.setAdapter(activity.locationAdapter);

                // Setup and show PopupWindow
                activity.locationPopup = new PopupWindow(
                        popupLayout,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        true
                );
                activity.locationPopup.setOutsideTouchable(true);
                // The popup must be focusable for the search field to receive keyboard input.
                // Together with setOutsideTouchable, this lets a tap outside dismiss it.
                activity.locationPopup.setFocusable(true);
                activity.locationPopup.showAsDropDown((TextView) activity.views.dropdownTextView);

                dropdownView.setOnTouchListener(new TouchDispatcher(activity,0));

                // Add text change listener for search
                searchEditText.addTextChangedListener(new SearchTextWatcher(activity, locationMap));
            }
            return;
            default: {

                // Any result other than 0 is treated as not granted. Camera access is then
                // requested with request code 1 and the scanner is not started on this tap.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent simpleScannerIntent = new Intent(activity, SimpleScannerActivity.class);
                    activity.scanLauncher.launch(simpleScannerIntent);
                }
            }
        }
    }
}
