/*
 * Radio-group change handler shared by two screens, with mode picking which. Mode 0 reloads the
 * Enquiry roster for the checked button; any other mode records a value on ViewFeedback. The
 * target is cast to the screen that the mode expects, so pairing a mode with the other activity
 * throws ClassCastException.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.HashSet;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity target;

    public RadioCheckListener(AppCompatActivity r, int mode) {
		this.mode = mode;
        target = r;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (this.mode) {
		case 0:
            // Enquiry screen: reload the roster for the chosen roster type
            if (checkedId == R.id.radio_general) {
                Enquiry enquiry = (Enquiry) target;
                enquiry.loadDepartments(null);
            } else if (checkedId == R.id.radio_special) {
                Enquiry enquiry2 = (Enquiry) target;
                // Each selection sends a new request with its own list and set, and its response
                // replaces the adapter.
                ArrayList<DepartmentUnit> items = new ArrayList<>();
                ArrayList<String> deptNoList = new ArrayList<>();
                String url;
                url = AppConstants.opdRosterUrl + "?deptCode=null&hospCode=27916";
                HashSet<String> hsDept = new HashSet<>();
                Request jsonArrayRequest = new StringRequest(
                        0,
                        url,
                        new DepartmentResponseListener(enquiry2, hsDept, items, 2),
                        new com.google.firebase.platforminfo.c(enquiry2, 19));
                // Same policy as loadDepartments: 50000 ms initial timeout and one retry.
                jsonArrayRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                ApiResponseHandler.getInstance(enquiry2).enqueue(jsonArrayRequest);
            } else if (checkedId == R.id.radio_all) {
                Enquiry enquiry3 = (Enquiry) target;
                ArrayList<DepartmentUnit> items = new ArrayList<>();
                ArrayList<String> deptNoList = new ArrayList<>();
                String url;
                url = AppConstants.opdRosterUrl + "?deptCode=null&hospCode=27916";
                HashSet<String> hsDept = new HashSet<>();
                Request jsonArrayRequest2 = new StringRequest(
                        0,
                        url,
                        new DepartmentResponseListener(enquiry3, hsDept, items, 0),
                        new ResponseDispatcher(enquiry3, 23));
                jsonArrayRequest2.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                ApiResponseHandler.getInstance(enquiry3).enqueue(jsonArrayRequest2);
            }
            return;
		default:
            // Feedback screen: store the value for the chosen option
            if (checkedId == R.id.radio_general) {
                ((ViewFeedback) target).defaultRating = "4";
            } else if (checkedId == R.id.radio_all) {
                ((ViewFeedback) target).defaultRating = "12";
            } else if (checkedId == R.id.radio_special) {
                ((ViewFeedback) target).defaultRating = "6";
            }
			return;
		}
	}
}
