/*
 * Runs when the consent dialog's proceed button is pressed. It locks the register button, shows
 * progress and queues a PatientRegistrationRequest. The form values come from the moment the
 * dialog was built, while gender and marital status are read live from the activity. The reply
 * goes to a RegistrationResponseListener given the mobile, name and father's name, and failures go
 * to VolleyErrorListener.
 */
package com.lanrano.aiimsgeneric;

import android.content.DialogInterface;
import android.view.View;

import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

/** "Proceed" of the registration consent: the form is sent as a new patient's registration. */
public final class ConsentProceedListener implements DialogInterface.OnClickListener {
    public final RegistrationActivity activity;
    public final String patName, email, mobile, address, age, district, state, father, mother, spouse;

    public ConsentProceedListener(RegistrationActivity activity, String patName, String email, String mobile, String address,
                                  String age, String district, String state, String father, String mother, String spouse) {
        this.activity = activity;
        this.patName = patName;
        this.email = email;
        this.mobile = mobile;
        this.address = address;
        this.age = age;
        this.district = district;
        this.state = state;
        this.father = father;
        this.mother = mother;
        this.spouse = spouse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Disabled before enqueueing so a second tap cannot send a duplicate registration while
        // this one is pending; this class never re-enables it.
        activity.btn_register.setEnabled(false);
        activity.progressView.setVisibility(View.VISIBLE);
        ApiResponseHandler.getInstance(activity).enqueue(new PatientRegistrationRequest(activity, AppConstants.registrationUrl,
                new RegistrationResponseListener(activity, mobile, patName, father, 0), new VolleyErrorListener(activity, 0),
                activity.genderval, patName, email, mobile, address, age, district, state, father, mother, spouse,
                activity.marital_type, 0));
    }
}
