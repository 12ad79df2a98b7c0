/*
 * Covers the first screens a patient meets: the splash, which asks the server for the version and
 * the switched-off features, then onboarding, then login by mobile number. Each test builds one
 * screen with Robolectric, reads the intent it starts with next, and builds that next screen
 * itself. SplashScreen.versionCode is a static field that one test lowers, so resetVersion
 * restores it after every test. anUnreachableServerOffersRetry stops the shared server and must
 * start it again.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.onboarding.OnBoardingActivity;
import com.lanrano.aiimsnagpur.R;
import java.util.ArrayList;
import java.util.Arrays;
import localserver.HospitalServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash, update check, onboarding and the patient's login. */
@RunWith(AppRunner.class)
public class StartJobsTest extends LocalServerTest {

    @After
    public void resetVersion() {
        // The field is static, so a value set by one test would otherwise reach every later test
        // in the JVM.
        SplashScreen.versionCode = 29;
    }

    @Test
    public void startOpensOnboardingWithTheSwitchedOffFeatures() {
        Intent intent = next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertEquals(OnBoardingActivity.class.getName(), intent.getComponent().getClassName());
        // The feature list travels as a serializable ArrayList under the fetaureIdArrayList key,
        // and VH is among the switched-off ones.
        assertTrue(((ArrayList<?>) intent.getSerializableExtra("fetaureIdArrayList")).contains("VH"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        // Only create() runs, and the version is lowered before waitFor idles the looper, so the
        // reply is handled while versionCode is 1.
        Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen.versionCode = 1;
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's tv_exit view reads Skip, the option the update dialog offers.
        assertEquals("Skip", ((TextView) dialog.findViewById(R.id.tv_exit)).getText().toString());
    }

    @Test
    public void anUnreachableServerOffersRetry() throws Exception {
        // With the server stopped, the splash request cannot connect.
        server.stop();
        try {
            Robolectric.buildActivity(SplashScreen.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The server is restarted in finally on the port the property holds, so later tests
            // find a server even if this one fails.
            server = HospitalServer.start(port());
        }
    }

    @Test
    public void onboardingSkipsSwitchedOffPagesAndGetStartedOpensTheLogin() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
                new Intent().putExtra("fetaureIdArrayList", new ArrayList<>(Arrays.asList("EC", "AP")))).setup().get();
        // With two feature IDs switched off, the pager holds three pages.
        assertEquals(3, activity.pager.getAdapter().getCount());
        activity.getStartedButton.performClick();
        assertEquals(LoginMainScreenActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void loginChecksTheMobileNumberAndOpensTheHomeOfItsOnlyPatient() {
        LoginMainScreenActivity activity = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        activity.mobileText.setText("5123456780");
        activity.loginButton.performClick();
        // The field's validation refuses the first number and sets an error on the field.
        assertNotNull(activity.mobileText.getError());
        activity.mobileText.setText("9123456780");
        activity.loginButton.performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(activity).getComponent().getClassName());
        // The stored session holds the single patient's CR and card expiry as the server returned
        // them.
        assertEquals("279162025000207", new PatientSession(activity, 7).getPatientDetails().crNo);
        assertEquals("31-Dec-2026", new PatientSession(activity, 7).getPatientDetails().regCardExpiry);
    }

    @Test
    public void aMobileWithSeveralPatientsAsksWhichOneAndAnUnknownOneRegisters() {
        LoginMainScreenActivity activity = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        activity.mobileText.setText("9876543210");
        activity.loginButton.performClick();
        assertEquals(SelectCrActivity.class.getName(), next(activity).getComponent().getClassName());

        SelectCrActivity choice = Robolectric.buildActivity(SelectCrActivity.class).setup().get();
        assertEquals(2, choice.mCrList.getAdapter().getCount());
        // Row 1 is the second CR, and the session below then holds that one.
        choice.mCrList.getAdapter().getView(1, null, choice.mCrList).performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(choice).getComponent().getClassName());
        assertEquals("279162025000102", new PatientSession(choice, 7).getPatientDetails().crNo);

        // The stored patient is cleared before another mobile is tried.
        new PatientSession(choice, 7).clearSession();
        LoginMainScreenActivity unknown = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        unknown.mobileText.setText("9000000001");
        unknown.loginButton.performClick();
        // A mobile for which the server knows no patient leads to registration.
        assertEquals(RegistrationActivity.class.getName(), next(unknown).getComponent().getClassName());
    }
}
