/*
 * Binds the progress bar and WebView, sets the client before loading so the first page's callbacks
 * reach it, then loads the url extra.
 */
package com.lanrano.aiimsgeneric.webprescription;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.MultiModeWebViewClient;
import com.lanrano.aiimsnagpur.R;

/**
 * A web prescription page (extra "url") in a WebView; MultiModeWebViewClient mode 1 hides the
 * progress when the page has loaded and refuses a page whose certificate is not trusted.
 */
public class ViewPrescriptionActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_web_prescription);
        progressBar = findViewById(R.id.prescription_progress);
        webView = findViewById(R.id.prescription_web);
        webView.setWebViewClient(new MultiModeWebViewClient(this, 1));
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing loads, and the progress bar keeps the state the layout gave
        // it.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
