package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.payu.custombrowser.PayUWebChromeClient;
import com.reactnativecommunity.webview.events.h;
import com.reactnativecommunity.webview.f;
import com.reactnativecommunity.webview.s;

/**
 * Cut from src/main/java/.../PaymentWebViewClient.java: shouldOverrideUrlLoading modes 2 (PayU
 * CustomBrowser's PayUWebChromeClient internals) and 3 (react-native-webview internals). No app code
 * constructs these modes.
 */
public final class PaymentWebViewClient extends WebViewClient {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public PaymentWebViewClient(int mode, Object owner, Object extra) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 2: {
                boolean handled = false;
                try {
                    if (url.startsWith("intent://")) {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // BROWSABLE plus the cleared component and selector mean only
                            // activities that accept browsable links can match, not a component
                            // named in the URL.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // MATCH_DEFAULT_ONLY counts only activities with the DEFAULT category,
                            // the ones startActivity can reach with this implicit intent.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                // The fallback is loaded into extra, which need not be the view
                                // that asked.
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                                    ((WebView) this.extra).loadUrl(fallbackUrl);
                                } else {
                                    PayUWebChromeClient.a((PayUWebChromeClient) this.owner, "Fallback URL not found", view.getContext());
                                }
                            }
                            handled = true;
                        }
                    } else if (url.startsWith("upi://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        Context context = view.getContext();
                        context.startActivity(intent);
                        handled = true;
                    }
                    // Return true if the URL was handled here
                    return handled;
                } catch (Exception e) {
                    // Any exception, such as a malformed intent URI, is reported through a. The
                    // method then returns false, so the WebView loads the URL itself.
                    PayUWebChromeClient.a((PayUWebChromeClient) this.owner, e.getLocalizedMessage(), view.getContext());
                    e.getLocalizedMessage();

                }

                return false;
            }
            case 3: {
                WritableMap event = Arguments.createMap();
                event.putString("targetUrl", url);
                WebView webView = (WebView) this.extra;
                ((f) webView).a(webView, new h(s.a(webView), event));
                return true;
            }
            default:
                return false;
        }
    }
}
