/*
 * Represents one priced fare offer. parseJson first fills the price, ticket and flag fields
 * through parsePrices, then builds one Itinerary per entry of the "trips" array, and both steps
 * write into the same instance. Routing2 calls parsePrices on its own and builds its trips
 * differently. Price strings that are absent or empty become 0, while the two tax keys must be
 * present and numeric.
 */
package flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fare implements Serializable {
	private static final long serialVersionUID = -6213227637451756075L;
	
    public String key;
    public String mainAirlineCode;
    public String mainAirlineName;
    
    public float totalPrice;
    public float totalSalesPrice;
    
    public float adultBasePrice;
    public float adultSalesPrice;
    public float adultTax;
    
    public float childBasePrice;
    public float childSalesPrice;
    public float childTax;
    
    public String lastTicketDate;
    public int maxSeats;
    
    public boolean domesticTicket;
    public int duration;
    public int tripTime;
    public boolean layover;
    public boolean operatedBy;
    public boolean overnightFlight;
    public boolean overnightStay;
    public boolean majorAirline;
    public boolean publishFare;

    public List<Itinerary> itineraries;
    
    /**
     * Returns this, so a caller can construct and parse in one expression. An exception in
     * parsePrices stops the method before itineraries are parsed, which leaves itineraries null.
     */
    protected Fare parseJson(JSONObject json) throws NumberFormatException, JSONException {
    	parsePrices(json);
    	parseItineraries(json);
    	return this;
    }
    
    /**
     * Requires a "trips" array: optJSONArray gives null when the key is absent, and the length
     * call then throws. The list keeps the array's order.
     */
    protected void parseItineraries(JSONObject json) throws JSONException {
      JSONArray array = json.optJSONArray("trips");
      itineraries = new ArrayList<Itinerary>(array.length());
      for (int i = 0; i<array.length(); i++) {
        JSONObject j = array.optJSONObject(i);
        Itinerary i0 = new Itinerary();
        itineraries.add(i0.parseJson(j));
      }
    }

    protected void parsePrices(JSONObject json) throws NumberFormatException, JSONException {
    	key = json.getString("key");
    	mainAirlineCode = json.getString("mainAirlineCode");
    	mainAirlineName = json.getString("mainAirlineName");
    	
    	// optString returns "" for a missing key, so an empty string means 0. For example,
    	// "1234.50" parses to 1234.5, "" gives 0, and non-numeric text throws
    	// NumberFormatException.
    	String s = json.optString("totalPrice");
    	totalPrice = s.length() > 0 ? Float.parseFloat(s) : 0;
    	
    	s = json.optString("totalSalesPrice");
    	totalSalesPrice = s.length() > 0 ? Float.parseFloat(s) : 0;
      
    	s = json.optString("adultBasePrice");
    	adultBasePrice = s.length() > 0 ? Float.parseFloat(s) : 0;
      
    	s = json.optString("adultSalesPrice");
    	adultSalesPrice = s.length() > 0 ? Float.parseFloat(s) : 0;
    	
    	// Unlike the prices above, adultTax has no default. getString throws when the key is
    	// absent, and parseFloat throws on an empty string.
    	adultTax = Float.parseFloat(json.getString("adultTax"));

    	s = json.optString("childBasePrice");
    	childBasePrice = s.length() > 0 ? Float.parseFloat(s) : 0;
    	
    	s = json.optString("childSalesPrice");
    	childSalesPrice = s.length() > 0 ? Float.parseFloat(s) : 0;    	
    	// childTax follows the same rule as adultTax, so even an adult-only fare must carry a
    	// numeric childTax.
    	childTax = Float.parseFloat(json.getString("childTax"));
    	
    	// The remaining keys are all required, and a missing one throws JSONException.
    	lastTicketDate = json.getString("lastTicketDate");
    	maxSeats = json.getInt("maxSeats");    	
    	domesticTicket = json.getBoolean("domesticTicket");
    	duration = json.getInt("duration");
    	tripTime = json.getInt("tripTime");
    	layover = json.getBoolean("layover");
    	operatedBy = json.getBoolean("operatedBy");
    	overnightFlight = json.getBoolean("overnightFlight");
    	overnightStay = json.getBoolean("overnightStay");
    	majorAirline = json.getBoolean("majorAirline");
    	publishFare = json.getBoolean("publishFare");
    }
}
