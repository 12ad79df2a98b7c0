/*
 * Handles a tap on a patient row by logging in as that patient and moving to the patient home
 * screen. If the row's ABHA address differs from the one in default preferences, the stored token,
 * address, login method and token timing keys are removed first. The patient's identity is then
 * saved through the adapter's pr helper and the row position is committed under "index". Finally
 * PatientDrawerHomeActivity starts and the current activity finishes.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

public final class LoginClickListener implements View.OnClickListener {
    public final ItemListAdapter owner;
    public final Consultation entry;
    public final int index;

    public LoginClickListener(ItemListAdapter adapter, Consultation consultation, int position) {
        owner = adapter;
        entry = consultation;
        index = position;
    }

    @Override
    public void onClick(View v) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.context);
            // A missing saved address reads as "", so any row with a non-empty abhaAddress
            // triggers the clearing below.
            String savedAbha = sp.getString("abhaAddress", "");

            // Clear the stored ABHA session when switching to a different patient
            if(!savedAbha.equals(entry.abhaAddress))
            {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.context).edit();

                editor.remove("token");
                editor.remove("abhaAddress");
                editor.remove("loginMethod");
                editor.remove("tokenGeneratedTime");
                editor.remove("tokenExpireIn");
                // Apply the changes
                editor.apply();
            }

            owner.pr.setPatient(entry);
            owner.pr.saveCrNo(entry.crNo);
            // The position goes into pr.target, which must be a SharedPreferences, and commit
            // writes it synchronously, unlike the apply above.
            SharedPreferences.Editor indexEditor = ((SharedPreferences) owner.pr.target).edit();
            indexEditor.putInt("index", index);
            indexEditor.commit();
            owner.pr.setUhid(entry.uhid);
            owner.pr.savePatName(entry.getFullName());
            owner.pr.setAbhaAddress(entry.abhaAddress);
            owner.pr.setLoginId(entry.loginId);
            owner.pr.setLoginType("patientlogin");

            // owner.context must be an Activity, because it is cast so that the current screen can
            // finish after home is started.
            Intent i = new Intent(owner.context, PatientDrawerHomeActivity.class);
            owner.context.startActivity(i);
            ((Activity) owner.context).finish();
    }
}
