package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import localserver.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B5: logging out clears the stored session and goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BmwLogoutTest {

    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        assertTrue(BmwTestSupport.waitFor(() -> activity.locations.size() == 2));
        activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("moduleName", "bmwlogin").commit();

        activity.views.logoutButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanrano.aiimsgeneric.LoginMainScreenActivity", started.getComponent().getClassName());
        assertEquals("", activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("moduleName", ""));
        assertTrue(activity.isFinishing());
    }
}
