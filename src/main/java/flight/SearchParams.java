/*
 * Collects flight-search parameters from an Android Bundle and turns them back into a URL query
 * string. The constructor takes one of two paths: a non-empty "trips" string is split into legs
 * and marks a multi-city search, and otherwise the single-route keys are read. Passenger counts,
 * airline and cabin are read on both paths. toQueryString makes the same split, so the keys it
 * emits depend on whether trips was set.
 */
package flight;

import android.os.Bundle;

public class SearchParams {
	public String departureAirport; //1 or more departure airports, seperated by comma, eg. SEA or SEA,PDX
	public String destinationAirport; //1 or more destination airports, seperated by comma, eg. TPE or TPE,TYO
	public String departureDate; //eg. 04/01/2013
	public String tripType; //roundtrip, oneway or multicities
	public String returnFromAirport;
	public String returnToAirport;
	public String returnDate;

	/**
	 * Never read from the bundle, and sent only in the single-route query string.
	 */
	public String gds = "s";

	public int adults;
	public int children;
	public String airline;
	public char cabin;
	
	public Leg[] legs;
	public String trips; //eg. TPE,SEA,04/01/2013|SEA,TPE,04/03/2013
	
	public SearchParams(Bundle bundle) {
		//Read multicities url args.
		this.trips = bundle.getString("trips");
		// When trips is used, readBundle is skipped, so any "type" key in the bundle is ignored
		// and tripType becomes "multicities".
		if (trips != null && trips.length() > 0) {
			parseTrips(trips);
		} else {
			//Read other url args.
			readBundle(bundle);
		}
		
		this.adults = bundle.getInt("adults", 1);
		this.children = bundle.getInt("children", 0);
		this.airline = bundle.getString("airline", "");
		// Only the first letter of the cabin string is kept, with "E" as the default. An empty
		// cabin string makes charAt(0) throw.
		this.cabin = bundle.getString("cabin", "E").charAt(0);
	}
	
	private void readBundle(Bundle bundle) {
		this.departureAirport = bundle.getString("departureAirport");
		this.destinationAirport = bundle.getString("destinationAirport");
		this.departureDate = bundle.getString("departureDate");
		this.tripType = bundle.getString("type", "roundtrip");
		this.returnFromAirport = bundle.getString("returnFromAirport", "");
		this.returnToAirport = bundle.getString("returnToAirport", "");
		this.returnDate = bundle.getString("returnDate", "");
	}
	
	private void parseTrips(String trips) {
		//eg. SEA,PDX,04/01/2013|PDX,TPE,04/03/2013
		this.tripType = "multicities";

		// "|" is a regex metacharacter, so it must be escaped. A trips string with two
		// "|"-separated parts gives two legs.
		String[] fragmenets = trips.split("\\|");
		this.legs = new Leg[fragmenets.length];
		
		for (int i = 0; i < fragmenets.length; i++) {
			String[] props = fragmenets[i].split(",");
			// Missing parts become "", so "SEA,PDX" gives a leg with an empty date.
			// Comma-separated parts beyond the third are ignored.
			this.legs[i] = new Leg(props.length > 0 ? props[0] : "", props.length > 1 ? props[1] : "", props.length > 2 ? props[2] : "");
		}
		
		int legsCount = this.legs.length;

		// legsCount can be 0: for the trips string "|", split drops the trailing empty parts and
		// returns an empty array.
		if (legsCount > 0) {
			this.departureAirport = this.legs[0].origin;
			this.destinationAirport = this.legs[0].destination;
			this.departureDate = this.legs[0].date;
		} else {
			this.departureAirport = "";
			this.destinationAirport = "";
			this.departureDate = "";
		}

		// The first leg supplies the outbound fields and the last leg the return fields. Legs in
		// between appear only in legs; with three legs, for example, the return fields come from
		// the third.
		if (legsCount > 1) {
			this.returnFromAirport = this.legs[legsCount-1].origin;
			this.returnToAirport = this.legs[legsCount-1].destination;
			this.returnDate = this.legs[legsCount-1].date;
		} else {
			this.returnFromAirport = "";
			this.returnToAirport = "";
			this.returnDate = "";
		}
	}

	public String toQueryString() {
		String res;
		
		// The multi-trip form sends the raw trips string and leaves out gds and the single-route
		// keys.
		if(trips != null && trips.length() != 0){//multiple trips search
			res = "trips="+trips
				+ "&adults="+adults
				+ "&children="+children
				+ "&airline="+airline			//for filter
				+ "&cabin="+cabin		;
			
		}else{
			// Null fields are printed as "null" by string concatenation; for example, a bundle
			// without departureAirport yields "departureAirport=null".
			res = "departureAirport="+departureAirport
				+ "&destinationAirport="+destinationAirport
				+ "&type="+tripType
				+ "&departureDate="+departureDate
				+ "&returnFromAirport="+returnFromAirport
				+ "&returnToAirport="+returnToAirport
				+ "&returnDate="+returnDate
				+ "&adults="+adults
				+ "&children="+children
				+ "&airline="+airline			//for filter
				+ "&gds="+gds
				+ "&cabin="+cabin;
		}
	
		return res;
	}
	
	/**
	 * One leg of a multi-city search. Any field may be "" when the trips fragment lacked it.
	 */
	static class Leg {
		public String origin;
		public String destination;
		public String date;
		
		public Leg(String origin, String destination, String date) {
			this.origin = origin;
			this.destination = destination;
			this.date = date;
		}
	}
	
}
