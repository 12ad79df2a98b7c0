/*
 * Drives the ABHA creation screens against the local hospital server. Each test either logs a
 * patient in or builds the intent the dashboard's gate would send. It then clicks through the
 * Aadhaar, ABHA-number or mobile flow, reads the OTPs the server recorded, and checks the screens
 * reached and the records the server kept. Every next screen is opened from the intent next
 * returns for the previous one, so the clicks must follow the app's screen order. The static
 * helpers open, gate and wrong are also used by AbhaProfileJobsTest, so changing their extras or
 * steps changes both classes.
 */
package com.norrodor.sovary.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The dashboard's ABHA gate and the creation of an ABHA from an Aadhaar number. */
@RunWith(AppRunner.class)
public class AbhaCreateJobsTest extends LocalServerTest {
    /** The ABHA card screen starts Firebase; other classes of this JVM start their own. */
    @org.junit.After
    public void dropFirebase() {
        // Runs after every test and deletes each FirebaseApp registered on the Robolectric
        // application, so a later start in the same JVM does not meet an app left over from this
        // class.
        for (com.google.firebase.FirebaseApp app : com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication())) {
            app.delete();
        }
    }


    /**
     * Builds and sets up the activity class the intent names, with the intent as its launch
     * intent. The intent must carry a component, or getComponent() is null and the call throws.
     * The cast to T is unchecked, so a caller that assigns the result to the wrong activity type
     * gets the ClassCastException at its own assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class is loaded by the component's name, so any screen the app starts can be
            // opened straight from its intent.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion, so callers need not declare the
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Logs the patient of the mobile number in and opens the dashboard it opens. */
    static Activity dashboard(String mobile) {
        // setup() takes the login screen through create, start and resume before its fields are
        // filled.
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText(mobile);
        login.loginButton.performClick();
        return open(next(login));
    }

    @Test
    public void aDashboardWithoutAbhaOffersToCreateOne() throws Exception {
        // Stopping the running server first frees port(), so the restarted server with the data as
        // shipped can take the same port.
        server.stop();
        server = localserver.HospitalServer.start(port()); // the data as shipped: this patient has no ABHA yet
        Activity home = dashboard("9123456780");
        // The gate dialog appears only after the dashboard's reply, so the test polls for it
        // before reading it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you like Link or Create ABHA ?", shadowOf(dialog).getMessage().toString());
        // The positive button must start the creation screen and pass the CR number of the patient
        // logged in with 9123456780.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent create = next(home);
        assertEquals(CreateAbhaActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("279162025000207", create.getStringExtra("crno"));
    }

    @Test
    public void theDashboardReloadsTheCrRecordsAndShowsTheLinkedAbhaWithoutTheGate() {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText("9876543210"); // two CR numbers, the first one linked to an ABHA
        login.loginButton.performClick();
        com.lanrano.aiimsgeneric.SelectCrActivity choice = open(next(login));
        // getView builds the first row of the list, and clicking it picks the first CR number.
        choice.mCrList.getAdapter().getView(0, null, choice.mCrList).performClick();
        PatientDrawerHomeActivity home = open(next(choice));
        // The dashboard fragment is looked up in the home screen's container, so its views can be
        // polled directly.
        com.lanrano.aiimsgeneric.fragments.PatientHomeFragment dashboard = (com.lanrano.aiimsgeneric.fragments.PatientHomeFragment)
                home.getSupportFragmentManager().findFragmentById(com.lanrano.aiimsnagpur.R.id.container);
        com.lanrano.aiimsgeneric.feedback.PatientSession session = new com.lanrano.aiimsgeneric.feedback.PatientSession(home, 7);
        // the card's expiry, which only the dashboard's reload shows (the login has saved the records already)
        waitFor(() -> dashboard.regCardExpLayout.getVisibility() == android.view.View.VISIBLE);
        // The saved CR list is JSON. Parsing it into a List and counting must give 2, one entry
        // for each CR number of this mobile.
        assertEquals(2, new com.google.gson.Gson().fromJson(session.getCrList(), java.util.List.class).size());
        assertEquals("91-1111-2222-3333", dashboard.healthIdText.getText().toString());
        // A shown dialog passes if it is not an AlertDialog, has no message, or has a message
        // without ABHA in it, so any ABHA gate fails the test.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof AlertDialog) || shadowOf((AlertDialog) shown).getMessage() == null
                    || !shadowOf((AlertDialog) shown).getMessage().toString().contains("ABHA"));
        }
    }

    /** The extras the dashboard's gate passes to the ABHA screens (AbhaLoginDialogChoiceListener). */
    static Intent gate(Class<?> screen) {
        // The package is set explicitly so open can load the named class. Callers that need
        // another patient put the same keys again, and each later putExtra replaces the earlier
        // value.
        return new Intent().setClassName("com.lanrano.aiimsnagpur", screen.getName()).putExtra("mobileno", "9123456780")
                .putExtra("crno", "279162025000207").putExtra("abdmlinkConfirm", com.lanrano.aiimsgeneric.util.AppConstants.abdmLinkConfirm)
                .putExtra("abhaLinkingStatus", "1").putExtra("abdmlinkHosCode", "27916").putExtra("Fname", "Imran").putExtra("Lname", "Shaikh")
                .putExtra("Address", "4 Station Road, Wardha").putExtra("GenderCode", "M").putExtra("intentForLinking", true);
    }

    /** Creates an ABHA from the creation screen with an Aadhaar number that has none yet (a new person), its OTP, a mobile and an address. */
    static AbhaRegistrationResponseActivity created(Intent createScreen, String aadhaar, String mobile, String address) {
        // The consent box is ticked before the Aadhaar number is sent.
        CreateAbhaActivity create = open(createScreen);
        ((android.widget.CheckBox) create.findViewById(IdRes.checkBox)).setChecked(true);
        create.adharNumberField.setText(aadhaar);
        create.continueButton.performClick();
        VarificationActivity verify = open(next(create));
        // Here the OTP is looked up on the server by the Aadhaar number, while the mobile flows
        // look it up by mobile.
        verify.inputField.setText(server.lastOtp(aadhaar));
        verify.mobileNumberField.setText(mobile);
        verify.continueButton.performClick();
        AdharWithProfile profile = open(next(verify));
        profile.healthIdField.setText(address);
        profile.findViewById(IdRes.btn_scan).performClick();
        AbhaRegistrationResponseActivity result = open(next(profile));
        // The chosen address comes back with the @abdm suffix in the serialized profile that
        // starts the result screen: imran.k gives imran.k@abdm.
        assertEquals(address + "@abdm", ((com.norrodor.sovary.qrscanner.model.AbhaProfile) result.getIntent().getSerializableExtra("ABHA_PROFILE")).abhaAddress);
        return result;
    }

    @Test
    public void aNewAadhaarNumberAndItsOtpCreateTheAbhaAndLinkItToTheCrNumber() {
        // the patient's registered mobile: the new person is Imran
        AbhaRegistrationResponseActivity result = created(gate(CreateAbhaActivity.class), "456712349876", "9123456780", "imran.k");
        // The name is filled in asynchronously, so the test waits for it before reading gender and
        // date of birth.
        waitFor(() -> result.nameView.getText().toString().startsWith("Imran"));
        assertEquals("Male", result.genderView.getText().toString());
        assertEquals("01-07-1965", result.dobView.getText().toString());
        // The link is made after the profile shows. The test waits until the server keeps at least
        // one link, then checks that the first one carries the gate's CR number.
        waitFor(() -> !server.kept("abhaLinks").isEmpty());
        assertEquals("279162025000207", server.kept("abhaLinks").get(0).get("crno").getAsString());
    }

    @Test
    public void aPatientRegisteredInTheAppCreatesAnAbhaWithANewAadhaarAndTheirMobile() throws Exception {
        // as the registration screen sends it: an age, no birth date
        localserver.HospitalServerTest.call(port(), "/registration/register", "patName=Kavita%20Deshmukh&patMobileNo=9700012345&patGender=F&patAge=29%20Yr");
        Activity home = dashboard("9700012345");
        // alert gets a predicate that matches only a dialog whose message mentions ABHA, so other
        // dialogs are passed over.
        AlertDialog gate = alert(d -> shadowOf(d).getMessage() != null && shadowOf(d).getMessage().toString().contains("ABHA"));
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // next(home) is the creation screen the gate's positive button started, with this
        // patient's extras rather than those of gate().
        AbhaRegistrationResponseActivity result = created(next(home), "615238470192", "9700012345", "kavita.d31");
        waitFor(() -> result.nameView.getText().toString().startsWith("Kavita"));
        assertEquals("Female", result.genderView.getText().toString());
        assertEquals("--", result.dobView.getText().toString());
    }

    @Test
    public void anAbhaNumberAndItsOtpCreateANewAbhaAddress() {
        CreateAbhaActivity create = open(gate(CreateAbhaActivity.class));
        create.loginWithAbhaNumberButton.performClick();
        com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity number = open(next(create));
        // This screen's layout may not have a consent box, so the box is ticked only when
        // findViewById finds one.
        android.view.View consent = number.findViewById(IdRes.checkBox);
        if (consent != null) {
            ((android.widget.CheckBox) consent).setChecked(true);
        }
        number.abhaNumberInput.setText("91111122223333");
        number.submitButton.performClick();
        com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity otp = open(next(number));
        // The OTP for the ABHA number is looked up by mobile 9876543210, not by the number typed.
        otp.otpInput.setText(server.lastOtp("9876543210"));
        otp.submitButton.performClick();
        // Either the screen of known addresses comes first and is accepted, or the address screen
        // opens at once. Both paths must end at CreatePhrAddressActivity, and any other screen
        // fails at the cast below.
        Activity step = open(next(otp));
        if (step instanceof com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity) {
            ((com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity) step).successButton.performClick();
            step = open(next(step));
        }
        com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity phr =
                (com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity) step;
        // Suggestions come from the server, so the test waits for an adapter with at least one
        // item.
        waitFor(() -> phr.phrSpinner.getAdapter() != null && phr.phrSpinner.getAdapter().getCount() > 0);
        assertEquals("asha.verma1992", phr.phrSpinner.getSelectedItem().toString()); // asha.verma is taken
        phr.scanButton.performClick();
        assertEquals(com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity.class.getName(),
                next(phr).getComponent().getClassName());
        // The new account is found among the server's kept accounts by its hyphenated ABHA number.
        assertTrue(server.kept("abhaAccounts").stream().anyMatch(a -> a.get("healthIdNumber").getAsString().equals("91-1111-2222-3333"))); // beside asha.verma@abdm
    }

    @Test
    public void aMobileNumberAndItsOtpCreateAnAbhaAddressWithTheProfileForm() {
        // Starts from gate() with Asha's mobile, CR number, names, address and gender put over
        // Imran's, so the profile form is filled in for her.
        CreateAbhaActivity create = open(gate(CreateAbhaActivity.class).putExtra("mobileno", "9876543210").putExtra("crno", "279162025000101")
                .putExtra("Fname", "Asha").putExtra("Lname", "Verma").putExtra("Address", "12 Civil Lines, Nagpur").putExtra("GenderCode", "F"));
        create.loginWithMobileButton.performClick();
        com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin mobile = open(next(create));
        ((android.widget.CheckBox) mobile.findViewById(IdRes.checkBox)).setChecked(true);
        mobile.mobileNoInput.setText("9876543210");
        mobile.loginButton.performClick();
        com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO otp = open(next(mobile));
        otp.otpInput.setText(server.lastOtp("9876543210"));
        otp.loginButton.performClick();
        com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity known = open(next(otp));
        assertEquals("You already have these ABHA Addresses. Do you still want to create new", known.textView.getText().toString());
        known.successButton.performClick();
        com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile form = open(next(known));
        assertEquals("Asha", form.firstNameField.getText().toString());
        assertEquals("Female", form.genderSpinner.getSelectedItem()); // the patient's gender, locked
        form.dateField.performClick();
        // DatePicker months count from zero, so 4 is May and the date set is 14 May 1992.
        form.datePickerDialog.updateDate(1992, 4, 14);
        form.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the state spinner's first selection fills the districts
        form.editProfileButton.performClick();
        com.norrodor.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity phr = open(next(form));
        waitFor(() -> phr.phrSpinner.getAdapter() != null && phr.phrSpinner.getAdapter().getCount() > 0);
        String chosen = phr.phrSpinner.getSelectedItem().toString();
        // The chosen address is the assertion's message, so a failure shows what was suggested.
        assertTrue(chosen, chosen.startsWith("asha.verma") && !chosen.equals("asha.verma")); // from the names entered; asha.verma is taken
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the spinner's selection listener takes the chosen address
        phr.scanButton.performClick();
        Intent done = next(phr);
        assertEquals(com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity.class.getName(), done.getComponent().getClassName());
        // The response screen receives the address with its @abdm suffix in the phrAdress extra.
        assertEquals(chosen + "@abdm", done.getStringExtra("phrAdress"));
        // Opening the response screen lets it link the new address. The test waits for that link,
        // then checks that the kept account has gender F from the gate.
        open(done);
        waitFor(() -> server.kept("abhaLinks").stream().anyMatch(l -> l.get("abha").getAsString().equals(chosen + "@abdm")));
        assertTrue(server.kept("abhaAccounts").stream().anyMatch(a -> a.get("healthId").getAsString().equals(chosen + "@abdm") && a.get("gender").getAsString().equals("F")));
    }

    /** An OTP other than the one the gateway issued. */
    static String wrong(String otp) {
        // Returns 111111 when the issued OTP is 000000 and 000000 otherwise, so the result always
        // differs from its argument: wrong("123456") is "000000".
        return "000000".equals(otp) ? "111111" : "000000";
    }

    @Test
    public void theMobileOtpScreenRejectsShortAndWrongOtpsAndResendsAfterItsTimer() {
        com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin mobile =
                open(gate(com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin.class));
        assertTrue(!mobile.loginButton.isEnabled()); // until the consent is ticked
        ((android.widget.CheckBox) mobile.findViewById(IdRes.checkBox)).setChecked(true);
        mobile.mobileNoInput.setText("9000000002"); // no ABHA address yet
        mobile.loginButton.performClick();
        com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO otp = open(next(mobile));
        // Five digits are refused by the screen itself, so the toast is read at once without
        // waiting for the server.
        otp.otpInput.setText("12345");
        otp.loginButton.performClick();
        assertEquals("Please enter 6 digit valid OTP", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A six-digit OTP that differs from the issued one does reach the server, and its refusal
        // comes back as a toast the test must wait for.
        otp.otpInput.setText(wrong(server.lastOtp("9000000002")));
        otp.loginButton.performClick();
        waitFor(() -> "Invalid OTP".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // While the timer runs, resend stays disabled. Idling the main looper for 61 seconds moves
        // Robolectric's clock past the timer, so the click is accepted.
        assertTrue(!otp.resendButton.isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        otp.resendButton.performClick();
        waitFor(() -> "OTP sent".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the resend, the server's last OTP for this mobile is the new one. Entering it
        // opens the profile form, because this mobile has no address yet.
        otp.otpInput.setText(server.lastOtp("9000000002"));
        otp.loginButton.performClick();
        assertEquals(com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile.class.getName(), next(otp).getComponent().getClassName());
    }

    @Test
    public void theCreationScreensRefuseAMissingAadhaarAShortAbhaNumberAndTheGatewaysRefusal() {
        CreateAbhaActivity create = open(gate(CreateAbhaActivity.class));
        ((android.widget.CheckBox) create.findViewById(IdRes.checkBox)).setChecked(true);
        // With the field empty, continuing sets an error on the field at once.
        create.continueButton.performClick();
        assertEquals("Please Enter a Aadhar Number", create.adharNumberField.getError().toString());
        create.adharNumberField.setText("12345");
        create.continueButton.performClick();
        // Five digits pass the empty check but are refused later, and the message arrives as a
        // toast.
        waitFor(() -> "Invalid Aadhaar number".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        create.loginWithAbhaNumberButton.performClick();
        com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity number = open(next(create));
        ((android.widget.CheckBox) number.findViewById(IdRes.checkBox)).setChecked(true);
        number.abhaNumberInput.setText("9111112222");
        number.submitButton.performClick();
        // Ten digits fail the screen's 14-digit rule. The field shows the error and no next screen
        // is started.
        assertEquals("Health Id Number Should be 14 digits", number.abhaNumberInput.getError().toString());
        assertEquals(null, shadowOf(number).getNextStartedActivity());
    }
}
