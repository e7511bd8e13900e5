/*
 * Reuses the one-way page and changes only two hooks: the form shows the return date, and its city
 * pickers answer under 308 and 309.
 */
package al;

/**
 * Round-trip page of the older ticket search host (Ticket): the same form as OneWayFragment with
 * the return date shown, and its own request codes for the city pickers.
 */
public class RoundTripFragment extends OneWayFragment {

	@Override
	protected boolean isOneWay() {
		return false;
	}

	@Override
	protected int departureRequestCode() {
		return 308;
	}
}
