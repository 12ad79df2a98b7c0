/*
 * Builds each enquiry screen of the patient dashboard and waits until its list adapter has filled
 * from the server, then drives the search. "zzzz" is a term that matches nothing, so an empty list
 * proves the filter runs, and clearing the search restores the saved count. speak stands in for
 * the speech recogniser: it clicks the screen's mic and answers the recognition intent with the
 * given words, or with no data on a cancel.
 */
package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.AppRunner;
import java.util.ArrayList;
import java.util.Arrays;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The enquiry screens of the patient's dashboard: lab tests, drugs, OPD roster, blood stock, tariff. */
@RunWith(AppRunner.class)
public class EnquiryJobsTest extends LocalServerTest {

    @Test
    public void labEnquiryListsTheTestsAndTheSearchFiltersThem() {
        LabEnquiryActivity a = Robolectric.buildActivity(LabEnquiryActivity.class).setup().get();
        // More than one row is needed before searching, so the filter has something to narrow.
        waitFor(() -> a.labsListView.getAdapter() != null && a.labsListView.getAdapter().getCount() > 1);
        assertEquals(View.GONE, a.progressCardView.getVisibility());
        // The full count is kept so that clearing the search can be checked against it.
        int all = a.labsListView.getAdapter().getCount();
        a.searchEditText.setText("zzzz");
        waitFor(() -> a.labsListView.getAdapter().getCount() == 0);
        a.searchEditText.setText("");
        waitFor(() -> a.labsListView.getAdapter().getCount() == all);
    }

    @Test
    public void drugAvailabilityListsTheDrugs() {
        DrugAvailabilityActivity a = Robolectric.buildActivity(DrugAvailabilityActivity.class).setup().get();
        waitFor(() -> a.drugListView.getAdapter() != null && a.drugListView.getAdapter().getCount() > 0);
        a.searchEditText.setText("zzzz");
        waitFor(() -> a.drugListView.getAdapter().getCount() == 0);
    }

    @Test
    public void opdEnquiryListsTheRosterTheRadiosFilterItAndTheSearchKeepsTheRowsFields() {
        Enquiry a = Robolectric.buildActivity(Enquiry.class).setup().get();
        waitFor(() -> a.departmentList.getAdapter() != null && a.departmentList.getAdapter().getCount() > 0);
        // The count under the default radio choice. Checking radio_all must list more rows than
        // this.
        int general = a.departmentList.getAdapter().getCount();
        a.radioGroup.check(com.lanrano.aiimsnagpur.R.id.radio_all);
        waitFor(() -> a.departmentList.getAdapter().getCount() > general);
        // "paed" matches exactly one row. Its fields keep their label prefixes after filtering.
        a.searchField.setText("paed");
        waitFor(() -> a.departmentList.getAdapter().getCount() == 1);
        View row = a.departmentList.getAdapter().getView(0, null, a.departmentList);
        assertEquals("Department: Paediatrics", ((TextView) row.findViewById(com.lanrano.aiimsnagpur.R.id.tv_dept_name)).getText().toString());
        assertEquals("OPD Name: OPD 4", ((TextView) row.findViewById(com.lanrano.aiimsnagpur.R.id.tv_opd_name)).getText().toString());
    }

    @Test
    public void bloodStockShowsTheComponents() {
        BloodStockActivity a = Robolectric.buildActivity(BloodStockActivity.class).setup().get();
        // Waits for the stock list to fill, after which the progress bar is hidden.
        waitFor(() -> !a.stock.isEmpty());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void tariffEnquiryListsAndFilters() {
        TariffActivity a = Robolectric.buildActivity(TariffActivity.class).setup().get();
        waitFor(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() > 0);
        a.searchEditText.setText("zzzz");
        waitFor(() -> a.listView.getAdapter().getCount() == 0);
        // The filtered list still uses tariffAdapter, which shows that the filter works inside the
        // adapter instead of swapping in a new one.
        assertTrue(a.listView.getAdapter() == a.tariffAdapter);
    }

    /** Taps the screen's mic and answers the speech intent with the spoken words. */
    static void speak(android.app.Activity a, int result, String words) {
        // Clears earlier starts so that the next started activity is the mic's recognition intent.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(com.lanrano.aiimsnagpur.R.id.speech_search).performClick();
        Intent speech = shadowOf(a).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // With words == null the result carries no data, as a cancelled recogniser returns.
        shadowOf(a).receiveResult(speech, result, words == null ? null
                : new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    }

    @Test
    public void voiceSearchFillsTheSearchBoxOfTheEnquiryScreens() {
        LabEnquiryActivity lab = Robolectric.buildActivity(LabEnquiryActivity.class).setup().get();
        waitFor(() -> lab.labsListView.getAdapter() != null && lab.labsListView.getAdapter().getCount() > 1);
        speak(lab, android.app.Activity.RESULT_OK, "zzzz");
        assertEquals("zzzz", lab.searchEditText.getText().toString());
        waitFor(() -> lab.labsListView.getAdapter().getCount() == 0);
        // A cancelled recognition leaves the earlier search text unchanged.
        speak(lab, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("zzzz", lab.searchEditText.getText().toString());

        // Drugs and OPD have the same mic behaviour; each spoken word must end up in that screen's
        // own search field.
        DrugAvailabilityActivity drugs = Robolectric.buildActivity(DrugAvailabilityActivity.class).setup().get();
        speak(drugs, android.app.Activity.RESULT_OK, "paracetamol");
        assertEquals("paracetamol", drugs.searchEditText.getText().toString());
        Enquiry opd = Robolectric.buildActivity(Enquiry.class).setup().get();
        speak(opd, android.app.Activity.RESULT_OK, "medicine");
        assertEquals("medicine", opd.searchField.getText().toString());
    }
}
