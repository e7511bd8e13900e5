package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 关注天气的城市 (OrmLite entity in fqqormLite.db, table "airport_item", read and written
 * through UserDao). code is the city code (e.g. "SHA"); locationId is the second part of the
 * weather query text ("city,locationId"), "" when unknown.
 */
@DatabaseTable(tableName = "airport_item")
public class AirportItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is Integer, not int, so an item that is not yet stored has a null id rather than 0.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "code")
    private String code;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "location_id")
    private String locationId;

    /** OrmLite needs a no-argument constructor. */
    public AirportItem() {
    }

    /**
     * name stays null here; set it separately if the row should carry one.
     */
    public AirportItem(String code, String locationId) {
        this.code = code;
        this.locationId = locationId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** Same value as getCode(). */
    public String getIata() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
