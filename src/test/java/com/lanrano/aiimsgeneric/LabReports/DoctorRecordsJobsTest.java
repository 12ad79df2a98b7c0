/*
 * Walks the doctor's patient-record flows. Each flow starts at the doctor home, taps a card, types
 * a CR number and presses proceed. crEntry returns the home activity. When proceed starts another
 * activity (lab reports, web prescriptions), next hands back the intent and the test builds that
 * activity from it. Otherwise the flow stays in the same container and shown finds each fragment.
 * The scan helpers stand in for the camera by writing a JPEG where the fragment's photoFile points
 * and then answering the capture intent with RESULT_OK. Uploads are confirmed through the counts
 * in server.kept.
 */
package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.provider.MediaStore;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.LineChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.webprescription.PatientEpisodeListActivity;
import com.lanrano.aiimsgeneric.webprescription.ViewPrescriptionActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The doctor's patient records, each reached from the CR entry of a doctor home card. */
@RunWith(AppRunner.class)
public class DoctorRecordsJobsTest extends LocalServerTest {

    /**
     * Same wait-then-cast as the patient tests' helper, but typed to FragmentActivity so no cast
     * of the activity is needed. A wrong or null fragment in the container keeps waitFor polling.
     */
    static <T> T shown(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> type.isInstance(found[0] = activity.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(found[0]);
    }

    /** The doctor taps a home card and enters a CR number. */
    static DoctorDrawerHomeActivity crEntry(int card, String crNo) {
        // Builds a new doctor home on every call, so a test that calls crEntry twice gets two
        // independent homes.
        DoctorDrawerHomeActivity home = Robolectric.buildActivity(DoctorDrawerHomeActivity.class).setup().get();
        shown(home, DoctorHomeFragment.class).getView().findViewById(card).performClick();
        DoctorNewCrFragment entry = shown(home, DoctorNewCrFragment.class);
        // Sets the CR field directly. Validation only runs when proceed is clicked.
        entry.crNumberInput.setText(crNo);
        entry.getView().findViewById(R.id.proceed_button).performClick();
        return home;
    }

    static DoctorLabReportActivity labReports(String crNo) {
        // The lab-reports card ends in a new activity. Its intent, taken from next, is replayed
        // into the built DoctorLabReportActivity so that the extras added by the CR entry reach
        // the report screen.
        Intent intent = next(crEntry(R.id.card_labReports, crNo));
        return Robolectric.buildActivity(DoctorLabReportActivity.class, intent).setup().get();
    }

    @Test
    public void doctorSeesOnePatientsReportsAndTheirSmartView() {
        DoctorLabReportActivity a = labReports("279162025000101");
        DoctorReportFragment f = shown(a, DoctorReportFragment.class);
        // The report list and the CR header fill separately, so each gets its own wait. Three is
        // the number of reports held for this CR.
        waitFor(() -> f.reportRecyclerView.getAdapter() != null && f.reportRecyclerView.getAdapter().getItemCount() == 3);
        waitFor(() -> f.crText.getText().toString().contains("279162025000101"));
        // The smart-view button toggles between the recycler and the list. The second click below
        // switches back and makes the recycler visible again.
        f.smartViewButton.performClick();
        waitFor(() -> f.listView.getAdapter() != null && f.listView.getAdapter().getCount() > 0);
        // The entered CR's three reports, none of another patient's.
        assertEquals(3, f.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, f.listView.getVisibility());
        f.smartViewButton.performClick();
        assertEquals(View.VISIBLE, f.reportRecyclerView.getVisibility());
    }

    @Test
    public void doctorTrendsChartAParametersValues() {
        DoctorLabReportActivity a = labReports("279162025000101");
        shown(a, DoctorReportFragment.class).trendsButton.performClick();
        MyReportsListFragment tests = shown(a, MyReportsListFragment.class);
        // Waits for both tests of this CR; position 0 opens the table of the first test.
        waitFor(() -> tests.listView.getAdapter() != null && tests.listView.getAdapter().getCount() == 2);
        tests.listView.performItemClick(null, 0, 0);
        ReportTableFragment table = shown(a, ReportTableFragment.class);
        ListView rows = table.listView;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Clears the activities started so far, so that next(a) later returns the chart intent and
        // not an earlier one.
        shadowOf(a).clearNextStartedActivities();
        // The row view is built straight from the adapter so its trends button can be clicked. The
        // negative button of the dialog it opens is the one that goes on to the chart.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_trends).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class, next(a)).setup().get();
        // The chart view starts with hellocharts' dummy line; the reply names the parameter.
        waitFor(() -> "Haemoglobin".equals(chart.fragment.parameterNameView.getText().toString()));
        // The first line holds two points from the reply, in place of the single dummy line the
        // chart starts with.
        assertEquals(2, chart.fragment.chartView.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void theTrendScreensGoBackToTheTestListThenTheReports() {
        DoctorLabReportActivity a = labReports("279162025000101");
        shown(a, DoctorReportFragment.class).trendsButton.performClick();
        MyReportsListFragment tests = shown(a, MyReportsListFragment.class);
        waitFor(() -> tests.listView.getAdapter() != null && tests.listView.getAdapter().getCount() == 2);
        // Opens the second test, then each back button pops one level: table to test list, then
        // test list to the reports.
        tests.listView.performItemClick(null, 1, 1);
        shown(a, ReportTableFragment.class).getView().findViewById(R.id.btn_back).performClick();
        shown(a, MyReportsListFragment.class).getView().findViewById(R.id.btn_back).performClick();
        shown(a, DoctorReportFragment.class);
    }

    @Test
    public void theTestListShowsAnAgeWithoutASexInFull() {
        DoctorLabReportActivity a = labReports("279162025000101");
        shown(a, DoctorReportFragment.class).trendsButton.performClick();
        MyReportsListFragment tests = shown(a, MyReportsListFragment.class);
        // The name line shows the sex alone in brackets when the server's AGE_SEX joins age and
        // sex.
        waitFor(() -> "Asha Verma ( F )".equals(tests.nameText.getText().toString()));
        // The local server always joins age and sex with '^'; this reply carries the age alone.
        new com.google.firebase.platforminfo.c(tests, 18).onResponse(
                "{\"pat_details\":[{\"PATNAME\":\"Asha Verma\",\"HRGNUM_PUK\":\"279162025000101\",\"AGE_SEX\":\"34 Yr\"}]}");
        // Without a '^', the whole AGE_SEX value goes into the brackets.
        assertEquals("Asha Verma ( 34 Yr )", tests.nameText.getText().toString());
    }

    /** A photo the camera stand-in leaves where the capture intent asked. */
    static void photo(java.io.File file) throws Exception {
        // Writes a 40×60 JPEG to the given file, enough for the fragment to decode it as a
        // captured page.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The scan screen of the patient's first visit, from the doctor's upload card. */
    static PrescriptionScanFragment scanScreen(DoctorDrawerHomeActivity home) {
        // Waits for the visit list, then clicks the first row's view, built from the adapter, to
        // open that visit's scan screen.
        PatientDetailsFragment visits = shown(home, PatientDetailsFragment.class);
        waitFor(() -> visits.listView.getAdapter() != null && visits.listView.getAdapter().getCount() > 0);
        visits.listView.getAdapter().getView(0, null, visits.listView).performClick();
        return shown(home, PrescriptionScanFragment.class);
    }

    /** Page 1 through the camera: the capture intent, the photo where it asked, the result. */
    static void capturePage1(DoctorDrawerHomeActivity home, PrescriptionScanFragment scan) throws Exception {
        // Clears earlier starts so that getNextStartedActivity returns the intent that this click
        // fired.
        shadowOf(home).clearNextStartedActivities();
        scan.firstImageButton.performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo must be written to photoFile before the result arrives, because the result
        // handler reads that file. page1Captured then becomes 1.
        photo(scan.photoFile);
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(1, scan.page1Captured);
    }

    @Test
    public void doctorScansAVisitsPrescriptionWithTheCameraAndUploadsIt() throws Exception {
        DoctorDrawerHomeActivity home = crEntry(R.id.card_upload_prescription, "279162025000101");
        PrescriptionScanFragment scan = scanScreen(home);
        capturePage1(home, scan);
        // Counts rxPages first, so the check holds whatever earlier steps have already stored.
        int before = server.kept("rxPages").size();
        scan.uploadButton.performClick();
        waitFor(() -> server.kept("rxPages").size() == before + 1);
        // After a successful upload, page1Captured resets to 0 and the loading view is hidden.
        waitFor(() -> scan.page1Captured == 0 && scan.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void doctorViewsTheScannedPageOfAVisit() throws Exception {
        DoctorDrawerHomeActivity upload = crEntry(R.id.card_upload_prescription, "279162025000101");
        PrescriptionScanFragment scan = scanScreen(upload);
        capturePage1(upload, scan);
        scan.uploadButton.performClick();
        waitFor(() -> scan.page1Captured == 0 && scan.loadingView.getVisibility() == View.GONE);
        // A second home, built after the upload has finished, opens the view-prescription card for
        // the same CR.
        DoctorDrawerHomeActivity home = crEntry(R.id.card_view_prescription, "279162025000101");
        PrescriptionFragment visits = shown(home, PrescriptionFragment.class);
        // Two visits are listed. The first visit holds the page uploaded above, so its first page
        // view gets a bitmap.
        waitFor(() -> visits.visitList.getAdapter() != null && visits.visitList.getAdapter().getCount() == 2);
        visits.visitList.getAdapter().getView(0, null, visits.visitList).performClick();
        PrescriptionDetailFragment pages = shown(home, PrescriptionDetailFragment.class);
        waitFor(() -> pages.loadingView.getVisibility() == View.GONE);
        assertTrue(pages.pageViews[0].getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void theScanWantsAPageBeforeUploadingAndAsksBeforeARetake() throws Exception {
        DoctorDrawerHomeActivity home = crEntry(R.id.card_upload_prescription, "279162025000101");
        PrescriptionScanFragment scan = scanScreen(home);
        // Upload with no captured page is refused with a toast and nothing is sent.
        scan.uploadButton.performClick();
        assertEquals("Please capture a page first.", ShadowToast.getTextOfLatestToast());
        capturePage1(home, scan);
        // A second camera tap after a capture asks before a retake. The negative answer starts no
        // camera intent and keeps page1Captured at 1.
        scan.firstImageButton.performClick();
        alert(d -> d.isShowing()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dialog's queued work so that any camera start would already be recorded before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(1, scan.page1Captured);
    }

    @Test
    public void theVisitListFiltersByDepartment() {
        DoctorDrawerHomeActivity home = crEntry(R.id.card_upload_prescription, "279162025000101");
        PatientDetailsFragment visits = shown(home, PatientDetailsFragment.class);
        waitFor(() -> visits.listView.getAdapter() != null && visits.listView.getAdapter().getCount() == 2);
        // Selecting the filter entry at position 1 narrows the two visits to the one in that
        // department.
        visits.filterSpinner.setSelection(1);
        waitFor(() -> visits.listView.getAdapter().getCount() == 1);
    }

    @Test
    public void anUnknownCrNumberLeadsBackToTheCrEntry() {
        // An unknown CR still starts the lab-report activity, which sends the doctor back to the
        // CR entry with a toast.
        DoctorLabReportActivity a = labReports("279162025000999");
        shown(a, DoctorNewCrFragment.class);
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for both episodes, then clears the starts so that a test's next returns only what its
     * own click started.
     */
    static PatientEpisodeListActivity episodes() {
        Intent intent = next(crEntry(R.id.card_opd_web_prescriptions, "279162025000101"));
        PatientEpisodeListActivity list = Robolectric.buildActivity(PatientEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> list.episodes.size() == 2);
        shadowOf(list).clearNextStartedActivities();
        return list;
    }

    @Test
    public void doctorOpensAnOpdVisitsWebPrescription() {
        PatientEpisodeListActivity list = episodes();
        // The row is built with a throwaway FrameLayout as parent so that its click handler can
        // run.
        list.adapter.getView(0, null, new android.widget.FrameLayout(list)).performClick();
        // The first visit has a prescription and opens it as a PDF view intent.
        Intent pdf = next(list);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void aVisitWithoutAPrescriptionSaysSo() {
        PatientEpisodeListActivity list = episodes();
        // The second visit has no prescription, so a toast appears instead of an intent.
        list.adapter.getView(1, null, new android.widget.FrameLayout(list)).performClick();
        waitFor(() -> "No prescription found for this visit.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webPrescriptionPageHidesItsProgressOnceLoadedAndAsksOnACertificateError() {
        // The page address is the prescription URL constant followed by the CR number.
        String url = com.lanrano.aiimsgeneric.util.AppConstants.PRESCRIPTION_URL + "279162025000101";
        ViewPrescriptionActivity a = Robolectric.buildActivity(ViewPrescriptionActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // Calls the client's page-finished callback directly, without a real load, to check that
        // the progress bar is hidden.
        client.onPageFinished(a.webView, url);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        boolean[] cancelled = new boolean[1];
        // The anonymous handler records cancel(). The SslError is given a null certificate because
        // only its type and URL matter to the client here.
        client.onReceivedSslError(a.webView, new android.webkit.SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, url));
        // Takes the dialog the certificate error raised. Its negative button must end in cancel()
        // on the handler.
        android.app.AlertDialog dialog = alert(d -> true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> cancelled[0]);
    }
}
