/*
 * Holds one city record with two views of its fields. a() to e() serve search and read null as
 * empty; the named getters return raw values under several aliases. The aliases share fields, so
 * getIata, getCity and getAirportCode all return the city code, and setCity changes what all three
 * return. countryCode has no short getter.
 */
package model;

import java.io.Serializable;

/**
 * 城市 (one row of table `city` in assets/fqq2.db): city code, Chinese name, English name,
 * pinyin (sort key), its airports' IATA codes (comma separated) and country code.
 * The short getters a()..e() return the first five fields in constructor order; the picker's
 * search uses them. The longer getters are the names the adapters and tables use.
 */
public class Airport2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String nameEn;
    private String py;
    /**
     * Comma-separated IATA codes; split on commas to get the single airports.
     */
    private String airports;
    private String countryCode;

    public Airport2(String code, String name, String nameEn, String py, String airports,
            String countryCode) {
        this.code = code;
        this.name = name;
        this.nameEn = nameEn;
        this.py = py;
        this.airports = airports;
        this.countryCode = countryCode;
    }

    /** City code, never null (null reads as ""). */
    public String a() {
        return nz(code);
    }

    /** Chinese name. */
    public String b() {
        return nz(name);
    }

    /** English name. */
    public String c() {
        return nz(nameEn);
    }

    /** Pinyin. */
    public String d() {
        return nz(py);
    }

    /** IATA codes of the city's airports. */
    public String e() {
        return nz(airports);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** City code (returned to callers under the "iata" key). */
    public String getIata() {
        // Returns the same code field as getCity, getAirportCode and a(), so it is the city code
        // rather than an airport code.
        return code;
    }

    public String getCity() {
        return code;
    }

    /**
     * Sets the code read by getIata, getCity, getAirportCode and a().
     */
    public void setCity(String code) {
        this.code = code;
    }

    /** Code shown in the list row: the city code. */
    public String getAirportCode() {
        return code;
    }

    /** Chinese name. */
    public String getName() {
        return name;
    }

    public String getChineseName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** English name. */
    public String getEnglishName() {
        return nameEn;
    }

    /**
     * Returns the English name; getName and getChineseName return the Chinese one.
     */
    public String getCityName() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /** Pinyin of the Chinese name; also the sort key of the Chinese list. */
    public String getPy() {
        return py;
    }

    public String getPinyin() {
        return py;
    }

    /**
     * Returns the same pinyin value as getPy and getPinyin, so sorting by it orders cities by
     * pinyin string order.
     */
    public String getSortName() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getAirports() {
        return airports;
    }

    public void setAirports(String airports) {
        this.airports = airports;
    }

    /**
     * Raw value that may be null; no short getter guards it.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
