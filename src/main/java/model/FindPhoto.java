/*
 * Stores one footprint record in OrmLite, with its flags kept as "0"/"1" strings rather than
 * booleans. Many accessors are aliases: setStartFlag, setFlag and markAsStart all write coverFlag;
 * setTag and setLabel write location; setFileState and setStatus write visible. getTitle and
 * getSubtitle hand location and date to the share template. The id doubles as the photo file name,
 * so the row must be stored before the file is named.
 */
package model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 发现世界的一条足迹记录（一张照片或一张地图截图），保存在 fqqormLite.db 的 FindPhoto 表中。
 * 照片文件保存在 externalCache/FQQcamera/&lt;date&gt;/&lt;id&gt;，文件名就是记录的 id。
 */
@DatabaseTable(tableName = "FindPhoto")
public class FindPhoto {

    /**
     * OrmLite assigns the id on insert; until then it is 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /** "0" 照片，"1" 地图截图 */
    @DatabaseField(columnName = "type")
    private String type;

    /** "0" 当天的起点（封面），"1" 其它 */
    @DatabaseField(columnName = "cover_flag")
    private String coverFlag;

    /** 拍摄日期，和照片目录名相同 */
    @DatabaseField(columnName = "c_date")
    private String date;

    /** 当前选定的地点（标签） */
    @DatabaseField(columnName = "location")
    private String location;

    @DatabaseField(columnName = "latitude")
    private String latitude;

    @DatabaseField(columnName = "longitude")
    private String longitude;

    /** 可选地点，逗号分隔 */
    @DatabaseField(columnName = "tags")
    private String tags;

    /** "1" 可见，"0" 文件已删除 */
    @DatabaseField(columnName = "visible")
    private String visible;

    /**
     * OrmLite uses this to build the rows it reads.
     */
    public FindPhoto() {
    }

    /**
     * Takes every column except id, in declaration order; id stays 0 until the row is stored.
     */
    public FindPhoto(String type, String coverFlag, String date, String location,
                     String latitude, String longitude, String tags, String visible) {
        this.type = type;
        this.coverFlag = coverFlag;
        this.date = date;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tags = tags;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoverFlag() {
        return coverFlag;
    }

    /** 同 getCoverFlag："0" 为起点 */
    public String getState() {
        return coverFlag;
    }

    public void setStartFlag(String flag) {
        this.coverFlag = flag;
    }

    public void setFlag(String flag) {
        this.coverFlag = flag;
    }

    /**
     * Same as setFlag("0"). To clear the flag, call setFlag("1").
     */
    public void markAsStart() {
        this.coverFlag = "0";
    }

    /** 是否被选为起点（封面） */
    public boolean isSelected() {
        // Calls equals on the "0" literal, so a null coverFlag gives false rather than an
        // exception.
        return "0".equals(coverFlag);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTag(String tag) {
        this.location = tag;
    }

    public void setLabel(String label) {
        this.location = label;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * X maps to latitude and Y maps to longitude; pass them on in that order.
     */
    public String getCoordinateX() {
        return latitude;
    }

    public String getCoordinateY() {
        return longitude;
    }

    /**
     * Holds the comma-separated choices; location holds the one that was picked.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    /**
     * Writes visible; per the field note, "0" marks the file as deleted.
     */
    public void setFileState(String state) {
        this.visible = state;
    }

    public void setStatus(String status) {
        this.visible = status;
    }

    /** 分享模板上的标题：地点 */
    public String getTitle() {
        return location;
    }

    /** 分享模板上的副标题：日期 */
    public String getSubtitle() {
        return date;
    }
}
