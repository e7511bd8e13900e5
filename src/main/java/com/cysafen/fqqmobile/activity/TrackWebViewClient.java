package com.cysafen.fqqmobile.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import model.RecordEntity;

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
        // Assumes at least one record exists for the date; an empty list makes get(0) throw.
        ArrayList<RecordEntity> pointDates = (ArrayList<RecordEntity>) this.activity.trackDao.getRecordsByDate(this.activity.date);
        // The map is centred on the first record at zoom 16, before markers and the line are
        // drawn.
        this.activity.mapView.loadUrl("javascript: init(" + ((RecordEntity) pointDates.get(0)).getLatitude() + "," + ((RecordEntity) pointDates.get(0)).getLongitude() + ",16 )");
        String param = this.activity.buildMarkerParams();
        // The same parameter string feeds both markers and the line, so they match.
        this.activity.mapView.loadUrl("javascript: addMarkersToMap(" + param + ")");
        this.activity.mapView.loadUrl("javascript: drawline( " + param + ")");
    }
}
