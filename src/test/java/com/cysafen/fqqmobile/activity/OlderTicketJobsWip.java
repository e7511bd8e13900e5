package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysafen.db.ContactDao;
import com.cysafen.db.PassengerDao;
import com.cysafen.db.RecordDao3;
import com.cysafen.fqqmobile.LoginManager;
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

import app.model.Token;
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
public class OlderTicketJobsWip {

	@Before
	public void setUp() {
		StandIn.reset();
		// HomeActivity copies the app's airport/country database (fqq2.db) out of the assets.
		Robolectric.buildActivity(HomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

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

	static TicketSearchList openResults(Intent i) {
		TicketSearchList list = Robolectric.buildActivity(TicketSearchList.class, i).setup().get();
		StandIn.waitFor(() -> list.rowData != null || !list.priceRadio.isEnabled());
		return list;
	}

	static void login() {
		LoginManager.getInstance().login("13800000001", "123456");
		StandIn.waitFor(() -> !LoginManager.getInstance().isLoggingIn());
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
		storedPassenger();
		new ContactDao(RuntimeEnvironment.getApplication()).addIfAbsent(new ContactInfo("LI", "LEI", "13800000001", "lin@example.com"));
		booking.findViewById(R.id.insentinformation).performClick();
		Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketSelectPassenger select = Robolectric.buildActivity(TicketSelectPassenger.class, pick).setup().get();
		ListView passengers = (ListView) select.findViewById(R.id.lv_passenger);
		shadowOf(passengers).performItemClick(0);
		select.confirmButton.performClick();
		shadowOf(booking).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

		booking.findViewById(R.id.insertcontacts).performClick();
		Intent pickContact = shadowOf(booking).getNextStartedActivityForResult().intent;
		TicketSelectContact contacts = Robolectric.buildActivity(TicketSelectContact.class, pickContact).setup().get();
		shadowOf((ListView) contacts.findViewById(R.id.lv_passenger)).performItemClick(0);
		shadowOf(booking).receiveResult(pickContact, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
	}

	static String book(TicketBooking booking) {
		booking.findViewById(R.id.btn_buy).performClick();
		StandIn.waitFor(() -> !booking.orderSubmitting);
		Intent pay = shadowOf(booking).getNextStartedActivity();
		assertNotNull("no order: " + ShadowToast.getTextOfLatestToast(), pay);
		assertEquals(TicketPay.class.getName(), pay.getComponent().getClassName());
		return pay.getStringExtra("order");
	}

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
		System.out.println("SEARCH EXTRAS " + next.getExtras());
		TicketSearchList list = openResults(next);
		assertTrue(list.rowData.size() > 0);
	}

	@Test
	public void resultsSortAndSaveAFlight() {
		TicketSearchList list = openResults(searchIntent("SHA", "LAX", inDays(10)));
		assertEquals(3, list.rowData.size());
		list.priceRadio.performClick();
		int first = Integer.parseInt((String) list.rowData.get(0).get(10));
		int last = Integer.parseInt((String) list.rowData.get(2).get(10));
		assertTrue(first <= last);
		assertEquals("SHA-LAX", ((TextView) list.findViewById(R.id.tv_trip_title)).getText().toString());

		View row = list.resultAdapter.getView(0, null, new FrameLayout(list));
		row.findViewById(R.id.collect).performClick();
		row.findViewById(R.id.collect).performClick();
		List<CollectItem> saved = new RecordDao3(list).getAllRecords();
		assertEquals(1, saved.size());
		assertEquals(inDays(10), saved.get(0).getDepartureDate());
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
}
