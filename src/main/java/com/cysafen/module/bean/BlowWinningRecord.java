/*
 * Holds one winning entry with the same fields as BlowLuckyDrawRecord, though the types are
 * unrelated, plus a verificationExpire flag defaulting to false and a nested WinRecord.
 */
package com.cysafen.module.bean;

public class BlowWinningRecord {
    public int id;
    public boolean verificationExpire;
    public String valueB;
    public String valueA;
    public int saleId;
    public String sampleA;
    public String sampleB;
    public String luckyNum;
    public String rule;
    public String addtime;
    public WinRecord winRecord;
    public Sale sale;
}
