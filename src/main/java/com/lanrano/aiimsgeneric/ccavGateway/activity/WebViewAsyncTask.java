/*
 * Encrypts the payment amount off the main thread and then, back on it, posts the payment form
 * into the activity's web view. doInBackground needs the activity's intent and pendingValue to be
 * set already. onPostExecute attaches the JavaScript interface and the client before the post, so
 * both are in place for the first page.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.os.AsyncTask;
import android.util.Base64;
import android.webkit.WebView;

import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Opens the CCAvenue payment page once WebViewActivity has the gateway's RSA key (pendingValue):
 * the amount and currency, encrypted with the key, are posted with the order to the gateway's
 * transaction page. The page gets PaymentWebViewClient mode 0 and the "HTMLOUT" interface
 * (PaymentJsInterface), which read the response page (ccavResponseHandler.jsp) the gateway returns to.
 */
public final class WebViewAsyncTask extends AsyncTask<Void, Void, String> {
    public final WebViewActivity activity;

    public WebViewAsyncTask(WebViewActivity activity) {
        this.activity = activity;
    }

    /** enc_val: "amount=...&currency=INR", RSA-encrypted with the gateway's key, Base64. */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Only amount and currency are encrypted. order_id and access_code travel as plain
            // form fields in onPostExecute.
            String plain = "amount=" + activity.intent.getStringExtra("amount") + "&currency=INR";
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // pendingValue must be a Base64 X.509 public key. A key that cannot be decoded throws,
            // which makes this return null and shows the error dialog.
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(activity.pendingValue, Base64.DEFAULT))));
            // Base64.DEFAULT puts line breaks into output this long, and URLEncoder.encode later
            // turns them into %0A along with '+', '/' and '='.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String encVal) {
        if (encVal == null) {
            activity.showErrorDialog("Unable to encrypt the payment details.");
            return;
        }
        WebView webView = activity.findViewById(R.id.webview);
        WebViewActivityHolder holder = new WebViewActivityHolder(activity);
        // JavaScript must be on for the HTMLOUT interface to be callable from the gateway's
        // response page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PaymentJsInterface(holder), "HTMLOUT");
        webView.setWebViewClient(new PaymentWebViewClient(0, holder, webView));
        // Only enc_val is URL-encoded. The redirect and cancel URLs are the same response page, so
        // success and cancellation both land there.
        String params = "access_code=" + activity.intent.getStringExtra("access_code")
                + "&order_id=" + activity.intent.getStringExtra("order_id")
                + "&redirect_url=" + AppConstants.GATEWAY_RESPONSE_URL
                + "&cancel_url=" + AppConstants.GATEWAY_RESPONSE_URL
                + "&enc_val=" + URLEncoder.encode(encVal);
        // postUrl sends params as the body of a form POST to the transaction page.
        webView.postUrl(AppConstants.GATEWAY_TRANSACTION_URL, params.getBytes(StandardCharsets.UTF_8));
    }
}
