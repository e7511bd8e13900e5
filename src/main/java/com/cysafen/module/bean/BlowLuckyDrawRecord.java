/*
 * Holds one draw result: int ids, paired value and sample strings, the lucky number, rule text and
 * a nested Sale.
 */
package com.cysafen.module.bean;

public class BlowLuckyDrawRecord {
    public int id;
    public String valueB;
    public String valueA;
    public int saleId;
    public String sampleA;
    public String sampleB;
    public String luckyNum;
    public String rule;
    public String addtime;
    public Sale sale;
}
