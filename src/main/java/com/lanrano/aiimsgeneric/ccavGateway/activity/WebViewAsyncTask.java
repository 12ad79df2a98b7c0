package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.lanrano.aiimsnagpur.R;

/**
 * Opens the CCAvenue payment page once WebViewActivity has the gateway's RSA key (pendingValue).
 * The page gets PaymentWebViewClient mode 0 and the "HTMLOUT" interface (PaymentJsInterface), which
 * read the gateway's ccavResponseHandler.jsp page. CCAvenue is not rebuilt: the stand-in shows that
 * page with the gateway's "Failure" answer from local text, so the payment stays unpaid.
 */
public final class WebViewAsyncTask extends AsyncTask<Void, Void, String> {
    /** The gateway's response page, which PaymentWebViewClient mode 0 recognises. */
    public static final String RESPONSE_PAGE = "https://secure.ccavenue.example/transaction/ccavResponseHandler.jsp";

    public final WebViewActivity activity;

    public WebViewAsyncTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String orderId = activity.intent == null ? "" : String.valueOf(activity.intent.getStringExtra("order_id"));
        return "<html><body><table><tr><td>Order Id</td><td>" + orderId + "</td></tr>"
                + "<tr><td>Order Status</td><td>Failure</td></tr></table></body></html>";
    }

    @Override
    protected void onPostExecute(String page) {
        WebView webView = activity.findViewById(R.id.webview);
        WebViewActivityHolder holder = new WebViewActivityHolder(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PaymentJsInterface(holder), "HTMLOUT");
        webView.setWebViewClient(new PaymentWebViewClient(0, holder, webView));
        webView.loadDataWithBaseURL(RESPONSE_PAGE, page, "text/html", "UTF-8", RESPONSE_PAGE);
    }
}
