package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.drugavailability.DrugAvailabilityActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The enquiry screens of the patient's dashboard: lab tests, drugs, OPD roster, blood stock, tariff. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryJobsTest extends LocalServerTest {

    @Test
    public void labEnquiryListsTheTestsAndTheSearchFiltersThem() {
        LabEnquiryActivity a = Robolectric.buildActivity(LabEnquiryActivity.class).setup().get();
        waitFor(() -> a.labsListView.getAdapter() != null && a.labsListView.getAdapter().getCount() > 1);
        assertEquals(View.GONE, a.progressCardView.getVisibility());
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
    public void opdEnquiryListsTheRosterAndTheRadiosFilterIt() {
        Enquiry a = Robolectric.buildActivity(Enquiry.class).setup().get();
        waitFor(() -> a.departmentList.getAdapter() != null && a.departmentList.getAdapter().getCount() > 0);
        int general = a.departmentList.getAdapter().getCount();
        a.radioGroup.check(com.lanrano.aiimsnagpur.R.id.radio_all);
        waitFor(() -> a.departmentList.getAdapter().getCount() >= general);
    }

    @Test
    public void bloodStockShowsTheComponents() {
        BloodStockActivity a = Robolectric.buildActivity(BloodStockActivity.class).setup().get();
        waitFor(() -> !a.stock.isEmpty());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void tariffEnquiryListsAndFilters() {
        TariffActivity a = Robolectric.buildActivity(TariffActivity.class).setup().get();
        waitFor(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() > 0);
        a.searchEditText.setText("zzzz");
        waitFor(() -> a.listView.getAdapter().getCount() == 0);
        assertTrue(a.listView.getAdapter() == a.tariffAdapter);
    }
}
