/*
 * Holds one traveller's name, passenger type, birthday, gender and identity-document details,
 * filled from a JSON object by parseJson. Order2 builds one Passenger per entry of its passengers
 * array.
 */
package flight;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Passenger implements Serializable {
	private static final long serialVersionUID = 3687482641794445556L;

	public String firstName;
	public String middleName;
	public String lastName;
	public String type;
	public String birthday;
	public String gender;
	public String idNumber;
	public String idType;
	public String idIssueCountry;
	public String idExpirationDate;
	public String nationality;
	
	/**
	 * Every key is required. getString throws JSONException at the first missing key, and the
	 * fields read before it stay set.
	 */
	public void parseJson(JSONObject json) throws JSONException{
		firstName = json.getString("firstName");
		middleName = json.getString("middleName");
		lastName = json.getString("lastName");
		type = json.getString("type");		
		birthday = json.getString("birthday");
		gender = json.getString("gender");		
		idNumber = json.getString("idNumber");
		idType = json.getString("idType");
		idIssueCountry = json.getString("idIssueCountry");		
		idExpirationDate = json.getString("idExpirationDate");
		nationality = json.getString("nationality");
	}

}
