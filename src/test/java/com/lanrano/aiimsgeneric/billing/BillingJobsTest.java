/*
 * Drives the billing screens under Robolectric against the local hospital server: the bill list,
 * its tariff lines, the payment gateway page and the result that page leads to. The @Before method
 * fills the patient session that every screen reads. Each test builds an activity, waits for its
 * adapter to fill from the server, clicks a row or button, checks the intent returned by next, and
 * builds the following activity from that intent. Payment checks read the server's kept payments
 * rows. browse plays the web view's part, so the gateway page's loads reach the app's web client.
 * PaidPaymentTest and TransactionJobsTest reuse signIn, row and browse.
 */
package com.lanrano.aiimsgeneric.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Bills, tariff lines, the SBI page and the payment result. */
@RunWith(AppRunner.class)
public class BillingJobsTest extends LocalServerTest {

    /**
     * Asks the adapter for row i directly and passes no recycled view, so tests can find and click
     * a row's buttons without measuring or laying out the ListView.
     */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The session the login writes for Asha Verma (9876543210, CR ...101). */
    @Before
    public void signIn() {
        PatientSession session = new PatientSession(RuntimeEnvironment.getApplication(), 7);
        // Several tests later overwrite this CR number with another one to reach a patient who has
        // no bills or who is admitted, so every screen must read it afresh from the session.
        session.saveCrNo("279162025000101");
        session.saveMobileNo("9876543210");
        session.savePatName("Asha Verma");
        // The details object is saved next to the plain fields; the no-record test replaces only
        // this object, with another mobile number, to empty the passbook.
        PatientDetails details = new PatientDetails();
        details.crNo = "279162025000101";
        details.mobileNo = "9876543210";
        details.firstName = "Asha";
        session.savePatientDetails(details);
    }

    @Test
    public void billListShowsOpdBillsAndItsButtonOpensTheTariffLines() {
        // setup() runs the activity through create, start and resume, which is where the bill
        // request starts. The adapter stays null until the server answers, hence the wait.
        Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
        waitFor(() -> billing.listView.getAdapter() != null);
        // The seeded patient has exactly one OPD bill, so the list holds one row.
        assertEquals(1, billing.listView.getAdapter().getCount());
        // The row's proceed button starts TariffBilling and passes the bill's request number,
        // which the asserts read back from the intent.
        row(billing.listView, 0).findViewById(R.id.btn_proceed).performClick();
        Intent intent = next(billing);
        assertEquals(TariffBilling.class.getName(), intent.getComponent().getClassName());
        assertEquals("RQ7001", intent.getStringExtra("reqno"));
    }

    @Test
    public void tickedTariffLinesArePaidThroughTheGatewayWhichLeavesThemUnpaid() throws Exception {
        // These extras carry what a bill row passes on: the request number, the bill total of 350,
        // and the hidden value as the bill gives it.
        Intent start = new Intent().putExtra("reqno", "RQ7001").putExtra("totalamt", "350").putExtra("hiddenvalue", "RQ7001#2^0");
        TariffBilling tariffs = Robolectric.buildActivity(TariffBilling.class, start).setup().get();
        // Waiting for a count of 2, not just for a non-null adapter, makes sure both tariff lines
        // have loaded before one is ticked.
        waitFor(() -> tariffs.tariffListView.getAdapter() != null && tariffs.tariffListView.getAdapter().getCount() == 2);
        ((CheckBox) row(tariffs.tariffListView, 0).findViewById(R.id.tariffcheckbox)).setChecked(true);
        // Ticking only the first line recomputes totalAmount as a double string. That line is the
        // 300 part of the 350 bill (the other line is 50), so the total reads "300.0".
        assertEquals("300.0", tariffs.totalAmount);
        // By the time the gateway intent is read, the server already holds this transaction as
        // Initiated, which the next assert depends on.
        tariffs.payButton.performClick();
        Intent intent = next(tariffs);
        assertEquals(GatewayWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(initiated(intent.getStringExtra("transactionId")));

        // The gateway page is built from the very intent TariffBilling started, so it carries the
        // same transactionId that was just checked.
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        // No test code marked this transaction paid, so following the gateway's return link ends
        // in the failure alert.
        browse(page);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Transaction FAILED. Please try again later.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the failure alert returns to the bill list rather than to a status screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Billing.class.getName(), next(page).getComponent().getClassName());
    }

    /**
     * Does the browser's part: loads the gateway's page, whose load the app's web client hears as a device's WebView
     * reports it (the page is no return page: nothing is sent), and follows its link to the return page, another load.
     */
    public static void browse(GatewayWebViewActivity page) throws Exception {
        // The shadow only records the URL the activity loaded and runs no client callbacks, so
        // browse must report each finished load to the web client itself.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        com.android.volley.RequestQueue queue = com.lanrano.aiimsgeneric.util.VolleySingleton.getInstance(page).getRequestQueue();
        // Volley's RequestQueue raises its sequence number by one for each request added. Reading
        // it before and after shows how many requests onPageFinished queued.
        int sent = queue.getSequenceNumber();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        // The count must rise by exactly one for this first load of the gateway's own page.
        assertEquals("the gateway's own page is no return page: nothing is sent", sent + 1, queue.getSequenceNumber());
        // The gateway page is fetched over HTTP from the local server. Its first anchor holds the
        // return URL that a browser would follow.
        String html = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        // Reporting the return URL as finished is the step that makes the app check the payment
        // and move on to a status screen or the failure alert.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, org.jsoup.Jsoup.parse(html).selectFirst("a").attr("href"));
    }

    /**
     * Returns true only when some kept payment has this transaction number and the status
     * Initiated. A payment already marked paid, no payments at all, or a null txn all give false.
     */
    static boolean initiated(String txn) {
        return server.kept("payments").stream().anyMatch(p -> p.get("txnNo").getAsString().equals(txn)
                && "Initiated".equals(p.get("status").getAsString()));
    }

    @Test
    public void olderBillListOpensTariffDetailsWhosePayNowOnlyInitiatesThePayment() {
        // TestBilling is the older bill list. Its proceed button leads to TariffDetails, not to
        // TariffBilling.
        TestBilling bills = Robolectric.buildActivity(TestBilling.class).setup().get();
        waitFor(() -> bills.listView.getAdapter() != null);
        row(bills.listView, 0).findViewById(R.id.btn_proceed).performClick();
        Intent intent = next(bills);
        assertEquals(TariffDetails.class.getName(), intent.getComponent().getClassName());
        TariffDetails details = Robolectric.buildActivity(TariffDetails.class, intent).setup().get();
        // The tariff lines and the patient's first name arrive separately, so the test waits for
        // both before it pays.
        waitFor(() -> details.tariffListView.getAdapter() != null && !details.firstName.isEmpty());
        assertEquals(2, details.tariffListView.getAdapter().getCount());
        // Pay now here only creates the transaction. The test waits for txnId to be set and for
        // the server's Initiated row, and no gateway page is opened.
        details.payNowButton.performClick();
        waitFor(() -> details.txnId != null && initiated(details.txnId));
        // Back from the details screen starts TestBilling, as the next intent shows.
        details.onBackPressed();
        assertEquals(TestBilling.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void aPatientWithoutBillsOrTransactionsSeesTheNoRecordCards() {
        // Writing only another CR number reaches a patient with no bills on the server; the other
        // session fields stay as signIn left them.
        new PatientSession(RuntimeEnvironment.getApplication(), 7).saveCrNo("279162025000102");
        Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
        // The no-record card shows and the progress card hides, yet no adapter is ever set, so the
        // list stays without one.
        waitFor(() -> billing.noRecordCard.getVisibility() == View.VISIBLE && billing.progressCard.getVisibility() == View.GONE);
        assertEquals(null, billing.listView.getAdapter());

        // Details that hold only a different mobile number make the Passbook find no transactions.
        PatientDetails other = new PatientDetails();
        other.mobileNo = "9123456780";
        new PatientSession(RuntimeEnvironment.getApplication(), 7).savePatientDetails(other);
        com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook passbook =
                Robolectric.buildActivity(com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook.class).setup().get();
        waitFor(() -> passbook.noRecordCard.getVisibility() == View.VISIBLE);

        // TestBilling still reads the billless CR number, so it shows its no-record card as well.
        TestBilling older = Robolectric.buildActivity(TestBilling.class).setup().get();
        waitFor(() -> older.noRecordCard.getVisibility() == View.VISIBLE);
        // TransactionHistory sets an adapter even when there is nothing to list. The test
        // therefore waits for the adapter and then expects the no-record card too.
        new PatientSession(RuntimeEnvironment.getApplication(), 7).saveMobileNo("9123456780");
        com.lanrano.aiimsgeneric.payment.TransactionHistory mine =
                Robolectric.buildActivity(com.lanrano.aiimsgeneric.payment.TransactionHistory.class).setup().get();
        waitFor(() -> mine.listView.getAdapter() != null);
        assertEquals(View.VISIBLE, mine.noRecordCard.getVisibility());
    }

    @Test
    public void leavingTheSbiPageWithBackReturnsToTheBillsWithThePaymentUnpaid() {
        // Same bill extras as the paid test, but no line is ticked before Pay.
        Intent start = new Intent().putExtra("reqno", "RQ7001").putExtra("totalamt", "350").putExtra("hiddenvalue", "RQ7001#2^0");
        TariffBilling tariffs = Robolectric.buildActivity(TariffBilling.class, start).setup().get();
        waitFor(() -> tariffs.tariffListView.getAdapter() != null && tariffs.tariffListView.getAdapter().getCount() == 2);
        tariffs.payButton.performClick();
        Intent intent = next(tariffs);
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        // Back on the gateway page abandons the payment: the app starts Billing and finishes the
        // page, and the server keeps the payment Initiated.
        page.onBackPressed();
        assertEquals(Billing.class.getName(), next(page).getComponent().getClassName());
        assertTrue(initiated(intent.getStringExtra("transactionId")));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theIpdTabShowsTheAdmittedPatientsBillsWhichTheOpdTabLacks() {
        // This CR number belongs to an admitted patient whose bills are on the IPD tab only.
        new PatientSession(RuntimeEnvironment.getApplication(), 7).saveCrNo("279162025000207");
        Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
        waitFor(() -> billing.listView.getAdapter() != null);
        // The OPD tab does set an adapter here, so an empty list shows the no-record card rather
        // than leaving the adapter null.
        assertEquals(View.VISIBLE, billing.noRecordCard.getVisibility());
        // Selecting the second tab puts the IPD bills into the same list view, and the card hides
        // once the list has a row.
        billing.tabLayout.selectTab(billing.tabLayout.getTabAt(1));
        assertEquals(1, billing.listView.getAdapter().getCount());
        assertEquals(View.GONE, billing.noRecordCard.getVisibility());
    }
}
