package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import com.lanrano.aiimsgeneric.LocalServerTest;
import localserver.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * B5: logging out clears the stored session and goes back to the login screen. Robolectric runs no
 * content provider, so the manifest's Firebase init provider doesn't start Firebase: the test registers
 * the Firebase components and a local FirebaseApp itself before the logout's
 * FirebaseMessaging.getInstance().deleteToken().
 */
@RunWith(RobolectricTestRunner.class)
public class BmwLogoutTest {

    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start(com.lanrano.aiimsgeneric.LocalServerTest.port());
        Context ctx = RuntimeEnvironment.getApplication();
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = ctx.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(ctx.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(ctx, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("local").setProjectId("local").setGcmSenderId("1").build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        LocalServerTest.waitFor(() -> activity.locations.size() == 2);
        activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("moduleName", "bmwlogin").commit();

        activity.views.logoutButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanrano.aiimsgeneric.LoginMainScreenActivity", started.getComponent().getClassName());
        assertEquals("", activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("moduleName", ""));
        assertTrue(activity.isFinishing());
    }
}
