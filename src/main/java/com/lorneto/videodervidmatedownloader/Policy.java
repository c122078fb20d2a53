/*
 * Shows the privacy policy page bundled in the app's assets inside a WebView, with JavaScript and
 * automatic image loading on and the page fitted to the screen width.
 */
package com.lorneto.videodervidmatedownloader;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Policy extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy);

        webView = findViewById(R.id.webView);
        final WebSettings webSettings = webView.getSettings();

        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);

        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
