/*
 * Routes callbacks from Volley requests, bottom navigation, an activity result launcher and a Play
 * services task to one of several screens. For the Volley callbacks, the screen is chosen by the
 * integer kind fixed at construction. The single target object is cast to whatever screen type the
 * invoked callback and kind expect, so each instance must be built with a target that matches the
 * callback it is registered for. Successful network responses pass through onResponse into
 * handleResponse, which parses either prescription page counts or a holiday list, and failures go
 * through onErrorResponse. The scanner result, navigation and token callbacks ignore kind and
 * assume a fixed target type.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.DashboardDataHandler;
import com.example.aiims_rx_creation.activity.DashboardRequest;
import com.example.aiims_rx_creation.activity.DashboardResponseHandler;
import com.example.aiims_rx_creation.util.ApiUrls;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five listener interfaces so one object type can be handed to different APIs; which
 * behavior runs depends on the interface method called and, for the Volley callbacks, on kind.
 */
public final class TaskDispatcher implements Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener, Response.Listener,
        ActivityResultCallback, OnCompleteListener {
	/**
	 * Selects the branch in onErrorResponse and handleResponse: 0 is the feedback screen, 2 and 4
	 * are patient fragments, 5 is screening and 3 is prescription pages; other values take the
	 * default branches.
	 */
	public final int kind;
	/**
	 * Screen the callbacks act on; it is cast without checks, so a mismatch with the callback or
	 * kind throws ClassCastException.
	 */
	public Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	@Override
	public final void onActivityResult(Object result) {
		ActivityResult activityResult = (ActivityResult) result;
		// -1 is Activity.RESULT_OK, so cancelled or failed scans do nothing.
		if (activityResult.getResultCode() == -1) {
			Intent data = activityResult.getData();
			String crNumber = "";
			// A missing extra leaves crNumber empty, which falls through to the invalid-number
			// toast.
			if (data != null && data.getStringExtra("scanResult") != null) {
				crNumber = data.getStringExtra("scanResult").trim();
			}
			com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment fragment = (com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target;
			int mode = com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment.DEFAULT_MODE;
			fragment.getClass();
			// A CR number is accepted directly only at exactly 15 characters; it is then shown in
			// the input field, stored in the session and used to load the patient list.
			if (!crNumber.equalsIgnoreCase("") && crNumber.length() == 15) {
				((EditText) ((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).binding.productType).setText(crNumber);
				((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).session.setCrNo(crNumber);
				((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).fetchPatientList();
			} else {
				// Longer scans are cut to their first 15 characters, so a 20-character result
				// keeps characters 0 to 14; shorter ones stay as they are and fail the check
				// below.
				String substring = crNumber.length() >= 15 ? crNumber.substring(0, 15) : crNumber;
				((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).getClass();
				// Only the truncated case passes here; it updates the session and reloads the list
				// but leaves the input field unchanged.
				if (!substring.equalsIgnoreCase("") && substring.length() == 15) {
					((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).session.setCrNo(substring);
					((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).fetchPatientList();
				} else {
					Toast.makeText(((com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment) this.target).getContext(), "Invalid Cr Number", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		int itemId = item.getItemId();
        // Home shows the home view; logout clears the stored session, opens the login screen and
        // finishes this activity; any other item returns false, so the selection is not handled.
        if (itemId != R.id.navigation_home) {
            if (itemId != R.id.navigation_logout) {
                return false;
            }
            new PatientSession((HealthWorkerActivity) this.target, 7).clearSession();
            ((HealthWorkerActivity) this.target).startActivity(new Intent((HealthWorkerActivity) this.target, LoginMainScreenActivity.class));
            ((HealthWorkerActivity) this.target).finish();
            return true;
        }
        HealthWorkerActivity activity = (HealthWorkerActivity) this.target;
        int state = HealthWorkerActivity.DEFAULT_STATE;
        activity.showHome();
        return true;
    }

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Kind 0 is checked before the switch; every other kind picks which target type is used to
		// report the error.
		int currentKind = this.kind;
		if (currentKind == 0) {
			Toast.makeText((ViewFeedback) this.target, "Error While Fetching Feedback Details", Toast.LENGTH_SHORT).show();
		} else {
			switch (currentKind) {
				case 2:
					// The error is only reported when the fragment is still attached to an
					// activity.
					if (((com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment) this.target).getActivity() != null) {
						g0.s(((com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment) this.target).getActivity(), error);
					}
					break;
				case 4:
					g0.s(((com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment) this.target).getActivity(), error);
					break;
				case 5:
					Objects.toString(error);
					ScreeningActivity screeningActivity = (ScreeningActivity) this.target;
					if (screeningActivity != null) {
						// Hides the progress indicator first so the screen does not stay in a
						// loading state after a failed request.
						screeningActivity.progressBar.setVisibility(View.GONE);
						g0.s((ScreeningActivity) this.target, error);
					}
					break;
				default:
					error.printStackTrace();
					break;
			}
		}
	}

	public final void handleResponse(String response) {
		int kind = this.kind;
		int i = 0;
		switch (kind) {
			case 3:
				try {
					// Each pat_details entry marks one scanned page by HRGT_PAGE_COUNT 1, 2 or 3;
					// other values are ignored, and the flags are only ever set to 1 here, never
					// cleared.
					JSONArray jsonArray = new JSONObject(response).getJSONArray("pat_details");
					while (i < jsonArray.length()) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						if (jsonObject.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("1")) {
							((com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment) this.target).pageOneStatus = 1;
						} else if (jsonObject.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("2")) {
							((com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment) this.target).pageTwoStatus = 1;
						} else if (jsonObject.getString("HRGT_PAGE_COUNT").equalsIgnoreCase("3")) {
							((com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment) this.target).pageThreeStatus = 1;
						}
						i++;
					}
					com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment fragment = (com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment) this.target;
					// Icons are updated after the whole array is read, and because flags persist
					// on the fragment, a page marked by an earlier response also gets its success
					// icon.
					if (fragment.pageOneStatus == 1) {
						fragment.pageOneIcon.setImageResource(R.drawable.successicon);
					}
					if (fragment.pageTwoStatus == 1) {
						fragment.pageTwoIcon.setImageResource(R.drawable.successicon);
					}
					if (fragment.pageThreeStatus == 1) {
						fragment.pageThreeIcon.setImageResource(R.drawable.successicon);
					}
				} catch (JSONException e) {
					// A parse error stops the loop and skips the icon updates for this response.
					e.fillInStackTrace();
				}
				break;
			default:
				try {
					// Any kind other than 3 is treated as the holiday list for
					// SlotSelectionActivity.
					JSONObject object = new JSONObject(response);
					String string = object.getString("status");
					// holiday_list is read before the status check, so a response without it
					// throws and reaches the catch without calling setupCalendar.
					JSONArray jsonArray = object.getJSONArray("holiday_list");
					// The calendar is set up whether or not status is 1; with any other status no
					// holidays are added first.
					if (string.equalsIgnoreCase("1")) {
						for (i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String string1 = jsonObject.getString("VARHOLIDAYDATE");
							// VARHOLIDAYDATE is parsed with a 12-hour hour field; each holiday is
							// added both as a Calendar and as a dd-MMM-yyyy string, so the two
							// lists grow in the same order.
							DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
							DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
							Date date = format.parse(string1);
							System.out.println(format1.format(date));
							SlotSelectionActivity activity = (SlotSelectionActivity) this.target;
							int state = SlotSelectionActivity.DEFAULT_STATE;
							activity.getClass();
							Calendar instance = Calendar.getInstance();
							instance.setTime(date);
							((SlotSelectionActivity) this.target).holidayCalendars.add(instance);
							DateFormat format2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
							((SlotSelectionActivity) this.target).holidayDateList.add(format2.format(date));
						}
						SlotSelectionActivity.setupCalendar((SlotSelectionActivity) this.target);
					} else {
						SlotSelectionActivity.setupCalendar((SlotSelectionActivity) this.target);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public final void onResponse(Object result) {
		// Every kind forwards the raw String body to handleResponse, which does the kind dispatch.
		switch (this.kind) {
			case 3:
				handleResponse((String) result);
				return;
			default:
				handleResponse((String) result);
				return;
		}
	}

	@Override
	public final void onComplete(Task task) {
		// A failed task is dropped without sending anything.
		if (!task.isSuccessful()) {
			task.getException();
			return;
		}
		String result = (String) task.getResult();
		// The token is sent only when it differs from the fcmToken stored in preferences; an
		// absent entry reads as empty, so a first token is always sent.
		if (((SharedPreferences) ((DashboardActivity) this.target).sessionManager.target).getString("fcmToken", "") == null
				|| !((SharedPreferences) ((DashboardActivity) this.target).sessionManager.target).getString("fcmToken", "").equalsIgnoreCase(result)) {
			DashboardActivity activity = (DashboardActivity) this.target;
			activity.setProgressVisible(true);
			// Progress is shown before the save request is queued on the shared Volley queue; the
			// response handler receives both the activity and the new token.
			DashboardRequest request = new DashboardRequest(activity, ApiUrls.SAVE_FCM_TOKEN, new DashboardResponseHandler(activity, result, 0), new DashboardDataHandler(activity, 0), 3);
			com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(activity).addToRequestQueue(request);
		}
	}

}
