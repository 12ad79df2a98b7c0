/*
 * Checks logout on BmwDashboardActivity. Firebase starts before each test, the dashboard is built
 * and allowed to load its two locations, and a moduleName is stored in the userinfo preferences.
 * The logout tap must then start LoginMainScreenActivity, empty that key and finish the dashboard.
 */
package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;


import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * B5: logging out clears the stored session and goes back to the login screen. The logout's
 * FirebaseMessaging.getInstance().deleteToken() needs Firebase (LocalServerTest.startFirebase).
 */
@RunWith(AppRunner.class)
public class BmwLogoutTest extends LocalServerTest {

    @Before
    public void firebase() {
        startFirebase();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        // Waiting for the locations lets the dashboard's start-up requests finish before logout
        // runs.
        waitFor(() -> activity.locations.size() == 2);
        // commit() writes synchronously, so the value is stored before the click and the later
        // assertion has a value to see cleared.
        activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("moduleName", "bmwlogin").commit();

        activity.views.logoutButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanrano.aiimsgeneric.LoginMainScreenActivity", started.getComponent().getClassName());
        // With "" as the default, both a removed key and a key set to "" pass.
        assertEquals("", activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("moduleName", ""));
        assertTrue(activity.isFinishing());
    }
}
