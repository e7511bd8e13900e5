/*
 * Holds one saved passenger as an OrmLite row whose public fields are read and written directly.
 * The id is filled in by the database on insert. The object moves between screens by Java
 * serialization, so serialVersionUID must stay unchanged while serialized copies are in use.
 */
package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 乘机人 (OrmLite entity in fqqormLite.db, table "passenger"), kept by PassengerDao.
 * Written by TicketAddPassenger, listed by TicketSelectPassenger and sent on to TicketBooking as
 * the Serializable extra "passenger". Codes: passengerType adult|child, gender M|F, idType one
 * character (see AppUtils.documentTypeName); dates as TicketAddPassenger formats them.
 */
@DatabaseTable(tableName = "passenger")
public class Passenger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 on a new object until OrmLite inserts the row and writes the generated key back into
	 * this field.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String title;

	@DatabaseField
	public String firstName;

	@DatabaseField
	public String lastName;

	@DatabaseField
	public String passengerType;

	@DatabaseField
	public String birthday;

	@DatabaseField
	public String gender;

	@DatabaseField
	public String idType;

	@DatabaseField
	public String idNumber;

	@DatabaseField
	public String expiration;

	@DatabaseField
	public String nationality;

	@DatabaseField
	public String issueCountry;

	/** OrmLite needs a no-argument constructor. */
	public Passenger() {
	}

	public int getId() {
		return id;
	}

	/**
	 * The name as the lists show it, "LAST/FIRST"; PassengerDao compares it to find duplicates.
	 */
	public String getName() {
		// Neither part is checked for null, so a missing first name prints as text, e.g. lastName
		// "WANG" with firstName null gives "WANG/null".
		return lastName + "/" + firstName;
	}
}
