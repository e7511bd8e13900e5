/*
 * Builds the search form page and connects its callbacks to the city pickers, a cabin dialog and
 * the results screen, then writes picker results back into the form. onAttach registers with a
 * Ticket host before any picker can report. onCreateView creates the layout that onResult and the
 * cabin dialog later write into. A subclass changes only isOneWay and departureRequestCode. The
 * departure picker uses departureRequestCode() and the destination picker the code after it, so
 * each page owns a pair of codes.
 */
package al;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.FlightChooseCity;
import com.cysafen.fqqmobile.activity.Ticket;
import com.cysafen.fqqmobile.activity.TicketSearchList;
import com.cysafen.fqqmobile.view.SelectDialog;
import com.cysafen.fqqmobile.view.TicketSearchLayout;

import airport.AirportTables;

/**
 * One-way page of the older ticket search host (Ticket): a TicketSearchLayout whose search opens
 * the older results screen, TicketSearchList. City picks go through FlightChooseCity and come back
 * through Ticket's result listeners under this page's own request codes.
 */
public class OneWayFragment extends Fragment implements TicketSearchLayout.SearchLayoutListener,
		Ticket.ActivityResultListener {

	/**
	 * Created in onCreateView and null before it, which is why onResult checks it before writing a
	 * picked city.
	 */
	TicketSearchLayout searchLayout;

	/** The one-way page; RoundTripFragment answers false. */
	protected boolean isOneWay() {
		return true;
	}

	/** Request code of the departure city picker; the destination picker uses the next one. */
	protected int departureRequestCode() {
		// This page owns 306 and 307; an override must keep its own pair clear of both, or two
		// pages would take each other's picker results.
		return 306;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// With any host other than Ticket, nothing is registered, so no picker result ever reaches
		// onResult.
		if (activity instanceof Ticket) {
			((Ticket) activity).addResultListener(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		searchLayout = new TicketSearchLayout(getActivity());
		// The same layout class serves both pages; isOneWay decides whether it shows the return
		// date.
		searchLayout.setOneWayOrRound(isOneWay());
		searchLayout.setListener(this);
		return searchLayout;
	}

	@Override
	public void onSearchClicked() {
		// The result comes back through Ticket to onResult under departureRequestCode(), which
		// writes the pick into the departure field.
		openCityPicker(R.string.ticket_select_departure, departureRequestCode());
	}

	@Override
	public void onCityClicked() {
		// The code after the departure one: 307 on this page and 309 on RoundTripFragment, so the
		// two pages never share a picker code.
		openCityPicker(R.string.ticket_select_destination, departureRequestCode() + 1);
	}

	private void openCityPicker(int titleRes, int requestCode) {
		Intent intent = new Intent(getActivity(), FlightChooseCity.class);
		// onResult expects the chosen airport back as the extras iata and name.
		intent.putExtra("mode", 1);
		intent.putExtra("title", getString(titleRes));
		// Started by the activity so the result reaches Ticket with the code unchanged.
		getActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCabinClicked() {
		SelectDialog cabinDialog = new SelectDialog();
		// The host must be a FragmentActivity, or this cast throws before the dialog is built.
		FragmentTransaction transaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		cabinDialog.setItems(getResources().getStringArray(R.array.ticket_class));
		cabinDialog.setListener(new SelectDialog.SelectListener() {
			@Override
			public void onItemSelected(String item) {
				// The chosen string goes straight into the form's cabin field, with no mapping.
				searchLayout.setCabinTv(item);
			}
		});
		cabinDialog.show(transaction, "");
	}

	/**
	 * The layout gives its dates as yyyy-MM-dd; the older results screen reads MM/dd/yyyy and
	 * shows the city names in its title.
	 */
	@Override
	public void onSearchWithBundle(Bundle bundle) {
		// Copied, so every key the layout set reaches TicketSearchList unchanged; only the dates
		// are rewritten and two city names added.
		Bundle args = new Bundle(bundle);
		args.putString("departureDate", toSlashDate(bundle.getString("departureDate")));
		// A returnDate is rewritten only when the layout put one in, so a one-way bundle gains no
		// such key.
		if (bundle.containsKey("returnDate")) {
			args.putString("returnDate", toSlashDate(bundle.getString("returnDate")));
		}
		// The language is read once per search; each airport code is turned into a city name by
		// AirportTables and stored under departureCity or arrivalCity.
		boolean english = FqqApplication.getInstance().isEnglish();
		args.putString("departureCity", AirportTables.getCityName(getActivity(), bundle.getString("departureAirport"), english));
		args.putString("arrivalCity", AirportTables.getCityName(getActivity(), bundle.getString("destinationAirport"), english));
		Intent intent = new Intent(getActivity(), TicketSearchList.class);
		intent.putExtras(args);
		startActivity(intent);
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers, missing data and a view not yet built are all dropped here. A code
		// matching neither branch is ignored, so results meant for other listeners of the host do
		// no harm.
		if (resultCode != Activity.RESULT_OK || data == null || searchLayout == null) {
			return;
		}
		if (requestCode == departureRequestCode()) {
			searchLayout.setDepart(data.getStringExtra("iata"), data.getStringExtra("name"));
		} else if (requestCode == departureRequestCode() + 1) {
			searchLayout.setDestination(data.getStringExtra("iata"), data.getStringExtra("name"));
		}
	}

	/** "2024-03-09" becomes "03/09/2024"; anything else is passed on unchanged. */
	static String toSlashDate(String date) {
		// Only the ten-character shape with dashes at index 4 and 7 is converted; null, another
		// length or other separators come back untouched.
		if (date != null && date.length() == 10 && date.charAt(4) == '-' && date.charAt(7) == '-') {
			// Characters 5–6 are the month, 8–9 the day and 0–3 the year, so yyyy-MM-dd is
			// reassembled as MM/dd/yyyy.
			return date.substring(5, 7) + "/" + date.substring(8, 10) + "/" + date.substring(0, 4);
		}
		return date;
	}
}
