/*
 * Reloads the screen's stored url into its web view when clicked, which restarts the load cycle.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class WebReloadClickListener implements android.view.View.OnClickListener {
	
	final Web web;
	
	WebReloadClickListener(Web web) {
        this.web = web;
    }
	
	@Override
	public void onClick (View view) {
    	web.webView.loadUrl(web.url);
    }
}
