/*
 * Loads one page, with JavaScript enabled, into the WebView of the activity_policy layout.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorneto.videodervidmatedownloader.R;

/**
 * The in-app browser; opens the page given as the "WebSearchUrl" extra, as a web address when it has
 * no scheme (a WebView loads only full addresses).
 */
public class SearchActivityDataaa extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        webView = findViewById(R.id.webView);
        // Keeps link taps inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String page = getIntent().getStringExtra("WebSearchUrl");
        webView.loadUrl(page.contains("://") ? page : "http://" + page);
    }
}
