/*
 * Robolectric tests drive the ABHA login paths (address, number, mobile), the profile screen and
 * its menu actions against the local server. login() and profile() chain the screens: the login
 * screen, an OTP screen filled with the server's last OTP, and, when the account has several
 * addresses, an address picker. The profile screen is then built step by step, so its options menu
 * exists before the profile reply arrives. That controller is kept in the static shown so that
 * tests can replay the profile's lifecycle. Tests call the menu handlers directly with
 * RoboMenuItem ids, follow each started intent with open(next(...)), and check toasts and the
 * server's kept lists. An @After hook deletes every FirebaseApp the test created.
 */
package com.norrodor.sovary.qrscanner;

import static com.lanrano.aiimsgeneric.LocalServerTest.waitFor;
import static com.norrodor.sovary.qrscanner.AbhaCreateJobsTest.gate;
import static com.norrodor.sovary.qrscanner.AbhaCreateJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** ABHA login, the profile with its QR, and the ABHA card. */
@RunWith(AppRunner.class)
public class AbhaProfileJobsTest extends LocalServerTest {
    /** The ABHA card screen starts Firebase; other classes of this JVM start their own. */
    @org.junit.After
    public void dropFirebase() {
        // Every app registered for the test application is deleted, not only the default one.
        for (com.google.firebase.FirebaseApp app : com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication())) {
            app.delete();
        }
    }


    /** The controller of the last profile screen login() opened. */
    static org.robolectric.android.controller.ActivityController<ProfileActivity> shown;

    /** Logs in with the ABHA address through its OTP and returns the profile screen it opens. */
    static ProfileActivity login(String address, String mobile) {
        // intentForLinking false selects the plain login path; the address is also typed into the
        // field, since the continue button acts on the field's text.
        LoginWithABHAAddress login = open(gate(LoginWithABHAAddress.class).putExtra("abhaAddress", address).putExtra("intentForLinking", false));
        login.abhaAddressField.setText(address);
        login.continueButton.performClick();
        // A single-address login never reaches the picker, so pick index 0 is only a default.
        return profile(open(next(login)), mobile, 0);
    }

    /** Enters the OTP sent to the mobile, picks the address at the given place when asked and returns the profile screen. */
    static ProfileActivity profile(android.app.Activity otp, String mobile, int pick) {
        ((LoginOtpActivity) otp).otpInputField.setText(server.lastOtp(mobile));
        ((LoginOtpActivity) otp).loginButton.performClick();
        // Which screen follows the OTP depends on the account: an account with several addresses
        // goes to the picker first, and otherwise straight to the profile.
        Intent after = next(otp);
        if (after.getComponent().getClassName().equals(SelectAbhaAddressActivity.class.getName())) {
            SelectAbhaAddressActivity select = open(after);
            ((RadioButton) select.radioGroup.getChildAt(pick)).setChecked(true);
            assertEquals("Select", select.selectButton.getText().toString());
            select.selectButton.performClick();
            after = next(select);
        }
        // The menu is made before the profile's reply arrives, as on a device's first frame.
        org.robolectric.android.controller.ActivityController<ProfileActivity> c = org.robolectric.Robolectric.buildActivity(ProfileActivity.class, after).create();
        // A fresh RoboMenu is handed in after create but before start, so menu items such as the
        // address card exist when the profile reply later updates them.
        c.get().onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(c.get()));
        // Keeping the controller lets tests drive pause, stop, restart and resume on this same
        // instance later.
        shown = c;
        // The remaining lifecycle steps run only after the menu is made, so the screen becomes
        // visible with its menu ready.
        return c.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void anAbhaAddressLinkedThroughItsOtpShowsTheProfileWithItsQrScanAndCard() {
        LoginWithABHAAddress login = open(gate(LoginWithABHAAddress.class)); // the dashboard's Link: intentForLinking
        login.abhaAddressField.setText("imran.shaikh@abdm");
        login.continueButton.performClick();
        ProfileActivity profile = profile(open(next(login)), "9123456780", 0);
        // After an address login, abhaNameView shows the ABHA address and abhaAddressView shows
        // the ABHA number.
        waitFor(() -> profile.abhaNameView.getText().toString().equals("imran.shaikh@abdm"));
        assertEquals("91-4444-5555-6666", profile.abhaAddressView.getText().toString());
        // The QR image is drawn only after the profile arrives, so the drawable is polled for.
        waitFor(() -> profile.showQrView.getDrawable() != null);
        assertTrue(profile.fullNameView.getText().toString().contains("Imran"));
        // Scanning is enabled and the card menu item is visible only because the menu was created
        // before the reply.
        assertTrue(profile.scanButton.isEnabled() && profile.addressCardItem.isVisible());
        // The link made through this login is recorded on the server against the signed-in
        // patient's CR number.
        assertEquals("279162025000207", server.kept("abhaLinks").get(0).get("crno").getAsString());
    }

    @Test
    public void afterAnAbhaLoginTheHomeCardOpensItsLoginAndAnotherPatientOfTheListGetsTheDialog() {
        com.lanrano.aiimsgeneric.LoginMainScreenActivity start = org.robolectric.Robolectric.buildActivity(com.lanrano.aiimsgeneric.LoginMainScreenActivity.class).setup().get();
        // This mobile has two patients; index 0 of the CR list is Asha and index 1 is Rohan.
        start.mobileText.setText("9876543210"); // Asha and Rohan
        start.loginButton.performClick();
        com.lanrano.aiimsgeneric.SelectCrActivity choice = open(next(start));
        choice.mCrList.getAdapter().getView(0, null, choice.mCrList).performClick();
        com.lanrano.aiimsgeneric.PatientDrawerHomeActivity home = open(next(choice));
        // The ABHA login is done for Asha and its profile closed; the home card should then reopen
        // the login with her address already filled in.
        login("asha.v@abdm", "9876543210").finish();
        com.lanrano.aiimsgeneric.fragments.PatientHomeFragment dashboard = com.lanrano.aiimsgeneric.HomeJobsTest.shown(home, com.lanrano.aiimsgeneric.fragments.PatientHomeFragment.class);
        dashboard.abdmHealthIdCard.performClick();
        Intent card = next(home);
        assertEquals(LoginWithABHAAddress.class.getName(), card.getComponent().getClassName());
        assertEquals("asha.v@abdm", card.getStringExtra("abhaAddress"));

        // The drawer's other-patient item is invoked through the listener instead of a tap, and it
        // leads back to the CR list.
        dashboard.navigationListener.onNavigationItemSelected(new RoboMenuItem(com.lanrano.aiimsnagpur.R.id.navigation_other_patient));
        com.lanrano.aiimsgeneric.SelectCrActivity other = open(next(home));
        other.mCrList.getAdapter().getView(1, null, other.mCrList).performClick();
        com.lanrano.aiimsgeneric.PatientDrawerHomeActivity rohan = open(next(other));
        com.lanrano.aiimsgeneric.HomeJobsTest.shown(rohan, com.lanrano.aiimsgeneric.fragments.PatientHomeFragment.class).abdmHealthIdCard.performClick();
        // For Rohan, who has no ABHA login in this test, the card shows the create-or-link dialog
        // and starts no screen.
        alert(d -> "Do you like Create or Link Health ID ?".equals(String.valueOf(shadowOf(d).getMessage())));
        assertEquals(null, shadowOf(rohan).getNextStartedActivity());
    }

    @Test
    public void anAbhaNumberLogsInThroughItsOtpAndShowsItsProfile() {
        LoginWithABHAAddress login = open(gate(LoginWithABHAAddress.class).putExtra("intentForLinking", false));
        // Switching to login by ABHA number starts its own entry screen, followed with
        // open(next(login)).
        login.findViewById(IdRes.loginWithAbhabyAbhaNumber).performClick();
        com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber number = open(next(login));
        number.abhaNumberField.setText("91-1111-2222-3333");
        number.continueButton.performClick();
        ProfileActivity profile = profile(open(next(number)), "9876543210", 0);
        waitFor(() -> profile.abhaNameView.getText().toString().equals("asha.verma@abdm"));
        // For an ABHA-number login the number screen's view shows the dashed ABHA number.
        assertEquals("91-1111-2222-3333", profile.abhaAddressView.getText().toString());
        // The shown profile also asks to link the CR number it was opened with: its answer comes
        // before the test ends, not in the next one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("with Your CR Number"));
    }

    @Test
    public void aMobileNumberLogsInThroughItsOtpAndThePickedAddressShowsItsProfile() {
        LoginWithABHAAddress login = open(gate(LoginWithABHAAddress.class).putExtra("intentForLinking", false));
        login.findViewById(IdRes.loginWithAbhawithMobileNo).performClick();
        com.norrodor.sovary.qrscanner.mobile.LoginWithMobile mobile = open(next(login));
        assertEquals("9123456780", mobile.mobileField.getText().toString()); // from the gate's mobileno
        mobile.mobileField.setText("9876543210");
        mobile.continueButton.performClick();
        ProfileActivity profile = profile(open(next(mobile)), "9876543210", 1); // the second of the mobile's two addresses
        waitFor(() -> profile.abhaNameView.getText().toString().equals("asha.v@abdm"));
        assertEquals("Not Available", profile.abhaAddressView.getText().toString()); // an address without an ABHA number
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("with Your CR Number"));
    }

    @Test
    public void anUnknownAbhaNumberShowsTheGatewaysMessageAndSendsNoOtp() {
        com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber number = open(gate(com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber.class));
        number.abhaNumberField.setText("91-0000-0000-0000");
        number.continueButton.performClick();
        // An unknown number ends on the gateway's toast; the test waits for that exact text.
        waitFor(() -> "ABHA number not found".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No OTP screen is started, so no OTP flow begins for an unknown number.
        assertEquals(null, shadowOf(number).getNextStartedActivity());
    }

    @Test
    public void theCardMenuShowsTheAbhaCard() {
        ProfileActivity profile = login("asha.verma@abdm", "9876543210");
        // The menu is used only after the profile reply has set abhaProfile.
        waitFor(() -> profile.abhaProfile != null);
        profile.onOptionsItemSelected(new RoboMenuItem(IdRes.abha_address_card));
        AbhaCardActivity card = open(next(profile));
        // The card screen receives the profile's token under the extra key jass.
        assertEquals(profile.token, card.getIntent().getStringExtra("jass"));
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing()); // the card's bytes came and were handed to the PDF view
    }

    @Test
    public void theLinkMenuLinksAnAbhaNumberThroughItsOtp() {
        ProfileActivity profile = login("imran.shaikh@abdm", "9123456780");
        waitFor(() -> profile.abhaProfile != null);
        profile.onOptionsItemSelected(new RoboMenuItem(IdRes.link_abha_number));
        com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity link = open(next(profile));
        // The number is typed without dashes; the link still goes through and ends on the response
        // screen with a true status.
        link.abhaNumberField.setText("91444455556666");
        link.continueButton.performClick();
        com.norrodor.sovary.qrscanner.link.LinkOtpActivity otp = open(next(link));
        otp.otpInputField.setText(server.lastOtp("9123456780"));
        otp.loginButton.performClick();
        Intent shown = next(otp);
        assertEquals(ResponseScreenActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("status", false));
    }

    @Test
    public void theEditMenuSavesTheProfileAndTheProfileShowsItAgain() {
        ProfileActivity profile = login("asha.verma@abdm", "9876543210");
        // Waiting for the address details ensures the edit screen is given a loaded profile to
        // prefill.
        waitFor(() -> profile.addressDetails != null);
        profile.onOptionsItemSelected(new RoboMenuItem(IdRes.edit_abha_profile));
        com.norrodor.sovary.qrscanner.profile.EditAbhaProfileActivity edit = open(next(profile));
        assertEquals("Asha", edit.firstNameEditText.getText().toString());
        edit.addressEditText.setText("7 Civil Lines, Nagpur");
        edit.editProfileButton.performClick();
        // The edit screen finishes itself after a successful save, which marks the save as done.
        waitFor(edit::isFinishing);
        shown.pause().stop().restart().start().resume(); // back on the profile, which reloads
        // The reloaded profile shows the new address while gender, state code and district code
        // stay as they were.
        waitFor(() -> "7 Civil Lines, Nagpur".equals(profile.addressDetails.address));
        assertEquals("F", profile.abhaProfile.gender); // Asha stays female
        assertEquals("27", profile.stateCode);
        assertEquals("519", profile.districtCode);
    }

    @Test
    public void theCameraScannerReadsACounterQrAndTheProfileIsSharedWithThatCounter() throws Exception {
        ProfileActivity profile = login("imran.shaikh@abdm", "9123456780");
        waitFor(() -> profile.abhaProfile != null);
        profile.scanButton.performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Camera
        Intent scan = next(profile);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // the device's back camera
        com.norrodor.sovary.qrscanner.profile.SimpleScannerActivity scanner = open(scan);
        // One camera frame (480x480, its Y plane) showing the counter's QR code inside the scanner's frame.
        android.hardware.Camera camera = android.hardware.Camera.open();
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the 480-by-480 frame built below, because the framing
        // rectangle is asked for in those preview coordinates.
        parameters.setPreviewSize(480, 480);
        camera.setParameters(parameters);
        // The framing rectangle is null until the scanner view can compute it, so it is polled
        // for.
        waitFor(() -> scanner.scannerView.getFramingRectInPreview(480, 480) != null);
        android.graphics.Rect box = scanner.scannerView.getFramingRectInPreview(480, 480);
        // The QR is drawn as a square no larger than the framing rectangle's shorter side, so it
        // fits inside it.
        int size = Math.min(box.width(), box.height());
        // The encoded link carries a hospital id and counter id C7; the counter id is what the
        // share screen must receive.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode("https://phr.example/share?hip-id=27916&counter-id=C7",
                com.google.zxing.BarcodeFormat.QR_CODE, size, size);
        // The buffer is a YUV 4:2:0 frame: 480*480 = 230400 bytes of luma plus half that for
        // chroma, 345600 bytes in all.
        byte[] frame = new byte[480 * 480 * 3 / 2];
        // Filling with 255 makes the whole luma plane white, so only the QR's modules are dark.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Only the Y plane is written, offset by the rectangle's top and left; dark
                // modules become 0, so the code sits inside the region the scanner decodes.
                frame[(y + box.top) * 480 + x + box.left] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The frame is handed straight to the scanner view's preview callback, as a camera would
        // deliver it.
        scanner.scannerView.onPreviewFrame(frame, camera);
        waitFor(scanner::isFinishing);
        // The scanner's result code and intent are passed back to the profile as an activity
        // result, which starts the share screen.
        shadowOf(profile).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        com.norrodor.sovary.qrscanner.share.ResultActivity share = open(next(profile));
        assertEquals("C7", share.getIntent().getStringExtra("COUNTER_ID"));
        // Sharing with the counter ends on the response screen.
        share.shareButton.performClick();
        Intent done = next(share);
        assertEquals(ResponseScreenActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void theDelinkMenuDelinksTheShownAbhaNumberThroughItsOtp() {
        ProfileActivity profile = login("imran.shaikh@abdm", "9123456780");
        waitFor(() -> profile.abhaProfile != null);
        profile.onOptionsItemSelected(new RoboMenuItem(IdRes.deLink_abha_number));
        com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity link = open(next(profile));
        assertEquals("91-4444-5555-6666", link.abhaNumberField.getText().toString()); // shown, not typed
        link.continueButton.performClick();
        com.norrodor.sovary.qrscanner.link.LinkOtpActivity otp = open(next(link));
        // Opened from the delink menu, the OTP screen's button reads Delink instead of a login
        // label.
        assertEquals("Delink", otp.loginButton.getText().toString());
        otp.otpInputField.setText(server.lastOtp("9123456780"));
        otp.loginButton.performClick();
        Intent shown = next(otp);
        assertEquals(ResponseScreenActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("status", false));
        // The server records the delink for the ABHA number shown on the link screen.
        assertEquals("91-4444-5555-6666", server.kept("abhaDelinks").get(0).get("abhaNumber").getAsString());
    }

    @Test
    public void aWrongOtpDoesNotDelinkAndTheGatewaysMessageIsShown() {
        ProfileActivity profile = login("asha.verma@abdm", "9876543210");
        waitFor(() -> profile.abhaProfile != null);
        profile.onOptionsItemSelected(new RoboMenuItem(IdRes.deLink_abha_number));
        com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity link = open(next(profile));
        link.continueButton.performClick();
        com.norrodor.sovary.qrscanner.link.LinkOtpActivity otp = open(next(link));
        // The entered code is not the one the server sent, so verification must fail.
        otp.otpInputField.setText(AbhaCreateJobsTest.wrong(server.lastOtp("9876543210")));
        otp.loginButton.performClick();
        waitFor(() -> "Invalid OTP".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the failed OTP the screen stays open and no delink for Asha's number is kept.
        assertTrue(!otp.isFinishing());
        assertTrue(server.kept("abhaDelinks").stream().noneMatch(d -> d.get("abhaNumber").getAsString().equals("91-1111-2222-3333")));
    }

    @Test
    public void aQrWithoutAHospitalCounterIsRefused() {
        ProfileActivity profile = login("asha.verma@abdm", "9876543210");
        waitFor(() -> profile.abhaProfile != null);
        profile.scanButton.performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent scan = next(profile);
        shadowOf(profile).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "https://phr.example/share?hip-id=27916&counter-id="));
        assertEquals("Invalid Qr Code", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(profile).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "just text"));
        assertEquals("Invalid QR code", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void anExpiredAbhaSessionLogsOutToTheLoginScreen() {
        ProfileActivity profile = login("asha.verma@abdm", "9876543210");
        // Setting the token's generation time to 0 makes it look expired; commit writes it at
        // once, before the lifecycle replay reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(profile).edit().putLong("tokenGeneratedTime", 0).commit();
        // Returning to the profile through restart and start runs its session check, which logs
        // out.
        shown.pause().stop().restart().start();
        assertEquals("Your session has expired. Please login", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("com.lanrano.aiimsgeneric.LoginMainScreenActivity", next(profile).getComponent().getClassName());
        // Logging out clears the stored token, so the default empty string is returned.
        assertEquals("", android.preference.PreferenceManager.getDefaultSharedPreferences(profile).getString("token", ""));
    }
}
