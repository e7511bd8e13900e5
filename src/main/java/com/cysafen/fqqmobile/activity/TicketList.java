/*
 * Shows flight search results: it reads the search parameters from the launching intent, binds its
 * views, wires click listeners and sends a search request whose callback is handed this activity.
 * While a request runs, mainLayout and the CustomLoading view take turns being shown for the
 * loading, content and error states. Routings are shown through a RoutingAdapter wrapped in an
 * AnimatedListAdapter, and pickSortedRoutings cuts the full list down to four highlighted entries.
 * onCreate must keep its order: initViews sets listView and the header fields that setListeners
 * and loadRoutings rely on.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cysafen.android.animation.AnimatedListAdapter;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.PreparationMenu;
import com.cysafen.module.bean.Routing;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import api.ApiRequests;
import app.adapter.RoutingAdapter;
import app.util.DateUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class TicketList extends BaseTitleActivity implements PreparationMenu.FilterListener {

	/**
	 * Set only in onDestroy, after the bound views have been cleared.
	 */
	boolean destroyed;
	/** 是否往返 */
	boolean roundTrip;
	/**
	 * Inner list of pullToRefreshListView, taken in initViews. Adapters and the item click
	 * listener go on this view, not on the wrapper.
	 */
	private ListView listView;
	@Bind(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;
	@Bind(R.id.loading)
	CustomLoading loading;
	@Bind(R.id.main)
	RelativeLayout mainLayout;

	@Bind(R.id.search_list_oneway)
	RelativeLayout onewayTopLayout;
	@Bind(R.id.ticket_date)
	TextView dateTv;
	@Bind(R.id.search_yesterday)
	Button previousDayBtn;
	@Bind(R.id.search_tomorrow)
	Button nextDayBtn;

	@Bind(R.id.search_list_twoway)
	LinearLayout roundTripTopLayout;
	@Bind(R.id.round_trip_go)
	Button depDateBtn;
	@Bind(R.id.round_trip_back)
	Button backDateBtn;

	@Bind(R.id.time_pio)
	TextView timeSortTv;
	@Bind(R.id.price_pio)
	TextView priceSortTv;
	@Bind(R.id.sum_pio)
	TextView customSortTv;
	@Bind(R.id.recomment_pio)
	TextView recommandSortTv;

	/** 出发日期，从上一页传过来 */
	String departureDate;

	private String tripType;
	/** 往返的返程日期 */
	private String returnDate;
	/** 舱位代码 */
	private String cabin;
	private String departureAirport;
	private String destinationAirport;

	/** 筛选功能 */
	PreparationMenu requestHelper;
	/** 航线列表 */
	ArrayList<Routing> routings;

	RoutingAdapter adapter;

	/**
	 * 24 * 60 * 60 * 1000 milliseconds.
	 */
	private final long oneDayMillis = 86400000;
	/**
	 * Computed once, when the activity object is built, and never refreshed afterwards.
	 */
	final long tomorrowMillis = Calendar.getInstance().getTimeInMillis() + oneDayMillis;

	/**
	 * Rebuilt by each pickSortedRoutings call, which always adds exactly four entries.
	 */
	private ArrayList<Routing> bestRoutings = new ArrayList<Routing>(4);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		loadRoutings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		destroyed = true;
	}

	/**
	 * The query is rebuilt from the current fields on each call, so any change to departureDate
	 * made before calling takes effect.
	 */
	final void loadRoutings() {
		showLoading();
		HashMap<String, String> queryParams = buildQueryParams();
		ApiRequests.searchFlightTickets(queryParams, new TicketSearchCallback(this));
	}

	private void initViews() {
		// Must come first: updateDateHeader below reads departureDate, returnDate and roundTrip.
		readIntentExtras();
		ButterKnife.bind(this);
		pullToRefreshListView.setShowIndicator(false);
		// Pull-to-refresh is turned off, and the widget only serves as a list container.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = pullToRefreshListView.getRefreshableView();
		updateDateHeader();
	}

	/** 更新 “切换日期”上边  的header */
	final void updateDateHeader() {
		// 往返
		if(roundTrip){
			onewayTopLayout.setVisibility(View.GONE);
			roundTripTopLayout.setVisibility(View.VISIBLE);
			depDateBtn.setText(getString(R.string.ticket_roundtrip_go) + departureDate);
			backDateBtn.setText(getString(R.string.ticket_roundtrip_back) + returnDate);
		}else {
			// 单程
			onewayTopLayout.setVisibility(View.VISIBLE);
			roundTripTopLayout.setVisibility(View.GONE);
			dateTv.setText(departureDate);
		
			// Hides the previous-day button when departure is at most one day after today. With
			// today at epoch day 100, a departure on day 101 gives 1 and the button is hidden.
			// INVISIBLE keeps its layout space.
			if (isDateTooSoon() ) {
				previousDayBtn.setVisibility(View.INVISIBLE);
			} else {
				previousDayBtn.setVisibility(View.VISIBLE);
			}			
		}
	}

	/**
	 * A new adapter is made on each call, replacing the old list contents. label switches on the
	 * per-row labels used for the highlighted picks.
	 */
	void showRoutings(ArrayList<Routing> routings, boolean label) {
		adapter = new RoutingAdapter(this, routings,roundTrip);
		adapter.setLabelsVisible(label);
		AnimatedListAdapter animatedListAdapter = new AnimatedListAdapter(adapter);
		animatedListAdapter.setListView(listView);
		listView.setAdapter(animatedListAdapter);
	}

	private void setListeners() {
		dateTv.setOnClickListener(new DateClickListener2(this));
		previousDayBtn.setOnClickListener(new PreviousDateClickListener(this));
		nextDayBtn.setOnClickListener(new NextDateClickListener(this));
		priceSortTv.setOnClickListener(new SortByPriceClickListener(this));
		timeSortTv.setOnClickListener(new SortByTimeClickListener(this));
		recommandSortTv.setOnClickListener(new TicketListActionClickListener(this));
		customSortTv.setOnClickListener(new CustomSortClickListener(this));
		loading.setOnErrorClickListener(new TicketListRefreshListener(this));
		listView.setOnItemClickListener(new RoutingItemClickListener(this));
		depDateBtn.setOnClickListener(new TicketListNoOpClickListener(this));
		backDateBtn.setOnClickListener(new TicketListEmptyClickListener(this));
	}

	Comparator<Routing> priceComparator = new PriceComparator(this);
	Comparator<Routing> durationComparator = new DepartureTimeComparator(this);

	/** 选出最低价、最短行程、最早出发和最晚出发的航线 */
	final void pickSortedRoutings() {
		// Cleared first so that repeated calls do not pile up entries.
		bestRoutings.clear();
		Routing minPriceRouting = null;
		Routing shortestRouting = null;
		Routing earliestRouting = null;
		Routing latestRouting = null;

		Iterator<Routing> iterator = routings.iterator();
		while (iterator.hasNext()) {
			Routing routing = iterator.next();
			if (minPriceRouting == null) {
				minPriceRouting = routing;
			} else {
				// Strict comparisons keep the earliest-seen routing on ties. The same holds for
				// the three other picks.
				if (routing.adultTotalPrice < minPriceRouting.adultTotalPrice) {
					minPriceRouting = routing;
				}
			}

			if (shortestRouting == null) {
				shortestRouting = routing;
			} else {
				// Only the first trip's tripTime is compared, so every routing needs at least one
				// trip.
				if (routing.trips.get(0).tripTime < shortestRouting.trips.get(0).tripTime) {
					shortestRouting = routing;
				}
			}
			if (earliestRouting == null) {
				earliestRouting = routing;
			} else {
				// Departure times must match day/month/year hour:minute. The current pick's time
				// is parsed again on each pass.
				long earliestTime = DateUtil.parseDateToMillisWithPattern(earliestRouting.getDepTime(), "dd/MM/yyyy HH:mm");
				if (DateUtil.parseDateToMillisWithPattern(routing.getDepTime(), "dd/MM/yyyy HH:mm") < earliestTime) {
					earliestRouting = routing;
				}
			}
			if (latestRouting == null) {
				latestRouting = routing;
			} else {
				long latestTime = DateUtil.parseDateToMillisWithPattern(latestRouting.getDepTime(), "dd/MM/yyyy HH:mm");
				if (DateUtil.parseDateToMillisWithPattern(routing.getDepTime(), "dd/MM/yyyy HH:mm") > latestTime) {
					latestRouting = routing;
				}
			}
		}

		// Order is price, duration, earliest, latest. One routing fills all four slots with
		// itself, and an empty list adds four nulls.
		bestRoutings.add(minPriceRouting);
		bestRoutings.add(shortestRouting);
		bestRoutings.add(earliestRouting);
		bestRoutings.add(latestRouting);
		showRoutings(bestRoutings, true);
	}

	private boolean isDateTooSoon() {
		int todays = DateUtil.toEpochDay(DateUtil.todayDate());
		// Works in whole epoch days, so the time of day is ignored.
		return DateUtil.toEpochDay(departureDate) - todays <= 1;
	}

	private void readIntentExtras() {
		Bundle data = getIntent().getExtras();// 从开始传过来
		// Requires extras on the intent and a non-null "type". returnDate stays null for one-way
		// searches.
		departureAirport = data.getString("departureAirport");
		destinationAirport = data.getString("destinationAirport");
		departureDate = data.getString("departureDate");
		cabin = data.getString("cabin");
		tripType = data.getString("type");
		returnDate = data.getString("returnDate");

		if (tripType.equals("roundtrip")) {
			roundTrip = true;
		}
	}

	private HashMap<String, String> buildQueryParams() {
		HashMap<String, String> queryMap = new HashMap<String, String>();
		queryMap.put("type", tripType);// roundtrip为往返
		queryMap.put("departureAirport", departureAirport);
		queryMap.put("destinationAirport", destinationAirport);
		queryMap.put("departureDate", departureDate);
		// One-way searches have no return date; a null value would make the request fail.
		if (returnDate != null) {
			queryMap.put("returnDate", returnDate);
		}
		queryMap.put("cabin", cabin);
		// The passenger counts are fixed at one adult and one child, whatever the user chose.
		queryMap.put("adults", "1");
		queryMap.put("children", "1");
		// The language code follows the app-wide setting at request time.
		boolean english = FqqApplication.getInstance().isEnglish();
		if (english) {
			queryMap.put("lan", "en");
		} else {
			queryMap.put("lan", "cn");
		}
		return queryMap;
	}

	/** {@linkplain PreparationMenu}过滤后的回调 */
	@Override
	public void onFiltered(ArrayList<Routing> filteredRoutings) {
		// Filtered results are shown without labels. An empty result still replaces the list
		// before the toast appears.
		showRoutings(filteredRoutings, false);
		if (filteredRoutings.size() == 0) {
			ToastUtil.showToast(getString(R.string.ticket_no_match));
		}
	}

	private void showLoading() {
		// INVISIBLE rather than GONE keeps the layout measured while the loading view covers it.
		mainLayout.setVisibility(View.INVISIBLE);
		loading.showLoading();
	}

	final void showContent() {
		mainLayout.setVisibility(View.VISIBLE);
		loading.hide();
	}

	final void showError() {
		mainLayout.setVisibility(View.INVISIBLE);
		// Same layout handling as showLoading, and the error view's click listener triggers the
		// refresh set in setListeners.
		loading.showError();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.ticket_title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ticketlist;
	}
}
