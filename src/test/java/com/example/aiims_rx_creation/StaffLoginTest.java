/*
 * Checks staff login and where each role lands. A staff login starts from the main login entry,
 * runs through LoginDrDesk and ends with an intent for the role's desk. The role and seat are
 * stored in the shared preferences that prefs() reaches. The static login() and prefs() helpers
 * are reused by the doctor and nurse desk tests. Sessions stored by one login carry over to the
 * next LoginDrDesk, so a test that logs in twice must clear them between logins.
 */
package com.example.aiims_rx_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.AppRunner;
import org.robolectric.RuntimeEnvironment;
import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.CreateNewPassActivity;
import com.example.aiims_rx_creation.activity.ForgetPasswordActivity;
import com.example.aiims_rx_creation.fragment.OtpBottomSheetFragment;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Staff login: from the login entry's "Staff login", checks, password eye, routing by role, stored session; the health worker's login. */
@RunWith(AppRunner.class)
public class StaffLoginTest extends LocalServerTest {

    static SharedPreferences prefs() {
        // Reaches the app's shared preferences through PrefsAndDispatchHandler's target, so tests
        // read and seed the same store the screens use.
        return (SharedPreferences) new PrefsAndDispatchHandler(RuntimeEnvironment.getApplication()).target;
    }

    static LoginDrDesk openLogin() {
        LoginMainScreenActivity main = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        main.findViewById(R.id.btn_staff_login).performClick();
        // The login screen is built from the intent the staff-login button started, not opened on
        // its own.
        return Robolectric.buildActivity(LoginDrDesk.class, next(main)).setup().get();
    }

    /** The screen the staff login opens for the user, from the login entry's "Staff login". */
    public static Intent login(String user, String password) {
        LoginDrDesk login = openLogin();
        login.usernameField.setText(user);
        login.passwordField.setText(password);
        login.binding.continueButton.performClick();
        // The intent the continue click started, which names the desk for the user's role.
        return next(login);
    }

    @Test
    public void doctorLogsInWithTheSaltedHashAndHisSessionIsKept() {
        Intent intent = login("drmehta", "Doctor@123");
        // two units: he picks one on this app's unit choice
        assertEquals(ChooseDepartmentActivity.class.getName(), intent.getComponent().getClassName());
        // The login must store the seat id and the role code.
        assertEquals("9001", prefs().getString("seatid", ""));
        assertEquals("1", prefs().getString("role", ""));
    }

    @Test
    public void nurseAndWasteLoginsOpenTheirDesks() {
        assertEquals(NurseDashboard.class.getName(), login("nursejoshi", "Nurse@123").getComponent().getClassName());
        assertEquals("4", prefs().getString("role", ""));
        prefs().edit().clear().commit(); // logged out, or the stored session opens the nurse desk again
        assertEquals(BmwDashboardActivity.class.getName(), login("bmwrao", "Waste@123").getComponent().getClassName());
        assertEquals("7", prefs().getString("role", ""));
    }

    @Test
    public void healthWorkerLoginGreetsTheWorkerByName() {
        LoginMainScreenActivity main = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        main.findViewById(R.id.btn_health_worker_login).performClick();
        HealthWorkerLoginActivity login = Robolectric.buildActivity(HealthWorkerLoginActivity.class, next(main)).setup().get();
        login.usernameField.setText("nursejoshi");
        login.passwordField.setText("Nurse@123");
        login.findViewById(R.id.health_worker_login).performClick();
        HealthWorkerActivity home = Robolectric.buildActivity(HealthWorkerActivity.class, next(login)).setup().get();
        assertEquals("Welcome, Sr. Kavita Joshi", ((TextView) home.findViewById(R.id.tv_health_worker_greeting)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginDrDesk login = openLogin();
        // Each click adds one field; the empty username is refused before the password is checked.
        login.binding.continueButton.performClick();
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        login.usernameField.setText("drmehta");
        login.binding.continueButton.performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        login.passwordField.setText("wrong");
        login.binding.continueButton.performClick();
        // The wrong-password toast comes only after the server round trip. No seat id is stored
        // for the failed login.
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs().getString("seatid", "").isEmpty());
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        LoginDrDesk login = openLogin();
        // Each click toggles the password field's input type; a second click restores the first
        // value.
        login.passwordToggleImage.performClick();
        assertEquals(145, login.passwordField.getInputType());
        login.passwordToggleImage.performClick();
        assertEquals(129, login.passwordField.getInputType());
    }

    @Test
    public void aStoredSessionGoesStraightToTheDeskOfItsRole() {
        // A stored user, seat and role 7 are enough for the login screen to start that role's desk
        // and finish itself without showing a form.
        prefs().edit().putString("userId", "701").putString("seatid", "9201").putString("role", "7").commit();
        LoginDrDesk login = Robolectric.buildActivity(LoginDrDesk.class).setup().get();
        assertEquals(BmwDashboardActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheSixBoxOtp() {
        LoginDrDesk login = openLogin();
        login.binding.forgotPasswordTextView.performClick();
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        // A username of only spaces counts as missing.
        forgot.usernameEditText.setText("   ");
        forgot.findViewById(R.id.continueButton).performClick();
        assertEquals("Username is required", ShadowToast.getTextOfLatestToast());
        forgot.usernameEditText.setText("drmehta");
        forgot.findViewById(R.id.continueButton).performClick();
        // Idling lets the OTP bottom sheet's fragment transaction commit before it is looked up by
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OtpBottomSheetFragment otp = (OtpBottomSheetFragment) forgot.getSupportFragmentManager().findFragmentByTag("OtpBottomSheetFragment");
        otp.otpField1.requestFocus();
        // Typing a digit into the first box must move focus to the second box.
        otp.otpField1.setText("4");
        assertTrue(otp.otpField2.hasFocus());
        otp.submitButton.performClick();
        CreateNewPassActivity newPass = Robolectric.buildActivity(CreateNewPassActivity.class, next(forgot)).setup().get();
        newPass.binding.newPassswordEditText.setText("Doctor@456");
        // A confirmation that differs is refused first; a matching one returns to the login
        // screen.
        newPass.binding.confirmPasswordEditText.setText("Doctor@457");
        newPass.binding.saveButton.performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        newPass.binding.confirmPasswordEditText.setText("Doctor@456");
        newPass.binding.saveButton.performClick();
        assertEquals(LoginDrDesk.class.getName(), next(newPass).getComponent().getClassName());
    }
}
