package com.lanrano.aiimsgeneric.ccavGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.ccavGateway.activity.StatusActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The CCAvenue page (J10), which gets no key from the stand-in, and its status screen (J11). */
@RunWith(RobolectricTestRunner.class)
public class CcavJobsTest extends LocalServerTest {
    @Test
    public void thePaymentPageGetsNoKeyAndReturnsNoPaidResult() {
        Intent intent = new Intent().putExtra("order_id", "EV1").putExtra("access_code", "")
                .putExtra("rsa_key_url", AppConstants.GATEWAY_RSA_KEY_URL).putExtra("merchant_param4", "eVisit");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(page).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void statusScreenShowsAFailureUnlessTheTransactionSucceededAndClosesItself() {
        Intent intent = new Intent().putExtra("transStatus", "Transaction Failed").putExtra("servicetype", "eBilling")
                .putExtra("fname", "Asha").putExtra("lname", "Verma").putExtra("crno", "279162025000101").putExtra("amt", "350");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        assertEquals("Payment Failed", status.headerText.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(status.isFinishing());
    }
}
