/*
 * Parses one purchase-order record. parseJson reads the top-level order and payment status
 * strings, then parses the "ordercontent" string as a second JSON object. That inner object holds
 * the passenger counts, passengers, contact and fare. The contact also receives the reimbursement
 * and tax values from the inner object, and the fare comes from "routing", which may be either a
 * nested object or a JSON string.
 */
package flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order2 implements Serializable {
	private static final long serialVersionUID = -5517487552647653546L;

	public String purchaseOrder;
	public String issue;
	public String issueStatus;
	public String addTime;
	public String poStatus;
	public String rule;
	
	public int adults;
	public int children;
	public Fare fare;
	public List<Passenger> passengers;
	public ContactInfo contact;
	
	public String payStatus;
	public String totalPayCny;
	public String payTime;
	public String pay;
	public String payOtherExpense;
	
	public void parseJson(JSONObject json) throws NumberFormatException, JSONException{
		purchaseOrder = json.getString("po");
		issue = json.getString("issue");
		issueStatus = json.getString("issuestatus");
		addTime = json.getString("addtime");
		poStatus = json.getString("postatus");
		rule = json.getString("rule");
		payStatus = json.getString("paystatus");
		totalPayCny = json.getString("totalPayCNY");
		payTime = json.getString("payTime");
		pay = json.getString("pay");
		payOtherExpense = json.getString("payOtherExpense");
		
		// ordercontent is itself JSON text, so it is parsed again and json is rebound. Every key
		// read after this point comes from the inner object, not from the outer record.
		String content = json.getString("ordercontent");
		json = new JSONObject(content);
		adults = json.getInt("adults");
		children = json.getInt("children");
		
		// Passengers are nested two levels deep: an object under "passengers" whose own
		// "passengers" key holds the array.
		JSONArray passArray = json.getJSONObject("passengers").getJSONArray("passengers");
		passengers = new ArrayList<Passenger>(passArray.length());
		for(int n=0; n<passArray.length(); n++) {
			JSONObject passengerJson = (JSONObject)passArray.getJSONObject(n);
			Passenger pass = new Passenger();
			pass.parseJson(passengerJson);			
			passengers.add(pass);
		}

		contact = new ContactInfo();
		contact.parseJson(json.getJSONObject("contact"));
		// These three values sit beside "contact" in the inner object rather than inside it, so
		// they are copied onto the ContactInfo after its own parse.
		contact.ticketReimbursement = json.getInt("ticketReimbursement");
		contact.taxTitle = json.getString("tax_title");
		contact.taxValue = json.getString("tax_value");
		
		fare = new Fare();
		// optJSONObject returns null when "routing" is a string, and that string is then parsed as
		// JSON text. If the key is missing, the getString fallback throws JSONException.
		JSONObject routingJson = json.optJSONObject("routing");
		if(routingJson != null){
			fare.parseJson(routingJson);
		} else {//routing given as a JSON string
			routingJson = new JSONObject(json.getString("routing"));
			fare.parseJson(routingJson);
		}

	}
}
