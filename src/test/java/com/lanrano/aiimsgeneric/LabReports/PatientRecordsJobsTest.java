/*
 * Drives the patient's record screens end to end against the local server. Each test signs a
 * patient in through signIn, builds the screen with Robolectric, and uses waitFor to run the main
 * looper until the server's reply has filled a list. Robolectric never launches the activity
 * another one starts, so the tests read the started intent with next or shadowOf and build the
 * following screen themselves, passing that intent on. uploadPage1 chains the scanner's list,
 * detail, camera and upload steps, and the viewing test reuses it because it needs a page on the
 * server first.
 */
package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.PrescriptionScanner;
import com.lanrano.aiimsgeneric.SelectCrActivity;
import com.lanrano.aiimsgeneric.ViewPrescription;
import com.lanrano.aiimsgeneric.discahrgeSummary.DischargeSummaryList;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionImageFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.webprescription.PatientEpisodeListActivity;
import com.lanrano.aiimsnagpur.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The signed-in patient's records: lab reports and their PDFs, discharge summaries, prescriptions. */
@RunWith(AppRunner.class)
public class PatientRecordsJobsTest extends LocalServerTest {

    /** Signs a patient in through the login screen (choosing the CR at `pick` when the mobile has several). */
    static void signIn(String mobile, int pick) {
        // The login screen is built and set up fresh on each call, so every sign-in starts on a
        // new screen whatever the previous test left behind.
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        login.mobileText.setText(mobile);
        login.loginButton.performClick();
        // A one-slot array is used because the lambda below can only capture effectively final
        // locals; it carries the started intent out of the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // Only a mobile with several patients leads to the CR chooser; with one patient the login
        // has already finished. The chooser is built without next[0] because it is never launched
        // for real.
        if (SelectCrActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            SelectCrActivity choice = Robolectric.buildActivity(SelectCrActivity.class).setup().get();
            // getView with no convert view inflates the row at pick, so pick 1 selects the second
            // CR in the list, and clicking that row confirms the patient.
            choice.mCrList.getAdapter().getView(pick, null, choice.mCrList).performClick();
            // Waiting for the chooser to start its next screen means the choice has been stored
            // before the caller opens any record screen.
            waitFor(() -> shadowOf(choice).getNextStartedActivity() != null);
        }
    }


    @Test
    public void labReportListShowsThePatientsReportsAndItsPdfOpens() throws Exception {
        signIn("9876543210", 0);
        LabReportActivity a = Robolectric.buildActivity(LabReportActivity.class).setup().get();
        ReportListFragment f = (ReportListFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is set only once the reply arrives, so the wait checks for both an adapter
        // and a non-zero count.
        waitFor(() -> f.reportRecyclerView.getAdapter() != null && f.reportRecyclerView.getAdapter().getItemCount() > 0);
        RecyclerView rv = f.reportRecyclerView;
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pdfImageView).performClick();
        Intent pdf = next(a);
        assertEquals(ViewPdfLabReportActivity.class.getName(), pdf.getComponent().getClassName());
        // Building the viewer with the captured intent carries its extras across; the served
        // report must render as a single page.
        assertEquals(1, Robolectric.buildActivity(ViewPdfLabReportActivity.class, pdf).setup().get().pdfView.getPageCount());
    }

    @Test
    public void aDamagedReportPdfSaysItCannotBeOpened() throws Exception {
        File damaged = File.createTempFile("report", ".pdf");
        // A PDF header followed by a truncated object makes the file look like a PDF that cannot
        // be parsed.
        Files.write(damaged.toPath(), "%PDF-1.4\n1 0 obj".getBytes());
        // The path goes in the imagepath extra, the same extra the viewer reads for a served
        // report.
        Robolectric.buildActivity(ViewPdfLabReportActivity.class, new Intent().putExtra("imagepath", damaged.getPath())).setup();
        assertEquals("Could not open the report.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartViewListsThePatientsOwnReportsWithTheirParameters() {
        signIn("9123456780", 0);
        LabReportActivity a = Robolectric.buildActivity(LabReportActivity.class).setup().get();
        ReportListFragment f = (ReportListFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        f.smartViewButton.performClick();
        // Nothing loads until the smart view button is clicked, so the wait runs after the click.
        waitFor(() -> f.listView.getAdapter() != null && f.listView.getAdapter().getCount() > 0);
        assertEquals(1, f.listView.getAdapter().getCount());
        LabReportItem report = (LabReportItem) f.listView.getAdapter().getItem(0);
        assertEquals("Lipid Profile", report.testName);
        assertEquals(2, report.parameters.size());
    }

    @Test
    public void aPatientWithoutReportsSeesNoRecord() {
        // Pick 1 chooses the mobile's second patient, who has no lab reports on the server.
        signIn("9876543210", 1);
        LabReportActivity a = Robolectric.buildActivity(LabReportActivity.class).setup().get();
        ReportListFragment f = (ReportListFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.noRecordView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void dischargeSummariesListTheAdmissions() {
        signIn("9123456780", 0);
        DischargeSummaryList a = Robolectric.buildActivity(DischargeSummaryList.class).setup().get();
        waitFor(() -> a.dischargeListView.getAdapter() != null && a.dischargeListView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.noRecordCard.getVisibility());
        // The row is inflated straight from the adapter rather than laid out, which is enough for
        // its detail view's click handler to run.
        a.dischargeListView.getAdapter().getView(0, null, a.dischargeListView).findViewById(R.id.discharge_detail).performClick();
        assertEquals(ViewPdfLabReportActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void viewPrescriptionListsTheEpisodes() {
        signIn("9876543210", 0);
        ViewPrescription a = Robolectric.buildActivity(ViewPrescription.class).setup().get();
        SelectEpisodeFragment f = (SelectEpisodeFragment) a.getFragmentManager().findFragmentById(R.id.container);
        // The wait is for exactly two episodes, so the row click below cannot land before the list
        // is complete.
        waitFor(() -> f.episodeListView.getAdapter() != null && f.episodeListView.getAdapter().getCount() == 2);
        f.episodeListView.getAdapter().getView(0, null, f.episodeListView).performClick();
        // The first episode has no prescription, and the screen reports this as a toast instead of
        // opening a page.
        waitFor(() -> "No Prescription found for this episode".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void prescriptionScannerListsTheVisitsToUpload() {
        signIn("9876543210", 0);
        PrescriptionScanner a = Robolectric.buildActivity(PrescriptionScanner.class).setup().get();
        PatientListFragment f = (PatientListFragment) a.getFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.patientListView.getAdapter() != null && f.patientListView.getAdapter().getCount() == 2);
    }

    @Test
    public void webPrescriptionListsTheEpisodes() {
        signIn("9876543210", 0);
        PatientEpisodeListActivity a = Robolectric.buildActivity(PatientEpisodeListActivity.class).setup().get();
        // The test passes as soon as the episodes field holds anything the server returned; no row
        // is inspected.
        waitFor(() -> !a.episodes.isEmpty());
    }

    /** The signed-in patient photographs page 1 of the visit at `row` of the upload list and uploads it. */
    static PrescriptionDetailFragment uploadPage1(int row) throws Exception {
        // The patient must already be signed in, because the scanner's list is built from that
        // session.
        PrescriptionScanner a = Robolectric.buildActivity(PrescriptionScanner.class).setup().get();
        PatientListFragment f = (PatientListFragment) a.getFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.patientListView.getAdapter() != null && f.patientListView.getAdapter().getCount() == 2);
        f.patientListView.getAdapter().getView(row, null, f.patientListView).performClick();
        // Clicking a row swaps the container's fragment, so the detail fragment is fetched only
        // after it has replaced the list.
        waitFor(() -> a.getFragmentManager().findFragmentById(R.id.container) instanceof PrescriptionDetailFragment);
        PrescriptionDetailFragment detail = (PrescriptionDetailFragment) a.getFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> detail.firstActionButton != null);
        // Clearing intents started earlier makes sure the next one read is the camera's.
        shadowOf(a).clearNextStartedActivities();
        detail.firstActionButton.performClick();
        // The intent is read without waiting because the button starts the camera at once.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // page1.jpg is prepared in the activity's files dir before the result is delivered, so it
        // already exists when the fragment reacts to RESULT_OK.
        DoctorRecordsJobsTest.photo(new File(a.getFilesDir(), "page1.jpg"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // captured[1] counts page 1's taken photo; it must be 1 before the upload can send it.
        assertEquals(1, detail.captured[1]);
        // The count of kept rxPages is taken first so the wait can tell this upload from earlier
        // ones: with 3 kept before, the wait is for 4.
        int before = server.kept("rxPages").size();
        detail.uploadButton.performClick();
        // Both conditions are needed: the server has kept the page, and the fragment has reset
        // captured[1] to 0 after the reply.
        waitFor(() -> server.kept("rxPages").size() == before + 1 && detail.captured[1] == 0);
        return detail;
    }

    @Test
    public void patientPhotographsAVisitsPageUploadsItAndViewsIt() throws Exception {
        signIn("9876543210", 0);
        // Row 1 is uploaded and then row 1 of the episode list is opened, so the viewer finds the
        // page just sent.
        assertTrue(uploadPage1(1).uploadButton.isEnabled());
        ViewPrescription a = Robolectric.buildActivity(ViewPrescription.class).setup().get();
        SelectEpisodeFragment f = (SelectEpisodeFragment) a.getFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.episodeListView.getAdapter() != null && f.episodeListView.getAdapter().getCount() == 2);
        f.episodeListView.getAdapter().getView(1, null, f.episodeListView).performClick();
        waitFor(() -> a.getFragmentManager().findFragmentById(R.id.container) instanceof PrescriptionImageFragment);
        PrescriptionImageFragment image = (PrescriptionImageFragment) a.getFragmentManager().findFragmentById(R.id.container);
        // The progress layout hides once the image reply is handled; after that the page buttons
        // and the image reflect the result.
        waitFor(() -> image.progressLayout.getVisibility() == View.GONE);
        assertTrue(image.page1Button.isEnabled());
        // Only page 1 was uploaded, so no page 2 button is offered.
        assertEquals(View.GONE, image.page2Button.getVisibility());
        assertEquals(View.VISIBLE, image.image1.getVisibility());
        assertTrue(image.image1.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
