/*
 * Tests the card gateway's web view activity and its status screen against the local server.
 * PostingWebView replaces Robolectric's web view shadow so it keeps the body the page posts.
 * browse then does what a browser would: it posts that body, submits the form that comes back, and
 * hands the final response to the page's HTMLOUT JavaScript interface. pay chains open and browse
 * and checks that the amount went out only encrypted. Whether the page finishes with a bank
 * reference depends on whether a test marked the order paid on the server first.
 */
package com.lanrano.aiimsgeneric.ccavGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.PaymentJsInterface;
import com.lanrano.aiimsgeneric.ccavGateway.activity.StatusActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The CCAvenue page, which the stand-in gateway leaves unpaid unless a test marks the order paid, and its status screen. */
@RunWith(AppRunner.class)
@Config(shadows = CcavJobsTest.PostingWebView.class)
public class CcavJobsTest extends LocalServerTest {
    /** Robolectric's web view, which also keeps what the page posts (the real one sends it to the gateway). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the page posts, and browse waits on that.
         */
        String postedUrl;
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            // The body is decoded as UTF-8 so it can be replayed with post and searched for a
            // plain amount.
            posted = new String(data, StandardCharsets.UTF_8);
        }
    }

    static WebViewActivity open(String orderId) {
        // The intent carries the order, the 500 amount that pay later finds on the server's order,
        // the key URL from AppConstants, and merchant_param4 set to eVisit.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("access_code", "").putExtra("amount", "500")
                .putExtra("rsa_key_url", AppConstants.GATEWAY_RSA_KEY_URL).putExtra("merchant_param4", "eVisit");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** What the web view does with a form page: posts it to its action. */
    static String post(String url, String body) throws Exception {
        // setDoOutput turns the request into a POST with a form-encoded body. Reading the input
        // stream returns the whole answer, and an HTTP error status throws an IOException instead.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Does the browser's part for an opened page: the gateway's page, then the response page handed to HTMLOUT. */
    public static void browse(WebViewActivity page) throws Exception {
        WebView webView = page.findViewById(R.id.webview);
        PostingWebView shadow = Shadow.extract(webView);
        // Nothing can be replayed until the page has posted, so the test waits for the shadow to
        // hold a body.
        waitFor(() -> shadow.posted != null);
        // The post must go to the transaction URL from AppConstants, not to any URL the page was
        // given.
        assertEquals(AppConstants.GATEWAY_TRANSACTION_URL, shadow.postedUrl);
        // The gateway answers the first post with a form. selectFirst takes that form's first
        // match, and a page without a form would fail on the next lines.
        Element form = Jsoup.parse(post(shadow.postedUrl, shadow.posted)).selectFirst("form");
        StringBuilder fields = new StringBuilder();
        // The inputs are written as name=value pairs, each followed by '&', so the body ends with
        // one extra '&'. Values are copied as the page holds them.
        form.select("input").forEach(i -> fields.append(i.attr("name")).append('=').append(i.attr("value")).append('&'));
        String response = post(form.attr("action"), fields.toString());
        // Reporting the action URL as finished makes the app load a javascript: URL that calls
        // HTMLOUT.processHTML, which the assert checks.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, form.attr("action"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
        ((PaymentJsInterface) shadow.getJavascriptInterface("HTMLOUT")).processHTML("<head>" + response + "</head>");
    }

    /** Opens the page for the order and pays on it; the amount went to the gateway encrypted. */
    static WebViewActivity pay(String orderId) throws Exception {
        WebViewActivity page = open(orderId);
        browse(page);
        // The posted body must not hold a plain amount=500 pair while the server's order records
        // 500, so the amount reached the gateway only inside the encrypted data.
        assertFalse(((PostingWebView) Shadow.extract(page.findViewById(R.id.webview))).posted.contains("amount=500"));
        // get(0) takes the first kept gateway order, which this test's order must be.
        assertEquals("500", server.kept("gatewayOrders").get(0).get("amount").getAsString());
        return page;
    }

    @Test
    public void thePaymentPagePostsTheEncryptedAmountAndTheUnpaidAnswerLeavesItCancelled() throws Exception {
        // The order is unpaid, so the page stays open after the response. Back then sets
        // RESULT_CANCELED and starts the login main screen.
        WebViewActivity page = pay("EV1");
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals(LoginMainScreenActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void aPaidOrderReturnsItsBankReferenceToTheEVisit() throws Exception {
        // The order is marked paid before the page opens. The response then carries a bank
        // reference, and the page finishes with RESULT_OK and returns that reference.
        server.markPaid("EV2");
        WebViewActivity page = pay("EV2");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getStringExtra("bankrefno").startsWith("BRN"));
    }

    @Test
    public void aKeyRequestWithoutAnOrderShowsTheGatewaysErrorAndOkClosesThePage() {
        // With no order id, the key request fails. The page shows the gateway's error in an alert,
        // and its OK button finishes the page.
        WebViewActivity page = open("");
        // The alert is picked by its title rather than taken as the latest dialog.
        android.app.AlertDialog error = alert(d -> "Error!!!".equals(shadowOf(d).getTitle().toString()));
        assertEquals("!ERROR!", shadowOf(error).getMessage().toString());
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(page::isFinishing);
    }

    @Test
    public void statusScreenShowsAFailureUnlessTheTransactionSucceededAndClosesItself() {
        Intent intent = new Intent().putExtra("transStatus", "Transaction Failed").putExtra("servicetype", "eBilling")
                .putExtra("fname", "Asha").putExtra("lname", "Verma").putExtra("crno", "279162025000101").putExtra("amt", "350");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        assertEquals("Payment Failed", status.headerText.getText().toString());
        // Advancing the main looper by six seconds lets the screen's timed close run. A status
        // other than success shows Payment Failed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(status.isFinishing());
    }
}
