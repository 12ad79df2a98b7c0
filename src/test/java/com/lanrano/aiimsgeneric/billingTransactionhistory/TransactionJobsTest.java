package com.lanrano.aiimsgeneric.billingTransactionhistory;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;

import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.billing.BillingJobsTest;
import com.lanrano.aiimsgeneric.payment.TransactionHistory;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Transaction history with receipts (J7) and my transactions (payment.TransactionHistory). */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest extends LocalServerTest {
    @Before
    public void signIn() {
        new BillingJobsTest().signIn();
    }

    @Test
    public void passbookListsOpdTransactionsAndDownloadsTheReceipt() {
        Passbook passbook = Robolectric.buildActivity(Passbook.class).setup().get();
        waitFor(() -> passbook.listView.getAdapter() != null);
        assertEquals(1, passbook.opdTransactions.size());
        row(passbook.listView, 0).findViewById(R.id.btn_downloadpdf).performClick();
        assertEquals(ViewPdfLabReportActivity.class.getName(), next(passbook).getComponent().getClassName());
    }

    @Test
    public void myTransactionsListsThePaymentsOfTheMobileNumber() {
        TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        waitFor(() -> history.listView.getAdapter() != null);
        assertEquals("TX5001", history.transactionNos.get(0));
        // A tap saves the statement through kotlin.reflect.g0.A, which Robolectric loads outside its
        // sandbox (kotlin.* is never instrumented), so the download can't run here.
    }
}
