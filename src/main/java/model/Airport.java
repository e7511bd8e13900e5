/*
 * Holds one airport record, and each field can be read two ways. The short getters a() to e() turn
 * null into an empty string, so search can match on them without null checks. The bean getters
 * return the raw field, null included. getDisplayName picks the name to show by language.
 */
package model;

import java.io.Serializable;

/**
 * 机场 (one row of table `airport` in assets/fqq2.db): IATA code, English name, Chinese name,
 * code of the city it serves and that city's Chinese name.
 * The short getters a()..e() return the fields in constructor order; the picker's search uses them.
 */
public class Airport implements Serializable {

    private static final long serialVersionUID = 1L;

    private String iata;
    private String name;
    private String nameCN;
    private String cityCode;
    private String cityCN;

    public Airport(String iata, String name, String nameCN, String cityCode, String cityCN) {
        this.iata = iata;
        this.name = name;
        this.nameCN = nameCN;
        this.cityCode = cityCode;
        this.cityCN = cityCN;
    }

    /** IATA code, never null (null reads as ""). */
    public String a() {
        return nz(iata);
    }

    /** English name. */
    public String b() {
        return nz(name);
    }

    /** Chinese name. */
    public String c() {
        return nz(nameCN);
    }

    /** City code. */
    public String d() {
        return nz(cityCode);
    }

    /** Chinese city name. */
    public String e() {
        return nz(cityCN);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns the raw field, which may be null, unlike a().
     */
    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCN() {
        return nameCN;
    }

    public void setNameCN(String nameCN) {
        this.nameCN = nameCN;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCN() {
        return cityCN;
    }

    public void setCityCN(String cityCN) {
        this.cityCN = cityCN;
    }

    /** Name in the given language: English when en, else Chinese (English if no Chinese name). */
    public String getDisplayName(boolean en) {
        // Falls back to the English name when the Chinese one is null or empty; for example,
        // nameCN "" with en false still returns name. name itself is not guarded, so the result
        // may be null.
        if (en || nameCN == null || nameCN.length() == 0) {
            return name;
        }
        return nameCN;
    }
}
