package com.cysafen.fqqmobile.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import database.RecordEntity;
import app.util.DateUtil;

class FindWebViewClient extends WebViewClient {
    final FindActivity activity;

    FindWebViewClient(FindActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps every link inside this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after the map page loads, since the JavaScript functions below only exist then.
        activity.loadingDialog2.dismiss();
        // dateKey must parse as a long. An empty query result makes get(0) throw.
        ArrayList<RecordEntity> result = (ArrayList<RecordEntity>) activity.database.queryByDate(
                DateUtil.formatDate(Long.parseLong(activity.dateKey)));
        // Center the map on the first record, then draw the track points
        activity.webView.loadUrl("javascript: init(" + result.get(0).getLatitude() + ","
                + result.get(0).getLongitude() + "," + 15 + " )");
        // The same points go to both markers and the line.
        String json = activity.buildPointsJson();
        activity.webView.loadUrl("javascript: addMarkersToMap(" + json + ")");
        activity.webView.loadUrl("javascript: drawline( " + json + ")");
    }
}
