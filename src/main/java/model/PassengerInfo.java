/*
 * Stores one traveller's personal and document details, both as an OrmLite row and as a
 * Serializable extra. The document type is kept three ways: as a code, a picker index and a
 * display name. Only the two setIdType overloads move the code and the index together, while the
 * constructor and setIdTypeName touch the name alone. Nationality and issuing country each keep a
 * code and a name side by side. Their name getters fall back to the code, so a row built from
 * server codes alone still shows something.
 */
package model;

import app.util.AppUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 乘机人/出行人信息 (OrmLite entity in fqqormLite.db, table "passenger_info", kept by RecordDao2).
 * Shared by the mall traveller screens and the ticket order; passed between screens as a
 * Serializable extra ("personInfo"). Gender is "M" or "F", birthday yyyy-MM-dd. Nationality and
 * issuing country are kept both as code (sent to the server) and as display name.
 */
@DatabaseTable(tableName = "passenger_info")
public class PassengerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Document type codes, in the order of the R.array.idtypes picker (护照, 港澳通行证, 台胞证, 回乡证,
     * 台湾通行证, 国际海员证, 其他); the names are those of AppUtils.documentTypeName.
     */
    public static final String[] ID_TYPE_CODES = {"P", "W", "T", "C", "D", "F", "O"};

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "first_name")
    private String firstName;

    @DatabaseField(columnName = "last_name")
    private String lastName;

    @DatabaseField
    private String gender;

    @DatabaseField
    private String birthday;

    @DatabaseField(columnName = "nationality_name")
    private String nationalityName;

    @DatabaseField(columnName = "nationality_code")
    private String nationalityCode;

    @DatabaseField(columnName = "id_type")
    private String idType;

    /**
     * Defaults to 0, the first code, even while idType is still null. setIdType(String) leaves it
     * as it was for a code not found in ID_TYPE_CODES.
     */
    @DatabaseField(columnName = "id_type_index")
    private int idTypeIndex;

    @DatabaseField(columnName = "id_type_name")
    private String idTypeName;

    @DatabaseField(columnName = "id_number")
    private String idNumber;

    @DatabaseField(columnName = "id_expiration_date")
    private String idExpirationDate;

    @DatabaseField(columnName = "phone_number")
    private String phoneNumber;

    @DatabaseField(columnName = "id_issue_country_name")
    private String idIssueCountryName;

    @DatabaseField(columnName = "id_issue_country_code")
    private String idIssueCountryCode;

    /** OrmLite needs a no-argument constructor. */
    public PassengerInfo() {
    }

    /**
     * Sets the document type name but neither idType nor idTypeIndex, so callers that need the
     * code call setIdType afterwards. Because the name is then non-empty, setIdType(String) keeps
     * this name instead of deriving one.
     */
    public PassengerInfo(String firstName, String lastName, String gender, String birthday,
                         String nationalityName, String idTypeName, String idNumber,
                         String idExpirationDate, String phoneNumber, String idIssueCountryName,
                         String nationalityCode, String idIssueCountryCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.nationalityName = nationalityName;
        this.idTypeName = idTypeName;
        this.idNumber = idNumber;
        this.idExpirationDate = idExpirationDate;
        this.phoneNumber = phoneNumber;
        this.idIssueCountryName = idIssueCountryName;
        this.nationalityCode = nationalityCode;
        this.idIssueCountryCode = idIssueCountryCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** Name as shown in lists: "LAST FIRST". */
    public String getName() {
        return lastName + " " + firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /** Display name of the nationality; the code when no name is known. */
    public String getNationalityName() {
        // Example: a null name with nationalityCode "CN" returns "CN". An empty name is not null,
        // so it is returned as the empty string.
        return nationalityName != null ? nationalityName : nationalityCode;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    /** Document type code, e.g. "P". */
    public String getIdType() {
        return idType;
    }

    /**
     * Sets the type from the picker position: the code is ID_TYPE_CODES[index] (unchanged for a
     * position outside it).
     */
    public void setIdType(int index) {
        // The index is stored before the range check. For example, 9 is recorded as the index
        // while idType keeps its previous code.
        this.idTypeIndex = index;
        if (index >= 0 && index < ID_TYPE_CODES.length) {
            this.idType = ID_TYPE_CODES[index];
        }
    }

    /**
     * Sets the type from its code, as the server sends it; the picker position and, when none is
     * kept yet, the name follow from the code.
     */
    public void setIdType(String code) {
        this.idType = code;
        // Linear scan over the seven codes. A null code or one not in the list matches nothing and
        // leaves idTypeIndex as it was.
        for (int i = 0; i < ID_TYPE_CODES.length; i++) {
            if (ID_TYPE_CODES[i].equals(code)) {
                this.idTypeIndex = i;
                break;
            }
        }
        // Only an empty or null name is filled in, so a name set earlier, e.g. by the constructor,
        // wins over the code's default.
        if ((idTypeName == null || idTypeName.length() == 0) && code != null && code.length() > 0) {
            // Only the first character is looked up, so "PX" is named like "P". When the lookup
            // gives an empty string, the code itself becomes the name.
            String name = AppUtils.documentTypeName(code.charAt(0));
            idTypeName = name.length() > 0 ? name : code;
        }
    }

    public int getIdTypeIndex() {
        return idTypeIndex;
    }

    public String getIdTypeName() {
        return idTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdExpirationDate() {
        return idExpirationDate;
    }

    public void setIdExpirationDate(String idExpirationDate) {
        this.idExpirationDate = idExpirationDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** Display name of the issuing country; the code when no name is known. */
    public String getIdIssueCountryName() {
        // Same fallback as getNationalityName: a null name returns the code, an empty one is
        // returned as it is.
        return idIssueCountryName != null ? idIssueCountryName : idIssueCountryCode;
    }

    public void setIdIssueCountryName(String idIssueCountryName) {
        this.idIssueCountryName = idIssueCountryName;
    }

    public String getIdIssueCountryCode() {
        return idIssueCountryCode;
    }

    public void setIdIssueCountryCode(String idIssueCountryCode) {
        this.idIssueCountryCode = idIssueCountryCode;
    }
}
