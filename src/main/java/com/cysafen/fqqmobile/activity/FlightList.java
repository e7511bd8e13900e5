/*
 * Lists the flights between two airports on a chosen day. onCreate binds the views, reads a
 * Calendar and two airport codes from the intent into static fields, shows the date, and requests
 * the route's flights. The list stays hidden behind a loading view until showContent or showError
 * is called. Item clicks and error retries go to listener classes constructed with this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import app.adapter.LandingCityAdapter;
import api.ApiRequests;

import java.util.Calendar;

public class FlightList extends BaseTitleActivity {

    /**
     * Static, so these values outlive the activity and are shared by every instance in the
     * process.
     */
    public static Calendar date;
    public static String startAirport = "STARTAIRPORT";
    public static String arrivalAirport = "ARRIVALAIRPORT";
    TextView dateText;
    ListView flightList;
    LandingCityAdapter adapter;
    Context context;
    private CustomLoading loading;
    private LinearLayout rootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.landingcity_layout;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dynamic_flights);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setListeners();
        readIntent();
        loadFlights();
    }


    private void readIntent() {
        Intent intent = getIntent();
        date = (Calendar) intent.getExtras().get("CALENDAR");
        // The static field is both the extra's key and where its value is stored, so the key is
        // "STARTAIRPORT" only while the field still holds its initial text; the same holds for
        // arrivalAirport.
        startAirport = intent.getExtras().getString(FlightList.startAirport);
        arrivalAirport = intent.getExtras().getString(FlightList.arrivalAirport);
        // Calendar months are zero-based, hence the +1, and nothing is zero-padded: month index 2
        // with day 5 gives year-3-5.
        dateText.setText("" + date.get(Calendar.YEAR) + "-"
                + (date.get(Calendar.MONTH) + 1) + "-"
                + date.get(Calendar.DAY_OF_MONTH));
        context = this;
    }

    private void bindViews() {
        dateText = (TextView) findViewById(R.id.landingcity_date);
        flightList = (ListView) findViewById(R.id.landinglistview);
        loading = (CustomLoading) findViewById(R.id.loading);
        rootLayout = (LinearLayout) findViewById(R.id.main);
    }

    private void setListeners() {
        flightList.setOnItemClickListener(new FlightListItemClickListener(this));
        loading.setOnErrorClickListener(new FlightListButtonClickListener(this));
    }

    final void loadFlights() {
        showLoading();
        // The request date is read back from dateText, so readIntent must have run before this
        // call.
        ApiRequests.getRouteFlights(FlightList.startAirport, FlightList.arrivalAirport, dateText.getText().toString(), new FlightDynamicCallback2(this));

    }

    private void showLoading() {
        rootLayout.setVisibility(View.INVISIBLE);
        loading.showLoading();
    }

    final void showContent() {
        rootLayout.setVisibility(View.VISIBLE);
        loading.hideLoading();
    }

    final void showError() {
        loading.showError();
    }
}
