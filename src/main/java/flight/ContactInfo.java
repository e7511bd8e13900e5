/*
 * Holds a buyer's contact and mailing details, filled from a JSON object by parseJson. The
 * reimbursement and tax fields are not read there; Order2 sets them after the parse.
 */
package flight;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfo implements Serializable {
	private static final long serialVersionUID = 7306685611142081939L;
	
	public String firstName;
	public String middleName;
	public String lastName;
	public String address1;
	public String address2;
	public String city;
	public String state;
	public String country;
	public String zipCode;
	public String emailAddress;
	public String phoneNumber;
	
	public int ticketReimbursement;
	public String taxTitle;
	public String taxValue;
	public int extraValue;
	
	/**
	 * Every key is required. getString throws JSONException at the first missing key, and the
	 * fields assigned before it keep their new values.
	 */
	public void parseJson(JSONObject json) throws JSONException{
		firstName = json.getString("firstName");
		middleName = json.getString("middleName");
		lastName = json.getString("lastName");
		address1 = json.getString("address1");
		address2 = json.getString("address2");
		city = json.getString("city");
		state = json.getString("state");
		country = json.getString("country");		
		zipCode = json.getString("zipCode");		
		emailAddress = json.getString("emailAddress");
		phoneNumber = json.getString("phoneNumber");		
	}
	
}
