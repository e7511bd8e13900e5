/*
 * Flight search start screen with a banner pager, a popular-routes list and a search form, which
 * opens the result list with the form's criteria. onCreate finds the views, starts the
 * popular-routes and banner requests, and then attaches click listeners that receive the activity.
 * The form calls back through the SearchLayoutListener methods. These launch the city chooser for
 * a result, show a cabin dialog, or start TicketList. Chosen cities come back in onActivityResult
 * and are pushed into the form.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import annotation.PageTitle;
import api.ApiRequests;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.fqqmobile.view.PopularLineLayout;
import com.cysafen.fqqmobile.view.SelectDialog;
import com.cysafen.fqqmobile.view.TicketSearchLayout;
import com.cysafen.module.entity.TicketPopularRoutes;

import java.util.ArrayList;

@PageTitle(value = "机票搜索")
public class TicketSearch extends BaseTitleActivity implements TicketSearchLayout.SearchLayoutListener {
    /**
     * Request codes that onActivityResult uses to tell a departure pick from a destination pick.
     */
    public static final int REQUEST_DEPARTURE_CITY = 206;
    public static final int REQUEST_DESTINATION_CITY = 207;


    private LinearLayout mainLayout;
    TicketSearchLayout ticketSearchLayout;
    private ProgressBar progressBar;
    ArrayList<TicketPopularRoutes> popularRoutes;
    TextView onewayTv;
    TextView roundTripTv;
    BlowTopViewPager topViewPager;
    PopularLineLayout popularRoutesLayout;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
        loadData();
        setListeners();
    }

    private void findViews() {
        context = this;
        onewayTv = (TextView) findViewById(R.id.oneway);
        roundTripTv = (TextView) findViewById(R.id.roundtrip);
        topViewPager = (BlowTopViewPager) findViewById(R.id.top_viewpager);
        popularRoutesLayout = (PopularLineLayout) findViewById(R.id.top_routes);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        ticketSearchLayout = (TicketSearchLayout) findViewById(R.id.TicketLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Set right after the lookup, so the form can report its clicks to this activity.
        ticketSearchLayout.setListener(this);

        // The one-way tab starts with the selected title style.
        onewayTv.setTextAppearance(getApplicationContext(), R.style.viewpagerTitleSelectedStyle);

        // In English the banner pager is hidden.
        if(FqqApplication.getInstance().isEnglish()){
            topViewPager.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        topViewPager.setOnAdClickListener(new BlowBannerClickListener(TicketSearch.this));
        popularRoutesLayout.setPopularLineOnClickListener(new PopularRouteClickListener(TicketSearch.this));
        onewayTv.setOnClickListener(new OneWayClickListener(TicketSearch.this));
        roundTripTv.setOnClickListener(new RoundTripClickListener(TicketSearch.this));
    }

    private void loadData() {
        ApiRequests.getHotRoutes(new PopularRoutesCallback(TicketSearch.this));
        // The banner request asks for the ads stored under the key FLIGHT_HOME.
        ApiRequests.getAdByKey(new BlowAdCallback(TicketSearch.this), "FLIGHT_HOME");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ticket_title);
    }

    /**
     * Only a RESULT_OK reply to 206 or 207 is used: the "iata" and "name" extras go to the
     * departure or destination side. A cancelled pick leaves the form unchanged, and the base
     * class is still called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DEPARTURE_CITY && resultCode == RESULT_OK) {
            String iata = data.getStringExtra("iata");
            String name = data.getStringExtra("name");
            ticketSearchLayout.setDepart(iata, name);
        } else if (requestCode == REQUEST_DESTINATION_CITY && resultCode == RESULT_OK) {
            String iata = data.getStringExtra("iata");
            String name = data.getStringExtra("name");
            ticketSearchLayout.setDestination(iata, name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSearchWithBundle(Bundle bundle) {
        Intent intent = new Intent(context, TicketList.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Opens the city chooser in mode 1 with the departure title, and the pick returns under
     * REQUEST_DEPARTURE_CITY.
     */
    @Override
    public void onSearchClicked() {
        Intent i2 = new Intent(context, FlightChooseCity.class);
        i2.putExtra("mode", 1);
        i2.putExtra("title", context.getString(R.string.ticket_select_departure));
        this.startActivityForResult(i2, REQUEST_DEPARTURE_CITY);
    }

    /**
     * Opens the same chooser with the destination title, and the pick returns under
     * REQUEST_DESTINATION_CITY.
     */
    @Override
    public void onCityClicked() {
        Intent i2 = new Intent(context, FlightChooseCity.class);
        i2.putExtra("mode", 1);
        i2.putExtra("title", context.getString(R.string.ticket_select_destination));
        this.startActivityForResult(i2, REQUEST_DESTINATION_CITY);
    }

    /**
     * Shows the cabin classes from the ticket_class array in a SelectDialog, through a fragment
     * transaction with a fade. The choice goes to CabinSelectListener, which holds the activity.
     */
    @Override
    public void onCabinClicked() {
        SelectDialog cabinSpinner = new SelectDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        cabinSpinner.setItems(getResources().getStringArray(R.array.ticket_class));
        cabinSpinner.setListener(new CabinSelectListener(TicketSearch.this));
        cabinSpinner.show(transaction, "");
    }

    /**
     * Package-visible so the callback classes that hold this activity can hide the progress bar.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


}
