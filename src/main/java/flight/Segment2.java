package flight;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One flight segment; times use "MM/dd/yyyy HH:mm", which the Routing2 helpers rely on by
 * position.
 */
public class Segment2 implements Serializable {
	private static final long serialVersionUID = -1251658549362810981L;

    public String airlineCode;
    public String airlineName;
    public String departureAirportCode;
    public String departureAirportName;
    public String departureCity;
    public String departureStateCode;
    public String departureCountryCode;
    public String departureCountryName;
    public String departureTime; // Format: MM/dd/yyyy HH:mm
    public String arrivalAirportCode;
    public String arrivalAirportName;
    public String arrivalCity;
    public String arrivalStateCode;
    public String arrivalCountryCode;
    public String arrivalCountryName;
    public String arrivalTime; // Format: MM/dd/yyyy HH:mm
    public int stop;
    public int duration;
    public String codeShare;
    public String cabin;
    public String aircraftCode;
    public String flightNumber;
    public String bookingClass;

    // Derived names that the older result, booking and order screens read; parseJson fills them
    // from the fields above.
    /** Airline code plus flight number, e.g. "CA981". */
    public String flightNo;
    /** The airline name. */
    public String airline;
    /** The departure airport name. */
    public String departureAirport;
    /** The arrival airport name. */
    public String arrivalAirport;
    /** The booking class letter shown after the cabin. */
    public String cabinClass;
    /** The aircraft code. */
    public String planeType;
    /** Flying time in minutes, the same as duration. */
    public int flightDuration;
    
    /**
     * Every key except codeShare and BookingClass is required and throws JSONException when
     * missing.
     */
    protected Segment2 parseJson(JSONObject segment) throws JSONException {
		airlineCode = segment.getString("airlineCode");
		airlineName = segment.getString("airlineName");
		departureAirportCode = segment.getString("departureAirportCode");
		departureAirportName = segment.getString("departureAirportName");
		departureCity = segment.getString("departureCity");
		departureStateCode = segment.getString("departureStateCode");
		departureCountryCode = segment.getString("departureCountryCode");
		departureCountryName = segment.getString("departureCountryName");
		departureTime = segment.getString("departureTime");
		arrivalAirportCode = segment.getString("arrivalAirportCode");
		arrivalAirportName = segment.getString("arrivalAirportName");
		arrivalCity = segment.getString("arrivalCity");
		arrivalStateCode = segment.getString("arrivalStateCode");
		arrivalCountryCode = segment.getString("arrivalCountryCode");
		arrivalCountryName = segment.getString("arrivalCountryName");
		arrivalTime = segment.getString("arrivalTime");
		stop = segment.getInt("stop");
		duration = segment.getInt("duration");
		codeShare = segment.optString("codeShare"); //optional
		cabin = segment.getString("cabin");
		aircraftCode = segment.getString("aircraftCode");
		flightNumber = segment.getString("flightNumber");
		// The key is capitalized unlike the others; optString gives an empty string when absent.
		bookingClass = segment.optString("BookingClass");

		flightNo = airlineCode + flightNumber;
		airline = airlineName;
		departureAirport = departureAirportName;
		arrivalAirport = arrivalAirportName;
		cabinClass = bookingClass;
		planeType = aircraftCode;
		flightDuration = duration;
		
		return this;
    }
    
}
