/*
 * Drives the flight-ticket screens end to end under Robolectric in the zh-rCN locale. Each test
 * starts from HomeActivity or Setting, builds every next activity from the Intent the previous one
 * started, and answers pickers with receiveResult, so no screen runs on its own. The helpers chain
 * those hops: search form to results, results to login and order form, order form to passenger and
 * contact pickers, order to payment, and settings to my orders. Loading is awaited through
 * StandIn.waitFor on a view's visibility or a field, and server answers are changed mid-test with
 * StandIn.hook.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.android.animation.SwipeMenuLayout;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;
import com.cysafen.module.bean.Routing;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flight tickets: search, results, booking, payment, my orders, contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TicketJobsTest {

	/**
	 * Runs before every test; the tests below install StandIn hooks and change login and payment
	 * state, so each one starts from this reset.
	 */
	@Before
	public void setUp() {
		StandIn.reset();
		// the payment stand-in keeps a test's answer in a static: back to "not paid"
		com.alipay.sdk.app.PayTask.setResultStatus(null);
	}

	/**
	 * Runs every task already queued on the main looper, so posted UI work such as list refreshes
	 * after receiveResult is done before the next assertion; it does not advance the clock, which
	 * is why delayed work uses idleFor instead.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView and NullPointerException if the
	 * activity's layout has no such id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns only the latest toast, or null if none was shown, so each check must come right
	 * after the action that raised that toast, with no other toast in between.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Idles so the home gallery is laid out before the tap; gallery position 2 must start
	 * TicketSearch, and the form is built from that exact Intent so any extras it carries reach
	 * it.
	 */
	private TicketSearch openSearch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		((Gallery) home.findViewById(R.id.gallery)).performItemClick(null, 2, 2);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(TicketSearch.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(TicketSearch.class, next).setup().get();
	}

	/**
	 * The results screen is treated as loaded once its main view is visible, so callers can read
	 * routings directly afterwards.
	 */
	private TicketList openList(Intent toList) {
		assertEquals(TicketList.class.getName(), toList.getComponent().getClassName());
		TicketList list = Robolectric.buildActivity(TicketList.class, toList).setup().get();
		StandIn.waitFor(() -> list.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		return list;
	}

	/** The default search of the form (Shanghai - Los Angeles, one way, economy). */
	private TicketList searchDefault() {
		TicketSearch search = openSearch();
		search.findViewById(R.id.SearchBtn).performClick();
		return openList(shadowOf(search).getNextStartedActivity());
	}

	/**
	 * The inner ListView of the pull-to-refresh wrapper; its count includes one header row, so
	 * adapter row i is list position i + 1.
	 */
	private static ListView listOf(TicketList list) {
		return list.pullToRefreshListView.getRefreshableView();
	}

	/**
	 * Reads the adapter, not list.routings, because sorting, recommending and filtering change
	 * what the adapter shows while routings keeps the full result: after the recommend tap the
	 * adapter has 4 rows and routings still has n.
	 */
	private static Routing shown(TicketList list, int i) {
		return (Routing) list.adapter.getItem(i);
	}

	/**
	 * Reaches Setting from the home screen's settings button, so Setting receives the Intent a
	 * user's tap would give it.
	 */
	private Setting openSetting() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		home.findViewById(R.id.tv_setting).performClick();
		return Robolectric.buildActivity(Setting.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/**
	 * Fills a fixed account and password; the returned login screen's next started Intent is where
	 * the app continues after login, which openOrder follows to the order form.
	 */
	private static SettingLogin signIn(Intent toLogin) {
		assertEquals(SettingLogin.class.getName(), toLogin.getComponent().getClassName());
		SettingLogin login = Robolectric.buildActivity(SettingLogin.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		login.findViewById(R.id.btn_signin).performClick();
		// Login ends with the screen finishing itself, so that is the condition awaited.
		StandIn.waitFor(login::isFinishing);
		return login;
	}

	/** Taps the first result; logs in on the way when needed; waits for the order form's rules. */
	private TicketOrder openOrder(TicketList list, int row) {
		// row + 1 skips the header row; row 0 taps the first flight.
		shadowOf(listOf(list)).performItemClick(row + 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		// Only a logged-out user is sent to SettingLogin first; after signIn the login screen's
		// own next Intent leads on. On a later call in the same test the login still holds and
		// this branch is skipped.
		if (!FqqApplication.getInstance().isLoggedIn()) {
			next = shadowOf(signIn(next)).getNextStartedActivity();
		}
		assertEquals(TicketOrder.class.getName(), next.getComponent().getClassName());
		TicketOrder order = Robolectric.buildActivity(TicketOrder.class, next).setup().get();
		// The form counts as ready once its rule has loaded or it has already closed itself, as in
		// the sold-out case, so callers must check isFinishing themselves.
		StandIn.waitFor(() -> order.rule != null || order.isFinishing());
		return order;
	}

	/**
	 * The framework's clock (a date picker's "today") stands still behind the wall clock the app
	 * reads for a picker's minimum: move it on before opening a picker.
	 */
	private static void clockToNow() {
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 5000); // never moves it back
	}

	/**
	 * Calendar months are zero-based, as DatePickerDialog.updateDate expects, so they pass through
	 * unchanged.
	 */
	private static void pickDate(java.util.Calendar c) {
		pickDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
	}

	/**
	 * Unpadded year-month-day, as in the Intent extras and labels: 5 March 2030 (MONTH 2) gives
	 * 2030-3-5, so padding would break the equality checks.
	 */
	private static String ymd(java.util.Calendar c) {
		return c.get(java.util.Calendar.YEAR) + "-" + (c.get(java.util.Calendar.MONTH) + 1) + "-" + c.get(java.util.Calendar.DAY_OF_MONTH);
	}

	/**
	 * Acts on whichever dialog was shown last, so it must follow directly the click that opened a
	 * date picker, or the cast fails. The positive button hands the date to the picker's listener,
	 * and idle lets the resulting UI updates run.
	 */
	private static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** TicketOrder -> MallChooseInfo -> (add) MallOrderInputInfo -> back, tick the new one, done. */
	private static void addPassenger(TicketOrder order, String last, String first) {
		order.findViewById(R.id.select_passager_tv).performClick();
		Intent toChoose = shadowOf(order).getNextStartedActivity();
		MallChooseInfo choose = Robolectric.buildActivity(MallChooseInfo.class, toChoose).setup().get();
		choose.findViewById(R.id.add_person).performClick();
		Intent toInput = shadowOf(choose).getNextStartedActivity();
		MallOrderInputInfo input = Robolectric.buildActivity(MallOrderInputInfo.class, toInput).setup().get();
		((EditText) input.findViewById(R.id.exchange_lastname)).setText(last);
		((EditText) input.findViewById(R.id.exchange_firstname)).setText(first);
		((EditText) input.findViewById(R.id.exchange_cer_no)).setText("E12345678");
		input.findViewById(R.id.exchange_birth).performClick();
		// Month 4 is May, since the months are zero-based.
		pickDate(1985, 4, 20);
		// Moved on just before the validity-date picker, whose minimum follows today.
		clockToNow();
		input.findViewById(R.id.exchange_cer_valid).performClick();
		pickDate(2030, 0, 1);
		input.findViewById(R.id.exchange_cer_country).performClick();
		Intent toCountry = shadowOf(input).getNextStartedActivity();
		// Answers the country picker directly, without building its activity, with the name and
		// iata extras the form reads.
		shadowOf(input).receiveResult(toCountry, Activity.RESULT_OK, new Intent().putExtra("name", "中国").putExtra("iata", "CN"));
		input.findViewById(R.id.exchange_sure).performClick();
		// The latest toast is the failure message, so a refused form shows why it stayed open.
		assertTrue(toast(), input.isFinishing());
		// RESULT_OK with no data; after idle the newly saved passenger is expected as the
		// chooser's last row.
		shadowOf(choose).receiveResult(toInput, Activity.RESULT_OK, null);
		idle();
		ListView list = (ListView) choose.findViewById(R.id.listView);
		// Ticks the last row, the passenger just added.
		shadowOf(list).performItemClick(list.getCount() - 1);
		choose.findViewById(R.id.rightTv).performClick();
		assertTrue(choose.isFinishing());
		// Forwards the code and Intent the chooser set before finishing, the same result a real
		// return would give the order form.
		shadowOf(order).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	/** Fills TicketAddContact and saves it. */
	private static TicketAddContact fillContact(Intent toAdd, String last, String phone, String email) {
		// The first name is always San, which is why the order form later shows "San Zhang". The
		// form is returned without checking that it finished, so callers can test both a refused
		// and an accepted save, reusing the same Intent.
		TicketAddContact add = Robolectric.buildActivity(TicketAddContact.class, toAdd).setup().get();
		((EditText) add.findViewById(R.id.edt_newcontacts_last_name)).setText(last);
		((EditText) add.findViewById(R.id.edt_newcontacts_first_name)).setText("San");
		((EditText) add.findViewById(R.id.edt_newcontacts_phone)).setText(phone);
		((EditText) add.findViewById(R.id.autoTv)).setText(email);
		add.findViewById(R.id.btn_newcontacts_finish).performClick();
		return add;
	}

	/** TicketOrder -> TicketSelectContact -> (new) TicketAddContact -> back, tap it. */
	private static void addContact(TicketOrder order) {
		order.findViewById(R.id.select_contact_tv).performClick();
		Intent toSelect = shadowOf(order).getNextStartedActivity();
		TicketSelectContact select = Robolectric.buildActivity(TicketSelectContact.class, toSelect).setup().get();
		select.findViewById(R.id.tv_new).performClick();
		Intent toAdd = shadowOf(select).getNextStartedActivity();
		TicketAddContact add = fillContact(toAdd, "Zhang", "13800000001", "zhang@example.com");
		assertTrue(add.isFinishing());
		shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		idle();
		// Position 0 is the contact just saved, the only one, as a test's contact list starts
		// empty.
		shadowOf((ListView) select.findViewById(R.id.lv_passenger)).performItemClick(0);
		assertTrue(select.isFinishing());
		shadowOf(order).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	/**
	 * Only a successful booking closes the order form, so the wait ends there; the form's next
	 * Intent must go to payment, which is then opened and loaded.
	 */
	private static TicketOrderPay book(TicketOrder order) {
		order.findViewById(R.id.btn_buy).performClick();
		StandIn.waitFor(order::isFinishing);
		Intent toPay = shadowOf(order).getNextStartedActivity();
		assertEquals(TicketOrderPay.class.getName(), toPay.getComponent().getClassName());
		return openPay(toPay);
	}

	/**
	 * Shared by book and by tests that reopen payment from an Intent of their own; it waits on the
	 * main view the same way openList does.
	 */
	private static TicketOrderPay openPay(Intent toPay) {
		TicketOrderPay pay = Robolectric.buildActivity(TicketOrderPay.class, toPay).setup().get();
		StandIn.waitFor(() -> pay.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		return pay;
	}

	/** The cabin picker (a SelectDialog of the ticket_class array): row i. */
	private static void pickCabin(TicketSearch search, String cabin) {
		search.findViewById(R.id.CabinTv).performClick();
		idle();
		android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) search.getSupportFragmentManager().findFragmentByTag("");
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		dialog.getDialog().getWindow().getDecorView().findViewsWithText(found, cabin, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
		idle();
	}

	@Test
	public void searchFormPicksCitiesAndDatesAndShowsPopularRoutesAndBanner() {
		TicketSearch search = openSearch();
		// Popular routes and the banner load separately, so both are awaited before any check.
		StandIn.waitFor(() -> search.popularRoutes != null && search.topViewPager.getCurrentItem() != null);
		assertEquals(4, search.popularRoutes.size());
		assertEquals("上海", text(search, R.id.FromLocationBtn));
		assertEquals("洛杉矶", text(search, R.id.ReturnLocationBtn));

		// business cabin (code B): only business fares come back
		pickCabin(search, "商务舱");
		assertEquals("商务舱", text(search, R.id.CabinTv));
		search.findViewById(R.id.SearchBtn).performClick();
		Intent toBusiness = shadowOf(search).getNextStartedActivity();
		assertEquals("B", toBusiness.getStringExtra("cabin"));
		TicketList business = openList(toBusiness);
		// The loop below only means something with at least one result.
		assertTrue(business.routings.size() > 0);
		for (Routing r : business.routings) {
			assertEquals("C", r.trips.get(0).segments.get(0).cabin);
		}
		// Back to economy so the later searches in this test are not limited to business fares.
		pickCabin(search, "经济舱");

		// departure city through FlightChooseCity (request 206); remembered for the next search form
		search.findViewById(R.id.FromLocationBtn).performClick();
		Intent pick = shadowOf(search).getNextStartedActivity();
		assertEquals(FlightChooseCity.class.getName(), pick.getComponent().getClassName());
		shadowOf(search).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("iata", "BJS").putExtra("name", "北京"));
		assertEquals("北京", text(search, R.id.FromLocationBtn));
		// A new search form, reached again from the home screen, still shows Beijing, so the
		// choice outlives this activity.
		assertEquals("北京", text(openSearch(), R.id.FromLocationBtn));

		// round trip with both dates picked: the return date shows and goes with the search
		search.findViewById(R.id.roundtrip).performClick();
		assertEquals(View.VISIBLE, search.findViewById(R.id.ReturnDateRl).getVisibility());
		// Ten and seventeen days ahead: both after today, and the return after the departure.
		java.util.Calendar go = java.util.Calendar.getInstance(), back = java.util.Calendar.getInstance();
		go.add(java.util.Calendar.DAY_OF_MONTH, 10);
		back.add(java.util.Calendar.DAY_OF_MONTH, 17);
		clockToNow();
		search.findViewById(R.id.FromDateRl).performClick();
		pickDate(go);
		search.findViewById(R.id.ReturnDateRl).performClick();
		pickDate(back);
		// The month label adds one to Calendar's zero-based month: a return in December (MONTH 11)
		// shows 12月.
		assertEquals((back.get(java.util.Calendar.MONTH) + 1) + "月", text(search, R.id.ReturnMonthTv));
		assertEquals(String.valueOf(go.get(java.util.Calendar.DAY_OF_MONTH)), text(search, R.id.FromDayTv));
		search.findViewById(R.id.SearchBtn).performClick();
		Intent toList = shadowOf(search).getNextStartedActivity();
		assertEquals("roundtrip", toList.getStringExtra("type"));
		assertEquals("BJS", toList.getStringExtra("departureAirport"));
		assertEquals(ymd(go), toList.getStringExtra("departureDate"));
		assertEquals(ymd(back), toList.getStringExtra("returnDate"));
		TicketList list = openList(toList);
		assertTrue(list.routings.size() > 0);
		// A round-trip routing carries two trips, outbound and return.
		assertEquals(2, shown(list, 0).trips.size());
		assertEquals("返程：" + ymd(back), text(list, R.id.round_trip_back));
		// a round-trip result opens the round-trip form
		TicketOrder roundTrip = openOrder(list, 0);
		assertEquals(View.VISIBLE, roundTrip.findViewById(R.id.ticket_round_trip_layout).getVisibility());
		assertEquals(View.GONE, roundTrip.findViewById(R.id.ticket_layout).getVisibility());

		// same city on both sides is refused
		search.findViewById(R.id.ReturnLocationBtn).performClick();
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("iata", "BJS").putExtra("name", "北京"));
		search.findViewById(R.id.SearchBtn).performClick();
		// No Intent is started, so the search is refused before leaving the form.
		assertNull(shadowOf(search).getNextStartedActivity());
		assertEquals("出发城市和到达城市不能相同", toast());

		// a popular route searches at once
		search.popularRoutesLayout.getChildAt(1).performClick();
		TicketList hot = openList(shadowOf(search).getNextStartedActivity());
		assertTrue(hot.routings.size() > 0);
	}

	@Test
	public void resultsSortRecommendFilterAndChangeDay() {
		// At least three results make the order checks below meaningful.
		TicketList list = searchDefault();
		int n = list.routings.size();
		assertTrue(n >= 3);
		assertEquals(n + 1, listOf(list).getCount()); // one header row

		list.findViewById(R.id.time_pio).performClick();
		for (int i = 1; i < n; i++) {
			// substring(11) drops the "yyyy-MM-dd " date part and compares the time of day as
			// text, which orders correctly for fixed-width times: 08:05 sorts before 14:30.
			assertTrue(shown(list, i - 1).getDepTime().substring(11).compareTo(shown(list, i).getDepTime().substring(11)) <= 0);
		}
		list.findViewById(R.id.price_pio).performClick();
		for (int i = 1; i < n; i++) {
			assertTrue(shown(list, i - 1).adultTotalPrice <= shown(list, i).adultTotalPrice);
		}
		list.findViewById(R.id.recomment_pio).performClick();
		// Recommended shows exactly four rows, its first matching the full result's first routing
		// in price.
		assertEquals(4, list.adapter.getCount());
		assertEquals(shown(list, 0).adultTotalPrice, list.routings.get(0).adultTotalPrice, 0.001);

		// filter by airline: the popup's airline tab, the first airline, confirm
		list.findViewById(R.id.sum_pio).performClick();
		// requestHelper is the filter popup; it closes again on confirm.
		assertTrue(list.requestHelper.isShowing());
		View popup = list.requestHelper.getContentView();
		popup.findViewById(R.id.preparation_company).performClick();
		ListView choices = (ListView) popup.findViewById(R.id.preparation_listview);
		String airline = (String) choices.getAdapter().getItem(1);
		shadowOf(choices).performItemClick(1);
		popup.findViewById(R.id.preparation_onclick).performClick();
		assertFalse(list.requestHelper.isShowing());
		// Fewer rows than n shows the filter removed some, and more than zero that the chosen
		// airline has flights.
		assertTrue(list.adapter.getCount() > 0 && list.adapter.getCount() < n);
		for (int i = 0; i < list.adapter.getCount(); i++) {
			assertEquals(airline, shown(list, i).getAirlineName());
		}

		// next and previous day search again
		String day = list.departureDate;
		list.findViewById(R.id.search_tomorrow).performClick();
		StandIn.waitFor(() -> list.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		// Compared as epoch days so the check holds across month and year ends: 2030-1-31 moves to
		// 2030-2-1.
		assertEquals(app.util.DateUtil.toEpochDay(day) + 1, app.util.DateUtil.toEpochDay(text(list, R.id.ticket_date)));
		assertTrue(shown(list, 0).getDepTime().length() > 0);
		list.findViewById(R.id.search_yesterday).performClick();
		StandIn.waitFor(() -> list.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		assertEquals(day, text(list, R.id.ticket_date));
		// Back on the default day, a previous day is still allowed.
		assertEquals(View.VISIBLE, list.findViewById(R.id.search_yesterday).getVisibility());

		// the date itself opens a picker; tomorrow is the earliest, with no previous day to go to
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		// Tomorrow is the earliest the picker allows.
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		clockToNow();
		list.findViewById(R.id.ticket_date).performClick();
		pickDate(tomorrow);
		StandIn.waitFor(() -> list.findViewById(R.id.main).getVisibility() == View.VISIBLE);
		// The default date is therefore the day after tomorrow: picking tomorrow lands one day
		// before it.
		assertEquals(app.util.DateUtil.toEpochDay(day) - 1, app.util.DateUtil.toEpochDay(list.departureDate));
		// INVISIBLE, not GONE, so the button keeps its space in the date row.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.search_yesterday).getVisibility());
	}

	@Test
	public void resultsWithoutFlightsOrWithAServerErrorShowAnEmptyList() {
		TicketSearch search = openSearch();
		search.findViewById(R.id.FromLocationBtn).performClick();
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("iata", "NYC").putExtra("name", "纽约"));
		search.findViewById(R.id.SearchBtn).performClick();
		TicketList none = openList(shadowOf(search).getNextStartedActivity());
		assertEquals(0, none.routings.size());
		// Only the header row remains.
		assertEquals(1, listOf(none).getCount());
		// sort and filter have nothing to work on
		none.findViewById(R.id.sum_pio).performClick();
		// Confirming the filter with nothing to filter raises the no-flights toast.
		none.requestHelper.getContentView().findViewById(R.id.preparation_onclick).performClick();
		assertEquals("没有符合条件的航班", toast());

		// an unknown city: the server's error envelope leaves no results
		search.findViewById(R.id.FromLocationBtn).performClick();
		shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("iata", "XXX").putExtra("name", "某地"));
		search.findViewById(R.id.SearchBtn).performClick();
		TicketList failed = openList(shadowOf(search).getNextStartedActivity());
		// The error answer leaves routings null, not empty; a sort tap must still work, and the
		// list then has no rows at all, not even the header.
		assertNull(failed.routings);
		failed.findViewById(R.id.price_pio).performClick();
		assertEquals(0, listOf(failed).getCount());
	}

	@Test
	public void bookWithANewPassengerAndContactThenPayStaysUnpaid() {
		TicketList list = searchDefault();
		// Not logged in yet, so openOrder goes through SettingLogin.
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		Routing first = shown(list, 0);
		TicketOrder order = openOrder(list, 0);
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		// the flight's number shows once: airline code and number
		order.findViewById(R.id.tv_expend_details).performClick();
		assertEquals("DL288   达美航空", text(order, R.id.flightnumber));
		// Any remaining seat count matches.
		assertTrue(order.maxSeatTv.getText().toString().matches("剩余\\d+张"));
		assertTrue(order.packageRuleTv.getText().toString().contains("2PC"));

		addPassenger(order, "Li", "Lei");
		// The form's total rounds the adult price up to whole yuan: 3456.2 shows 总价: ¥3457. With
		// one passenger it is a single adult fare.
		assertEquals("总价: ¥" + (int) Math.ceil(first.getAdultPrice()), order.totalPriceTv.getText().toString());
		assertEquals("共1人", order.totalPersonTv.getText().toString());
		addContact(order);
		assertEquals("姓名：San Zhang", order.contactNameTv.getText().toString());

		TicketOrderPay pay = book(order);
		assertTrue(pay.orderNoTv.getText().toString().startsWith("订单号: PO"));
		assertEquals("成人1人, 儿童0人", pay.peopleNoTv.getText().toString());
		// Payment shows the routing's adult total to two decimals, not the form's rounded total.
		assertEquals(String.format("￥%.2f", first.adultTotalPrice), pay.totalPriceTv.getText().toString());

		// The order number without its label, used to recognise this order in the Alipay order
		// info.
		String po = pay.orderNoTv.getText().toString().substring("订单号: ".length());
		// WeChat (the default): a pay request for this order goes out; no answer comes, nothing is paid
		Object before = WXAPIFactory.getLastReq();
		pay.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> WXAPIFactory.getLastReq() != before);
		assertEquals("wx-standin-app", ((PayReq) WXAPIFactory.getLastReq()).appId);
		// the chat app answers "cancelled" (errCode -2) through WXPayEntryActivity: the screen stays
		Robolectric.buildActivity(com.cysafen.fqqmobile.wxapi.WXPayEntryActivity.class, WXAPIFactory.payResultIntent(pay, -2)).setup();
		idle();
		assertFalse(pay.isFinishing());
		// Alipay answers "not paid": the screen stays
		pay.findViewById(R.id.alpay_rl).performClick();
		pay.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> String.valueOf(com.alipay.sdk.app.PayTask.getLastOrderInfo()).contains(po));
		// Runs main-looper tasks due within the next second, so the Alipay answer is handled
		// before checking that the screen stayed.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(pay.isFinishing());

		// my orders: the unpaid order opens payment again
		SettingOrder orders = openMyOrders();
		// Exactly one order: the one just booked.
		assertEquals(1, orders.ticketOrderAdapter.getCount());
		com.cysafen.module.entity.TicketOrder row = (com.cysafen.module.entity.TicketOrder) orders.ticketOrderAdapter.getItem(0);
		assertEquals("未支付", row.getStatus());
		// Position 1, since one header row comes before the orders.
		shadowOf(orders.listView).performItemClick(1);
		Intent again = shadowOf(orders).getNextStartedActivity();
		assertEquals(TicketOrderPay.class.getName(), again.getComponent().getClassName());
		assertEquals(row.getPo(), again.getStringExtra("po"));

		// past the pay time the order shows as expired, no longer opens payment, and the server
		// refuses a pay sign for it
		StandIn.hook("settings", "orderPayMinutes=0");
		SettingOrder expired = openMyOrders();
		assertEquals("已过期", ((com.cysafen.module.entity.TicketOrder) expired.ticketOrderAdapter.getItem(0)).getStatus());
		shadowOf(expired.listView).performItemClick(1);
		assertNull(shadowOf(expired).getNextStartedActivity());
		// Reuses the earlier Intent, so payment is asked again for the same, now expired, order.
		TicketOrderPay late = openPay(again);
		late.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> "订单已超过支付时间".equals(toast()));

		// an order number that is not there: the server's message shows
		openPay(new Intent(RuntimeEnvironment.getApplication(), TicketOrderPay.class).putExtra("po", "PO0"));
		assertEquals("没有这个订单: PO0", toast());
	}

	/**
	 * Home, settings, then the orders button; the wait ends when loading is over or, with no
	 * orders, when the empty view shows.
	 */
	private static SettingOrder openMyOrders() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		home.findViewById(R.id.tv_setting).performClick();
		Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(home).getNextStartedActivity()).setup().get();
		setting.findViewById(R.id.setting_order).performClick();
		Intent toOrders = shadowOf(setting).getNextStartedActivity();
		assertEquals(SettingOrder.class.getName(), toOrders.getComponent().getClassName());
		SettingOrder orders = Robolectric.buildActivity(SettingOrder.class, toOrders).setup().get();
		StandIn.waitFor(() -> orders.findViewById(R.id.loading).getVisibility() != View.VISIBLE
				|| orders.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
		return orders;
	}

	/** Taps row i of a SettingOrder popup menu (its rows carry the click listeners). */
	private static void pickMenu(SettingOrder orders, View anchor, int i) {
		anchor.performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.listView);
		rows.getAdapter().getView(i, null, rows).findViewById(R.id.textView).performClick();
		StandIn.waitFor(() -> orders.findViewById(R.id.selectionLv).getVisibility() == View.VISIBLE
				|| orders.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
	}

	@Test
	public void myOrdersFilterByStatusAndTimeAndSwitchToMallOrders() {
		TicketOrder order = openOrder(searchDefault(), 0);
		addPassenger(order, "Li", "Lei");
		addContact(order);
		book(order);

		SettingOrder orders = openMyOrders();
		assertEquals(1, orders.ticketOrderAdapter.getCount());
		// status "出票成功" (issued): none; "等待出票" (waiting): the new order
		pickMenu(orders, orders.stateTab, 2);
		assertEquals("出票成功", orders.stateTab.getText().toString());
		assertEquals(0, orders.ticketOrderAdapter.getCount());
		assertEquals(View.VISIBLE, orders.findViewById(R.id.norecord).getVisibility());
		// the empty view's button leads to the flight search
		orders.findViewById(R.id.join).performClick();
		assertEquals(TicketSearch.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
		pickMenu(orders, orders.stateTab, 1);
		assertEquals(1, orders.ticketOrderAdapter.getCount());
		// time "三个月前" (older than three months): none; "一周内": the new order
		pickMenu(orders, orders.timeTab, 4);
		assertEquals(0, orders.ticketOrderAdapter.getCount());
		pickMenu(orders, orders.timeTab, 1);
		assertEquals(1, orders.ticketOrderAdapter.getCount());

		// the title's menu switches to the mall orders (none yet); its empty view leads to the mall
		pickMenu(orders, orders.titleText, 1);
		assertEquals(0, orders.currentTab);
		assertEquals("特供行者", orders.titleText.getText().toString());
		assertEquals(0, orders.fullOrderAdapter.getCount());
		assertEquals(View.VISIBLE, orders.findViewById(R.id.norecord).getVisibility());
		assertEquals("您还没有特供行者订单", ((TextView) orders.findViewById(R.id.tv1)).getText().toString());
		orders.findViewById(R.id.join).performClick();
		assertEquals(Mall.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bookingNeedsPassengerContactAndInvoiceFields() {
		TicketOrder order = openOrder(searchDefault(), 0);
		// Missing fields are reported one at a time, in order: passenger, contact, invoice title,
		// then address, each toast following the tap that raised it.
		order.findViewById(R.id.btn_buy).performClick();
		assertEquals("请选择乘机人", toast());
		addPassenger(order, "Li", "Lei");
		order.findViewById(R.id.btn_buy).performClick();
		assertEquals("请选择联系人", toast());
		addContact(order);
		order.findViewById(R.id.slideSwitch).performClick();
		// Runs work due within a second after the switch, before the invoice layout is checked.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, order.findViewById(R.id.invoice_layout).getVisibility());
		order.findViewById(R.id.btn_buy).performClick();
		assertEquals("请填写发票抬头", toast());
		((EditText) order.findViewById(R.id.invoice_title_et)).setText("某某公司");
		order.findViewById(R.id.btn_buy).performClick();
		assertEquals("请填写邮寄地址", toast());
		((EditText) order.findViewById(R.id.invoice_address_et)).setText("上海市某路1号");
		// the seats are gone by the time the order is sent: the server's message shows, the form stays
		Routing routing = order.routing;
		// The hook names the flight as airline code plus flight number, in cabin Y, and leaves it
		// zero seats.
		StandIn.hook("fare", "flight=" + routing.trips.get(0).segments.get(0).airlineCode + routing.trips.get(0).segments.get(0).flightNumber + "&cabin=Y&seats=0");
		order.findViewById(R.id.btn_buy).performClick();
		StandIn.waitFor(() -> toast().startsWith("余位不足"));
		// A server refusal shows its message and leaves the form open for another try.
		assertFalse(order.isFinishing());
	}

	@Test
	public void priceChangeAsksThenBooksAndSoldOutCloses() {
		TicketList list = searchDefault();
		Routing first = shown(list, 0);
		String flight = first.trips.get(0).segments.get(0).airlineCode + first.trips.get(0).segments.get(0).flightNumber;
		TicketOrder order = openOrder(list, 0);
		addPassenger(order, "Li", "Lei");
		addContact(order);
		// the fare goes up after the form was loaded: book answers 501, the user agrees
		StandIn.hook("fare", "flight=" + flight + "&cabin=Y&adult=" + ((int) first.adultSalesPrice + 300));
		order.findViewById(R.id.btn_buy).performClick();
		// Waits until the price-change question, an AlertDialog, is showing.
		StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(order::isFinishing);
		TicketOrderPay pay = openPay(shadowOf(order).getNextStartedActivity());
		// Payment reflects the raised total: a 2000.00 total becomes ￥2300.00.
		assertEquals(String.format("￥%.2f", first.adultTotalPrice + 300), pay.totalPriceTv.getText().toString());

		// the fare goes up between the results and the form: preBook answers 501 and the form
		// shows the new price; declining closes the form
		StandIn.hook("fare", "flight=" + flight + "&cabin=Y&adult=" + ((int) first.adultSalesPrice + 500));
		TicketOrder changed = openOrder(list, 0);
		// A new dialog, not the one just answered, shows the form has met the raised fare while
		// loading.
		StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(first.adultSalesPrice + 500, changed.routing.adultSalesPrice, 0.001);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button closes the form instead of booking.
		assertTrue(changed.isFinishing());

		// no seats left: the form says so and closes
		StandIn.hook("fare", "flight=" + flight + "&cabin=Y&seats=0");
		TicketOrder soldOut = openOrder(list, 0);
		// With no seats the form closes while loading, which openOrder's wait accepts.
		assertTrue(soldOut.isFinishing());
		assertEquals("该航班暂时无法预订", toast());
	}

	@Test
	public void contactsFromSettingAddEditAndDelete() {
		Setting setting = openSetting();
		// Logs in from Setting; the returned login screen is not used further.
		setting.findViewById(R.id.login).performClick();
		signIn(shadowOf(setting).getNextStartedActivity());
		setting.findViewById(R.id.setting_contact).performClick();
		Intent toContacts = shadowOf(setting).getNextStartedActivity();
		assertEquals(TicketSelectContact.class.getName(), toContacts.getComponent().getClassName());
		TicketSelectContact select = Robolectric.buildActivity(TicketSelectContact.class, toContacts).setup().get();
		ListView list = (ListView) select.findViewById(R.id.lv_passenger);
		assertEquals(0, list.getCount());

		select.findViewById(R.id.tv_new).performClick();
		Intent toAdd = shadowOf(select).getNextStartedActivity();
		// 12345 is not a valid phone number, so the save is refused and the form stays open.
		TicketAddContact bad = fillContact(toAdd, "Zhang", "12345", "zhang@example.com");
		assertFalse(bad.isFinishing());
		assertEquals("请输入手机号", toast());
		// The same Intent is reused for a second, valid attempt.
		TicketAddContact add = fillContact(toAdd, "Zhang", "13800000001", "zhang@example.com");
		shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		idle();
		assertEquals(1, list.getCount());

		// swipe menu: modify (item 0) opens the contact for editing
		SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(0);
		row.getMenuView().getChildAt(0).performClick();
		Intent toEdit = shadowOf(select).getNextStartedActivity();
		assertEquals(TicketAddContact.class.getName(), toEdit.getComponent().getClassName());
		TicketAddContact edit = Robolectric.buildActivity(TicketAddContact.class, toEdit).setup().get();
		assertEquals("Zhang", ((EditText) edit.findViewById(R.id.edt_newcontacts_last_name)).getText().toString());
		((EditText) edit.findViewById(R.id.edt_newcontacts_last_name)).setText("Wang");
		edit.findViewById(R.id.btn_newcontacts_finish).performClick();
		shadowOf(select).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		idle();
		assertEquals(1, list.getCount());
		assertEquals("Wang", select.passengers.get(0).getLastName());

		// swipe menu: delete (item 1)
		((SwipeMenuLayout) list.getChildAt(0)).getMenuView().getChildAt(1).performClick();
		idle();
		assertEquals(0, select.passengers.size());
		assertEquals(0, list.getCount());

		// leaving the new-contact form asks first
		select.findViewById(R.id.tv_new).performClick();
		TicketAddContact leave = Robolectric.buildActivity(TicketAddContact.class, shadowOf(select).getNextStartedActivity()).setup().get();
		// Back on the new-contact form opens a question instead of closing; only its positive
		// button closes the form.
		leave.findViewById(R.id.back).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(leave.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(leave.isFinishing());
	}
}
