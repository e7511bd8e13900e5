package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 联系人信息 (OrmLite entity in fqqormLite.db, table "contact_info").
 * Passed between screens as a Serializable extra ("contact", "edt_contacts", "data").
 */
@DatabaseTable(tableName = "contact_info")
public class ContactInfo implements Serializable {

    /**
     * A fixed version lets serialized contacts passed between screens still read back after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "last_name")
    private String lastName;

    @DatabaseField(columnName = "first_name")
    private String firstName;

    @DatabaseField(columnName = "phone_number")
    private String phoneNumber;

    @DatabaseField(columnName = "email")
    private String email;

    /** OrmLite needs a no-argument constructor. */
    public ContactInfo() {
    }

    /**
     * The argument order is last name first, then first name; swapping them stores the names in
     * the wrong columns.
     */
    public ContactInfo(String lastName, String firstName, String phoneNumber, String email) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public int getId() {
        return id;
    }

    /**
     * OrmLite updates and deletes by this id, so it must match the stored row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
