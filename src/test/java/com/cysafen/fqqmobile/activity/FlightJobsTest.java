/*
 * Drives the flight-status, route-search, city-picker and weather screens end to end under
 * Robolectric, starting each journey from HomeActivity and following the intents each screen
 * records. Helpers build the next activity from the intent the previous one started. They then
 * wait on visible view state through StandIn.waitFor, because loading finishes after setup
 * returns. StandIn.reset runs before every test. The https proxy system properties are set and
 * cleared inside try/finally, so a deliberately unreachable network ends before the retry and
 * before later tests. Dates are taken relative to the real clock, so each test works out the day
 * offset it needs.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FlightJobsTest {

	@Before
	public void setUp() throws Exception {
		StandIn.reset();
	}

	private static HomeActivity home() {
		// setup() runs create, start and resume. Idling the main looper afterwards runs the work
		// those callbacks posted, so the home screen's views are in their final state when
		// returned.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private static Flight flight() {
		HomeActivity home = home();
		// Under Robolectric the click only records the intent it starts. That intent is read back
		// and used to build Flight, which keeps any extras HomeActivity put on it.
		home.findViewById(R.id.tv_flight).performClick();
		Intent i = shadowOf(home).getNextStartedActivity();
		assertEquals(Flight.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Flight.class, i).setup().get();
	}

	/**
	 * Reads the current text of a TextView on an activity. A ClassCastException means the id is
	 * not a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks the day offset from today in the flight search's date dialog; returns the date the search takes. */
	private static Calendar pickDay(Flight flight, int days) {
		// Opens the departure-date dialog. The latest dialog shown is taken to be that dialog, so
		// no other dialog may open in between.
		flight.findViewById(R.id.flight_time).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The target day is built from today's calendar. Calendar.add carries across month and
		// year bounds, so days = -2 on the 1st of a month lands in the previous month.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The positive button delivers the date to Flight's listener, and the idle runs whatever
		// that listener posts. The returned selectedDate is therefore the value after any limits
		// Flight applies, and it can differ from the requested day.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return flight.selectedDate;
	}

	private static FlightDetail searchNumber(Flight flight, String number) {
		((EditText) flight.findViewById(R.id.flight_air_num)).setText(number);
		flight.findViewById(R.id.flight_search_button).performClick();
		// The search starts FlightDetail with the number in its intent. The detail is built from
		// that intent and returned once flight_root is VISIBLE, which marks the end of loading.
		Intent i = shadowOf(flight).getNextStartedActivity();
		assertEquals(FlightDetail.class.getName(), i.getComponent().getClassName());
		final FlightDetail detail = Robolectric.buildActivity(FlightDetail.class, i).setup().get();
		StandIn.waitFor(() -> detail.findViewById(R.id.flight_root).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static void waitWeather(final FlightDetail detail) {
		// Weather for both airports arrives after the flight itself. Tests that read weather
		// labels therefore wait until both Fahrenheit fields end with the ℉ unit.
		StandIn.waitFor(() -> text(detail, R.id.checkflight_startairpory_fahrenheit).endsWith("℉")
				&& text(detail, R.id.checkflight_end_Fahrenheit).endsWith("℉"));
	}

	@Test
	public void flightNumberShowsLandedFlightWithTimesAndWeather() {
		Flight flight = flight();
		// Two days back is the earliest date the search keeps. A flight that old has landed, so
		// both ends show actual times.
		pickDay(flight, -2);
		final FlightDetail detail = searchNumber(flight, "MU5101");
		waitWeather(detail);
		assertEquals("虹桥国际机场 - 首都国际机场", text(detail, R.id.checkflight_airport));
		assertEquals("已到达", text(detail, R.id.checkflight_status));
		assertEquals("A05", text(detail, R.id.checkflight_gate));
		assertEquals("31", text(detail, R.id.checkflight_luggage));
		assertEquals("上海 | 虹桥国际机场", text(detail, R.id.checkflight_startairpory));
		assertEquals("07:00", text(detail, R.id.checkflight_plan_time));
		assertEquals("07:10", text(detail, R.id.checkflight_reality_time));
		assertEquals("2", text(detail, R.id.checkflight_airportterminal_text));
		assertEquals("北京 | 首都国际机场", text(detail, R.id.checkflight_endairpory));
		assertEquals("09:15", text(detail, R.id.checkflight_plan_time_end));
		assertEquals("实际到达", text(detail, R.id.checkflight_reality_end));
		assertEquals("09:25", text(detail, R.id.checkflight_reality_time_end));
		assertEquals("航班MU5101[虹桥国际机场 - 首都国际机场]", text(detail, R.id.checkflight_Tips));
		// The tips time text begins with a date that moves with the clock, so only its ending is
		// compared. The message argument prints the whole text if the check fails.
		assertTrue(text(detail, R.id.checkflight_Tips_time), text(detail, R.id.checkflight_Tips_time).endsWith("09:25到达首都国际机场"));
		// A landed flight hides the in-flight progress layout, and a direct flight adds no stop
		// rows.
		assertEquals(View.GONE, detail.findViewById(R.id.checkflight_relatlayout).getVisibility());
		assertEquals(0, ((ViewGroup) detail.findViewById(R.id.insert_linyout)).getChildCount());
		assertEquals("上海", text(detail, R.id.checkflight_start_airpory));
		assertEquals("北京", text(detail, R.id.checkflight_end_airpory));
		assertTrue(text(detail, R.id.checkflight_startairpory_wind_rank).endsWith("节"));
		assertTrue(text(detail, R.id.checkflight_endairpory_visibility_rank).endsWith("英里"));

		// refresh loads the flight again
		detail.findViewById(R.id.rightTv).performClick();
		// The refresh hides flight_root at once, before it reloads. The INVISIBLE check must
		// therefore come straight after the click and before any wait.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.flight_root).getVisibility());
		StandIn.waitFor(() -> detail.findViewById(R.id.flight_root).getVisibility() == View.VISIBLE);
		assertEquals("已到达", text(detail, R.id.checkflight_status));
	}

	/** Flights (number, local departure, utc offset, minutes, delay) that together are in the air at any hour. */
	private static final Object[][] LONG_HAULS = {
			{"MU583", "12:30", 8, 715, 25}, {"DL288", "19:45", 8, 680, 0}, {"MU586", "13:05", -8, 790, 0}};

	@Test
	public void flightInTheAirShowsProgress() {
		// Picks a flight that is airborne now. For each row, departure dates yesterday, today and
		// tomorrow are tried: departure is the local time at the row's UTC offset plus the delay,
		// and arrival adds the duration. Example: MU583 on day D leaves 12:30+08:00 = 04:30Z, plus
		// 25 minutes is 04:55Z, and it lands 715 minutes later at 16:50Z. A ten-minute margin on
		// each side (05:05Z to 16:40Z here) keeps the status from changing while the test runs.
		Instant now = Instant.now();
		String number = null;
		int day = 0;
		for (Object[] f : LONG_HAULS) {
			// The number == null guard ends the search at the first match, so later rows and days
			// never overwrite it. day keeps the offset of that departure.
			for (int k = -1; k <= 1 && number == null; k++) {
				LocalDate date = LocalDate.now(ZoneId.systemDefault()).plusDays(k);
				Instant dep = date.atTime(LocalTime.parse((String) f[1])).toInstant(ZoneOffset.ofHours((Integer) f[2]))
						.plusSeconds(60L * (Integer) f[4]);
				Instant arr = dep.plusSeconds(60L * (Integer) f[3]);
				if (now.isAfter(dep.plusSeconds(600)) && now.isBefore(arr.minusSeconds(600))) {
					number = (String) f[0];
					day = k;
				}
			}
		}
		Flight flight = flight();
		// The search must use the departure date of the chosen leg, so the offset found above is
		// passed, e.g. -1 when the flight left yesterday.
		pickDay(flight, day);
		FlightDetail detail = searchNumber(flight, number);
		assertEquals("已起飞", text(detail, R.id.checkflight_status));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.checkflight_relatlayout).getVisibility());
		android.widget.ProgressBar bar = (android.widget.ProgressBar) detail.findViewById(R.id.checkflight_progressbar);
		// A progress value strictly between 0 and the maximum shows the plane part way along, not
		// at either end.
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.checkflight_plane).getVisibility());
		assertTrue(text(detail, R.id.checkflight_Tips_time).endsWith("起飞"));
		// not landed yet: the arrival row shows the estimated time
		assertEquals("预计到达", text(detail, R.id.checkflight_reality_end).trim());
		// Only the hh:mm shape is checked, because the estimated time follows the real clock.
		assertTrue(text(detail, R.id.checkflight_reality_time_end).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void transferFlightShowsEachStop() {
		Flight flight = flight();
		// Three days ahead is the latest day allowed. The flight is still planned there, so it has
		// no actual departure and shows --:--.
		pickDay(flight, 3);
		FlightDetail detail = searchNumber(flight, "MU717");
		assertEquals("计划", text(detail, R.id.checkflight_status));
		assertEquals("浦东国际机场-长水国际机场", text(detail, R.id.checkflight_airport));
		assertEquals("上海 | 浦东国际机场", text(detail, R.id.checkflight_startairpory));
		assertEquals("--:--", text(detail, R.id.checkflight_reality_time));
		assertEquals("曼谷 | 素万那普机场", text(detail, R.id.checkflight_endairpory));
		assertEquals("15:00", text(detail, R.id.checkflight_plan_time_end));
		assertEquals("M", text(detail, R.id.checkflight_airportterminal_text_end));
		ViewGroup stops = (ViewGroup) detail.findViewById(R.id.insert_linyout);
		// One stop means one inflated row in insert_linyout, holding that stop's arrival time and
		// its onward planned and actual departure times.
		assertEquals(1, stops.getChildCount());
		View stop = stops.getChildAt(0);
		assertEquals("昆明 | 长水国际机场", ((TextView) stop.findViewById(R.id.insert_endairpory)).getText().toString());
		assertEquals("12:20", ((TextView) stop.findViewById(R.id.insert_plan_time_end)).getText().toString());
		assertEquals("13:30", ((TextView) stop.findViewById(R.id.insert_departure)).getText().toString());
		assertEquals("--:--", ((TextView) stop.findViewById(R.id.insert_realdparture)).getText().toString());
	}

	@Test
	public void dateIsKeptWithinTwoDaysBackAndThreeAhead() {
		Flight flight = flight();
		Calendar max = Calendar.getInstance();
		max.add(Calendar.DAY_OF_MONTH, 3);
		// Nine days ahead is past the limit, so the picked date is clamped to today plus three.
		// The button label shows that date as month and day without zero padding, e.g. 3月7日.
		assertEquals(max.get(Calendar.DAY_OF_YEAR), pickDay(flight, 9).get(Calendar.DAY_OF_YEAR));
		assertEquals((max.get(Calendar.MONTH) + 1) + "月" + max.get(Calendar.DAY_OF_MONTH) + "日", text(flight, R.id.flight_dynaminc_btn_departDate));
		Calendar min = Calendar.getInstance();
		min.add(Calendar.DAY_OF_MONTH, -2);
		// Five days back is clamped in the same way, to two days back.
		assertEquals(min.get(Calendar.DAY_OF_YEAR), pickDay(flight, -5).get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void shortOrUnknownFlightNumber() {
		Flight flight = flight();
		((EditText) flight.findViewById(R.id.flight_air_num)).setText("M1");
		// "M1" is too short to be a flight number. The search refuses it with a toast and starts
		// no activity, so the next-started check returns null.
		flight.findViewById(R.id.flight_search_button).performClick();
		assertNull(shadowOf(flight).getNextStartedActivity());
		assertEquals("请输入正确的航班号", ShadowToast.getTextOfLatestToast());
		// A well-formed but unknown number still opens FlightDetail. flight_root becomes visible
		// with an empty status, and a toast says nothing was found.
		FlightDetail detail = searchNumber(flight, "ZZ123");
		assertEquals("没有查询到该航班的动态", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(detail, R.id.checkflight_status));
	}

	@Test
	public void serverDownShowsErrorAndRetryLoads() {
		Flight flight = flight();
		((EditText) flight.findViewById(R.id.flight_air_num)).setText("MU5102");
		flight.findViewById(R.id.flight_search_button).performClick();
		Intent i = shadowOf(flight).getNextStartedActivity();
		// Pointing the https proxy at a local address makes the first load fail, so the error view
		// appears. The finally block clears the properties before the retry tap, and also when the
		// wait fails.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
		final FlightDetail detail;
		try {
			detail = Robolectric.buildActivity(FlightDetail.class, i).setup().get();
			StandIn.waitFor(() -> detail.findViewById(R.id.error_main).getVisibility() == View.VISIBLE);
		} finally {
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.flight_root).getVisibility());
		// Tapping the error view retries the load. Success shows as flight_root turning VISIBLE
		// with the gate filled in.
		detail.findViewById(R.id.error_main).performClick();
		StandIn.waitFor(() -> detail.findViewById(R.id.flight_root).getVisibility() == View.VISIBLE);
		assertEquals("31", text(detail, R.id.checkflight_gate));
	}

	private static FlightList searchRoute(Flight flight) {
		flight.findViewById(R.id.flight_search_button).performClick();
		Intent i = shadowOf(flight).getNextStartedActivity();
		assertEquals(FlightList.class.getName(), i.getComponent().getClassName());
		final FlightList list = Robolectric.buildActivity(FlightList.class, i).setup().get();
		// The route list is ready once its loading view is GONE, whether or not flights were
		// found.
		StandIn.waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		return list;
	}

	private static String row(ListView list, int position, int id) {
		// Binds a fresh row view from the adapter with no recycled view, so rows outside the
		// visible area can be read without a layout pass.
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void routeListsFlightsAndCodesharesAndOpensOne() {
		Flight flight = flight();
		// The roundtrip title tab switches to the route search, which starts at Pudong to Los
		// Angeles.
		flight.findViewById(R.id.flight_dynamic_viewPagerTitle_roundtrip).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, flight.findViewById(R.id.flight_dynamic_roundtrip_layout).getVisibility());
		assertEquals(View.GONE, flight.findViewById(R.id.flight_dynamic_onetrip_layout).getVisibility());
		assertEquals("浦东国际机场", text(flight, R.id.flight_dynamic_departure_city));
		assertEquals("洛杉矶国际机场", text(flight, R.id.flight_dynamic_arrival_city));
		// The interchange button swaps departure and arrival. Advancing 800 ms of looper time lets
		// the delayed part of the swap run before the labels are read. The second swap restores
		// the original direction before the search.
		flight.findViewById(R.id.flight_oneway_interchange).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals("洛杉矶国际机场", text(flight, R.id.flight_dynamic_departure_city));
		assertEquals("PVG", flight.findViewById(R.id.flight_dynamic_arrival_city).getTag());
		flight.findViewById(R.id.flight_oneway_interchange).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		pickDay(flight, 3);
		FlightList list = searchRoute(flight);
		ListView lv = (ListView) list.findViewById(R.id.landinglistview);
		// MU583, DL288, AA188, then the codeshares DL8890 and MU7705
		assertEquals(5, lv.getAdapter().getCount());
		// Row times are matched with any month and day in the pattern, because the date is
		// relative to today.
		assertEquals("MU583  China Eastern Airlines", row(lv, 0, R.id.flight_landingcity_name));
		assertEquals("Shanghai Pudong International Airport - Los Angeles International Airport", row(lv, 0, R.id.flight_landing_airport));
		assertTrue(row(lv, 0, R.id.flight_landing_time), row(lv, 0, R.id.flight_landing_time).matches("\\d\\d-\\d\\d 12:30:00 - \\d\\d-\\d\\d 08:25:00"));
		assertEquals("DL8890 Delta Air Lines", row(lv, 3, R.id.flight_landingcity_name));
		// Tapping a codeshare row opens the operating flight: the extras carry number 583 and
		// carrier MU, not DL8890.
		lv.performItemClick(null, 3, 3);
		Intent i = shadowOf(list).getNextStartedActivity();
		assertEquals("583", i.getStringExtra(FlightDetail.EXTRA_FLIGHT));
		assertEquals("MU", i.getStringExtra(FlightDetail.EXTRA_CARRIER));
		final FlightDetail detail = Robolectric.buildActivity(FlightDetail.class, i).setup().get();
		StandIn.waitFor(() -> detail.findViewById(R.id.flight_root).getVisibility() == View.VISIBLE);
		assertEquals("计划", text(detail, R.id.checkflight_status));
		assertEquals("D12", text(detail, R.id.checkflight_gate));
	}

	private static FlightChooseCity picker(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(FlightChooseCity.class.getName(), i.getComponent().getClassName());
		final FlightChooseCity picker = Robolectric.buildActivity(FlightChooseCity.class, i).setup().get();
		// The picker fills its list asynchronously, and a non-null adapter means the data has
		// arrived.
		StandIn.waitFor(() -> ((ListView) picker.findViewById(R.id.listview)).getAdapter() != null);
		return picker;
	}

	private static void search(final FlightChooseCity picker, String keyword) {
		final ListView lv = (ListView) picker.findViewById(R.id.listview);
		// The current adapter is kept so the wait below can tell when the filter has installed a
		// new one to read results from.
		final android.widget.ListAdapter before = lv.getAdapter();
		((EditText) picker.findViewById(R.id.edt_search_airpart_city)).setText(keyword);
		// Advancing 200 ms of looper time lets any delayed work posted by the text change run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		StandIn.waitFor(() -> lv.getAdapter() != before);
	}

	private static Intent choose(FlightChooseCity picker, int position) {
		ListView lv = (ListView) picker.findViewById(R.id.listview);
		lv.performItemClick(null, position, position);
		// A pick finishes the picker with RESULT_OK. The returned intent carries the "iata" and
		// "name" extras the tests read.
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void pickedAirportsAreRememberedAndSearched() {
		Flight flight = flight();
		flight.findViewById(R.id.flight_dynamic_viewPagerTitle_roundtrip).performClick();
		flight.findViewById(R.id.flight_dynamic_departure_city).performClick();
		// peekNextStartedActivityForResult leaves the intent in the queue, so picker() can still
		// take it. The peeked intent is needed afterwards to route the result back through
		// receiveResult.
		Intent started = shadowOf(flight).peekNextStartedActivityForResult().intent;
		FlightChooseCity picker = picker(flight);
		assertEquals("出发机场", text(picker, R.id.title));
		// Airport mode hides the letter index.
		assertEquals(View.GONE, picker.findViewById(R.id.myLetterListView1).getVisibility());
		search(picker, "虹桥");
		Intent result = choose(picker, 0);
		assertEquals("SHA", result.getStringExtra("iata"));
		shadowOf(flight).receiveResult(started, Activity.RESULT_OK, result);
		assertEquals("虹桥国际机场", text(flight, R.id.flight_dynamic_departure_city));

		flight.findViewById(R.id.flight_dynamic_arrival_city).performClick();
		started = shadowOf(flight).peekNextStartedActivityForResult().intent;
		picker = picker(flight);
		search(picker, "北京");
		ListView lv = (ListView) picker.findViewById(R.id.listview);
		// The search for 北京 gives two entries, and the first one is PEK.
		assertEquals(2, lv.getAdapter().getCount());
		result = choose(picker, 0);
		assertEquals("PEK", result.getStringExtra("iata"));
		shadowOf(flight).receiveResult(started, Activity.RESULT_OK, result);

		pickDay(flight, 1);
		FlightList list = searchRoute(flight);
		ListView flights = (ListView) list.findViewById(R.id.landinglistview);
		assertTrue(flights.getAdapter().getCount() >= 2);
		// From SHA to PEK at least two flights are listed, starting with MU5101.
		assertTrue(row(flights, 0, R.id.flight_landingcity_name).startsWith("MU5101"));

		// A new Flight screen shows the last chosen airports, so the choice is stored beyond the
		// activity.
		Flight again = flight();
		assertEquals("虹桥国际机场", text(again, R.id.flight_dynamic_departure_city));
		assertEquals("首都国际机场", text(again, R.id.flight_dynamic_arrival_city));
	}

	@Test
	public void routeWithoutFlightsSaysSo() {
		Flight flight = flight();
		flight.findViewById(R.id.flight_dynamic_viewPagerTitle_roundtrip).performClick();
		flight.findViewById(R.id.flight_dynamic_arrival_city).performClick();
		Intent started = shadowOf(flight).peekNextStartedActivityForResult().intent;
		FlightChooseCity picker = picker(flight);
		// The first match for the keyword becomes the arrival airport, and the departure keeps its
		// default.
		search(picker, "syd");
		shadowOf(flight).receiveResult(started, Activity.RESULT_OK, choose(picker, 0));
		FlightList list = searchRoute(flight);
		assertEquals("该航线当天没有航班", ShadowToast.getTextOfLatestToast());
		// When there are no flights the list adapter is never set, and the toast says so.
		assertNull(((ListView) list.findViewById(R.id.landinglistview)).getAdapter());
	}

	private static Weather weather() {
		HomeActivity home = home();
		android.widget.Gallery gallery = (android.widget.Gallery) home.findViewById(R.id.gallery);
		// Gallery position 3 on the home screen opens Weather.
		gallery.performItemClick(null, 3, 3);
		Intent i = shadowOf(home).getNextStartedActivity();
		assertEquals(Weather.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Weather.class, i).setup().get();
	}

	/** Waits until the row at position shows its conditions and returns the row. */
	private static View weatherRow(final Weather weather, final int position) {
		final ListView lv = (ListView) weather.findViewById(R.id.airports_listview);
		StandIn.waitFor(() -> {
			// populateItems creates the list's child views, which a ListView does not have without
			// a real layout pass. It runs on every poll, so rows that bind late are still seen.
			shadowOf(lv).populateItems();
			return lv.getChildCount() > position
					&& ((TextView) lv.getChildAt(position).findViewById(R.id.weather_temperature)).getText().length() > 0;
		});
		return lv.getChildAt(position);
	}

	/**
	 * Same lookup as for an activity, but within a list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void weatherListsShanghaiAndAddsACityFromThePicker() {
		Weather weather = weather();
		ListView lv = (ListView) weather.findViewById(R.id.airports_listview);
		// At first the one followed city is Shanghai.
		assertEquals(1, lv.getAdapter().getCount());
		View sha = weatherRow(weather, 0);
		assertEquals("上海", text(sha, R.id.weather_airportcode));
		assertEquals("中国", text(sha, R.id.weather_cityname));
		assertTrue(text(sha, R.id.weather_temperature).endsWith("℃"));
		assertTrue(text(sha, R.id.weather_Fahrenheit).endsWith("℉"));
		assertTrue(text(sha, R.id.weather_speedKnots).startsWith("风速 "));
		assertTrue(text(sha, R.id.weather_status).length() > 0);
		for (int id : new int[]{R.id.weather_firstdaydate, R.id.weather_seconddaydate, R.id.weather_thirddaydate,
				R.id.weather_firstdayCentigrade, R.id.weather_thirddaytxt}) {
			assertTrue(text(sha, id).length() > 0);
		}

		weather.findViewById(R.id.rightTv).performClick();
		Intent started = shadowOf(weather).peekNextStartedActivityForResult().intent;
		// Weather asks the picker for cities with mode 1.
		assertEquals(1, started.getIntExtra("mode", -1));
		FlightChooseCity picker = picker(weather);
		search(picker, "dongjing");
		// Position 1 of the results for "dongjing" is TYO.
		Intent result = choose(picker, 1);
		assertEquals("TYO", result.getStringExtra("iata"));
		shadowOf(weather).receiveResult(started, Activity.RESULT_OK, result);
		assertEquals(2, lv.getAdapter().getCount());
		View tyo = weatherRow(weather, 1);
		assertEquals("东京", text(tyo, R.id.weather_airportcode));
		assertEquals("日本", text(tyo, R.id.weather_cityname));

		// the same city again is refused
		shadowOf(weather).receiveResult(started, Activity.RESULT_OK, result);
		assertEquals("该城市已添加", ShadowToast.getTextOfLatestToast());
		assertEquals(2, lv.getAdapter().getCount());
		// followed cities are kept
		assertEquals(2, ((ListView) weather().findViewById(R.id.airports_listview)).getAdapter().getCount());
	}

	@Test
	public void weatherRowRetriesWhenTheServiceWasUnreachable() {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
		final Weather weather;
		final ListView lv;
		try {
			weather = weather();
			lv = (ListView) weather.findViewById(R.id.airports_listview);
			// Each row loads its own weather. With the proxy pointing at a local address, row 0
			// shows its error view, and the properties are cleared before the tap that retries.
			StandIn.waitFor(() -> lv.getChildCount() > 0 && lv.getChildAt(0).findViewById(R.id.error_main).getVisibility() == View.VISIBLE);
		} finally {
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		lv.getChildAt(0).findViewById(R.id.error_main).performClick();
		View sha = weatherRow(weather, 0);
		// After the retry the detailed status is visible as well.
		assertEquals(View.VISIBLE, sha.findViewById(R.id.weather_status_detail).getVisibility());
		assertTrue(text(sha, R.id.weather_temperature).endsWith("℃"));
	}

	@Test
	public void cityTheWeatherServiceDoesNotKnowIsDropped() {
		Weather weather = weather();
		weather.findViewById(R.id.rightTv).performClick();
		Intent started = shadowOf(weather).peekNextStartedActivityForResult().intent;
		FlightChooseCity picker = picker(weather);
		search(picker, "拉萨");
		Intent result = choose(picker, 1);
		assertEquals("LXA", result.getStringExtra("iata"));
		shadowOf(weather).receiveResult(started, Activity.RESULT_OK, result);
		final ListView lv = (ListView) weather.findViewById(R.id.airports_listview);
		StandIn.waitFor(() -> {
			// populateItems binds the new row, which starts its request. The wait ends at the
			// toast saying the service has no weather for that city.
			shadowOf(lv).populateItems();
			return "没有该城市的天气信息".equals(ShadowToast.getTextOfLatestToast());
		});
		// its row goes at once
		assertEquals(1, lv.getAdapter().getCount());
		// The count is read on a fresh Weather screen, so the dropped city has left the stored
		// list as well.
		assertEquals(1, ((ListView) weather().findViewById(R.id.airports_listview)).getAdapter().getCount());
	}

	@Test
	public void cityPickerOffersHotCitiesTheLocatedCityAndALetterIndex() {
		// The picker offers the application's city field as the located city.
		com.cysafen.fqqmobile.FqqApplication.getInstance().city = "杭州";
		Weather weather = weather();
		weather.findViewById(R.id.rightTv).performClick();
		FlightChooseCity picker = picker(weather);
		assertEquals("选择城市", text(picker, R.id.title));
		assertEquals("杭州", text(picker, R.id.mycity_tv));
		android.widget.GridView hot = (android.widget.GridView) picker.findViewById(R.id.gv);
		// The hot-city grid holds 12 entries.
		assertEquals(12, hot.getAdapter().getCount());
		View letters = picker.findViewById(R.id.myLetterListView1);
		assertEquals(View.VISIBLE, letters.getVisibility());
		// touching "X" on the index scrolls to the first city whose pinyin starts with X
		ListView lv = (ListView) picker.findViewById(R.id.listview);
		// The index is treated as 27 equal slots, and 23.5/27 of the height is the middle of the
		// slot at index 23, which is expected to be X. Example: for a height of 540 px, y = 540 ×
		// 23.5 / 27 = 470.
		float y = letters.getHeight() * (23 + 0.5f) / 27;
		letters.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("X", text(picker, R.id.dialogtrip));
		shadowOf(Looper.getMainLooper()).idle();
		// After the idle runs the scroll, the first visible item must be a city whose pinyin
		// starts with lower-case x.
		model.Airport2 c = (model.Airport2) lv.getAdapter().getItem(lv.getFirstVisiblePosition());
		assertTrue(c.getPinyin(), c.getPinyin().startsWith("x"));

		// Hot city 0 returns Beijing with the code BJS.
		hot.performItemClick(null, 0, 0);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("BJS", result.getStringExtra("iata"));
		assertEquals("北京", result.getStringExtra("name"));

		weather.findViewById(R.id.rightTv).performClick();
		picker = picker(weather);
		// Tapping the located city returns its code, HGH for 杭州.
		picker.findViewById(R.id.mycity_tv).performClick();
		assertEquals("HGH", shadowOf(picker).getResultIntent().getStringExtra("iata"));
	}

	@Test
	public void countryPickerFiltersByNameAndPinyin() {
		// Country mode 2 is opened directly with its own title, not through another screen.
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightChooseCity.class);
		i.putExtra("mode", 2);
		i.putExtra("title", "国家");
		home();
		final FlightChooseCity picker = Robolectric.buildActivity(FlightChooseCity.class, i).setup().get();
		StandIn.waitFor(() -> ((ListView) picker.findViewById(R.id.listview)).getAdapter() != null);
		ListView lv = (ListView) picker.findViewById(R.id.listview);
		assertEquals(View.GONE, picker.findViewById(R.id.myLetterListView1).getVisibility());
		// All 15 countries are listed before filtering, and there is no letter index.
		assertEquals(15, lv.getAdapter().getCount());
		// exact code or name first, then names starting with the text, then names containing it
		search(picker, "jp");
		// "jp" matches a single country by its code.
		assertEquals(1, lv.getAdapter().getCount());
		search(picker, "jia");
		// "jia" gives two countries, with SG ahead of CA.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("SG", ((model.Country) lv.getAdapter().getItem(0)).getCode());
		assertEquals("CA", ((model.Country) lv.getAdapter().getItem(1)).getCode());
		search(picker, "singapore");
		assertEquals("SG", ((model.Country) lv.getAdapter().getItem(0)).getCode());
		search(picker, "日本");
		assertEquals(1, lv.getAdapter().getCount());
		Intent result = choose(picker, 0);
		assertEquals("JP", result.getStringExtra("iata"));
		assertEquals("日本", result.getStringExtra("name"));
	}
}
