/*
 * One callback object serves unrelated screens. The mode picks the behaviour and the type that
 * target is cast to, so a mismatched pair fails with ClassCastException at the first cast. As a
 * navigation listener, mode 0 handles the patient home menu and any other mode swaps fragments on
 * a NurseDashboard. Volley string responses go through handleResponse, where modes 2, 3, 5 and 6
 * update a wallet, scan, slot or holiday screen, and any other mode fills the shared test name
 * list. Errors are handled for modes 1 and 4 only. The ResultCallback methods drive an
 * iMedDeskMainActivity whatever the mode.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotDetails;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchHandler
        implements BottomNavigationView.OnNavigationItemSelectedListener,
        Response.ErrorListener,
        Response.Listener,
        com.example.imeddeskchatbot.ResultCallback {
  /**
   * The branches below use these values: 0 patient navigation, 1 health worker login errors, 2
   * wallet details, 3 prescription pages, 4 document upload errors, 5 slots, 6 holidays. Any other
   * value falls into the default branches.
   */
  public int mode;
  /**
   * The screen the callbacks act on. Its required type depends on mode, and it stays null with the
   * (int, int) constructor, so such an instance must not reach a branch that dereferences it.
   */
  public Object target;

  /**
   * The second argument is discarded; only mode is kept.
   */
  public DispatchHandler(int mode, int unused) {
    this.mode = mode;
  }

  public DispatchHandler(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  /**
   * Same result as the (int, Object) constructor, with the arguments in the other order.
   */
  public DispatchHandler(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    // Returning true tells BottomNavigationView to show the item as selected. Mode 0 returns false
    // only for items it does not know, while other modes return true even when no fragment
    // matched.
    int mode = this.mode;
    boolean handled = true;
    switch (mode) {
      case 0:
        switch (item.getItemId()) {
          case R.id.navigation_logout:
            // Logout ---------------
            PatientHomeFragment patientHomeFragment;
            patientHomeFragment = (PatientHomeFragment) this.target;
            // The session is cleared before the login screen starts, and the hosting activity is
            // finished so Back does not return to this logged-out home screen.
            patientHomeFragment.session.clearSession();
            Toast.makeText(patientHomeFragment.getActivity(), "User logged out successfully.", Toast.LENGTH_SHORT).show();
            patientHomeFragment.startActivity(new Intent(patientHomeFragment.getActivity(), LoginMainScreenActivity.class));
            patientHomeFragment.getActivity().finish();
            break;
          case R.id.navigation_other_patient:
            PatientHomeFragment patientHomeFragment1;
            patientHomeFragment1 = (PatientHomeFragment) this.target;
            patientHomeFragment1.handleAbhaStatus(patientHomeFragment1.session, false);
            break;
          case R.id.navigation_hosp:
            PatientHomeFragment patientHomeFragment2 = (PatientHomeFragment) this.target;
            String destination = "12.3456,65.4321";
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Start Google Maps
            mapIntent.setPackage("com.google.android.apps.maps");
            // setPackage pins the intent to the Maps app. resolveActivity returns null when no
            // installed activity matches, which selects the fallback below.
            if (mapIntent.resolveActivity(patientHomeFragment2.getActivity().getPackageManager()) != null) {
              patientHomeFragment2.startActivity(mapIntent);
            } else {
              // Google Maps not installed -> fallback to web browser
              Toast.makeText(
                      patientHomeFragment2.getActivity(),
                      "Google Maps is not installed. Navigating to web browser",
                      Toast.LENGTH_SHORT
              ).show();

              // Retry with normal VIEW intent for browser
              Intent browserIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
              // The retry reuses the same google.navigation URI without a package, so it succeeds
              // only if some installed app handles that scheme. Otherwise a toast reports it.
              if (browserIntent.resolveActivity(patientHomeFragment2.getActivity().getPackageManager()) != null) {
                patientHomeFragment2.startActivity(browserIntent);
              } else {
                Toast.makeText(patientHomeFragment2.getActivity(), "No web browser available.", Toast.LENGTH_SHORT).show();
              }
            }
            break;
          default:
            handled = false;
            break;
        }
        break;
      default:
        // Item ids other than DashboardIds.home and profile leave fragment null, so the screen is
        // unchanged yet true is still returned.
        int itemId = item.getItemId();
        Fragment fragment = null;

        if (itemId == DashboardIds.home) {
          fragment = new NurseHomeFragment();
        } else if (itemId == DashboardIds.profile) {
          fragment = new ProfileFragment();
        }

        // Show the selected fragment
        if (fragment != null) {
          NurseDashboard nurseDashboard = (NurseDashboard) this.target;
          FragmentManager supportFragmentManager = nurseDashboard.getSupportFragmentManager();
          FragmentTransaction transaction = supportFragmentManager.beginTransaction();
          // replace swaps out whatever is in frame_layout for a fresh instance on every tap.
          // Nothing is added to the back stack, so Back does not undo the switch.
          transaction.replace(DashboardIds.frame_layout, fragment, null);
          transaction.commit();
        }
        break;
    }
        return handled;
    }

  // Parse the JSON response for the current mode
  public final void handleResponse(String str) {
    // Each mode expects a different JSON shape: an object with status and patientdetails (2), an
    // object with pat_details (3), one with slot_list (5), one with status and holiday_list (6),
    // and a bare array for all other modes.
    int initMode = this.mode;
    switch (initMode) {
      case 2:
        try {
          JSONObject jsonObject = new JSONObject(str);
          // Only status "1" is processed; any other status leaves the wallet fields as they were.
          if (jsonObject.getString("status").equalsIgnoreCase("1")) {
            JSONArray jsonArray = jsonObject.getJSONArray("patientdetails");
            int initI = 0;

            // Each element overwrites the same three wallet fields (last name, email, first
            // address line), so after the loop they hold the last patient's values. The first name
            // is read but not stored, yet a missing key there still throws.
            while (true) {
              int loopCount = jsonArray.length();
              if (initI >= loopCount) {
                break;
              }

              JSONObject jSONObject = jsonArray.getJSONObject(initI);
              jSONObject.getString("HRGSTR_FNAME");
              ((PatientWallet) this.target).pendingReference = jSONObject.getString("HRGSTR_LNAME");
              ((PatientWallet) this.target).pendingReceipt = jSONObject.getString("HRGSTR_EMAIL_ID");
              ((PatientWallet) this.target).pendingTransactionNo = jSONObject.getString(
                      "HRGSTR_ADDRESS_LINE1");

              ++initI;
            }

            // Blank values are replaced with defaults: the email falls back to a fixed address and
            // the other two to "NA". With an empty patientdetails array, these checks run on
            // whatever the fields held before.
            if (!((PatientWallet) this.target).pendingReceipt.equalsIgnoreCase("") && ((PatientWallet) this.target).pendingReceipt != null && !((PatientWallet) this.target).pendingReceipt.isEmpty()) {
              // Do nothing - Email Address
            } else {
              ((PatientWallet) this.target).pendingReceipt = "it@hospital.example";
            }

            if (!((PatientWallet) this.target).pendingReference.equalsIgnoreCase("") && ((PatientWallet) this.target).pendingReference != null && !((PatientWallet) this.target).pendingReference.isEmpty()) {
              // Do nothing - Pending Reference
            } else {
              ((PatientWallet) this.target).pendingReference = "NA";
            }

            if (!((PatientWallet) this.target).pendingTransactionNo.equalsIgnoreCase("") && ((PatientWallet) this.target).pendingTransactionNo != null && !((PatientWallet) this.target).pendingTransactionNo.isEmpty()) {
              // Do nothing - Pending Transaction No
            } else {
              ((PatientWallet) this.target).pendingTransactionNo = "NA";
            }
          }
        } catch (Exception e) {
          // Any parse or missing-key failure is only logged, and the wallet fields may be left
          // partly updated by the loop.
          e.printStackTrace();
        }
      break;
      case 3:
        try {
          JSONObject jsnobject = new JSONObject(str);
          JSONArray jsonarray = jsnobject.getJSONArray("pat_details");

          // This branch only sets a page flag to 1, so a page absent from this response keeps its
          // earlier state. Page counts other than 1, 2 or 3 are ignored.
          for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject jsnobject2 = jsonarray.getJSONObject(i);
            if (jsnobject2.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("1")) {
              ((PrescriptionScanFragment) this.target).page1Done = 1;
            } else if (jsnobject2.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("2")) {
              ((PrescriptionScanFragment) this.target).page2Done = 1;
            } else if (jsnobject2.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("3")) {
              ((PrescriptionScanFragment) this.target).page3Done = 1;
            }
          }
          // Icons are set from the flags after the loop, so a flag set by an earlier response also
          // shows the success icon. A JSON error mid-loop skips all icon updates.
          if (((PrescriptionScanFragment) this.target).page1Done == 1) {
            ((PrescriptionScanFragment) this.target).page1Icon.setImageResource(R.drawable.successicon);
          }
          if (((PrescriptionScanFragment) this.target).page2Done == 1) {
            ((PrescriptionScanFragment) this.target).page2Icon.setImageResource(R.drawable.successicon);
          }
          if (((PrescriptionScanFragment) this.target).page3Done == 1) {
            ((PrescriptionScanFragment) this.target).page3Icon.setImageResource(R.drawable.successicon);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      break;
      // The progress card is hidden first, so it disappears whether the parsing below succeeds or
      // fails.
      case 5:
        ((SlotSelectionActivity) this.target).progressCard.setVisibility(View.GONE);
        try {
          JSONObject jobj = new JSONObject(str);
          JSONArray slotArray = jobj.getJSONArray("slot_list");
          // With an empty list the grid is hidden and the user is asked to pick another date. With
          // N slots, e.g. 4, the text reads "4 Slots Available, Please press confirm...".
          if (slotArray.length() == 0) {
            ((SlotSelectionActivity) this.target).slotGrid.setVisibility(View.GONE);
            ((SlotSelectionActivity) this.target).selectedDateText.setText(((SlotSelectionActivity) this.target).selectedDateText.getText());
            ((SlotSelectionActivity) this.target).slotDescriptionText.setText("No slot is available for the selected date, Kindly select another date.");
            ((SlotSelectionActivity) this.target).thumbsImage.setBackgroundResource(R.drawable.thumbs_down);
          } else {
            ((SlotSelectionActivity) this.target).thumbsImage.setBackgroundResource(R.drawable.slots_available);
            ((SlotSelectionActivity) this.target).slotGrid.setVisibility(View.VISIBLE);
            ((SlotSelectionActivity) this.target).selectedDateText.setText(((SlotSelectionActivity) this.target).selectedDateText.getText());
            ((SlotSelectionActivity) this.target).slotDescriptionText.setText(slotArray.length() + " Slots Available, Please press confirm to raise appointment request.");

            // Slots are appended to selectedSlots; this branch does not clear it. Every key read
            // must exist, because getString throws JSONException on a missing key, which jumps to
            // the catch and hides the content.
            for (int i = 0; i < slotArray.length(); i++) {
              JSONObject slotDetailObject = slotArray.getJSONObject(i);
              String dt = slotDetailObject.getString("DT");
              String shift = slotDetailObject.getString("SHIFT");
              String shiftName = slotDetailObject.getString("SHIFTNAME");
              String shiftStart = slotDetailObject.getString("SHIFTST");
              String shiftEnd = slotDetailObject.getString("SHIFTET");
              String slotStart = slotDetailObject.getString("SLOTST");
              String slotEnd = slotDetailObject.getString("SLOTET");
              String freeSlotDetail = slotDetailObject.getString("FREESLOTDETAIL");
              String slotStatus = slotDetailObject.getString("SLOTSTATUS");
              String opdSlots = slotDetailObject.getString("OPDSLOTS");
              String ipdSlots = slotDetailObject.getString("IPDSLOTS");
              String opdBookedSlots = slotDetailObject.getString("OPDBOOKEDSLOTS");
              String ipdBookedSlots = slotDetailObject.getString("IPDBOOKEDSLOTS");
              SlotDetails slotDetails = new SlotDetails(dt, shift, shiftStart, shiftEnd, slotStart, slotEnd, freeSlotDetail);
              ((SlotSelectionActivity) this.target).selectedSlots.add(slotDetails);
            }
          }
          ((SlotSelectionActivity) this.target).contentLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
          ((SlotSelectionActivity) this.target).progressCard.setVisibility(View.GONE);
          ((SlotSelectionActivity) this.target).contentLayout.setVisibility(View.GONE);
          // On malformed JSON both the spinner and the content are hidden, but slots appended
          // before the error stay in selectedSlots.
          e.printStackTrace();
        }
      break;
      case 6:
        try {
          JSONObject jobj = new JSONObject(str);
          String status = jobj.getString("status");

          // holiday_list is read before status is checked, so a response lacking that key lands in
          // the catch even when status is not "1", instead of showing the toast.
          JSONArray slotArray = jobj.getJSONArray("holiday_list");

          if (status.equalsIgnoreCase("1")) {
            for (int i = 0; i < slotArray.length(); i++) {
              JSONObject slotDetailObject = slotArray.getJSONObject(i);
              String holidayDate = slotDetailObject.getString("VARHOLIDAYDATE");

              SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
              // parse throws ParseException when the value does not fit the pattern. The generic
              // catch then hides the progress card, and populateDates is not reached for that
              // response.
              Date date = timeFormat.parse(holidayDate);

              Calendar calendar = Calendar.getInstance();
              calendar.setTime(date);
              ((TeleAppointmentSlotSelectionActivity) this.target).highlightedDates.add(calendar);
              SimpleDateFormat dateFmt = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
              ((TeleAppointmentSlotSelectionActivity) this.target).bookedDates.add(dateFmt.format(date));
            }
            // populateDates runs only after every holiday has been added, so the calendar receives
            // the complete highlighted and booked lists at once.
            TeleAppointmentSlotSelectionActivity.populateDates((TeleAppointmentSlotSelectionActivity) this.target);
          } else {
            ((TeleAppointmentSlotSelectionActivity) this.target).progressCard.setVisibility(View.GONE);
            // Any status other than "1" hides the spinner and shows a generic toast without
            // touching the date lists.
            Toast.makeText(((TeleAppointmentSlotSelectionActivity) this.target),
                    "Something went wrong",
                    Toast.LENGTH_SHORT)
                .show();
          }
        } catch (Exception e) {
          ((TeleAppointmentSlotSelectionActivity) this.target).progressCard.setVisibility(View.GONE);
          e.printStackTrace();
        }
          break;
      default:
        try {
          // The default mode expects a top-level JSON array. The shared RxSessionHolder list is
          // cleared first, so on success it holds exactly this response's items, in order.
          JSONArray jsonArray = new JSONArray(str);
          List<JSONObject> testNameList = (List<JSONObject>) RxSessionHolder.getInstance().testNameList;
          testNameList.clear();

          // fetchQrLinkData is called only after the list is complete, so the next fetch starts
          // once test names are loaded. On a JSON error it is skipped, and the failure is reported
          // under the "fetchTestNames" key.
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject testObj = jsonArray.getJSONObject(i);
            testNameList.add(testObj);
          }
          ((DashboardActivity) this.target).fetchQrLinkData();

          testNameList.toString();
        } catch (JSONException e) {
          ((DashboardActivity) this.target).showFetchError("fetchTestNames");
          Toast.makeText(((DashboardActivity) this.target), "Error parsing JSON", Toast.LENGTH_SHORT).show();
        }
    }
  }

  @Override
  public void onResponse(Object response) {
    // Every mode forwards the body to handleResponse, which switches on mode again. The cast
    // assumes the request delivers a String, as a Volley StringRequest does.
    switch (this.mode) {
      case 2:
        this.handleResponse((String) response);
        break;
      case 3:
        this.handleResponse((String) response);
        break;
      case 5:
        this.handleResponse((String) response);
        break;
      case 6:
        this.handleResponse((String) response);
        break;
      default:
        this.handleResponse((String) response);
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Only modes 1 and 4 react to network errors; in every other mode a failed request is ignored
    // here.
    switch (this.mode) {
      case 1:
        Toast.makeText(
                        (HealthWorkerLoginActivity) this.target,
                        "please check your internet connection and try again.", Toast.LENGTH_SHORT)
                .show();
        ((HealthWorkerLoginActivity) this.target).progressBar.setVisibility(View.GONE);
        break;
      // An upload failure re-enables the upload, camera, gallery and submit buttons, so the user
      // can choose an image again and retry.
      case 4:
        ((DocumentUploadActivity) this.target).uploadButton.setEnabled(true);
        ((DocumentUploadActivity) this.target).statusText.setText("Image upload failed, please try again.");
        ((DocumentUploadActivity) this.target).cameraButton.setEnabled(true);
        ((DocumentUploadActivity) this.target).galleryButton.setEnabled(true);
        ((DocumentUploadActivity) this.target).submitButton.setEnabled(true);
      break;
      default:
        break;
    }
  }

  @Override
  public void onError(String message) {
    ((iMedDeskMainActivity) this.target).messageInput.setText(message.trim());
    ((iMedDeskMainActivity) this.target).progressBar.setVisibility(View.GONE);
    // Response code 0 marks this error path, while both outcomes of onResponse set 2.
    // updateInputState is called after the code is set, so it works from the new value.
    iMedDeskMainActivity.setResponseCode((iMedDeskMainActivity) this.target, 0);
    ((iMedDeskMainActivity) this.target).updateInputState();
  }

  @Override
  public void onResponse(JSONObject response) {
    try {
      // A reply without recognized_text is treated as unclear speech: the input gets a prompt to
      // speak again, but the response code is still 2, not 0.
      String recognizedText = response.getString("recognized_text");
      ((iMedDeskMainActivity) this.target).messageInput.setText(recognizedText.trim());
      ((iMedDeskMainActivity) this.target).progressBar.setVisibility(View.GONE);
      iMedDeskMainActivity.setResponseCode((iMedDeskMainActivity) this.target, 2);
      ((iMedDeskMainActivity) this.target).updateInputState();
    } catch (JSONException e) {
      e.printStackTrace();
      ((iMedDeskMainActivity) this.target).messageInput.setText("Please speak properly");
      ((iMedDeskMainActivity) this.target).progressBar.setVisibility(View.GONE);
      iMedDeskMainActivity.setResponseCode((iMedDeskMainActivity) this.target, 2);
      ((iMedDeskMainActivity) this.target).updateInputState();
    }
  }

}
