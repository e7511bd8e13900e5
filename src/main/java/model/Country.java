/*
 * Holds one country record with two views of its four fields. a() to d() read null as empty for
 * search, and the named getters return raw values under aliases. getCode and getCountryCode share
 * one field, getEnglishName and getCountryName share another, and getName, getChineseName and
 * getCountryNameCn share a third.
 */
package model;

import java.io.Serializable;

/**
 * 国家/地区 (one row of table `country` in assets/fqq2.db): code, English name, Chinese name
 * and pinyin of the Chinese name.
 * The short getters a()..d() return the fields in constructor order; the picker's search uses them.
 * getName() is the Chinese name, as the picker shows it outside English mode.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryCode;
    private String countryName;
    private String countryNameCn;
    private String countryNamePy;

    /**
     * The argument order is code, English, Chinese, pinyin, and a() to d() follow it, so swapping
     * two arguments swaps what the picker searches.
     */
    public Country(String countryCode, String countryName, String countryNameCn,
            String countryNamePy) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryNameCn = countryNameCn;
        this.countryNamePy = countryNamePy;
    }

    /** Code, never null (null reads as ""). */
    public String a() {
        return nz(countryCode);
    }

    /** English name. */
    public String b() {
        return nz(countryName);
    }

    /** Chinese name. */
    public String c() {
        return nz(countryNameCn);
    }

    /** Pinyin. */
    public String d() {
        return nz(countryNamePy);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public String getCode() {
        return countryCode;
    }

    /**
     * Returns the same field as getCode.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** English name. */
    public String getEnglishName() {
        // Returns the raw English name, which may be null; b() is the guarded form.
        return countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /** Chinese name. */
    public String getName() {
        // Returns the Chinese name, not the English one. It may be null, unlike c().
        return countryNameCn;
    }

    public String getChineseName() {
        return countryNameCn;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    /**
     * Returns the raw pinyin, which may be null; d() is the guarded form.
     */
    public String getCountryNamePy() {
        return countryNamePy;
    }

    public void setCountryNamePy(String countryNamePy) {
        this.countryNamePy = countryNamePy;
    }
}
