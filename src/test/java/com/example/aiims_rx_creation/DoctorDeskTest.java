/*
 * Runs the doctor's flows against the local test server, from unit choice through dashboard,
 * patient list, patient details and prescription writing. Most tests share a chain of static
 * helpers: home() logs in and seeds the unit, details() opens the first patient, openRx() opens
 * the prescription screen, stepTo() pages through its steps and savedRx() fills and saves one.
 * Screens are never opened by the app here; each one is built from the intent the previous screen
 * started, which started() and next() pull off the app's started-activity list in order. The nurse
 * desk tests reuse started().
 */
package com.example.aiims_rx_creation;

import static com.example.aiims_rx_creation.StaffLoginTest.login;
import static com.example.aiims_rx_creation.StaffLoginTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lanrano.aiimsgeneric.AppRunner;
import org.junit.Before;
import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.adaptor.DrugAdviceHolder;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import android.widget.AutoCompleteTextView;
import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.example.aiims_rx_creation.fragment.HomeFragment;
import com.example.aiims_rx_creation.model.PatientRecord;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.lanrano.aiimsgeneric.LocalServerTest;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The doctor's desk: choice of unit, dashboard start-up and home, patient list. */
@RunWith(AppRunner.class)
public class DoctorDeskTest extends LocalServerTest {

    /** The dashboard's token lookup needs Firebase; the Rx session outlives a test (one per app process). */
    @Before
    public void firebase() {
        // Cleared first, so the non-empty testNameList asserted later must have been filled by
        // this test's own dashboard and not left over from an earlier test.
        RxSessionHolder.getInstance().clear();
        startFirebase();
    }

    @Test
    public void theChosenUnitIsSavedAndTheDashboardOpens() {
        login("drmehta", "Doctor@123");
        ChooseDepartmentActivity choose = Robolectric.buildActivity(ChooseDepartmentActivity.class).setup().get();
        // The unit list must have loaded before typing; otherwise the valid name below could be
        // refused as invalid.
        waitFor(() -> choose.departmentList.size() == 2);
        AutoCompleteTextView spinner = (AutoCompleteTextView) choose.binding.departmentSpinner;
        // Three cases in turn: empty text, text not in the loaded list, then a listed unit, which
        // alone saves deptCode and starts the dashboard.
        spinner.setText("");
        choose.binding.continueButton.performClick();
        assertEquals("Please select a department", ShadowToast.getTextOfLatestToast());
        spinner.setText("Cardiology / Unit 9");
        choose.binding.continueButton.performClick();
        assertEquals("Invalid department selected", ShadowToast.getTextOfLatestToast());
        spinner.setText("Orthopaedics / Ortho Unit I");
        choose.binding.continueButton.performClick();
        assertEquals(DashboardActivity.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("10311", prefs().getString("deptCode", ""));
    }

    /**
     * Logs in and stores a unit and its code, so the dashboard opens without the unit-choice
     * screen; most other tests start here.
     */
    static HomeFragment home() {
        login("drmehta", "Doctor@123");
        prefs().edit().putString("department", "General Medicine / Medicine Unit I").putString("deptCode", "10111").commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> !dashboard.getSupportFragmentManager().getFragments().isEmpty());
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().getFragments().get(0);
        // Patients listed and the progress card hidden together mean the dashboard's loads have
        // settled, so tests can read both the home list and the session's master lists.
        waitFor(() -> !home.patients.isEmpty() && dashboard.progressCard.getVisibility() != android.view.View.VISIBLE);
        return home;
    }

    @Test
    public void theDashboardLoadsTheMasterListsAndHomeListsTheUnitsPatients() {
        HomeFragment home = home();
        assertEquals("Dr. Neha Mehta", home.binding.channelName.getText().toString());
        assertFalse(((java.util.List<?>) RxSessionHolder.getInstance().testNameList).isEmpty());
        home.binding.gphActionViewGiphy.performClick();
        Intent list = next(home.getActivity());
        assertEquals(PatientListActivity.class.getName(), list.getComponent().getClassName());
        // The same number of patients must reach PatientListActivity through the PATIENT_LIST
        // extra.
        assertEquals(home.patients.size(), list.getParcelableArrayListExtra("PATIENT_LIST").size());
    }

    @Test
    public void theProfileTabOpensAboutUsWhoseBackCloses() {
        DashboardActivity dashboard = (DashboardActivity) home().getActivity();
        dashboard.bottomNav.setSelectedItemId(DashboardIds.profile);
        // Idling the main looper lets the tab's fragment transaction commit, so findFragmentById
        // finds the profile fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.example.aiims_rx_creation.fragment.ProfileFragment profile = (com.example.aiims_rx_creation.fragment.ProfileFragment)
                dashboard.getSupportFragmentManager().findFragmentById(DashboardIds.frame_layout);
        profile.getView().findViewById(R.id.btnAboutUs).performClick();
        com.example.aiims_rx_creation.activity.AboutUsActivity about = Robolectric.buildActivity(
                com.example.aiims_rx_creation.activity.AboutUsActivity.class, next(dashboard)).setup().get();
        about.findViewById(R.id.back_button).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void thePatientListFiltersReferralsAndSaysWhenThereIsNoList() {
        // The REFERRAL list must be smaller than the full home list. A second list screen, started
        // without a PATIENT_LIST extra, must show the no-data toast.
        ArrayList<?> all = home().patients;
        PatientListActivity referrals = Robolectric.buildActivity(PatientListActivity.class, new Intent()
                .putParcelableArrayListExtra("PATIENT_LIST", new ArrayList<>((ArrayList) all)).putExtra("FILTER_TYPE", "REFERRAL")).setup().get();
        assertTrue(referrals.patientAdapter.getItemCount() < all.size());
        Robolectric.buildActivity(PatientListActivity.class, new Intent().putExtra("FILTER_TYPE", "ALL")).setup();
        assertEquals("No patient data available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPatientsDetailsListHisRecordsAndOpenAllHisPrescriptionsAndInvestigations() {
        PatientDetailsActivity details = details();
        // Each of the following screens is built from the intent the previous click started. Each
        // test waits for its own list, since all of them load from the server.
        waitFor(() -> !details.rxList.isEmpty());
        details.binding.viewMore2.performClick();
        ViewMoreRxActivity rx = Robolectric.buildActivity(ViewMoreRxActivity.class, next(details)).setup().get();
        waitFor(() -> !rx.items.isEmpty());
        details.binding.viewMore.performClick();
        ViewMoreInvestigationActivity inv = Robolectric.buildActivity(ViewMoreInvestigationActivity.class, next(details)).setup().get();
        waitFor(() -> !inv.items.isEmpty());
    }

    /** The details of the home list's first waiting patient, opened as the list row opens them. */
    static PatientDetailsActivity details() {
        HomeFragment home = home();
        PatientListActivity list = Robolectric.buildActivity(PatientListActivity.class, new Intent()
                .putParcelableArrayListExtra("PATIENT_LIST", new ArrayList<>((ArrayList) home.patients)).putExtra("FILTER_TYPE", "ALL")).setup().get();
        // Clicks the list's first item with the same dispatcher the row uses, so the details
        // intent is started as in the app.
        new ClickDispatcher(12, list.patientAdapter, list.patientAdapter.itemList.get(0)).onClick(null);
        return Robolectric.buildActivity(PatientDetailsActivity.class, started(list, PatientDetailsActivity.class)).setup().get();
    }

    /** The next started screen of the class (the started list is the app's: the dashboard's permission request is in it). */
    static Intent started(android.app.Activity from, Class<?> screen) {
        Intent intent;
        // Consumes started intents until one targets the wanted screen, skipping those with no
        // component (such as the dashboard's permission request) and those for other screens;
        // skipped intents are gone for later calls.
        while ((intent = next(from)).getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())) { }
        return intent;
    }

    /** The prescription screen of the home list's first patient, opened by its Create Rx button. */
    static CreateRxActivity openRx() {
        PatientDetailsActivity details = details();
        details.binding.createRxButton.performClick();
        CreateRxActivity rx = Robolectric.buildActivity(CreateRxActivity.class, started(details, CreateRxActivity.class)).setup().get();
        // The chief-complaint holder exists only once the first step has been bound, so the caller
        // can type into it right away.
        waitFor(() -> steps(rx).chiefComplaintHolder != null);
        return rx;
    }

    static PrescriptionAdapter steps(CreateRxActivity rx) {
        return (PrescriptionAdapter) rx.binding.horizontalRv.getAdapter();
    }

    /** Next, up to the given step (3 = drug advice). */
    static void stepTo(CreateRxActivity rx, int last) {
        // Each Next click must bring step i to the first visible position before the next click;
        // with last = 3, positions 1, 2 and 3 are reached in turn.
        for (int i = 1; i <= last; i++) {
            rx.binding.nextButton.performClick();
            // A copy of i, because the lambda below can only capture an effectively final
            // variable.
            int step = i;
            waitFor(() -> ((LinearLayoutManager) rx.binding.horizontalRv.getLayoutManager()).findFirstVisibleItemPosition() == step);
        }
    }

    /** A prescription written through the steps for the home list's first patient, and saved. */
    static CreateRxActivity savedRx() {
        CreateRxActivity rx = openRx();
        PrescriptionAdapter steps = steps(rx);
        steps.chiefComplaintHolder.g.setText("Fever");
        steps.chiefComplaintHolder.h.performClick();
        // An early save with only a complaint must raise the "Missing Data" alert; diagnosis and
        // drug are filled only after that refusal.
        rx.binding.saveButton.performClick();
        alert(d -> "Missing Data".equals(shadowOf(d).getTitle()));
        // The holders stay bound after paging, so the diagnosis and drug holders are filled after
        // moving to step 3.
        stepTo(rx, 3);
        steps.diagnosisHolder.g.setText("Type 2 diabetes mellitus");
        steps.diagnosisHolder.h.performClick();
        steps.drugAdviceHolder.o.setText("Metformin 500 mg Tablet");
        steps.drugAdviceHolder.i.setText("5");
        steps.drugAdviceHolder.p.performClick();
        rx.binding.saveButton.performClick();
        return rx;
    }

    /**
     * Picks an item as a user would: the drop-down is shown and the looper idled so the adapter
     * has its items, the index of an equal item is selected (the last one if it appears twice),
     * and performCompletion commits that selection.
     */
    static void pick(android.widget.AutoCompleteTextView box, String item) {
        box.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (item.equals(box.getAdapter().getItem(i))) box.setListSelection(i);
        }
        box.performCompletion();
    }

    @Test
    public void theDrugQuantityFollowsDosageFrequencyAndDaysWithThisHospitalsHalfTablet() {
        CreateRxActivity rx = openRx();
        stepTo(rx, 3);
        DrugAdviceHolder drug = steps(rx).drugAdviceHolder;
        pick(drug.e, "2 Tablets");
        pick(drug.d, "Twice a day");
        drug.i.setText("5");
        // 2 tablets × twice a day × 5 days = 20.
        assertEquals("20", drug.j.getText().toString());
        pick(drug.e, "Half Tablet"); // code 22: half a tablet at hospital 27916, one elsewhere
        // Same frequency and days with half a tablet: 0.5 × 2 × 5 = 5.
        assertEquals("5", drug.j.getText().toString());
    }

    static AlertDialog saved() {
        return alert(d -> "Saved Successfully".equals(shadowOf(d).getTitle()));
    }

    @Test
    public void aPrescriptionIsWrittenAndSaved() {
        CreateRxActivity rx = savedRx();
        AlertDialog done = saved();
        // The newest kept prescription is the one just saved, since savedRx saves once after its
        // refused attempt.
        JsonObject kept = server.kept("prescriptions").get(server.kept("prescriptions").size() - 1);
        assertEquals(rx.getIntent().getStringExtra("CR_NO"), kept.get("crno").getAsString());
        assertEquals("Type 2 diabetes mellitus", kept.get("diagnosis").getAsString());
        assertTrue(kept.get("drugs").toString().contains("Metformin 500 mg Tablet"));
        // The dialog's negative button leads back to the dashboard, whose home list is reloaded
        // from the server.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started(rx, DashboardActivity.class)).setup().get();
        waitFor(() -> !dashboard.getSupportFragmentManager().getFragments().isEmpty());
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !home.patients.isEmpty());
        // Stays empty if no patient matches the episode code, which makes the assertion below
        // fail; if several match, the last one wins.
        String status = "";
        for (Object p : home.patients) {
            if (((PatientRecord) p).episodeCode.equals(rx.getIntent().getStringExtra("EPISODE_CODE"))) status = ((PatientRecord) p).visitStatus;
        }
        assertEquals("2", status); // attended: the home list reads the kept prescription back
    }

    @Test
    public void aComplaintAddedWithoutADurationIsSavedWithItsMasterCode() {
        savedRx(); // "Fever", no duration
        saved();
        JsonObject kept = server.kept("prescriptions").get(server.kept("prescriptions").size() - 1);
        // The complaint sits under body.chiefComplaints, and its code must be the master list's
        // code for the chosen name.
        JsonObject complaint = kept.getAsJsonObject("body").getAsJsonArray("chiefComplaints").get(0).getAsJsonObject();
        assertEquals("Fever", complaint.get("cf_Name").getAsString());
        assertEquals("C1", complaint.get("cf_Code").getAsString());
    }

    @Test
    public void theSavedPrescriptionsPdfIsShownAndShared() throws Exception {
        CreateRxActivity rx = savedRx();
        // The saved dialog's neutral button opens the PDF screen, built below from the intent it
        // started.
        saved().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ViewPdfActivityDrDesk pdf = Robolectric.buildActivity(ViewPdfActivityDrDesk.class, started(rx, ViewPdfActivityDrDesk.class)).setup().get();
        // Decoded as ISO-8859-1 so that each byte becomes exactly one character, letting the raw
        // PDF be searched as text.
        String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(pdf.pdfPath).toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF") && text.contains("Metformin 500 mg Tablet"));
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) pdf.binding.e_2).getChildAt(0)).getChildCount()); // its page is drawn
        // The read permission is granted before the share click; the loop then skips started
        // intents until the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ((android.view.View) pdf.binding.f).performClick();
        Intent chooser;
        while (!Intent.ACTION_CHOOSER.equals((chooser = next(pdf)).getAction())) { }
        android.net.Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.lanrano.aiimsnagpur.provider", shared.toString().substring(0, shared.toString().indexOf('/', 10)));
    }

    @Test
    public void aDiagnosisOutsideTheHospitalsListIsRefusedWithTheServersReply() {
        CreateRxActivity rx = openRx();
        // Only step 1 is reached and only a diagnosis is given; the server's refusal text must
        // become the alert's message.
        stepTo(rx, 1);
        steps(rx).diagnosisHolder.g.setText("Headache");
        steps(rx).diagnosisHolder.h.performClick();
        rx.binding.saveButton.performClick();
        assertEquals("Unknown diagnosis: Headache", shadowOf(alert(d -> "Something went wrong!".equals(shadowOf(d).getTitle()))).getMessage());
    }
}
