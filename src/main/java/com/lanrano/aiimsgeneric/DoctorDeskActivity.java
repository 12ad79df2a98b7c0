/*
 * Loads the desk page for the session's hospital into a WebView with JavaScript and DOM storage
 * on, and links the page's permission requests to Android runtime permissions. The chrome client
 * is built with this activity. onRequestPermissionsResult answers the stored permissionRequest
 * once the system replies to request code 101. Back walks the page history before leaving the
 * activity.
 */
package com.lanrano.aiimsgeneric;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

/**
 * The web doctor desk: the hospital's desk page in a WebView. Its microphone requests
 * (ChromeClient mode 0) are granted once RECORD_AUDIO is (request code 101); SSL errors (refused) and
 * the end of loading go through MultiModeWebViewClient mode 0.
 */
public class DoctorDeskActivity extends AppCompatActivity {
    public PermissionRequest permissionRequest;
    public View progressBar;
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_desk_web);
        progressBar = findViewById(R.id.progress_desk_web);
        webView = findViewById(R.id.webview_desk);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets page audio or video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new ChromeClient(this, 0));
        webView.setWebViewClient(new MultiModeWebViewClient(this, 0));
        progressBar.setVisibility(View.VISIBLE);
        // The hospital code is appended straight to the base URL, so the base must end exactly
        // where the code belongs.
        webView.loadUrl(AppConstants.DOCTOR_DESK_WEB_URL + new PatientSession(this, 7).getHospCode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, and nothing happens when no page request is pending.
        if (requestCode == 101 && permissionRequest != null) {
            // 0 is PackageManager.PERMISSION_GRANTED. An empty result, as when the permission
            // dialog is interrupted, denies the page's request.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                permissionRequest.grant(permissionRequest.getResources());
            } else {
                permissionRequest.deny();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
