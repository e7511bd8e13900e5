/*
 * Describes one drawing record: string fields for the drawing inputs and result, plus links to the
 * sale it belongs to and to a win record. It only holds data; getters and setters read and write
 * the fields without checks, and toString gives a text dump for logging.
 */
package com.cysafen.bean.focus;

import com.cysafen.module.bean.WinRecord;

public class Record {
	/**
	 * Nothing here keeps sale consistent with saleId; each is set on its own, and either link may
	 * stay null.
	 */
	private Sale sale;
	private WinRecord winRecord;
	private String addtime;
    private String id;
    private String luckyNum;
    private String rule;
    private String saleId;
    private String sampleA;
    private String sampleB;
    private String valueA;
    private String valueB;
    private String userId;
    
    
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Sale getSale() {
		return sale;
	}
	public void setSale(Sale sale) {
		this.sale = sale;
	}
	public WinRecord getWinRecord() {
		return winRecord;
	}
	public void setWinRecord(WinRecord winRecord) {
		this.winRecord = winRecord;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLuckyNum() {
		return luckyNum;
	}
	public void setLuckyNum(String luckyNum) {
		this.luckyNum = luckyNum;
	}
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public String getSaleId() {
		return saleId;
	}
	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}
	public String getSampleA() {
		return sampleA;
	}
	public void setSampleA(String sampleA) {
		this.sampleA = sampleA;
	}
	public String getSampleB() {
		return sampleB;
	}
	public void setSampleB(String sampleB) {
		this.sampleB = sampleB;
	}
	public String getValueA() {
		return valueA;
	}
	public void setValueA(String valueA) {
		this.valueA = valueA;
	}
	public String getValueB() {
		return valueB;
	}
	public void setValueB(String valueB) {
		this.valueB = valueB;
	}
	/**
	 * Prints all twelve fields; sale and winRecord go through their own toString, so a Record dump
	 * also contains the sale's product, and an unset link prints as "null".
	 */
	@Override
	public String toString() {
		return "Record [sale=" + sale + ", winRecord=" + winRecord
				+ ", addtime=" + addtime + ", id=" + id + ", luckyNum="
				+ luckyNum + ", rule=" + rule + ", saleId=" + saleId
				+ ", sampleA=" + sampleA + ", sampleB=" + sampleB + ", valueA="
				+ valueA + ", valueB=" + valueB + ", userId=" + userId + "]";
	}
}
