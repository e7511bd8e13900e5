/*
 * Turns a search response into fare offers. parseRoutings walks the "routings" array and calls
 * parseRouting for each entry. parseRouting reuses Fare.parsePrices, applies the base-price
 * fallbacks, copies values into the alias fields, and builds one Journey per trip. Journey and
 * RoutingSegment extend Itinerary and Segment2, so code written for those types can read them.
 * Journey's static helpers derive display text from the last segment, the stopover cities and the
 * gaps between segments. A routing that fails to parse is dropped instead of failing the whole
 * list.
 */
package flight;

import app.util.AppUtils;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Routing2 extends Fare {
	private static final long serialVersionUID = 3032853720772770442L;

	public String code;		//[routings]
    public List<Journey> journeys;

    // Names that the older result and booking screens read; parseRouting fills them.
    /** The main airline's name. */
    public String airline;
    /** Adult sales price, adult tax and adult base price. */
    public float price;
    public float tax;
    public float basePrice;
    /** The routing code that the fare rules and the booking request are asked for with. */
    public String routeCode;
    public String bookingCode;
  
    /**
     * Any exception during parsing, including a missing "trips" array, is printed and makes the
     * result null, so callers must check for null.
     */
    public static Routing2 parseRouting(JSONObject json) {
    	Routing2 r = new Routing2();
    	try{
    		r.code = json.optString("code");
    		r.parsePrices(json);
    		//fall back to the sales price when no base price is given
    		if(r.adultBasePrice == 0)r.adultBasePrice = r.adultSalesPrice;
    		if(r.childBasePrice == 0)r.childBasePrice = r.childSalesPrice;
    		r.airline = r.mainAirlineName;
    		r.price = r.adultSalesPrice;
    		r.tax = r.adultTax;
    		r.basePrice = r.adultBasePrice;
    		// routeCode and bookingCode both take the routing's "code", and optString leaves them
    		// "" when that key is missing.
    		r.routeCode = r.code;
    		r.bookingCode = r.code;
    		
    		JSONArray array = json.optJSONArray("trips");
    		r.journeys = new ArrayList<Journey>(array.length());
    		for (int i = 0; i<array.length(); i++) {
    			JSONObject j = array.optJSONObject(i);
    			r.journeys.add(Journey.parseJson3(j));
    		}
    		
    	}catch(Exception ex){
    		ex.printStackTrace();
    		r = null;
    	}
    	
    	return r;
    }

    public static List<Routing2> parseRoutings(JSONObject json) {
    	// Requires a "routings" array. Unlike parseRouting, nothing here catches the failure when
    	// the array is absent.
    	JSONArray array = json.optJSONArray("routings");
    	
    	List<Routing2> list = new ArrayList<Routing2>(array.length());
    	
    	for (int i = 0; i < array.length(); i++) {
    		Routing2 routing = parseRouting(array.optJSONObject(i));
    		// Null results from parseRouting are skipped, so the list can be shorter than the
    		// array.
    		if (routing != null) {
    			list.add(routing);
    		}
    	}
    	
    	return list;
    }

    /**
     * A trip whose segments are RoutingSegment objects. The static helpers below expect segments2
     * to hold at least one segment, except getStopoverText and getLayoverDurations.
     */
    public static class Journey extends Itinerary {
		private static final long serialVersionUID = 4125900392524376721L;
		
    	public List<RoutingSegment> segments2;

		/**
		 * Fills segments2 with RoutingSegment objects; the inherited segments list holds the same
		 * objects, for the listeners that read segments.
		 */
		public static Journey parseJson3(JSONObject json) throws NumberFormatException, JSONException {
    		Journey j = new Journey();
    		// Only the durations come from Itinerary. Segments are built as RoutingSegment below
    		// instead of through parseSegments.
    		j.parseDurations(json);

    		JSONArray array = json.optJSONArray("segments");
    		j.segments2 = new ArrayList<RoutingSegment>(array.length());
    		for (int i = 0; i<array.length(); i++) {
    			JSONObject segment = array.optJSONObject(i);
    			j.segments2.add(RoutingSegment.parseJson2(segment));
    		}
    		// A second list over the same segment objects. A change to a segment shows in both
    		// lists, but adding or removing an element affects only one of them.
    		j.segments = new ArrayList<Segment2>(j.segments2);
    		
    		return j;
    	}
    	
	    public static String getArrivalTime(Journey j) {
	    	int count = j.segments2.size();
	    	// arrivalTime is "MM/dd/yyyy HH:mm", so the ten-character date and the space take
	    	// indices 0 to 10, and substring(11) leaves "HH:mm". An empty segments2 makes get(-1)
	    	// throw.
	    	String result = j.segments2.get(count - 1).arrivalTime.substring(11);
	    	return result;
	    }
	
	    public static String getArrivalCity(Journey j) {
	    	int count = j.segments2.size();
	    	String result = j.segments2.get(count - 1).arrivalCity;
	    	return result;
	    }
	    
	    public static String getArrivalAirportName(Journey j) {
	    	int count = j.segments2.size();
	    	String result = j.segments2.get(count - 1).arrivalAirportName;
	    	return result;
	    }
	
	    public static String getArrivalAirportCode(Journey j) {
	    	int count = j.segments2.size();
	    	String result = j.segments2.get(count - 1).arrivalAirportCode;
	    	return result;
	    }
	    
		/**
		 * Gives the same result as getArrivalAirportCode: the last segment's arrival airport code.
		 */
		public static String getFinalAirportCode(Journey j) {
	    	int count = j.segments2.size();
	    	String result = j.segments2.get(count - 1).arrivalAirportCode;
	    	return result;
	    }
	
	    public static String getStopoverText(Journey j) {
    	String result = "";
        
    	// With more than one segment, each segment after the first departs from a stop city. For
    	// example, segments departing Seattle, Tokyo and Beijing give "Tokyo-Beijing" followed by
    	// the stopover text. An empty list also takes this branch and returns "", because the loop
    	// does not run.
    	if (j.segments2.size() != 1) {
    		result = "";
        	for (int i = 1; i<j.segments2.size(); i++) {
        		result += j.segments2.get(i).departureCity + "-";
        	}
        	// Drops the trailing "-" before appending the stopover label.
        	if(result.length() > 0)
        		result = result.substring(0, result.length()-1) + FqqApplication.getInstance().getResources().getString(R.string.ticket_flight_stopover);
    	}else{
    		result = FqqApplication.getInstance().getResources().getString(R.string.ticket_flight_straight);
    	}
    	
    	return result;
    }

	    /**
	     * Obtain the layover durations between consecutive segments.
	     */
	    public static List<String> getLayoverDurations(Journey j) {
	    	List<String> list = null;
	    	// Returns null, not an empty list, when there are fewer than two segments. Otherwise
	    	// the list has one entry per gap between consecutive segments.
	    	if (j.segments2.size() >= 2) {
	    		SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	    		
	    		list = new ArrayList<String>();
	    		for (int i = 1; i < j.segments2.size(); i++) {
	    			String duration = "";
	    			try {
	    				Date arrivalTime = fmt.parse(j.segments2.get(i - 1).arrivalTime);
	    				Date departureTime = fmt.parse(j.segments2.get(i).departureTime);
	    			
	    				// Minutes between one segment's arrival and the next segment's departure;
	    				// for example, arriving at 11:55 and leaving at 14:10 the same day gives
	    				// 135. Both times are parsed in the device's default time zone.
	    				long minutes = (departureTime.getTime() - arrivalTime.getTime()) / (1000*60);
	    				duration = AppUtils.formatHoursMinutes((int)minutes);
	    			} catch (ParseException ex) {
	    				// A time that cannot be parsed leaves "" for that gap, so the list still
	    				// has one entry per gap.
	    				ex.printStackTrace();
	    			}
	    			
	    			list.add(duration);
	    		}
	    	}

	    	return list;
	    }
    }
    
    public static class RoutingSegment extends Segment2 {
		private static final long serialVersionUID = 425205860648073130L;

    	/**
    	 * Delegates to Segment2.parseJson, which fills both the raw fields and the derived fields.
    	 */
    	public static RoutingSegment parseJson2(JSONObject json) throws JSONException {
    		RoutingSegment s = new RoutingSegment();
    		s.parseJson(json);
    		return s;
    	}

    	
    	/**
    	 * Output a label like: 11-18 11:55
    	 */
    	public static String formatDate(String shortDt) {
    		// Expects at least "MM/dd/yyyy HH:mm". Characters 0–1 give the month, 3–4 the day, and
    		// index 10 onward gives the space and the time. A string shorter than ten characters
    		// throws.
    		String result = shortDt.substring(0, 2) + "-";
    		result += shortDt.substring(3, 5);
    		result += shortDt.substring(10);
    		
    		return result;
    	}
    }
}
