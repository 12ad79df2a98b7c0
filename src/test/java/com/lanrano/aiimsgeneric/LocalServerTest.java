/*
 * Shared base for the tests that run the app against HospitalServer. One server per test class is
 * started before its tests and stopped after them. Its port is chosen once per JVM and handed to
 * the app as the hospital.server system property. The static helpers advance the main looper until
 * a condition holds, read the next started activity and find shown dialogs. startFirebase and the
 * FileProvider cache reset set up state that the Robolectric environment otherwise lacks or keeps
 * between tests.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import localserver.HospitalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that run the app against the local replacement server (AppConstants.SERVER_URL). */
public abstract class LocalServerTest {
    /**
     * Static and not final, because a test may stop and restart the server and store the new
     * instance here.
     */
    protected static HospitalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HospitalServer.start(port());
    }

    /**
     * The server's port for this test JVM: a free one, chosen once and handed to the app through
     * the hospital.server setting before AppConstants reads it.
     */
    public static int port() throws java.io.IOException {
        // The property survives across test classes in the JVM, so every class and every restart
        // reuses the same port.
        String url = System.getProperty("hospital.server");
        if (url == null) {
            // Port 0 lets the OS pick a free port; the socket is closed again at once so the
            // server can bind to it.
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                url = "http://127.0.0.1:" + free.getLocalPort();
            }
            System.setProperty("hospital.server", url);
        }
        return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }

    /**
     * Robolectric runs no content provider, so the manifest's Firebase init provider doesn't start
     * Firebase: registers the Firebase components and a local FirebaseApp, for screens that use
     * Firebase messaging.
     */
    public static void startFirebase() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ServiceInfo discovery = new android.content.pm.ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = ctx.getPackageName();
        discovery.metaData = new android.os.Bundle();
        // Each registrar is listed in the discovery service's metadata under the components: key
        // prefix, the form Firebase scans for.
        for (String registrar : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(ctx.getPackageManager()).addOrUpdateService(discovery);
        // Firebase is initialised only when no app exists, so a second call in the same process
        // does nothing.
        if (com.google.firebase.FirebaseApp.getApps(ctx).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(ctx, new com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("local").setProjectId("local").setGcmSenderId("1").build());
        }
    }

    /** FileProvider keeps the roots of the first files dir it saw; each Robolectric test has its own. */
    @org.junit.Before
    public void forgetFileProviderRoots() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @AfterClass
    public static void stopServer() {
        // Stops the current instance, including one a test started after a restart.
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed before the first check; a condition that is already true returns
        // without running the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before idling, so a wait fails with "timed out" once 10 s
            // have passed since the call.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs every main-looper task that is due now, which delivers replies posted back from
            // background work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives background threads, such as the server's, time to answer
                // between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one starts, once it starts one. */
    public static android.content.Intent next(android.app.Activity activity) {
        android.content.Intent[] started = new android.content.Intent[1];
        // getNextStartedActivity consumes the intent, so each started activity is returned only
        // once.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The latest shown dialog that passes the check (screens behind may show their own dialogs). */
    public static android.app.Dialog dialog(java.util.function.Predicate<android.app.Dialog> check) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(() -> {
            // Every shown dialog is tested and later matches overwrite earlier ones, so the most
            // recent showing match wins.
            for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && check.test(shown)) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The latest shown alert dialog that passes the check. */
    public static android.app.AlertDialog alert(java.util.function.Predicate<android.app.AlertDialog> check) {
        // Non-alert dialogs are filtered out before the check sees them, so the cast inside the
        // check always succeeds.
        return (android.app.AlertDialog) dialog(d -> d instanceof android.app.AlertDialog && check.test((android.app.AlertDialog) d));
    }
}
