package com.lanrano.aiimsgeneric.healthWorker;

import android.os.Bundle;
import android.view.View;

import com.example.aiims_rx_creation.activity.LoginDrDesk;

/** The health worker's login: the staff login, whose progress card the login's error listeners hide. */
public class HealthWorkerLoginActivity extends LoginDrDesk {
    public View progressBar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        progressBar = progressCard;
    }
}
