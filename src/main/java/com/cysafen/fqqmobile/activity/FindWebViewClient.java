/*
 * Keeps link navigation inside the find screen's WebView and, once a page loads, looks up that
 * day's records, centers the map on the first one with a latitude, then draws the day's points
 * through JavaScript calls on the page.
 */
package com.cysafen.fqqmobile.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import model.FindPhoto;
import app.util.DateUtil;

class FindWebViewClient extends WebViewClient {
    final FindActivity activity;

    FindWebViewClient(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loading dialog is dismissed before any lookup, so it closes even when the day has no
        // located record.
        activity.loadingDialog2.dismiss();
        // dateKey must parse as a long. With no located records for the day the map stays blank.
        ArrayList<FindPhoto> result = (ArrayList<FindPhoto>) activity.database.getDailyByDate(
                DateUtil.formatDate(Long.parseLong(activity.dateKey)));
        FindPhoto first = null;
        for (FindPhoto record : result == null ? new ArrayList<FindPhoto>() : result) {
            if (record.getLatitude() != null && record.getLatitude().length() > 0) {
                first = record;
                break;
            }
        }
        if (first == null) {
            return;
        }
        // Center the map on the first located record, then draw the track points
        activity.webView.loadUrl("javascript: init(" + first.getLatitude() + ","
                + first.getLongitude() + "," + 15 + " )");
        // One points JSON feeds both the markers and the line, so both show the same points.
        String json = activity.buildPointsJson();
        activity.webView.loadUrl("javascript: addMarkersToMap(" + json + ")");
        activity.webView.loadUrl("javascript: drawline( " + json + ")");
    }
}
