/*
 * Ties the web page's load cycle to the screen's loading view. The web view is hidden while a page
 * loads and shown when it finishes. A load error switches the loading view to its error state.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	
	final Web web;
	
	WebPageClient(Web web) {
        this.web = web;
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		web.loadingView.showLoading();
		web.webView.setVisibility(View.INVISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    	web.loadingView.showContent();
        web.webView.setVisibility(View.VISIBLE);
        // The image click script is injected after every finished load, because a newly loaded
        // page drops scripts added to the previous one.
        if (web.showImage) {
        	web.injectImageClickScript();
        }
        super.onPageFinished(view, url);
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	web.loadingView.showError();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
