/*
 * Holds one followed-city row as read from its table: the city code, the time text and the row
 * count of the query that read it. It has plain accessors and no checks.
 */
package model;

/**
 * 关注的城市 (a row of AirportTables.FOLLOW_CITY_TABLE): city code, the value kept in the
 * "time" column, and the row count of the query that read it.
 */
public class FollowCity {

    private int count;
    private String cityCode;
    /**
     * Kept as text, exactly as the column holds it.
     */
    private String time;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
