package com.lanrano.aiimsgeneric.billing;

import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.finish;
import static com.lanrano.aiimsgeneric.billing.BillingJobsTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;
import com.lanrano.aiimsnagpur.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The paid path, once: the test itself marks the transaction paid (J3, J5, J6). */
@RunWith(AppRunner.class)
public class PaidPaymentTest extends LocalServerTest {
    @Before
    public void signIn() {
        new BillingJobsTest().signIn();
    }

    @Test
    public void aPaymentTheTestMarksPaidShowsMoneyPaid() {
        Intent start = new Intent().putExtra("reqno", "RQ7001").putExtra("totalamt", "350").putExtra("hiddenvalue", "RQ7001#2^0");
        TariffBilling tariffs = Robolectric.buildActivity(TariffBilling.class, start).setup().get();
        waitFor(() -> tariffs.tariffListView.getAdapter() != null && tariffs.tariffListView.getAdapter().getCount() == 2);
        ((CheckBox) row(tariffs.tariffListView, 1).findViewById(R.id.tariffcheckbox)).setChecked(true);
        tariffs.payButton.performClick();
        Intent intent = next(tariffs);
        String txn = intent.getStringExtra("transactionId");
        server.markPaid(txn);
        GatewayWebViewActivity page = Robolectric.buildActivity(GatewayWebViewActivity.class, intent).setup().get();
        finish(page, GatewayWebViewActivity.SUCCESS_PAGE + "?orderId=" + txn + "&status=SUCCESS&amount=50.0&payMode=UPI&bankReferenceNo=B1");
        Intent result = next(page);
        assertEquals(PaymentStatus.class.getName(), result.getComponent().getClassName());
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, result).setup().get();
        assertEquals("Money Paid", status.headerView.getText().toString());
        status.helpView.performClick();
        assertEquals(com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook.class.getName(), next(status).getComponent().getClassName());
        status.onBackPressed();
        assertEquals(Billing.class.getName(), next(status).getComponent().getClassName());
    }
}
