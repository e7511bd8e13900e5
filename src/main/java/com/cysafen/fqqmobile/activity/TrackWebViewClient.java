package com.cysafen.fqqmobile.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import model.FindPhoto;

// web的客户端
class TrackWebViewClient extends WebViewClient {
    final FindTrackActivity activity;

    TrackWebViewClient(FindTrackActivity findTrackActivity) {
        this.activity = findTrackActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ArrayList<FindPhoto> pointDates = (ArrayList<FindPhoto>) this.activity.trackDao.getDailyByDate(this.activity.date);
        // The map is centred on the first record that has a location (screenshots and photos
        // saved without one have none), at zoom 16, before markers and the line are drawn.
        FindPhoto first = null;
        for (FindPhoto point : pointDates == null ? new ArrayList<FindPhoto>() : pointDates) {
            if (point.getLatitude() != null && point.getLatitude().length() > 0) {
                first = point;
                break;
            }
        }
        if (first == null) {
            return;
        }
        this.activity.mapView.loadUrl("javascript: init(" + first.getLatitude() + "," + first.getLongitude() + ",16 )");
        String param = this.activity.buildMapPoints();
        // The same parameter string feeds both markers and the line, so they match.
        this.activity.mapView.loadUrl("javascript: addMarkersToMap(" + param + ")");
        this.activity.mapView.loadUrl("javascript: drawline( " + param + ")");
    }
}
