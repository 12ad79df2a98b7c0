/*
 * Runs the paid gateway path: the test marks the transaction paid on the server before the page's
 * return link is followed, then checks the status screen, the passbook and the bill line that
 * remains. The session, row and browse all come from BillingJobsTest. The second test starts the
 * server again at its end, because marking a payment paid changes the server's data.
 */
package com.lanrano.aiimsgeneric.billing;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.browse;
import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;
import com.lanrano.aiimsnagpur.R;
import localserver.HospitalServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The paid path, once: the test itself marks the transaction paid; the bill keeps its other line. */
@RunWith(AppRunner.class)
public class PaidPaymentTest extends LocalServerTest {
    @Before
    public void signIn() {
        // A fresh BillingJobsTest instance is made only to run its @Before body, which writes the
        // shared session this test's screens read.
        new BillingJobsTest().signIn();
    }

    @Test
    public void aPaymentTheTestMarksPaidShowsMoneyPaidAndClearsOnlyItsLine() throws Exception {
        Intent start = new Intent().putExtra("reqno", "RQ7001").putExtra("totalamt", "350").putExtra("hiddenvalue", "RQ7001#2^0");
        TariffBilling tariffs = Robolectric.buildActivity(TariffBilling.class, start).setup().get();
        waitFor(() -> tariffs.tariffListView.getAdapter() != null && tariffs.tariffListView.getAdapter().getCount() == 2);
        ((CheckBox) row(tariffs.tariffListView, 1).findViewById(R.id.tariffcheckbox)).setChecked(true);
        // Only the second line, worth 50, was ticked. The payment is therefore 50, and the 300
        // line stays on the bill.
        tariffs.payButton.performClick();
        Intent intent = next(tariffs);
        String txn = intent.getStringExtra("transactionId");
        // The transaction is marked paid before the page opens. The return page then finds it paid
        // and opens PaymentStatus instead of the failure alert.
        server.markPaid(txn);
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        browse(page);
        Intent result = next(page);
        assertEquals(PaymentStatus.class.getName(), result.getComponent().getClassName());
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, result).setup().get();
        assertEquals("Money Paid", status.headerView.getText().toString());
        // The amount shows the ticked line's 50, formatted as a double.
        assertEquals("50.0", status.amountView.getText().toString());
        // The bank id comes from the server's paid record and starts with BRN.
        assertTrue(status.bankIdView.getText().toString().startsWith("Bank Id: BRN"));
        // The help link starts the Passbook, which is built from the intent the status screen
        // started.
        status.helpView.performClick();
        Passbook passbook = Robolectric.buildActivity(Passbook.class, next(status)).setup().get();
        waitFor(() -> passbook.listView.getAdapter() != null);
        // The paid line appears in the passbook at row 1, under its tariff name.
        assertEquals("Blood Sugar Fasting", ((TextView) row(passbook.listView, 1).findViewById(R.id.tariffname)).getText().toString());
        // Date and time are joined with a space. They must be a two-digit day, a three-letter
        // month and a four-digit year, then hours and minutes.
        String when = ((TextView) row(passbook.listView, 1).findViewById(R.id.transactiondate)).getText() + " "
                + ((TextView) row(passbook.listView, 1).findViewById(R.id.transactiontime)).getText();
        assertTrue(when, when.matches("\\d{2}-[A-Z][a-z]{2}-\\d{4} \\d{2}:\\d{2}")); // as the data file's rows: 02-Dec-2026 10:02
        // Back from the status screen starts Billing. Its one bill now shows 350 - 50 = 300,
        // because only the 50 line was paid.
        status.onBackPressed();
        Billing bills = Robolectric.buildActivity(Billing.class, next(status)).setup().get();
        waitFor(() -> bills.listView.getAdapter() != null);
        assertEquals("Rs 300", ((TextView) row(bills.listView, 0).findViewById(R.id.billamt)).getText().toString());
    }

    @Test
    public void aPaymentPaidAfterTheGatewayReturnedToItsErrorPageShowsNoMadeUpBankId() throws Exception {
        Intent start = new Intent().putExtra("reqno", "RQ7001").putExtra("totalamt", "350").putExtra("hiddenvalue", "RQ7001#2^0");
        TariffBilling tariffs = Robolectric.buildActivity(TariffBilling.class, start).setup().get();
        // No line is ticked, so the test only needs the adapter to exist.
        waitFor(() -> tariffs.tariffListView.getAdapter() != null);
        tariffs.payButton.performClick();
        Intent intent = next(tariffs);
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        // The gateway page is read before any payment is marked, so its link already points at the
        // app's error page.
        String html = new String(new java.net.URL(shadowOf(page.webView).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        String back = org.jsoup.Jsoup.parse(html).selectFirst("a").attr("href");
        assertTrue(back, back.startsWith(GatewayWebViewActivity.ERROR_PAGE));
        // The transaction is marked paid only after the error link exists, so the payment is
        // confirmed after the gateway has returned its error.
        server.markPaid(intent.getStringExtra("transactionId"));
        // Following the error link still makes the app ask the server, which now reports the
        // transaction paid, so PaymentStatus opens.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, back);
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, next(page)).setup().get();
        // The order id shown is the transaction id from the gateway intent.
        assertEquals("Order Id: " + intent.getStringExtra("transactionId"), status.orderIdView.getText().toString());
        // The bank id line must not contain that fixed number. If it does, its text is printed as
        // the failure message.
        assertFalse(status.bankIdView.getText().toString(), status.bankIdView.getText().toString().contains("12345895645"));
        // Stopping the server and starting a new one on the same port resets the data this test
        // changed.
        server.stop();
        server = HospitalServer.start(port()); // the other case starts from the unpaid data
    }
}
