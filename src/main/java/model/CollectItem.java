/*
 * Stores one saved one-way or round-trip flight in OrmLite, with each field a plain column named
 * after it. Setters fill it from a result row, and the getter aliases read the same fields back.
 * getKey builds a text identity so that two items built from the same flight match. The return-leg
 * fields count only when tripCount is above 1.
 */
package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A saved flight (OrmLite entity in fqqormLite.db, table "collect_item"), kept by RecordDao3.
 * CollectClickListener fills it from a result row, CollectAdapter lists it and SettingCollect's
 * listeners search it again. The three use their own names for the same fields, so most fields
 * have several getters. Dates are "MM/dd/yyyy"; tripCount is 1 for one way and 2 for a round
 * trip; the flight number is without its two-letter airline code.
 */
@DatabaseTable(tableName = "collect_item")
public class CollectItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The int id starts at 0, and OrmLite assigns it on insert; there is no setter.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private int tripCount;

	@DatabaseField
	private String cabinCode;

	@DatabaseField
	private String departureName;

	@DatabaseField
	private String departureCode;

	@DatabaseField
	private String arrivalName;

	@DatabaseField
	private String arrivalCode;

	@DatabaseField
	private String airlineCode;

	@DatabaseField
	private String flightNumber;

	@DatabaseField
	private String departureDate;

	@DatabaseField
	private String returnDepartureCode;

	@DatabaseField
	private String returnArrivalCode;

	@DatabaseField
	private String returnAirlineCode;

	@DatabaseField
	private String returnFlightNumber;

	@DatabaseField
	private String returnDate;

	/** OrmLite needs a no-argument constructor. */
	public CollectItem() {
	}

	public int getId() {
		return id;
	}

	/**
	 * Identifies the saved flight: route, flights and dates of both ways, without the cabin.
	 * Two items with the same key are the same collection entry.
	 */
	public String getKey() {
		// Builds departure-arrival/airline+number/date, for example
		// "AAA-BBB/XX123/<departureDate>". A round trip appends '|' and the same pattern for the
		// return leg.
		StringBuilder key = new StringBuilder();
		// A null field appends as "null", so an item missing a code still gets a key, but one that
		// differs from the key of a filled item.
		key.append(departureCode).append('-').append(arrivalCode).append('/')
				.append(airlineCode).append(flightNumber).append('/').append(departureDate);
		// Only values above 1 add the return leg. Both 0 from an unset item and 1 give a one-way
		// key, and return fields set on a one-way item are ignored.
		if (tripCount > 1) {
			key.append('|').append(returnDepartureCode).append('-').append(returnArrivalCode)
					.append('/').append(returnAirlineCode).append(returnFlightNumber).append('/')
					.append(returnDate);
		}
		return key.toString();
	}

	// trip count

	public void setTripCount(int tripCount) {
		this.tripCount = tripCount;
	}

	/**
	 * getTripType and getSegmentCount both return tripCount, which is 1 or 2 per the class rule.
	 */
	public int getTripType() {
		return tripCount;
	}

	public int getSegmentCount() {
		return tripCount;
	}

	// cabin

	/** The result rows keep the searched cabin code under the routing id key. */
	public void setRoutingId(String cabinCode) {
		// Stores the value as cabinCode; getCabinCode and getCabin read it back. The cabin is not
		// part of getKey.
		this.cabinCode = cabinCode;
	}

	public String getCabinCode() {
		return cabinCode;
	}

	public String getCabin() {
		return cabinCode;
	}

	// outbound

	public void setDepartureName(String departureName) {
		this.departureName = departureName;
	}

	/**
	 * Returns whatever name the setter got, city or airport, under both getter names.
	 */
	public String getDepartureCity() {
		return departureName;
	}

	public String getDepartureAirportName() {
		return departureName;
	}

	public void setDepartureCode(String departureCode) {
		this.departureCode = departureCode;
	}

	public String getDepartureAirportCode() {
		return departureCode;
	}

	public void setArrivalName(String arrivalName) {
		this.arrivalName = arrivalName;
	}

	public String getArrivalCity() {
		return arrivalName;
	}

	public String getArrivalAirportName() {
		return arrivalName;
	}

	public void setArrivalCode(String arrivalCode) {
		this.arrivalCode = arrivalCode;
	}

	public String getArrivalAirportCode() {
		return arrivalCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public String getDepartureAirline() {
		return airlineCode;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	/**
	 * Returns the number without the airline code; put getAirlineCode in front to show the full
	 * flight.
	 */
	public String getDepartureFlightNumber() {
		return flightNumber;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	/**
	 * Returns the date text in MM/dd/yyyy form, not a clock time.
	 */
	public String getDepartureTime() {
		return departureDate;
	}

	// return

	public void setReturnDepartureCode(String returnDepartureCode) {
		// The return-leg fields are read by getKey only when tripCount is above 1.
		this.returnDepartureCode = returnDepartureCode;
	}

	public String getReturnDepartureAirportCode() {
		return returnDepartureCode;
	}

	public void setReturnArrivalCode(String returnArrivalCode) {
		this.returnArrivalCode = returnArrivalCode;
	}

	public String getReturnArrivalAirportCode() {
		return returnArrivalCode;
	}

	public void setReturnAirlineCode(String returnAirlineCode) {
		this.returnAirlineCode = returnAirlineCode;
	}

	public String getReturnAirlineCode() {
		return returnAirlineCode;
	}

	public String getReturnAirline() {
		return returnAirlineCode;
	}

	public void setReturnFlightNumber(String returnFlightNumber) {
		this.returnFlightNumber = returnFlightNumber;
	}

	public String getReturnFlightNumber() {
		return returnFlightNumber;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	/**
	 * Returns the date text, not a time of day, as getDepartureTime does.
	 */
	public String getReturnTime() {
		return returnDate;
	}
}
