/*
 * Handles a WebView's page events for two payment screens, chosen by the mode given at
 * construction. In mode 0 the owner is a WebViewActivityHolder and extra is the WebView being
 * watched; when a page whose URL contains /ccavResponseHandler.jsp finishes, that page's HTML is
 * pushed into a JavaScript interface. In mode 1 the owner is a GatewayWebViewActivity and extra is
 * a date string. Non-web links are kept out of the WebView, and reaching the success or error page
 * reads the result from the URL's query and hands it to the owner according to its serviceType.
 * Any other mode falls back to plain WebViewClient behaviour.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;

import java.net.URISyntaxException;

public final class PaymentWebViewClient extends WebViewClient {
    /**
     * Checked by every callback; modes 0 and 1 cast owner and extra to different types, so a
     * mismatched pair throws ClassCastException when the cast runs.
     */
    public final int mode;
    /**
     * The activity that results are reported to: a WebViewActivityHolder in mode 0 and a
     * GatewayWebViewActivity in mode 1.
     */
    public final Object owner;
    /**
     * The watched WebView in mode 0; in mode 1, a date string passed on as formattedDate.
     */
    public final Object extra;

    public PaymentWebViewClient(int mode, Object owner, Object extra) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; returning true means the URL was
        // handled here, and the WebView does not load it.
        boolean retVal = false;
        switch (this.mode) {
            case 1: {
                // Any URL starting with http, which covers https, keeps retVal false and loads
                // normally; every other scheme ends with true, so it is never loaded in the page.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    // For an intent: URI only its browser_fallback_url extra is used, and it is
                    // loaded in the owner's own webView; the parsed Intent is never started. A URI
                    // without that extra is simply dropped.
                    if (url.startsWith("intent")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                                if (fallbackUrl != null) {
                                    ((GatewayWebViewActivity) (this.owner)).webView.loadUrl(fallbackUrl);
                                }
                            }
                        } catch (URISyntaxException e) {
                            // A malformed intent URI is swallowed here and the method still
                            // returns true, so the link stays blocked.
                            e.getMessage();
                            e.fillInStackTrace();
                        }
                    }
                    retVal = true;

                }
                return retVal;
            }
            default: {
                // Modes other than 1 keep the default decision.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, final String url) {
        switch (this.mode) {
            case 0: {
                // Mode 0 relies on extra being the WebView; that view, not the callback's
                // argument, is given to super and receives the injected script.
                WebView webVw = (WebView) this.extra;
                super.onPageFinished(webVw, url);
                com.payu.gpay.utils.b.b();
                // indexOf finds the marker anywhere in the URL, so a host prefix before it or a
                // query string after it still matches.
                if (url.indexOf("/ccavResponseHandler.jsp") != -1) {
                    // Hand the response page's HTML to the JavaScript interface
                    webVw.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
                break;
            }
            case 1: {

                // This is a substring test, so the success page matches with any query string
                // appended. The owner's serviceType picks the hand-off: eBilling shows the status
                // inside the owner, eVisit returns the values to the caller as a result, and
                // anything else goes to finishPayment. A null serviceType throws here and is
                // caught below, which leaves the page as it is.
                if (url.contains("https://portal.hospital.example/HISServices/sbigateway/MobileSucess.jsp")) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("paymentStatus", "success");
                        if (((GatewayWebViewActivity) (this.owner)).serviceType.equalsIgnoreCase("eBilling")) {

                            // getQueryParameter yields null for a missing key, and that null is
                            // passed on unchanged; bankCode and reason are only logged on this
                            // path.
                            String orderId = Uri.parse(url).getQueryParameter("orderId");
                            String SBIReferenceId = Uri.parse(url).getQueryParameter("SBIReferenceId");
                            String status = Uri.parse(url).getQueryParameter("status");
                            String amount = Uri.parse(url).getQueryParameter("amount");
                            String payMode = Uri.parse(url).getQueryParameter("payMode");
                            String bankCode = Uri.parse(url).getQueryParameter("bankCode");
                            String bankReferenceNo = Uri.parse(url).getQueryParameter("bankReferenceNo");
                            String reason = Uri.parse(url).getQueryParameter("reason");

                            // Each value is printed to standard output before the hand-off below.
                            // In that call, orderId fills both the first and the seventh argument
                            // of showPaymentStatus, the extra date string fills the fifth, and the
                            // owner's session supplies the patient details.
                            System.out.println("orderId: " + orderId);
                            System.out.println("SBIReferenceId: " + SBIReferenceId);
                            System.out.println("status: " + status);
                            System.out.println("amount: " + amount);
                            System.out.println("payMode: " + payMode);
                            System.out.println("bankCode: " + bankCode);
                            System.out.println("bankReferenceNo: " + bankReferenceNo);
                            System.out.println("reason: " + reason);
                            System.out.println("transactionId: " + ((GatewayWebViewActivity) (this.owner)).transactionId);
                            System.out.println("formattedDate: " + (String) this.extra);
                            ((GatewayWebViewActivity) (this.owner)).showPaymentStatus(orderId, SBIReferenceId, status, amount, (String) this.extra, payMode, orderId, bankReferenceNo,((GatewayWebViewActivity) (this.owner)).session.getPatientDetails());

                        } else if (((GatewayWebViewActivity) (this.owner)).serviceType.equalsIgnoreCase("eVisit")) {
                            // These are the same query values as for eBilling, but here they are
                            // returned to the activity that started the owner.
                            String orderId = Uri.parse(url).getQueryParameter("orderId");
                            String SBIReferenceId = Uri.parse(url).getQueryParameter("SBIReferenceId");
                            String status = Uri.parse(url).getQueryParameter("status");
                            String amount = Uri.parse(url).getQueryParameter("amount");
                            String payMode = Uri.parse(url).getQueryParameter("payMode");
                            String bankCode = Uri.parse(url).getQueryParameter("bankCode");
                            String bankReferenceNo = Uri.parse(url).getQueryParameter("bankReferenceNo");
                            String reason = Uri.parse(url).getQueryParameter("reason");

                            System.out.println("orderId: " + orderId);
                            System.out.println("SBIReferenceId: " + SBIReferenceId);
                            System.out.println("status: " + status);
                            System.out.println("amount: " + amount);
                            System.out.println("payMode: " + payMode);
                            System.out.println("bankCode: " + bankCode);
                            System.out.println("bankReferenceNo: " + bankReferenceNo);
                            System.out.println("reason: " + reason);
                            System.out.println("transactionId: " + ((GatewayWebViewActivity) (this.owner)).transactionId);
                            System.out.println("formattedDate: " + (String) this.extra);

                            // The caller reads these extras under the same keys; transactionId
                            // comes from the owner, not from the URL.
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("SBIReferenceId", SBIReferenceId);
                            intent.putExtra("status", status);
                            intent.putExtra("amount", amount);
                            intent.putExtra("payMode", payMode);
                            intent.putExtra("bankCode", bankCode);
                            intent.putExtra("bankReferenceNo", bankReferenceNo);
                            intent.putExtra("reason", reason);
                            intent.putExtra("transactionId", ((GatewayWebViewActivity) (this.owner)).transactionId);
                            intent.putExtra("formattedDate", (String) this.extra);
                            ((GatewayWebViewActivity) (this.owner)).setResult(Activity.RESULT_OK, intent);
                            ((GatewayWebViewActivity) (this.owner)).finish();
                        }
                        else {
                            // Any other service type, including an empty string, is left to the
                            // owner's finishPayment.
                            GatewayWebViewActivity.finishPayment((GatewayWebViewActivity) (this.owner));
                        }


                    } catch (Exception e) {
                        // Any exception, including a failed cast of owner, is dropped and no
                        // result is delivered.
                        e.fillInStackTrace();
                    }
                }
                else if (url.contains("https://portal.hospital.example/HISServices/sbigateway/MobileError.jsp")) {
                    try {
                        // The failure reason is whatever follows the last '=' in the whole URL.
                        // For example, MobileError.jsp?orderId=7&reason=Declined gives Declined,
                        // but if another parameter comes last, its value is taken instead. A URL
                        // with no '=' makes lastIndexOf return -1, so the whole URL becomes the
                        // message.
                        String message = url.substring(url.lastIndexOf("=") + 1);

                        Bundle bundle = new Bundle();
                        bundle.putString("paymentStatus", "failure");
                        bundle.putString("reason", message);
                        // eBilling failures go through the same showPaymentStatus call as
                        // successes, so the outcome shown depends on the status query value rather
                        // than on which page was reached.
                        if (((GatewayWebViewActivity) (this.owner)).serviceType.equalsIgnoreCase("eBilling")) {


                            String orderId = Uri.parse(url).getQueryParameter("orderId");
                            String SBIReferenceId = Uri.parse(url).getQueryParameter("SBIReferenceId");
                            String status = Uri.parse(url).getQueryParameter("status");
                            String amount = Uri.parse(url).getQueryParameter("amount");
                            String payMode = Uri.parse(url).getQueryParameter("payMode");
                            String bankCode = Uri.parse(url).getQueryParameter("bankCode");
                            String bankReferenceNo = Uri.parse(url).getQueryParameter("bankReferenceNo");

                            System.out.println("orderId: " + orderId);
                            System.out.println("SBIReferenceId: " + SBIReferenceId);
                            System.out.println("status: " + status);
                            System.out.println("amount: " + amount);
                            System.out.println("payMode: " + payMode);
                            System.out.println("bankCode: " + bankCode);
                            System.out.println("bankReferenceNo: " + bankReferenceNo);
                            System.out.println("reason: " + message);
                            System.out.println("transactionId: " + ((GatewayWebViewActivity) (this.owner)).transactionId);
                            System.out.println("formattedDate: " + (String) this.extra);
                            ((GatewayWebViewActivity) (this.owner)).showPaymentStatus(orderId, SBIReferenceId, status, amount, (String) this.extra, payMode, orderId, bankReferenceNo,((GatewayWebViewActivity) (this.owner)).session.getPatientDetails());

                        } else if (((GatewayWebViewActivity) (this.owner)).serviceType.equalsIgnoreCase("eVisit")) {
                            // On this path the reason comes from message rather than from a reason
                            // query parameter.
                            String orderId = Uri.parse(url).getQueryParameter("orderId");
                            String SBIReferenceId = Uri.parse(url).getQueryParameter("SBIReferenceId");
                            String status = Uri.parse(url).getQueryParameter("status");
                            String amount = Uri.parse(url).getQueryParameter("amount");
                            String payMode = Uri.parse(url).getQueryParameter("payMode");
                            String bankCode = Uri.parse(url).getQueryParameter("bankCode");
                            String bankReferenceNo = Uri.parse(url).getQueryParameter("bankReferenceNo");

                            System.out.println("orderId: " + orderId);
                            System.out.println("SBIReferenceId: " + SBIReferenceId);
                            System.out.println("status: " + status);
                            System.out.println("amount: " + amount);
                            System.out.println("payMode: " + payMode);
                            System.out.println("bankCode: " + bankCode);
                            System.out.println("bankReferenceNo: " + bankReferenceNo);
                            System.out.println("reason: " + message);
                            System.out.println("transactionId: " + ((GatewayWebViewActivity) (this.owner)).transactionId);
                            System.out.println("formattedDate: " + (String) this.extra);

                            // The result is RESULT_OK even on failure; the caller can tell success
                            // from failure only by the status and reason extras.
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("SBIReferenceId", SBIReferenceId);
                            intent.putExtra("status", status);
                            intent.putExtra("amount", amount);
                            intent.putExtra("payMode", payMode);
                            intent.putExtra("bankCode", bankCode);
                            intent.putExtra("bankReferenceNo", bankReferenceNo);
                            intent.putExtra("reason", message);
                            intent.putExtra("transactionId", ((GatewayWebViewActivity) (this.owner)).transactionId);
                            intent.putExtra("formattedDate", (String) this.extra);
                            ((GatewayWebViewActivity) (this.owner)).setResult(Activity.RESULT_OK, intent);
                            ((GatewayWebViewActivity) (this.owner)).finish();
                        } else {
                            // Other service types end through finishPayment, as they do on
                            // success.
                            GatewayWebViewActivity.finishPayment((GatewayWebViewActivity) (this.owner));
                        }
                    } catch (Exception e) {
                        // Exceptions are dropped here too, so the error page stays on screen.
                        e.fillInStackTrace();
                    }
                }


                // In mode 1, URLs that match neither page are ignored.
                break;
            }
            default: {
                // Other modes run only the default handling.
                super.onPageFinished(view, url);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            case 0: {
                super.onPageStarted(view, url, favicon);

                // Mode 0 requires owner to be a WebViewActivityHolder whose activity is a
                // WebViewActivity; otherwise the cast throws.
                com.payu.gpay.utils.b.z((WebViewActivity) ((WebViewActivityHolder) this.owner).activity);
                break;
            }
            default: {
                super.onPageStarted(view, url, favicon);
                break;
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // This is the older four-argument error callback; every mode just defers to the default.
        switch (this.mode) {
            case 0: {
                super.onReceivedError(view, errorCode, description, failingUrl);

                break;
            }
            default: {
                super.onReceivedError(view, errorCode, description, failingUrl);

                break;
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Every mode defers to the default handling, which cancels the load on a certificate error
        // instead of proceeding.
        switch (this.mode) {
            case 0: {
                super.onReceivedSslError(view, handler, error);

                break;
            }
            default: {
                super.onReceivedSslError(view, handler, error);

                break;
            }
        }
    }
}
