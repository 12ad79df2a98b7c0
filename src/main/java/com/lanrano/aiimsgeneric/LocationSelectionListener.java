/*
 * Shared by the state and district spinners, with mode picking the role. Each selection writes its
 * code straight into RegistrationActivity's state_merge or district_merge field. A real state
 * choice also fetches that state's districts into activity.sdistrict.
 */
package com.lanrano.aiimsgeneric;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

import java.util.ArrayList;

/**
 * The state (mode 0) and district (mode 1) spinners of registration: the chosen code is kept for
 * the form, and a chosen state loads its districts.
 */
public final class LocationSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity activity;
    public final int mode;

    public LocationSelectionListener(RegistrationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String code = ((LabeledOption) parent.getItemAtPosition(position)).code;
        // A district choice only records its code.
        if (mode == 1) {
            activity.district_merge = code;
            return;
        }
        activity.state_merge = code;
        // A new state makes the earlier district invalid, so the code is reset until a district is
        // chosen again from the new list.
        activity.district_merge = "-1";
        // No request is sent for "-1", the same code used for an unset district.
        if (code.equals("-1")) {
            return;
        }
        // Each request gets its own list.
        ArrayList districts = new ArrayList();
        // A GET of the district list for the chosen state code.
        ApiResponseHandler.getInstance(activity).enqueue(new StringRequest(0, AppConstants.districtUrl + code,
                response -> androidx.fragment.app.f.fillLocations(activity, activity.sdistrict, "Select District", districts, response),
                new VolleyErrorListener(activity, 1)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
