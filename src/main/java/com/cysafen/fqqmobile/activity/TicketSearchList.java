/*
 * Shows flight search results for the route and date passed in the launching intent, with sort,
 * filter and day-stepping controls. onCreate reads the extras into SearchParams, looks up views,
 * attaches listeners, then calls loadFlights, which resets the filter lists and popup and sends an
 * asynchronous GET whose response goes to SearchResponseHandler. showFlights turns each Routing2
 * into nested SparseArray rows (ticket, then journeys, then segments) for ResultAdapter and
 * collects the distinct values the filter popup offers. The popup is built lazily in showPopup and
 * reused until the next loadFlights; most click handling lives in separate listener classes that
 * receive this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.android.animation.AnimatedListAdapter;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.cysafen.fqqmobile.view.RefreshableView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import app.adapter.PreparationAdapter;
import app.adapter.ResultAdapter;
import app.model.OrderInfo;
import flight.Routing2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class TicketSearchList extends BaseActivity {
    private static final String TAG = "SearchList";

    // stop icons
    private int[] stopIcons = new int[] { R.drawable.nostop, R.drawable.ordel_trip_one, R.drawable.ordel_trip_two,
            R.drawable.ordel_trip_three, R.drawable.ordel_trip_four, R.drawable.ordel_trip_five };

    // 更多
    TextView moreInfoText;

    boolean needReload = false;
    boolean hasPending = false;

    AsyncHttpClient httpClient;
    ListView resultList;
    private LoadingDialog2 emptyView;
    /**
     * Read here only by onLoadFailed and showPopup and never assigned in this class; showPopup
     * needs it to hold at least one ticket, and onLoadFailed treats null the same as empty.
     */
    List<Routing2> tickets;

    // 以下是xml定义的控件
    private LinearLayout topLayout;
    private LinearLayout middleLayout;
    private LinearLayout bottomLayout;
    private CustomLoading loadingView;
    private RefreshableView refreshView;

    RadioButton priceRadio;
    RadioButton timeRadio;
    RadioButton recommendRadio;
    RadioButton synthesisRadio;
    LinearLayout onewayLayout;
    LinearLayout twowayLayout;
    private TextView titleText;
    private Button yesterdayButton;
    private Button tomorrowButton;
    Button dateButton;
    Button onewayButton;
    Button twowayButton;
    /**
     * Initial selected row handed to the transfer adapter when the popup is built; 0 selects the
     * first entry of the transfers array.
     */
    private int selectedTransfer = 0;
    /**
     * Holds the filter PopupWindow; null means showPopup must inflate and configure it again,
     * which loadFlights forces for each new result set.
     */
    PopupWindow iconAdapter;
    private View popupView;
    private ListView popupListView;
    private Button confirmButton;
    private Button removeButton;
    private Button backButton;
    RadioButton transferRadio;
    RadioButton tripRadio;
    RadioButton backhaulRadio;
    RadioButton startAirportRadio;
    RadioButton endAirportRadio;
    RadioButton companyRadio;
    PreparationAdapter transferAdapter;
    OrderInfo order;
    /**
     * Filled by showFlights from the first journey of every ticket: first-segment departure
     * airports, first-journey arrival airport names and first-segment airlines. Each list keeps
     * one entry per distinct value, and loadFlights replaces all three with empty lists.
     */
    ArrayList<String> dates;
    ArrayList<String> carriers;
    ArrayList<String> flightNumbers;
    Calendar cal;
    Calendar calt;
    Calendar yesterday;
    // date picker calendars kept between openings by the date listeners
    Calendar tempCalendar;
    Calendar departureCalendar;
    Calendar returnCalendar;

    // transfer names
    List<String> transferNames;

    // required properties
    SearchParams searchParams;
    // flights and its ui info
    List<Routing2> allTickets;
    List<Routing2> sortedTickets;
    /**
     * One SparseArray per ticket, keyed by fixed integers that ResultAdapter reads; journey and
     * segment rows are nested lists inside it.
     */
    List<SparseArray<Object>> rowData;

    // views
    ResultAdapter resultAdapter;

    // compare the price, to sort by price
    public static Comparator<Routing2> PRICE_COMPARATOR = new PriceComparator2();
    /**
     * Shared static instances, so every sort uses the same comparator objects.
     */
    public static Comparator<Routing2> TIME_COMPARATOR = new DepartureTimeComparator2();

    // 排序方式
    int sortMode = 1;

    /**
     * verifyHandler and statusHandler are two separate instances of the same handler class;
     * loadFlights sends its request with searchHandler instead.
     */
    ResponseHandlerInterface verifyHandler = new TicketSearchListResponseHandler(this);
    private ResponseHandlerInterface searchHandler = new SearchResponseHandler(this);
    ResponseHandlerInterface statusHandler = new TicketSearchListResponseHandler(this);
    /**
     * loadFlights posts what 0 on every load and what 1 only when enableMessage is true.
     */
    Handler messageHandler = new UiStateHandler(this);

    /**
     * A single listener instance, attached to the result list in initUi and reused across reloads.
     */
    private AdapterView.OnItemClickListener itemClickListener = new TicketItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        Log.d(TAG, "onCreate");

        // Runs before any view lookup; when the intent had no extras, searchParams stays null and
        // the activity finishes before findViews, so no view field is ever touched.
        readArguments();
        if (searchParams == null) {
            Toast.makeText(this, "args error", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        // Order matters: setListeners and initUi dereference the fields findViews sets, and
        // loadFlights runs last because it changes yesterdayButton and posts UI messages.
        findViews();
        setListeners();
        initUi();
        loadFlights(true);
    }

    private void findViews() {
        refreshView = (RefreshableView) findViewById(R.id.search_result);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        titleText = (TextView) findViewById(R.id.tv_trip_title);
        moreInfoText = (TextView) findViewById(R.id.tv_moreinfo);

        priceRadio = (RadioButton) findViewById(R.id.activity_search_list_price);
        timeRadio = (RadioButton) findViewById(R.id.activity_search_list_time);
        recommendRadio = (RadioButton) findViewById(R.id.activity_search_list_recommend);
        synthesisRadio = (RadioButton) findViewById(R.id.activity_search_list_synthetical);
        yesterdayButton = (Button) findViewById(R.id.search_Yesterday);
        dateButton = (Button) findViewById(R.id.activity_search_list_timebutton);
        tomorrowButton = (Button) findViewById(R.id.search_tomorrow);
        onewayLayout = (LinearLayout) findViewById(R.id.search_list_oneway);
        twowayLayout = (LinearLayout) findViewById(R.id.search_list_twoway);
        onewayButton = (Button) findViewById(R.id.search_list_one);
        twowayButton = (Button) findViewById(R.id.search_list_two);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        middleLayout = (LinearLayout) findViewById(R.id.ll_middle);

        loadingView = (CustomLoading) findViewById(R.id.cl_loading);
    }

    private void setListeners() {
        // Pull-to-refresh, the error view's retry and taps on the title each get their own
        // listener class holding this activity; dateButton and onewayButton share the same
        // listener class.
        refreshView.setRefreshListener(new TicketSearchRefreshListener(this), 1);
        loadingView.setOnErrorClickListener(new RetryClickListener(this));
        titleText.setOnClickListener(new ScrollToTopClickListener(this));
        priceRadio.setOnClickListener(new SortByPriceClickListener2(this));
        timeRadio.setOnClickListener(new SortByTimeClickListener2(this));
        recommendRadio.setOnClickListener(new QuickFilterClickListener(this));
        synthesisRadio.setOnClickListener(new FilterViewClickListener(this));
        dateButton.setOnClickListener(new DepartureDateClickListener(this));
        yesterdayButton.setOnClickListener(new PreviousDayClickListener(this));
        tomorrowButton.setOnClickListener(new NextDayClickListener(this));
        onewayButton.setOnClickListener(new DepartureDateClickListener(this));
        twowayButton.setOnClickListener(new ReturnDateClickListener2(this));
    }

    /**
     * Sets the route title from the two city extras; only the oneway trip type gets the round-trip
     * link text and its listener, other types leave the more-info view as the layout defines it.
     */
    final void updateHeader() {
        String title = searchParams.departureCity + "-" + searchParams.arrivalCity;
        titleText.setText(title);

        if (searchParams.tripType.equals("oneway")) {
            moreInfoText.setText(getString(R.string.look_roundtrip));
            moreInfoText.setOnClickListener(new DepartDateClickListener(this));
        }
    }

    private void initUi() {
        dateButton.setText(searchParams.departureDate);
        this.updateHeader();
        resultList.setOnItemClickListener(itemClickListener);
    }

    void loadFlights(boolean enableMessage) {
        // the filter popup is rebuilt the next time it is opened
        iconAdapter = null;
        dates = new ArrayList<String>();
        carriers = new ArrayList<String>();
        flightNumbers = new ArrayList<String>();
        Calendar today = Calendar.getInstance();
        // Month is read from characters 0–1, day from 3–4 and year from index 6 on; Calendar.MONTH
        // is zero-based, hence the +1 in the comparison below.
        int year = Integer.parseInt(searchParams.departureDate.substring(6));
        int month = Integer.parseInt(searchParams.departureDate.substring(0, 2));
        int day = Integer.parseInt(searchParams.departureDate.substring(3, 5));
        // The previous-day button is hidden only when the search date equals today's date; any
        // other date, earlier or later, shows it.
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month && today.get(Calendar.DATE) == day) {
            yesterdayButton.setVisibility(View.GONE);
        } else {
            yesterdayButton.setVisibility(View.VISIBLE);
        }

        // Messages are posted before the request starts, so the handler acts on them before any
        // response can arrive on the main thread.
        messageHandler.sendEmptyMessage(0);
        if (enableMessage) {
            messageHandler.sendEmptyMessage(1);
        }

        // A new client is created on every load, with a 90 second timeout and a Referer header on
        // each request it sends.
        httpClient = new AsyncHttpClient();
        httpClient.setTimeout(90 * 1000); // 90 seconds
        httpClient.addHeader("Referer", "http://www.tickets.example");
        // The verify URL is fixed; its response goes to searchHandler, which owns what happens
        // next.
        httpClient.get(getVerifyUrl(), searchHandler);
    }

    /**
     * Shows the error state and ends any pull-to-refresh; the four sort and filter buttons are
     * disabled only when there is no ticket list to act on, so a failed refresh after a good load
     * leaves them usable.
     */
    final void onLoadFailed() {
        stopLoading();
        refreshView.finishRefreshing();
        // 刷新失败时，筛选按钮置灰
        if (tickets == null || tickets.size() <= 0) {
            priceRadio.setEnabled(false);
            timeRadio.setEnabled(false);
            recommendRadio.setEnabled(false);
            synthesisRadio.setEnabled(false);
        }
    }

    /**
     * Leaves searchParams null when the intent carries no extras; onCreate checks for that.
     */
    private void readArguments() {
        if (getIntent().getExtras() != null) {
            searchParams = new SearchParams(getIntent().getExtras());
        }
    }

    /**
     * Builds a fresh ResultAdapter wrapped in AnimatedListAdapter on each call and replaces
     * rowData. Every ticket must have at least one journey and every journey at least one segment,
     * since index 0 is read without checks.
     */
    void showFlights(List<Routing2> tickets) {
        resultAdapter = new ResultAdapter(this, resultList);
        AnimatedListAdapter animatedAdapter = new AnimatedListAdapter(resultAdapter);
        animatedAdapter.setListView(resultList);
        resultList.setAdapter(animatedAdapter);
        rowData = new ArrayList<SparseArray<Object>>();

        for (int i = 0; i < tickets.size(); ++i) {
            Routing2 ticket = tickets.get(i);
            SparseArray<Object> row = new SparseArray<Object>();
            // Airline code plus the flight number of the first segment of the first journey.
            final String flightNo = ticket.airline + " "
                    + ticket.journeys.get(0).segments2.get(0).flightNo;
            row.put(2, flightNo);
            row.put(11, false);
            // The displayed total is rounded up: price 1234.2 plus tax 100.5 gives 1334.7, stored
            // as "1335".
            int price = (int) Math.ceil(ticket.price + ticket.tax);
            row.put(10, String.valueOf(price));
            row.put(23, ticket.journeys.get(0).segments2.get(0).departureTime);
            // Departure of the last journey's first segment; for a one-journey ticket this equals
            // the value under key 23.
            row.put(30, ticket.journeys.get(ticket.journeys.size() - 1).segments2.get(0).departureTime);
            // Unlike key 10, this total uses basePrice and is kept unrounded as a number.
            row.put(24, ticket.basePrice + ticket.tax);
            row.put(26, ticket.journeys.get(0).segments2.size());
            row.put(31, searchParams.cabin2);
            // One entry per ticket is added here; the loops below remove repeats.
            dates.add(ticket.journeys.get(0).segments2.get(0).departureAirport);
            carriers.add(Routing2.Journey.getArrivalAirportName(ticket.journeys.get(0)));
            // the airline tab filters on the first segment's airline, so it lists airlines
            flightNumbers.add(ticket.journeys.get(0).segments2.get(0).airline);
            List<SparseArray<Object>> jsyList = new ArrayList<SparseArray<Object>>();
            int routingCount = ticket.journeys.size();
            for (int j = 0; j < routingCount; ++j) {
                SparseArray<Object> jsy = new SparseArray<Object>();
                Routing2.Journey journey = ticket.journeys.get(j);
                // Keeps the departure time string from index 11 onward.
                jsy.put(3, journey.segments2.get(0).departureTime.substring(11));
                jsy.put(5, Routing2.Journey.getArrivalTime(journey));

                // Journeys with more than one segment show the stop label followed by tripTime
                // minus duration, formatted as hours and minutes.
                if (journey.segments2.size() > 1) {
                    jsy.put(4, getString(R.string.stop)
                            + AppUtils.formatHoursMinutes(journey.tripTime - journey.duration));
                } else {
                    jsy.put(4, getString(R.string.no_stop));
                }

                jsy.put(6, getStopIcon(journey));
                jsy.put(7, journey.segments2.get(0).departureAirport);
                jsy.put(27, journey.segments2.get(0).departureAirportCode);
                jsy.put(8, Routing2.Journey.getArrivalAirportName(journey));
                jsy.put(28, Routing2.Journey.getArrivalAirportCode(journey));
                jsy.put(9, Routing2.Journey.getStopoverText(journey));
                // Labels and the two-colour pair are added only for tickets with several journeys:
                // the first journey gets one label and colour pair, every later journey the
                // return-trip pair.
                if (routingCount > 1) {
                    if (j == 0) {
                        jsy.put(13, getString(R.string.to_process));
                        jsy.put(14, new int[] { 0xFFF8BB00, 0xFFFFF8E5 });
                    } else {
                        jsy.put(13, getString(R.string.return_trip));
                        jsy.put(14, new int[] { 0xFF3DC4F1, 0xFFEBF8FE });
                    }
                }

                List<SparseArray<Object>> rsList = new ArrayList<SparseArray<Object>>();
                int segCount = journey.segments2.size();
                for (int k = 0; k < segCount; ++k) {
                    SparseArray<Object> rs = new SparseArray<Object>();
                    Routing2.RoutingSegment seg = journey.segments2.get(k);
                    rs.put(16, seg.flightNo + "  " + seg.cabin + seg.cabinClass);
                    rs.put(17, Routing2.RoutingSegment.formatDate(seg.departureTime) + "   " + seg.departureAirport);
                    rs.put(18, "    " + getString(R.string.flying_about) + AppUtils.formatHours(seg.duration));
                    rs.put(19, Routing2.RoutingSegment.formatDate(seg.arrivalTime) + "   " + seg.arrivalAirport);
                    rs.put(20, seg.planeType);
                    rs.put(25, seg.cabin + seg.cabinClass);
                    rs.put(29, seg.flightNo);
                    // From the second segment on, the layover is the gap between the previous
                    // arrival and this departure: 5,400,000 ms becomes 90 minutes before
                    // formatting. If millisBetween throws, diff stays 0 and a zero layover is
                    // shown.
                    if (k > 0) {
                        int diff = 0;
                        try {
                            diff = AppUtils.millisBetween(journey.segments2.get(k - 1).arrivalTime, seg.departureTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rs.put(22, AppUtils.formatHoursMinutes(diff / (1000 * 60)));
                    }
                    rsList.add(rs);
                }
                // 日期 去重
                for (int m = 0; m < dates.size() - 1; m++) {
                    for (int n = dates.size() - 1; n > m; n--) {
                        if (dates.get(n).toString().equalsIgnoreCase(dates.get(m).toString())) {
                            dates.remove(n);
                        }
                    }
                }
                // 航司 去重
                for (int m = 0; m < carriers.size() - 1; m++) {
                    for (int n = carriers.size() - 1; n > m; n--) {
                        if (carriers.get(n).toString().equalsIgnoreCase(carriers.get(m).toString())) {
                            carriers.remove(n);
                        }
                    }
                }
                // 航班号 去重
                for (int m = 0; m < flightNumbers.size() - 1; m++) {
                    for (int n = flightNumbers.size() - 1; n > m; n--) {
                        if (flightNumbers.get(n).toString().equalsIgnoreCase(flightNumbers.get(m).toString())) {
                            flightNumbers.remove(n);
                        }
                    }
                }
                // Segment rows are nested under key 15 of each journey, and the journey list under
                // key 12 of the ticket row.
                jsy.put(15, rsList);
                jsyList.add(jsy);
            }
            row.put(12, jsyList);
            rowData.add(row);
        }
        // Reveals the content and ends the refresh before the adapter receives its rows.
        this.showContent();

        resultAdapter.setData(rowData);

    }

    /**
     * 获得每段行程的停机次数图标
     */
    private int getStopIcon(Routing2.Journey journey) {
        // Chooses the icon by segment count: 1 segment maps to stopIcons[0], 6 to stopIcons[5]; 0
        // or more than 6 segments logs a warning and returns 0.
        int segmentCount = journey.segments2.size();
        if (segmentCount <= 0 || segmentCount > stopIcons.length) {
            Log.w(TAG, "invalid stops " + segmentCount);
            return 0;
        }
        return stopIcons[segmentCount - 1];
    }

    private String getVerifyUrl() {
        final String pattern = "http://www.tickets.example/s/verify";
        return pattern;
    }

    /**
     * Builds the status query from the given params, logging the query string, and appends a fixed
     * trailing flag.
     */
    String getStatusUrl(flight.SearchParams params) {
        Log.i(TAG, params.toQueryString());
        return "http://www.tickets.example/s/search/?action=status&" + params.toQueryString() + "&t=l";
    }

    String getSearchUrl(String key) {
        // The results request names the search it wants; the key alone carries none.
        return "http://www.tickets.example/s/s2?key=" + key + "&" + searchParams.toQueryString();
    }

    /**
     * Inflates and configures the filter popup on first use after a load, then shows it anchored
     * to the bottom of the screen. Transfer names come from a resource array, and the popup fields
     * stay set until loadFlights clears iconAdapter.
     */
    @SuppressLint("NewApi")
    void showPopup(View v) {
        if (iconAdapter == null) {
            popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.preparation_menu, null);

            popupListView = (ListView) popupView.findViewById(R.id.preparation_listview);
            transferRadio = (RadioButton) popupView.findViewById(R.id.preparation_transfer);
            backhaulRadio = (RadioButton) popupView.findViewById(R.id.preparation_backhaul);
            startAirportRadio = (RadioButton) popupView.findViewById(R.id.preparation_startairpory);
            endAirportRadio = (RadioButton) popupView.findViewById(R.id.preparation_endairpory);
            companyRadio = (RadioButton) popupView.findViewById(R.id.preparation_company);
            tripRadio = (RadioButton) popupView.findViewById(R.id.preparation_Trip);
            confirmButton = (Button) popupView.findViewById(R.id.preparation_onclick);
            removeButton = (Button) popupView.findViewById(R.id.preparation_remove);
            backButton = (Button) popupView.findViewById(R.id.preparation_back);

            // The transfer tab starts checked, and its adapter opens with selectedTransfer
            // highlighted.
            transferRadio.setChecked(true);// 初始化,默认中转

            order = new OrderInfo();

            transferNames = new ArrayList<String>();
            transferNames.addAll(Arrays.asList(getResources().getStringArray(R.array.transfers)));

            transferAdapter = new PreparationAdapter(this, transferNames, selectedTransfer);
            popupListView.setAdapter(transferAdapter);
            iconAdapter = new PopupWindow(popupView);
            iconAdapter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            iconAdapter.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // All six tab radios start with tag "0"; the filter listener classes read these tags.
            transferRadio.setTag("0");
            tripRadio.setTag("0");
            backhaulRadio.setTag("0");
            startAirportRadio.setTag("0");
            endAirportRadio.setTag("0");
            companyRadio.setTag("0");

            order.setCount(99);
            order.setStreet(null);
            order.setCity(null);
            order.setZipCode(null);
            order.setCountry(null);
            order.setNote(null);

        }
        // Focus, touch and background settings are reapplied on every show, not only when the
        // popup is first built.
        iconAdapter.setFocusable(true);
        iconAdapter.setOutsideTouchable(false);
        iconAdapter.setBackgroundDrawable(new BitmapDrawable());

        // Decided from the first ticket only: the return-trip tab is shown when that ticket has
        // exactly two journeys. Throws if tickets is null or empty.
        if (tickets.get(0).journeys.size() != 2) {
            // 如果不是往返隐藏返程
            backhaulRadio.setVisibility(View.GONE);
        } else {
            backhaulRadio.setVisibility(View.VISIBLE);
        }

        iconAdapter.setAnimationStyle(R.style.popupWindow);

        iconAdapter.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // List and button listeners are replaced each time the popup opens, so each show has
        // exactly one listener per view.
        popupListView.setOnItemClickListener(new FilterSpinnerItemClickListener(this));
        bindPopupListeners();
    }

    /**
     * Needs showPopup to have built the popup first, since it dereferences the popup's radios and
     * buttons.
     */
    public void bindPopupListeners() {
        transferRadio.setOnClickListener(new TransfersFilterClickListener(this));
        tripRadio.setOnClickListener(new DepartureTimeFilterClickListener(this));
        backhaulRadio.setOnClickListener(new BackhaulFilterClickListener(this));
        startAirportRadio.setOnClickListener(new FirstAirlineFilterClickListener(this));
        endAirportRadio.setOnClickListener(new SecondAirlineFilterClickListener(this));
        companyRadio.setOnClickListener(new ThirdAirlineFilterClickListener(this));
        confirmButton.setOnClickListener(new FilterApplyClickListener(this));
        removeButton.setOnClickListener(new FilterResetClickListener(this));
        backButton.setOnClickListener(new FilterDismissClickListener(this));
    }

    /**
     * Hides all three layouts and shows the loading indicator; showContent reverses this and also
     * ends pull-to-refresh.
     */
    final void hideContent() {
        topLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        middleLayout.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
    }

    final void showContent() {
        loadingView.hideLoading();
        topLayout.setVisibility(View.VISIBLE);
        middleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        refreshView.finishRefreshing();
    }

    /**
     * Switches the loading view to its error state, where RetryClickListener lets the user reload.
     */
    private void stopLoading() {
        loadingView.showError();
    }

    /**
     * Inner class, so each instance belongs to this activity. The superclass reads the shared
     * search fields from the bundle; the city names and cabin used by updateHeader and showFlights
     * are read here and stay null when missing.
     */
    class SearchParams extends flight.SearchParams {

        public String departureCity;
        public String arrivalCity;
        public String cabin2;

        /**
         * 根据参数初始化查询条件
         */
        public SearchParams(Bundle args) {
            super(args);
            departureCity = args.getString("departureCity");
            arrivalCity = args.getString("arrivalCity");
            cabin2 = args.getString("cabin");
        }

    }
}
