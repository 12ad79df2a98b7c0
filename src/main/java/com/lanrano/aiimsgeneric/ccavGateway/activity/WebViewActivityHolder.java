/*
 * Wraps one WebViewActivity in a final reference, so the web view client and the JavaScript
 * interface share the same activity.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

/**
 * Owner of the CCAvenue payment web view: PaymentWebViewClient mode 0 and the "HTMLOUT" JavaScript
 * interface (PaymentJsInterface) both reach the WebViewActivity through it.
 */
public final class WebViewActivityHolder {
    public final WebViewActivity activity;

    public WebViewActivityHolder(WebViewActivity activity) {
        this.activity = activity;
    }
}
