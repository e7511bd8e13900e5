/*
 * Plain mutable bean: six private fields with getters and setters, plus six extra setters that
 * only forward to them. Both names write one field, so the later call wins whichever name it used.
 * Nothing is validated, so any int or text is stored as given, including negative counts. There
 * are no alias getters, so reading goes only through the original names.
 */
package app.model;

/**
 * The filter of the older flight results (TicketSearchList's filter popup). Two sets of names
 * for the same six criteria: the screen's (count, street, city, zipCode, country, note) and its
 * listeners' (transfers, departureTime, returnTime, departureAirport, arrivalAirport, airline).
 * transfers 99 means any number of transfers; a null text criterion means no restriction. The
 * time criteria are labels like "xx 06:00-12:00", cut at fixed offsets by the apply listener.
 */
public class OrderInfo {
	private int transfers = 99;
	private String departureTime;
	private String returnTime;
	private String departureAirport;
	private String arrivalAirport;
	private String airline;

	public int getTransfers() {
		return transfers;
	}

	public void setTransfers(int transfers) {
		this.transfers = transfers;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public String getDepartureAirport() {
		return departureAirport;
	}

	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}

	public String getArrivalAirport() {
		return arrivalAirport;
	}

	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	// The screen's names for the same criteria.

	public void setCount(int count) {
		// For example, setCount(0) followed by setTransfers(2) leaves getTransfers() at 2, because
		// both write transfers.
		setTransfers(count);
	}

	public void setStreet(String street) {
		setDepartureTime(street);
	}

	public void setCity(String city) {
		setReturnTime(city);
	}

	public void setZipCode(String zipCode) {
		setDepartureAirport(zipCode);
	}

	public void setCountry(String country) {
		setArrivalAirport(country);
	}

	/**
	 * setNote(null) clears the airline criterion, returning it to no restriction.
	 */
	public void setNote(String note) {
		setAirline(note);
	}
}
