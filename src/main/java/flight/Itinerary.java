/*
 * Holds one trip of a fare. parseJson reads the trip's duration and tripTime, then builds a
 * Segment2 for each entry of the "segments" array, in order. Routing2.Journey calls parseDurations
 * alone and builds its segments itself.
 */
package flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Itinerary implements Serializable {
	private static final long serialVersionUID = 2851424228718319698L;
	
	public int duration;
	public int tripTime;
	public List<Segment2> segments;
	
    protected Itinerary parseJson(JSONObject json) throws NumberFormatException, JSONException {
    	parseDurations(json);
    	parseSegments(json);
    	return this;
    }

    protected void parseDurations(JSONObject json) throws NumberFormatException, JSONException {
    	// Both values are read as strings and must be integer text; for example, "135" gives 135.
    	// Anything non-numeric throws NumberFormatException.
    	duration = Integer.parseInt(json.getString("duration"));
    	tripTime = Integer.parseInt(json.getString("tripTime"));
    }
    
    protected void parseSegments(JSONObject json) throws JSONException {
      // The "segments" key is effectively required: optJSONArray gives null when it is missing,
      // and the length call then throws.
      JSONArray array = json.optJSONArray("segments");
      segments = new ArrayList<Segment2>(array.length());
      for (int i = 0; i<array.length(); i++) {
        JSONObject j = array.optJSONObject(i);
        Segment2 s = new Segment2();
        segments.add(s.parseJson(j));
      }
    }
    
}
