/*
 * Opens the page whose address comes in the "url" Intent extra, in a WebView with JavaScript
 * enabled, and hands page events to CustomWebViewClient along with this activity and the view.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cysafen.fqqmobile.R;

public class BlowWebView extends BaseActivity {
    RelativeLayout loadingLayout;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        loadingLayout = (RelativeLayout)findViewById(R.id.view_loading_dialog_progressRl);
        // getStringExtra returns null when the extra is missing.
        String url = getIntent().getStringExtra("url");

        WebView webview=(WebView)findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl(url);
        webview.setWebViewClient(new CustomWebViewClient(this, webview));
    }

}
