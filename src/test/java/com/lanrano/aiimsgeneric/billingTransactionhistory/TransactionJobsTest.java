/*
 * Checks the two transaction lists for the seeded patient. The Passbook's rows hand a receipt to
 * the PDF viewer. TransactionHistory's rows save a statement PDF to app storage and open it. Both
 * tests sign in through BillingJobsTest's session and wait for the list adapter before reading or
 * clicking rows.
 */
package com.lanrano.aiimsgeneric.billingTransactionhistory;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.billing.BillingJobsTest;
import com.lanrano.aiimsgeneric.payment.TransactionHistory;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Transaction history with receipts and my transactions (payment.TransactionHistory). */
/** kotlin.reflect.g0 saves the statement: AppRunner loads it inside the sandbox. */
@RunWith(AppRunner.class)
public class TransactionJobsTest extends LocalServerTest {
    @Before
    public void signIn() {
        new BillingJobsTest().signIn();
    }

    @Test
    public void passbookListsOpdTransactionsAndDownloadsTheReceipt() {
        Passbook passbook = Robolectric.buildActivity(Passbook.class).setup().get();
        waitFor(() -> passbook.listView.getAdapter() != null);
        // The seeded patient has exactly one OPD transaction on the server.
        assertEquals(1, passbook.opdTransactions.size());
        // The receipt button starts ViewPdfLabReportActivity, as the next intent shows.
        row(passbook.listView, 0).findViewById(R.id.btn_downloadpdf).performClick();
        assertEquals(ViewPdfLabReportActivity.class.getName(), next(passbook).getComponent().getClassName());
    }

    @Test
    public void myTransactionsListsThePaymentsAndATapSavesAndOpensTheStatement() throws Exception {
        TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        waitFor(() -> history.listView.getAdapter() != null);
        // transactionNos holds the listed transaction numbers in row order, and the first one is
        // TX5001.
        assertEquals("TX5001", history.transactionNos.get(0));
        // A click with a null view at position 0 runs the list's item listener for the first
        // transaction.
        history.listView.performItemClick(null, 0, 0);
        android.content.Intent view = next(history);
        // The saved statement is opened through an ACTION_VIEW intent typed application/pdf.
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file sits under Mytransactions in the app's files directory and is named by its
        // transaction number. Its bytes must begin with the %PDF header.
        java.io.File saved = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "Mytransactions/TX5001.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath())).startsWith("%PDF"));
    }
}
