/*
 * Runs the older ticket activities end to end under Robolectric: each test builds an activity from
 * an intent, then reads its fields, views, toasts, dialogs and the intents it starts. The helpers
 * chain together: searchIntent builds the search extras, openResults waits for the list to settle,
 * openBooking clicks the first row into TicketBooking, fillBooking picks a stored passenger and
 * contact, and book presses buy and returns the TicketPay intent. setUp resets StandIn and runs
 * HomeActivity before every test. Tests that place or list orders call login() first, because the
 * application's cookie store must hold a session.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysafen.android.FqqService;
import com.cysafen.db.ContactDao;
import com.cysafen.db.PassengerDao;
import com.cysafen.db.RecordDao3;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import flight.Routing2;
import model.CollectItem;
import model.ContactInfo;
import model.Passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older ticket screens (another version of the app; nothing in the live flow starts them):
 * each is started by intent with the extras its code reads, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OlderTicketJobsTest {

	/**
	 * The order matters: StandIn is reset before HomeActivity runs, so the home screen starts from
	 * a clean state.
	 */
	@Before
	public void setUp() throws Exception {
		// Clears whatever StandIn kept from the previous test, so one test's orders or session
		// cannot change another's results.
		StandIn.reset();
		// HomeActivity copies the app's airport/country database (fqq2.db) out of the assets.
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Runs the tasks HomeActivity posted to the main looper, so its setup work has finished
		// before the test body starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Formats today plus the given number of days as MM/dd/yyyy, the form the search extras and
	 * saved records compare against; Calendar.add rolls over month and year ends, and negative
	 * values give past days, so inDays(-3) is three days ago.
	 */
	static String inDays(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
	}

	/** A one-way search as the older search host sends it. */
	static Intent searchIntent(String from, String to, String date) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TicketSearchList.class);
		i.putExtra("departureAirport", from);
		i.putExtra("destinationAirport", to);
		i.putExtra("departureDate", date);
		i.putExtra("type", "oneway");
		i.putExtra("departureCity", from);
		i.putExtra("arrivalCity", to);
		i.putExtra("cabin", "E");
		return i;
	}

	/**
	 * Builds the results screen and returns once the search has finished either way.
	 */
	static TicketSearchList openResults(Intent i) {
		TicketSearchList list = Robolectric.buildActivity(TicketSearchList.class, i).setup().get();
		// rowData being set means fares arrived; a disabled price radio is taken as the sign of a
		// search that ended without rows, which lets resultsWithoutFares return instead of waiting
		// on rows that never come.
		StandIn.waitFor(() -> list.rowData != null || !list.priceRadio.isEnabled());
		return list;
	}

	/** Signs in on the login page: the older screens send the session of the application's cookie store. */
	static void login() {
		// The assert checks that a session cookie exists; without it the server refuses orders, as
		// bookingRefused shows.
		BlowJobsTest.signIn(Robolectric.buildActivity(SettingLogin.class).setup().get());
		assertFalse(FqqApplication.getInstance().getCookieStore().getCookies().isEmpty());
	}

	/** Books the first SHA-LAX fare through the booking screen with a stored passenger and contact. */
	TicketBooking openBooking() {
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		shadowOf(list.resultList).performItemClick(0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(TicketBooking.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(TicketBooking.class, next).setup().get();
	}

	/**
	 * Builds an adult passport holder and stores it, returning the object whether or not
	 * addTagIfAbsent added a new row.
	 */
	static Passenger storedPassenger() {
		Passenger p = new Passenger();
		p.firstName = "LEI";
		p.lastName = "LI";
		p.passengerType = "adult";
		p.birthday = "01/01/1990";
		p.gender = "M";
		p.idType = "P";
		p.idNumber = "E12345678";
		p.nationality = "CN";
		p.issueCountry = "CN";
		p.expiration = "01/01/2030";
		new PassengerDao(RuntimeEnvironment.getApplication()).addTagIfAbsent(p);
		return p;
	}

	/** Picks the stored passenger and contact through their picker screens. */
	static void fillBooking(TicketBooking booking) {
		// Both records are stored first, so each picker's list has a row 0 to click.
		storedPassenger();
		new ContactDao(RuntimeEnvironment.getApplication()).addIfAbsent(new ContactInfo("LI", "LEI", "13800000001", "lin@example.com"));
		booking.findViewById(R.id.insentinformation).performClick();
		Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketSelectPassenger select = Robolectric.buildActivity(TicketSelectPassenger.class, pick).setup().get();
		ListView passengers = (ListView) select.findViewById(R.id.lv_passenger);
		shadowOf(passengers).performItemClick(0);
		// The passenger picker returns its selection only after confirm; a row click alone only
		// selects.
		select.confirmButton.performClick();
		shadowOf(booking).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

		booking.findViewById(R.id.insertcontacts).performClick();
		Intent pickContact = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketSelectContact contacts = Robolectric.buildActivity(TicketSelectContact.class, pickContact).setup().get();
		// The contact picker sets its result on the row click itself, so its result is read
		// straight after, with no confirm.
		shadowOf((ListView) contacts.findViewById(R.id.lv_passenger)).performItemClick(0);
		shadowOf(booking).receiveResult(pickContact, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		// Each getNextStartedActivity call removes one queued intent. Emptying the queue here
		// means the next one read, in book() or a test, is the one started after fillBooking.
		while (shadowOf(booking).getNextStartedActivity() != null) {
			// the pickers' intents are done with
		}
	}

	@Test
	public void pickedPassengersStopAtTheSeatsLeft() {
		TicketBooking booking = openBooking();
		java.util.ArrayList<Passenger> picked = new java.util.ArrayList<Passenger>();
		// The loop runs from 0 up to maxSeats inclusive, so it offers one passenger more than
		// there are seats: with maxSeats 4, five are picked and four rows must be shown.
		for (int i = 0; i <= booking.route.maxSeats; i++) {
			picked.add(storedPassenger());
		}
		booking.findViewById(R.id.insentinformation).performClick();
		Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
		// The picker result is injected directly with RESULT_OK and EXTRA_DATA, skipping the
		// picker screen, so the seat limit is applied by the booking itself.
		shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(TicketSelectPassenger.EXTRA_DATA, picked));
		assertEquals(booking.route.maxSeats, ((LinearLayout) booking.findViewById(R.id.passenger_info_layout)).getChildCount());
	}

	/**
	 * Presses buy and returns the TicketPay intent, failing with the latest toast text when no
	 * order was made.
	 */
	static Intent book(TicketBooking booking) {
		// Resets toasts so a toast left by earlier steps cannot end the wait below early.
		ShadowToast.reset();
		booking.findViewById(R.id.btn_buy).performClick();
		// The loading dialog is shown as soon as buy is pressed, before the reply, so it is
		// checked before waiting.
		TextView wait = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading);
		assertEquals(booking.getString(R.string.wait), wait.getText().toString());
		// the JSON reply is parsed on its own thread and may come after the request's onFinish
		StandIn.waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
		Intent pay = shadowOf(booking).getNextStartedActivity();
		assertNotNull("no order: " + ShadowToast.getTextOfLatestToast(), pay);
		assertEquals(TicketPay.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	/**
	 * The title clicks move the pager to page 1 and back to 0. The activity-level SearchBtn lookup
	 * then sends the one-way page's search, whose first ticket has one journey.
	 */
	@Test
	public void searchHostOpensOlderResults() {
		Ticket ticket = Robolectric.buildActivity(Ticket.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ticket.roundTripTitle.performClick();
		assertEquals(1, ticket.viewPager.getCurrentItem());
		ticket.onewayTitle.performClick();
		assertEquals(0, ticket.viewPager.getCurrentItem());
		ticket.findViewById(R.id.SearchBtn).performClick();
		Intent next = shadowOf(ticket).getNextStartedActivity();
		assertEquals(TicketSearchList.class.getName(), next.getComponent().getClassName());
		TicketSearchList list = openResults(next);
		assertTrue(list.rowData.size() > 0);
		assertEquals(1, list.tickets.get(0).journeys.size());

		// the round-trip page searches outbound and return together
		ticket.roundTripTitle.performClick();
		// The button is looked up inside fragment 1's own view, so it is the round-trip page's
		// search that is clicked rather than the first SearchBtn in the activity.
		ticket.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.SearchBtn).performClick();
		Intent round = shadowOf(ticket).getNextStartedActivity();
		assertEquals("roundtrip", round.getStringExtra("type"));
		TicketSearchList roundList = openResults(round);
		assertTrue(roundList.rowData.size() > 0);
		// A round-trip ticket carries two journeys, outbound and return, and the results show the
		// two-way layout.
		assertEquals(2, roundList.tickets.get(0).journeys.size());
		assertEquals(View.VISIBLE, roundList.twowayLayout.getVisibility());
	}

	/**
	 * Filters through the popup. synthesisRadio opens it, companyRadio fills it with airline
	 * choices, and transferRadio fills it with stop choices. preparation_onclick applies the
	 * selection.
	 */
	@Test
	public void resultsFilteredByAirlineAndStops() {
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		list.synthesisRadio.performClick();
		View popup = list.iconAdapter.getContentView();
		list.companyRadio.performClick();
		ListView choices = (ListView) popup.findViewById(R.id.preparation_listview);
		assertEquals(4, choices.getAdapter().getCount());
		// The airline's name is read from transferNames at the same index as the list row clicked
		// next, so the name matches the choice.
		String airline = list.transferNames.get(1);
		shadowOf(choices).performItemClick(1);
		popup.findViewById(R.id.preparation_onclick).performClick();
		assertEquals(1, list.rowData.size());
		assertEquals(airline, list.allTickets.get(0).journeys.get(0).segments2.get(0).airline);
		// the booking opens the fare the filtered row shows
		shadowOf(list.resultList).performItemClick(0);
		// The row clicked after filtering must open a route of that airline, so list position and
		// fare stay in step after the filter.
		Routing2 booked = (Routing2) shadowOf(list).getNextStartedActivity().getSerializableExtra("rout");
		assertEquals(airline, booked.journeys.get(0).segments2.get(0).airline);

		// all these flights are direct: asking for a connection leaves nothing
		list.synthesisRadio.performClick();
		// Row 0 of the airline list is picked again before switching to the stop list, so the
		// empty result comes from the stop choice alone.
		shadowOf(choices).performItemClick(0);
		list.transferRadio.performClick();
		shadowOf(choices).performItemClick(2);
		popup.findViewById(R.id.preparation_onclick).performClick();
		assertEquals(0, list.rowData.size());
		assertEquals(list.getString(R.string.no_product), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sorts by price, then saves the first row twice; the second save must not add a record and
	 * shows a dialog saying the ticket is already saved.
	 */
	@Test
	public void resultsSortAndSaveAFlight() {
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		assertEquals(3, list.rowData.size());
		list.priceRadio.performClick();
		// Column 10 of a row holds the price as a string; with three rows, the first must not cost
		// more than the last after the price sort.
		int first = Integer.parseInt((String) list.rowData.get(0).get(10));
		int last = Integer.parseInt((String) list.rowData.get(2).get(10));
		assertTrue(first <= last);
		assertEquals("SHA-LAX", ((TextView) list.findViewById(R.id.tv_trip_title)).getText().toString());

		// getView with a fresh parent builds a row with its own collect listener, so the save can
		// be clicked without laying out the ListView.
		View row = list.resultAdapter.getView(0, null, new FrameLayout(list));
		row.findViewById(R.id.collect).performClick();
		row.findViewById(R.id.collect).performClick();
		List<CollectItem> saved = new RecordDao3(list).getAllRecords();
		assertEquals(1, saved.size());
		assertEquals(inDays(10), saved.get(0).getDepartureDate());
		// The saved flight number must match tickets.get(0), so the tickets list follows the same
		// sorted order as the rows.
		assertEquals(list.tickets.get(0).journeys.get(0).segments2.get(0).flightNumber, saved.get(0).getFlightNumber());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("此机票已被收藏！", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void resultsWithoutFares() {
		// no flight between the two cities
		TicketSearchList list = openResults(searchIntent("LAX", "BKK", inDays(10)));
		assertEquals(0, list.rowData.size());
		// a date already past: the server refuses the search
		TicketSearchList past = openResults(searchIntent("SHA", "LAX", inDays(-3)));
		assertEquals(0, past.rowData.size());
	}

	/**
	 * Walks the booking screen through the fare rules, the invoice screen, passenger and contact,
	 * price and order.
	 */
	@Test
	public void bookingWithStoredPassengerContactAndInvoice() {
		login();
		TicketBooking booking = openBooking();
		Routing2 route = booking.route;
		// the fare rules come in below the journey
		StandIn.waitFor(() -> booking.flightInfoLayout.getChildCount() == route.journeys.size() + 1);
		TextView cancellation = (TextView) booking.flightInfoLayout.findViewById(R.id.detial_cancellation);
		assertTrue(cancellation.getText().toString().startsWith("起飞前退票"));

		booking.findViewById(R.id.book_viewlayout).performClick();
		Intent expressIntent = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketExpress express = Robolectric.buildActivity(TicketExpress.class, expressIntent).setup().get();
		// Pressing OK with an empty invoice title must keep the screen open and ask for the title;
		// the second press, after title and address are set, returns RESULT_OK.
		express.findViewById(R.id.expressage_ok).performClick();
		assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
		((EditText) express.findViewById(R.id.expressage_rise)).setText("某某公司");
		((EditText) express.findViewById(R.id.expressage_address)).setText("上海市浦东新区");
		express.findViewById(R.id.expressage_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(express).getResultCode());
		shadowOf(booking).receiveResult(expressIntent, Activity.RESULT_OK, shadowOf(express).getResultIntent());
		// Pops the invoice screen's intent from the queue so it cannot be mistaken for the pay
		// screen later.
		shadowOf(booking).getNextStartedActivity();
		assertEquals(1, booking.expressageInfoLayout.getChildCount());

		fillBooking(booking);
		// The shown order price is the adult base fare plus tax rounded to a whole number: for
		// example 3000.4 + 500.3 = 3500.7, which shows as 3501 after the RMB sign.
		int price = Math.round(route.adultBasePrice + route.adultTax);
		assertEquals(booking.getString(R.string.RMB) + price, ((TextView) booking.findViewById(R.id.txt_orderPrice)).getText().toString());
		Intent pay = book(booking);
		assertTrue(pay.getStringExtra("order").startsWith("PO"));
		assertEquals(price, pay.getIntExtra("amount", 0));
		// The detial extra, key spelled as the code reads it, ends with the one-way marker, the
		// first segment's departure time and the passenger count, here 1.
		assertTrue(pay.getStringExtra("detial"), pay.getStringExtra("detial").endsWith("(单程) " + route.journeys.get(0).segments2.get(0).departureTime + " 1人"));
	}

	@Test
	public void bookingRefused() {
		TicketBooking booking = openBooking();
		booking.findViewById(R.id.btn_buy).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请选择乘机人", shadowOf(dialog).getMessage().toString());
		// not logged in: the server refuses the order and says why
		fillBooking(booking);
		ShadowToast.reset();
		booking.findViewById(R.id.btn_buy).performClick();
		StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(shadowOf(booking).getNextStartedActivity());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * With nothing stored the picker starts empty. The add screen refuses to finish first for the
	 * missing birthday and then, after a birthday is set, for the document check, and it stays
	 * open.
	 */
	@Test
	public void addPassengerThroughThePicker() {
		TicketSelectPassenger select = Robolectric.buildActivity(TicketSelectPassenger.class).setup().get();
		assertEquals(0, select.passengerItems.size());
		select.findViewById(R.id.tv_new).performClick();
		Intent addIntent = shadowOf(select).getNextStartedActivityForResult().intent;
		TicketAddPassenger add = Robolectric.buildActivity(TicketAddPassenger.class, addIntent).setup().get();
		add.findViewById(R.id.btn_newpassenger_finish).performClick();
		assertEquals(add.getString(R.string.date_of_birth), ShadowToast.getTextOfLatestToast());
		add.birthdayButton.performClick();
		DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 0 with day 1 shows as 01/01 in the button.
		birth.updateDate(1990, 0, 1);
		birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the date listener's work on the main looper reach the button before its text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("01/01/1990", add.birthdayButton.getText().toString());
		add.findViewById(R.id.btn_newpassenger_finish).performClick();
		assertEquals(add.getString(R.string.documents_expired), ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	/**
	 * The edit screen opens with the stored passenger's fields. Saving a new first name changes
	 * the booked row, shown as last name/first name followed by "(", and changes the stored record
	 * in place, since there is still only one.
	 */
	@Test
	public void editABookedPassenger() {
		TicketBooking booking = openBooking();
		fillBooking(booking);
		LinearLayout passengers = (LinearLayout) booking.findViewById(R.id.passenger_info_layout);
		assertEquals(1, passengers.getChildCount());
		passengers.getChildAt(0).findViewById(R.id.book_edit).performClick();
		Intent editIntent = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketAddPassenger edit = Robolectric.buildActivity(TicketAddPassenger.class, editIntent).setup().get();
		assertEquals("LEI", edit.firstNameEdit.getText().toString());
		assertEquals("01/01/2030", edit.expirationButton.getText().toString());
		edit.firstNameEdit.setText("MEIMEI");
		edit.findViewById(R.id.btn_newpassenger_finish).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		shadowOf(booking).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertTrue(((TextView) passengers.findViewById(R.id.txt_passenger_name)).getText().toString().startsWith("LI/MEIMEI("));
		assertEquals("MEIMEI", new PassengerDao(booking).getAllTags().get(0).firstName);
	}

	/**
	 * Tries both payment methods on a fresh order and checks that neither marks it paid.
	 */
	@Test
	public void payLeavesTheOrderUnpaid() {
		login();
		TicketBooking booking = openBooking();
		fillBooking(booking);
		Intent payIntent = book(booking);
		TicketPay pay = Robolectric.buildActivity(TicketPay.class, payIntent).setup().get();
		pay.findViewById(R.id.btn_pay).performClick();
		// Pressing pay with no method checked only shows a toast asking for one.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
		pay.findViewById(R.id.btn_pay).performClick();
		String po = payIntent.getStringExtra("order");
		// the signed order goes to the payment SDK, whose stand-in answers "not paid"
		StandIn.waitFor(() -> com.alipay.sdk.app.PayTask.getLastOrderInfo() != null
				&& com.alipay.sdk.app.PayTask.getLastOrderInfo().contains("out_trade_no=\"" + po + "\""));
		// Runs main-looper tasks due within the next second, so a reply to the payment call has
		// had time to act before the screen is checked.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(pay.isFinishing());
		// the other method: the signed request goes to the WeChat SDK
		((RadioButton) pay.findViewById(R.id.rb_wxpay)).setChecked(true);
		pay.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> com.tencent.mm.sdk.openapi.WXAPIFactory.getLastReq() instanceof com.tencent.mm.sdk.modelpay.PayReq);
		com.tencent.mm.sdk.modelpay.PayReq req = (com.tencent.mm.sdk.modelpay.PayReq) com.tencent.mm.sdk.openapi.WXAPIFactory.getLastReq();
		// The WeChat request must carry a non-empty prepay id and signature, which shows the
		// server signed it.
		assertTrue(req.prepayId.length() > 0 && req.sign.length() > 0);
		assertFalse(pay.isFinishing());
		// the order stays unpaid
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TicketDetail.class);
		i.putExtra("po", po);
		TicketDetail detail = Robolectric.buildActivity(TicketDetail.class, i).setup().get();
		StandIn.waitFor(() -> detail.dataLoaded);
		// payStatus "0" is the unpaid state the order detail reports after both attempts.
		assertEquals("0", detail.order.payStatus);
	}

	/**
	 * An order number the server does not know gets a toast saying the order cannot be paid.
	 */
	@Test
	public void payForAnUnknownOrder() {
		Intent payIntent = new Intent(RuntimeEnvironment.getApplication(), TicketPay.class);
		payIntent.putExtra("order", "PO000");
		payIntent.putExtra("amount", 100);
		payIntent.putExtra("detial", "x");
		TicketPay pay = Robolectric.buildActivity(TicketPay.class, payIntent).setup().get();
		((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
		pay.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("订单不能支付", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Follows one placed order through the order list, the detail, sharing and the pay detail back
	 * to the pay screen.
	 */
	@Test
	public void orderListDetailAndPayDetail() {
		login();
		TicketBooking booking = openBooking();
		fillBooking(booking);
		String po = book(booking).getStringExtra("order");

		SettingOrderList orders = Robolectric.buildActivity(SettingOrderList.class).setup().get();
		StandIn.waitFor(() -> orders.adapter != null);
		assertEquals(1, orders.orders.size());
		View row = orders.adapter.getView(0, null, new FrameLayout(orders));
		assertEquals("上海-洛杉矶", ((TextView) row.findViewById(R.id.tv_fromto)).getText().toString());
		assertEquals("达美航空Y288", ((TextView) row.findViewById(R.id.tv_flight)).getText().toString());
		// An unpaid order's row shows the pay-now status.
		assertEquals("立即付款", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
		// a long press offers a reminder for the flight, set by the app's service
		orders.orderList.getOnItemLongClickListener().onItemLongClick(orders.orderList, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent reminder = shadowOf(orders).getNextStartedService();
		assertEquals(FqqService.class.getName(), reminder.getComponent().getClassName());
		// The reminder goes out as a started service whose calendarKey extra must be set.
		assertNotNull(reminder.getSerializableExtra(FqqService.calendarKey));
		shadowOf(orders.orderList).performItemClick(0);
		Intent detailIntent = shadowOf(orders).getNextStartedActivity();
		assertEquals(po, detailIntent.getStringExtra("po"));

		TicketDetail detail = Robolectric.buildActivity(TicketDetail.class, detailIntent).setup().get();
		StandIn.waitFor(() -> detail.dataLoaded);
		TextView rule = (TextView) detail.findViewById(R.id.detial_cancellation);
		assertTrue(rule.getText().toString().startsWith("起飞前退票"));
		detail.findViewById(R.id.rightTv).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		ShareTicket shareTicket = Robolectric.buildActivity(ShareTicket.class, share).setup().get();
		assertEquals(po, ((TextView) shareTicket.findViewById(R.id.share_po)).getText().toString());
		assertEquals("DL288", ((TextView) shareTicket.findViewById(R.id.share_flight)).getText().toString());
		// ShareTicket fills its views and finishes during setup, so its fields are read from an
		// activity already finishing.
		assertTrue(shareTicket.isFinishing());

		detail.okButton.performClick();
		Intent payDetailIntent = shadowOf(detail).getNextStartedActivity();
		TicketPayDetail payDetail = Robolectric.buildActivity(TicketPayDetail.class, payDetailIntent).setup().get();
		assertEquals(po, ((TextView) payDetail.findViewById(R.id.payment_po)).getText().toString());
		assertEquals("LILEI", ((TextView) payDetail.findViewById(R.id.payment_lastName)).getText().toString());
		payDetail.findViewById(R.id.zhifu).performClick();
		Intent pay = shadowOf(payDetail).getNextStartedActivity();
		assertEquals(TicketPay.class.getName(), pay.getComponent().getClassName());
		assertEquals(po, pay.getStringExtra("order"));
		// The pay amount is totalPrice parsed as an int, so totalPrice must hold a whole number as
		// text.
		assertEquals(Integer.parseInt(payDetail.totalPrice), pay.getIntExtra("amount", 0));
	}

	@Test
	public void ordersWithoutSessionOrOrder() {
		SettingOrderList orders = Robolectric.buildActivity(SettingOrderList.class).setup().get();
		StandIn.waitFor(() -> orders.footer.getVisibility() == View.GONE);
		assertNull(orders.adapter);
		login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TicketDetail.class);
		i.putExtra("po", "PO000");
		// Resets toasts after login so only a toast raised by the detail screen can end the wait.
		ShadowToast.reset();
		TicketDetail detail = Robolectric.buildActivity(TicketDetail.class, i).setup().get();
		StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(detail.getString(R.string.load_text), ShadowToast.getTextOfLatestToast());
		assertFalse(detail.dataLoaded);
		assertFalse(detail.okButton.isClickable());
	}

	/**
	 * The contact list is read when the activity is set up, so a second SettingContact is built
	 * after the contact is stored.
	 */
	@Test
	public void contactsListAndEdit() {
		ContactDao dao = new ContactDao(RuntimeEnvironment.getApplication());
		SettingContact empty = Robolectric.buildActivity(SettingContact.class).setup().get();
		assertEquals(0, ((ListView) empty.findViewById(R.id.contact_listview)).getAdapter().getCount());
		dao.addIfAbsent(new ContactInfo("LI", "LEI", "13800000001", "lin@example.com"));
		SettingContact contacts = Robolectric.buildActivity(SettingContact.class).setup().get();
		ListView lv = (ListView) contacts.findViewById(R.id.contact_listview);
		assertEquals(1, lv.getAdapter().getCount());
		shadowOf(lv).performItemClick(0);
		Intent itemIntent = shadowOf(contacts).getNextStartedActivity();
		SettingContactItem item = Robolectric.buildActivity(SettingContactItem.class, itemIntent).setup().get();
		assertEquals("LILEI", ((TextView) item.findViewById(R.id.contact_name)).getText().toString());
		item.findViewById(R.id.contact_edit).performClick();
		Intent editIntent = shadowOf(item).getNextStartedActivityForResult().intent;
		TicketAddContact edit = Robolectric.buildActivity(TicketAddContact.class, editIntent).setup().get();
		edit.phoneEdit.setText("13900000009");
		edit.findViewById(R.id.btn_newcontacts_finish).performClick();
		// The edited phone must show on the item screen, and the store must still hold one
		// contact, so an edit replaces the record rather than adding one.
		shadowOf(item).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("13900000009", ((TextView) item.findViewById(R.id.contact_way)).getText().toString());
		List<ContactInfo> stored = dao.getAllFavorites();
		assertEquals(1, stored.size());
		assertEquals("13900000009", stored.get(0).getPhoneNumber());
	}

	/** Saves the first SHA-LAX fare from the results list. */
	static CollectItem saveFlight() {
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		list.resultAdapter.getView(0, null, new FrameLayout(list)).findViewById(R.id.collect).performClick();
		return new RecordDao3(list).getAllRecords().get(0);
	}

	/**
	 * Saves two rows of one route and day, then checks that each saved flight searches again and
	 * opens TicketBooking with a matching route.
	 */
	@Test
	public void savedFlightsSearchedAgainOpenBooking() {
		SettingCollect none = Robolectric.buildActivity(SettingCollect.class).setup().get();
		assertEquals(0, ((ListView) none.findViewById(R.id.lv_orders)).getAdapter().getCount());

		// two flights of one route and day: the cheapest and the next
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		for (int i = 0; i < 2; i++) {
			list.resultAdapter.getView(i, null, new FrameLayout(list)).findViewById(R.id.collect).performClick();
		}
		SettingCollect collect = Robolectric.buildActivity(SettingCollect.class).setup().get();
		ListView lv = (ListView) collect.findViewById(R.id.lv_orders);
		assertEquals(2, lv.getAdapter().getCount());
		View first = lv.getAdapter().getView(0, null, lv);
		// The saved cabin comes from the "E" cabin extra and shows as economy.
		assertEquals("经济舱", ((TextView) first.findViewById(R.id.collect_cabin)).getText().toString());
		for (int i = 0; i < 2; i++) {
			shadowOf(lv).performItemClick(i);
			// The search behind a saved flight answers asynchronously, so the started activity is
			// peeked before it is taken.
			StandIn.waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
			Intent booking = shadowOf(collect).getNextStartedActivity();
			assertEquals(TicketBooking.class.getName(), booking.getComponent().getClassName());
			Routing2 route = (Routing2) booking.getSerializableExtra("rout");
			// flightNo is the airline code joined to the flight number, so both parts of the saved
			// record must match.
			assertEquals(collect.orders.get(i).getAirlineCode() + collect.orders.get(i).getFlightNumber(),
					route.journeys.get(0).segments2.get(0).flightNo);
			// Building each TicketBooking checks that the route extra is enough for the booking
			// screen to open.
			Robolectric.buildActivity(TicketBooking.class, booking).setup();
		}
	}

	@Test
	public void savedFlightInThePastGetsANewDate() {
		// Moving the saved day into the past makes the click toast that the date has passed and
		// open collect.datePicker; the picked day is written back to the record and used for the
		// next search.
		CollectItem saved = saveFlight();
		RecordDao3 dao = new RecordDao3(RuntimeEnvironment.getApplication());
		saved.setDepartureDate(inDays(-5));
		dao.updateRecord(saved);
		SettingCollect collect = Robolectric.buildActivity(SettingCollect.class).setup().get();
		ListView lv = (ListView) collect.findViewById(R.id.lv_orders);
		shadowOf(lv).performItemClick(0);
		assertEquals("出发日期已过, 请重新选择日期", ShadowToast.getTextOfLatestToast());
		pickDay(collect.datePicker, 12);
		assertEquals(inDays(12), dao.getAllRecords().get(0).getDepartureDate());
		shadowOf(lv).performItemClick(0);
		StandIn.waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
		Routing2 route = (Routing2) shadowOf(collect).getNextStartedActivity().getSerializableExtra("rout");
		// departureTime begins with the MM/dd/yyyy date, so a prefix match confirms the day
		// searched.
		assertTrue(route.journeys.get(0).segments2.get(0).departureTime.startsWith(inDays(12)));
	}

	@Test
	public void savedRoundTripGetsBothDatesAgain() {
		Intent search = searchIntent("SHA", "LAX", inDays(10));
		search.putExtra("type", "roundtrip");
		search.putExtra("returnDate", inDays(17));
		TicketSearchList list = openResults(search);
		list.resultAdapter.getView(0, null, new FrameLayout(list)).findViewById(R.id.collect).performClick();
		RecordDao3 dao = new RecordDao3(RuntimeEnvironment.getApplication());
		CollectItem saved = dao.getAllRecords().get(0);
		assertEquals(2, saved.getSegmentCount());
		assertEquals(inDays(17), saved.getReturnDate());
		saved.setDepartureDate(inDays(-8));
		saved.setReturnDate(inDays(-1));
		dao.updateRecord(saved);

		SettingCollect collect = Robolectric.buildActivity(SettingCollect.class).setup().get();
		ListView lv = (ListView) collect.findViewById(R.id.lv_orders);
		shadowOf(lv).performItemClick(0);
		pickDay(collect.datePicker, 11);
		pickDay(collect.datePicker, 18);
		assertEquals(inDays(11), dao.getAllRecords().get(0).getDepartureDate());
		assertEquals(inDays(18), dao.getAllRecords().get(0).getReturnDate());
		shadowOf(lv).performItemClick(0);
		StandIn.waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
		Routing2 route = (Routing2) shadowOf(collect).getNextStartedActivity().getSerializableExtra("rout");
		assertEquals(2, route.journeys.size());
		assertEquals(saved.getReturnFlightNumber(), route.journeys.get(1).segments2.get(0).flightNumber);
		assertTrue(route.journeys.get(1).segments2.get(0).departureTime.startsWith(inDays(18)));
	}

	/** Picks the day so many days from today in a date picker and confirms it. */
	static void pickDay(DatePickerDialog picker, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the date listener's work has reached the record and the views before the caller
		// checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A flight number the search does not return ends with a toast saying the flight was not
	 * found, and nothing is started.
	 */
	@Test
	public void savedFlightNoLongerOffered() {
		CollectItem saved = saveFlight();
		saved.setFlightNumber("999");
		new RecordDao3(RuntimeEnvironment.getApplication()).updateRecord(saved);
		SettingCollect collect = Robolectric.buildActivity(SettingCollect.class).setup().get();
		shadowOf((ListView) collect.findViewById(R.id.lv_orders)).performItemClick(0);
		StandIn.waitFor(() -> "没有找到该航班信息".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(collect).getNextStartedActivity());
	}

	@Test
	public void favouritesOfTheOtherVersion() {
		CollectItem saved = saveFlight();
		SettingMyOrder favourites = Robolectric.buildActivity(SettingMyOrder.class).setup().get();
		ListView lv = (ListView) favourites.findViewById(R.id.lv_orders);
		shadowOf(lv).performItemClick(0);
		StandIn.waitFor(() -> shadowOf(favourites).peekNextStartedActivity() != null);
		Routing2 route = (Routing2) shadowOf(favourites).getNextStartedActivity().getSerializableExtra("rout");
		assertEquals(saved.getFlightNumber(), route.journeys.get(0).segments2.get(0).flightNumber);
		// a past day is not searched
		saved.setDepartureDate(inDays(-5));
		new RecordDao3(RuntimeEnvironment.getApplication()).updateRecord(saved);
		SettingMyOrder again = Robolectric.buildActivity(SettingMyOrder.class).setup().get();
		shadowOf((ListView) again.findViewById(R.id.lv_orders)).performItemClick(0);
		assertEquals("出发日期已过, 请重新选择日期", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
