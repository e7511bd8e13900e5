package com.cysafen.fqqmobile.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the old web page (BlowWebView): shows the loading layout while a page loads and
 * keeps links inside the same web view, like WebPageClient does for Web.
 */
class CustomWebViewClient extends WebViewClient {

    final BlowWebView page;
    final WebView webView;

    CustomWebViewClient(BlowWebView page, WebView webView) {
        this.page = page;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (page.loadingLayout != null) {
            page.loadingLayout.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (page.loadingLayout != null) {
            page.loadingLayout.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (page.loadingLayout != null) {
            page.loadingLayout.setVisibility(View.GONE);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
