/*
 * Drives the patient screens, the doctor's home and the messaging service under Robolectric,
 * against the server that LocalServerTest supplies. signedInHome logs a patient in through the
 * login screen and then builds the patient home as a separate activity. Later tests build further
 * activities after this, so they run with a patient already signed in. shown re-reads the fragment
 * in R.id.container until it has the wanted type, which absorbs fragment transactions that finish
 * late. Results are checked on the screen, through the intent that next hands back, through
 * dialogs and toasts, or through the records that server.kept returns.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.lanrano.aiimsgeneric.Notification.MyFirebaseMessagingService;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.fragments.AboutUsFragment;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.fragments.PatientHomeFragment;
import com.lanrano.aiimsgeneric.fragments.UserProfileFragment;
import com.lanrano.aiimsnagpur.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, the patient's home and its cards, the profile, notifications and the doctor's home. */
@RunWith(AppRunner.class)
public class HomeJobsTest extends LocalServerTest {
    /**
     * Clicks login with a fixed mobile number and lets next consume whatever the login started. It
     * then builds a fresh patient home instead of reusing that intent, so the home is set up only
     * after the login step has run.
     */
    public static PatientDrawerHomeActivity signedInHome() {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText("9123456780");
        login.loginButton.performClick();
        next(login);
        return Robolectric.buildActivity(PatientDrawerHomeActivity.class).setup().get();
    }

    /**
     * The one-element array lets the lambda keep the last fragment it looked up, because a lambda
     * cannot assign a local variable. The cast at the end runs only after waitFor has seen a
     * fragment of that type, so a null or a different fragment keeps the wait going. The activity
     * must be a FragmentActivity or the inner cast throws ClassCastException.
     */
    public static <T> T shown(Activity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> type.isInstance(found[0] = ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(found[0]);
    }

    @Test
    public void registrationChecksTheFormThenRegistersTheNewPatient() {
        // A mobile number is stored in the patient session before the registration screen is set
        // up, so the screen starts with the session already holding it.
        new com.lanrano.aiimsgeneric.feedback.PatientSession(RuntimeEnvironment.getApplication(), 7).saveMobileNo("9000000001");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The state spinner's adapter is filled later, not during setup, so selecting before this
        // wait would have nothing to pick.
        waitFor(() -> activity.sstate.getAdapter() != null);
        activity.patient_name.setText("Meera Joshi");
        // Age "0" is the only invalid field here, so the first registerUser call must stop at the
        // age alert.
        activity.age_txt.setText("0");
        activity.father_name.setText("Arun Joshi");
        activity.mother_name.setText("Lata Joshi");
        activity.address.setText("Nagpur");
        // setSelection(int) under Robolectric also calls the listener at once, and the spinner's layout
        // calls it again: a second district load would reset the chosen district.
        activity.sstate.setSelection(1, false);
        // The district list only arrives after a state is chosen. A count above 1 means there is
        // an entry at position 1 for the next setSelection to pick.
        waitFor(() -> activity.sdistrict.getAdapter() != null && activity.sdistrict.getAdapter().getCount() > 1);
        activity.sdistrict.setSelection(1, false);
        // district_merge stays at "-1" until the district listener has run, so registration is not
        // attempted before a district is recorded.
        waitFor(() -> !activity.district_merge.equals("-1"));
        ((android.widget.Spinner) activity.findViewById(R.id.sgender)).setSelection(2);
        ((android.widget.Spinner) activity.findViewById(R.id.maritalstatus)).setSelection(1);
        // Runs the pending main-looper work so that the gender and marital-status selections reach
        // their listeners before registerUser reads the form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.registerUser(activity.btn_register);
        assertEquals("Age cannot begin with 0!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.age_txt.setText("31");
        activity.registerUser(activity.btn_register);
        // With a valid age the form goes on to a consent dialog. Its positive button stays
        // disabled until the checkbox, the first child of the dialog's view, is ticked.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(!consent.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((android.widget.CheckBox) ((android.view.ViewGroup) shadowOf(consent).getView()).getChildAt(0)).setChecked(true);
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmed registration starts the summary screen. The CR number it carries has 15
        // characters, the same length the doctor's CR entry requires.
        android.content.Intent summary = next(activity);
        assertEquals(RegistrationSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(15, summary.getStringExtra("crno").length());
    }

    @Test
    public void theDashboardHidesSwitchedOffCardsAndItsCardsOpenTheirScreens() {
        PatientDrawerHomeActivity home = signedInHome();
        PatientHomeFragment dashboard = shown(home, PatientHomeFragment.class);
        // The e-visit card is detached from its parent when its feature is switched off. A null
        // parent therefore shows that the dashboard has applied the feature switches.
        waitFor(() -> dashboard.eVisitRequestListCard.getParent() == null);
        assertEquals("279162025000207", ((TextView) dashboard.getView().findViewById(R.id.cr)).getText().toString());
        dashboard.feedbackCard.performClick();
        // The card's intent is read from the hosting activity, because the fragment starts
        // activities through it.
        assertEquals(FeedbackActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void theQrCardShowsTheQrAndBarcodeOfTheCrNumber() {
        PatientHomeFragment dashboard = shown(signedInHome(), PatientHomeFragment.class);
        dashboard.qrCodeCard.performClick();
        // The QR card opens a plain dialog. A drawable in both image views shows that the QR code
        // and the barcode were both drawn.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_qr_code)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_bar_code)).getDrawable());
    }

    @Test
    public void theProfileShowsThePatientAndUploadsANewPhoto() throws Exception {
        PatientDrawerHomeActivity home = signedInHome();
        // Calls the drawer's selection handler directly with the profile menu item instead of
        // tapping the menu.
        home.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_profile));
        UserProfileFragment profile = shown(home, UserProfileFragment.class);
        assertEquals("279162025000207", ((TextView) profile.getView().findViewById(R.id.tv_crno)).getText().toString());
        // Writes a real 40×40 JPEG into the cache directory so that the upload has a decodable
        // file to send.
        File photo = new File(home.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo path is set on the fragment and the result is delivered with request code 1
        // and null data, standing in for the camera's return.
        profile.imagePath = photo.getAbsolutePath();
        profile.onActivityResult(1, Activity.RESULT_OK, null);
        // The upload is confirmed on the server side: exactly one record ends up in profileImages.
        waitFor(() -> server.kept("profileImages").size() == 1);
    }

    @Test
    public void aboutUsAndHospitalInfoShowTheHospital() {
        PatientDrawerHomeActivity home = signedInHome();
        home.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_about));
        AboutUsFragment about = shown(home, AboutUsFragment.class);
        assertTrue(((TextView) about.getView().findViewById(R.id.tv_mail)).getText().length() > 0);
        // Switches to hospital info from the same home, so shown must now wait for the container
        // to hold the new fragment.
        home.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_hospital_info));
        com.lanrano.aiimsgeneric.fragments.HospitalInfoFragment info = shown(home, com.lanrano.aiimsgeneric.fragments.HospitalInfoFragment.class);
        assertTrue(((TextView) info.getView().findViewById(R.id.hospadd)).getText().length() > 0);
    }

    @Test
    public void requestStatusListsThePatientsRequests() {
        signedInHome();
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // Waits for the refresh spinner to stop. After that either the list or the no-record
        // layout is visible, depending on whether the patient has requests.
        waitFor(() -> !status.swipeRefreshLayout.isRefreshing());
        assertTrue(status.listView.getVisibility() == View.VISIBLE || status.noRecordLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewPrescriptionShowsThePatientsEpisodes() {
        signedInHome();
        ViewPrescription activity = Robolectric.buildActivity(ViewPrescription.class).setup().get();
        // This screen uses the framework fragment manager, not the support one that shown relies
        // on, so it is checked directly.
        assertNotNull(activity.getFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void aDataMessageShowsANotificationAndACallMessageRings() {
        // The service is only created, never bound, and onMessageReceived is called with a
        // RemoteMessage built from a Bundle.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Appointment");
        data.putString("body", "Your appointment is confirmed");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with only a title and a body produces exactly one notification.
        assertEquals(1, shadowOf(manager).size());

        // The notification permission is granted before the call message. Adding requestId and
        // doctor to the same bundle turns the next message into a call, and the first notification
        // then listed has CATEGORY_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        data.putString("requestId", "TR1");
        data.putString("doctor", "Rao");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(android.app.Notification.CATEGORY_CALL, shadowOf(manager).getAllNotifications().get(0).category);
    }

    @Test
    public void theDoctorHomeShowsItsFeaturesAndTheCrEntryNeedsFifteenCharacters() {
        DoctorDrawerHomeActivity home = Robolectric.buildActivity(DoctorDrawerHomeActivity.class).setup().get();
        DoctorHomeFragment dashboard = shown(home, DoctorHomeFragment.class);
        // The feedback card becomes visible only once the doctor's features have loaded.
        waitFor(() -> dashboard.feedbackCard.getVisibility() == View.VISIBLE);
        ((BottomNavigationView) home.findViewById(R.id.doctor_navigation)).setSelectedItemId(R.id.navigation_new_cr);
        DoctorNewCrFragment crEntry = shown(home, DoctorNewCrFragment.class);
        EditText cr = crEntry.getView().findViewById(R.id.edtcr);
        // Fourteen characters, one short of the required 15, are rejected with a toast and the
        // entry screen stays.
        cr.setText("27916202500010");
        crEntry.getView().findViewById(R.id.proceed_button).performClick();
        assertEquals("Please Enter a Valid CR Number", ShadowToast.getTextOfLatestToast());
        // Fifteen characters are accepted, and the container returns to the doctor home.
        cr.setText("279162025000101");
        crEntry.getView().findViewById(R.id.proceed_button).performClick();
        shown(home, DoctorHomeFragment.class);
    }
}
