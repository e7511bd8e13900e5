/*
 * Holds one flight's display state: departure airport, status, counter, gate, baggage belt,
 * punctuality, planned and actual times for the first and last segments, tips, an icon code, a
 * progress pair, a transfer count, per-stop insert* lists and landing-city details. Every field is
 * private and reached through plain getters and setters that do no conversion, defaulting or
 * checking, so a field reads null, or 0 for primitives, until a caller sets it. toString prints
 * only the scalar flight fields. The class does not check that the insert* lists have matching
 * lengths.
 */
package com.cysafen.module.entity;

import java.util.ArrayList;

/**
 * Defines no equals or hashCode and is not Serializable, so two instances holding the same values
 * are distinct by identity.
 */
public class FlightDynamicFromFSDetail {

	/**
	 * Builds a one-line bracketed summary by string concatenation; a null field is printed as the
	 * text null. It prints flightAirportTerminalText before flightArrivalAirport, which is not
	 * declaration order. It leaves out all the insert* lists and every flightLandingCity* field,
	 * so those values never appear in this output.
	 */
	@Override
	public String toString() {
		return "FlightDynamicFromFSDetail [flightAirport=" + flightAirport + ", flightStatus=" + flightStatus
				+ ", flightCounter=" + flightCounter + ", flightGate=" + flightGate + ", flightLuggage="
				+ flightLuggage + ", flightPunctual=" + flightPunctual + ", flightStartTag=" + flightStartTag
				+ ", flightStartAirportTag=" + flightStartAirportTag + ", flightEndTag=" + flightEndTag
				+ ", flightEndAirportTag=" + flightEndAirportTag + ", flightAirportTagTime=" + flightAirportTagTime
				+ ", flightStartAirport=" + flightStartAirport + ", flightPlanTime=" + flightPlanTime
				+ ", flightRealityTime=" + flightRealityTime + ", flightAirportTerminalText=" + flightAirportTerminalText
				+ ", flightArrivalAirport=" + flightArrivalAirport + ", flightLastStatus=" + flightLastStatus
				+ ", flightPlanTimeEnd=" + flightPlanTimeEnd + ", flightEstinatedArrivalTime="
				+ flightEstinatedArrivalTime + ", flightRealityTimeEnd=" + flightRealityTimeEnd
				+ ", flightAirportTerminalTextEnd=" + flightAirportTerminalTextEnd + ", flightTips=" + flightTips
				+ ", flightTipsTime=" + flightTipsTime + ", flightImg=" + flightImg + ", flightProgressMax="
				+ flightProgressMax + ", flightProgressPro=" + flightProgressPro + ", flightTransferTimes="
				+ flightTransferTimes + ", isShowFlightProgress=" + isShowFlightProgress
				+ "]";
	}

	// 出发机场
	private String flightAirport;
	// 状态
	private String flightStatus;
	// 柜台
	private String flightCounter;
	// 登机口
	private String flightGate;
	// 行李转盘
	private String flightLuggage;
	// 是否准点
	private String flightPunctual;
	/**
	 * These four tag strings have no format enforced here; each passes unchanged through its own
	 * getter and setter and is printed by toString.
	 */
	private String flightStartTag;
	private String flightStartAirportTag;
	private String flightEndTag;
	private String flightEndAirportTag;
	// 时间是否准点TAG
	private String flightAirportTagTime;
	// 航班图文接口返回的第1个始发机场
	private String flightStartAirport;
	// 航班图文接口返回的第1个计划起飞时间
	private String flightPlanTime;
	// 航班图文接口返回的第1个实际时间
	private String flightRealityTime;
	// 航班图文接口返回的第1个终点机场
	private String flightArrivalAirport;
	/**
	 * Stored and returned as given; toString prints it right after flightRealityTime.
	 */
	private String flightAirportTerminalText;
	// 航班图文接口返回的第1个航段最后的状态
	private String flightLastStatus;
	// 航班图文接口返回的最后1个始发机场的计划起飞时间
	private String flightPlanTimeEnd;
	// 航班图文接口返回的最后1个终点机场的预计到达时间
	private String flightEstinatedArrivalTime;
	/**
	 * End counterparts of flightRealityTime and flightAirportTerminalText, set alongside
	 * flightPlanTimeEnd; like every time field here they are plain strings, so no date parsing or
	 * ordering check happens in this class.
	 */
	private String flightRealityTimeEnd;
	private String flightAirportTerminalTextEnd;
	/**
	 * 提示
	 */
	private String flightTips;
	/**
	 * 提示时间
	 */
	private String flightTipsTime;
	/**
	 * 图标
	 */
	private int flightImg;
	/**
	 * 航班进度总长度
	 */
	private long flightProgressMax;
	/**
	 * 航班进度
	 */
	private long flightProgressPro;
	/**
	 * 中转次数
	 */
	private int flightTransferTimes;
	/**
	 * Boxed Boolean initialised to false, so it reads false until set; setIsShowFlightProgress can
	 * still store null.
	 */
	private Boolean isShowFlightProgress = false;
	/**
	 * Starts null like every insert* list; the setter keeps the caller's list reference and the
	 * getter hands the same reference back, so edits made through either side are shared.
	 */
	private ArrayList<String> insertAirport;
	/**
	 * 图文接口返回的计划起飞时间
	 */
	private ArrayList<String> insertPlanTime;
	/**
	 * 图文接口返回的预计到达时间
	 */
	private ArrayList<String> insertEstinatedArrivalTime;
	/**
	 * 图文接口返回的实际到达时间
	 */
	private ArrayList<String> insertRealityTime;
	/**
	 * 图文接口中转时返回的经停机场到达航站楼
	 */
	private ArrayList<String> insertAirportArrivalTerminal;

	/**
	 * Starts null and is stored by reference, the same as the other insert* lists.
	 */
	private ArrayList<String> insertFlightStatus;
	/**
	 * 图文接口中转时返回的计划起飞时间
	 */
	private ArrayList<String> insertDepartureTime;
	/**
	 * 图文接口中转时返回的实际起飞时间
	 */
	private ArrayList<String> insertRealDepartureTime;
	/**
	 * 图文接口中转时返回的经停机场出发航站楼
	 */
	private ArrayList<String> insertAirportDepartureTerminal;

	/**
	 * 落地城市
	 */
	private String flightLandingCityName;
	/**
	 * 落地城市机场
	 */
	private String flightLandingCityAirport;
	/**
	 * 落地时间
	 */
	private String flightLandingCityTime;
	/**
	 * 落地城市航空公司图标状态
	 */
	private int flightLandingCityImageState;
	/**
	 * 落地城市航班号
	 */
	private String flightLandingCityFlightNumber;
	/**
	 * 落地城市carrieFsCode
	 */
	private String flightLandingCityCarrieFsCode;

	/**
	 * Each accessor from here on reads or writes its field directly, with no null handling,
	 * trimming or validation.
	 */
	public String getFlightAirport() {
		return flightAirport;
	}

	public void setFlightAirport(String flightAirport) {
		this.flightAirport = flightAirport;
	}

	public String getFlightStatus() {
		return flightStatus;
	}

	public void setFlightStatus(String flightStatus) {
		this.flightStatus = flightStatus;
	}

	public String getFlightCounter() {
		return flightCounter;
	}

	public void setFlightCounter(String flightCounter) {
		this.flightCounter = flightCounter;
	}

	public String getFlightGate() {
		return flightGate;
	}

	public void setFlightGate(String flightGate) {
		this.flightGate = flightGate;
	}

	public String getFlightLuggage() {
		return flightLuggage;
	}

	public void setFlightLuggage(String flightLuggage) {
		this.flightLuggage = flightLuggage;
	}

	public String getFlightPunctual() {
		return flightPunctual;
	}

	public void setFlightPunctual(String flightPunctual) {
		this.flightPunctual = flightPunctual;
	}

	/**
	 * The start and end tag pairs are independent: setting flightStartTag leaves
	 * flightStartAirportTag untouched, and the same holds for the end pair.
	 */
	public String getFlightStartTag() {
		return flightStartTag;
	}

	public void setFlightStartTag(String flightStartTag) {
		this.flightStartTag = flightStartTag;
	}

	public String getFlightStartAirportTag() {
		return flightStartAirportTag;
	}

	public void setFlightStartAirportTag(String flightStartAirportTag) {
		this.flightStartAirportTag = flightStartAirportTag;
	}

	public String getFlightEndTag() {
		return flightEndTag;
	}

	public void setFlightEndTag(String flightEndTag) {
		this.flightEndTag = flightEndTag;
	}

	public String getFlightEndAirportTag() {
		return flightEndAirportTag;
	}

	public void setFlightEndAirportTag(String flightEndAirportTag) {
		this.flightEndAirportTag = flightEndAirportTag;
	}

	public String getFlightAirportTagTime() {
		return flightAirportTagTime;
	}

	public void setFlightAirportTagTime(String flightAirportTagTime) {
		this.flightAirportTagTime = flightAirportTagTime;
	}

	/**
	 * The first-segment values (airport, planned time, actual time) are set one by one; nothing
	 * keeps them consistent with the End fields set later.
	 */
	public String getFlightStartAirport() {
		return flightStartAirport;
	}

	public void setFlightStartAirport(String flightStartAirport) {
		this.flightStartAirport = flightStartAirport;
	}

	public String getFlightPlanTime() {
		return flightPlanTime;
	}

	public void setFlightPlanTime(String flightPlanTime) {
		this.flightPlanTime = flightPlanTime;
	}

	public String getFlightRealityTime() {
		return flightRealityTime;
	}

	public void setFlightRealityTime(String flightRealityTime) {
		this.flightRealityTime = flightRealityTime;
	}

	public String getFlightAirportTerminalText() {
		return flightAirportTerminalText;
	}

	public void setFlightAirportTerminalText(String flightAirportTerminalText) {
		this.flightAirportTerminalText = flightAirportTerminalText;
	}

	public String getFlightArrivalAirport() {
		return flightArrivalAirport;
	}

	public void setFlightArrivalAirport(String flightArrivalAirport) {
		this.flightArrivalAirport = flightArrivalAirport;
	}

	public String getFlightPlanTimeEnd() {
		return flightPlanTimeEnd;
	}

	public void setFlightPlanTimeEnd(String flightPlanTimeEnd) {
		this.flightPlanTimeEnd = flightPlanTimeEnd;
	}

	public String getFlightLastStatus() {
		return flightLastStatus;
	}

	public void setFlightLastStatus(String flightLastStatus) {
		this.flightLastStatus = flightLastStatus;
	}

	public String getFlightEstinatedArrivalTime() {
		return flightEstinatedArrivalTime;
	}

	public void setFlightEstinatedArrivalTime(String flightEstinatedArrivalTime) {
		this.flightEstinatedArrivalTime = flightEstinatedArrivalTime;
	}

	public String getFlightRealityTimeEnd() {
		return flightRealityTimeEnd;
	}

	public void setFlightRealityTimeEnd(String flightRealityTimeEnd) {
		this.flightRealityTimeEnd = flightRealityTimeEnd;
	}

	public String getFlightAirportTerminalTextEnd() {
		return flightAirportTerminalTextEnd;
	}

	public void setFlightAirportTerminalTextEnd(String flightAirportTerminalTextEnd) {
		this.flightAirportTerminalTextEnd = flightAirportTerminalTextEnd;
	}

	public String getFlightTips() {
		return flightTips;
	}

	public void setFlightTips(String flightTips) {
		this.flightTips = flightTips;
	}

	public String getFlightTipsTime() {
		return flightTipsTime;
	}

	public void setFlightTipsTime(String flightTipsTime) {
		this.flightTipsTime = flightTipsTime;
	}

	/**
	 * Returns 0 until setFlightImg is called, because the field is a primitive int.
	 */
	public int getFlightImg() {
		return flightImg;
	}

	public void setFlightImg(int flightImg) {
		this.flightImg = flightImg;
	}

	/**
	 * Returns 0 until set; no relation to flightProgressPro is kept.
	 */
	public long getFlightProgressMax() {
		return flightProgressMax;
	}

	public void setFlightProgressMax(long flightProgressMax) {
		this.flightProgressMax = flightProgressMax;
	}

	public long getFlightProgressPro() {
		return flightProgressPro;
	}

	/**
	 * Accepts any long, including negative values or values above flightProgressMax; nothing is
	 * clamped.
	 */
	public void setFlightProgressPro(long flightProgressPro) {
		this.flightProgressPro = flightProgressPro;
	}

	public int getFlightTransferTimes() {
		return flightTransferTimes;
	}

	/**
	 * No range check; the count reads 0 until set.
	 */
	public void setFlightTransferTimes(int flightTransferTimes) {
		this.flightTransferTimes = flightTransferTimes;
	}

	/**
	 * Returns false by default, but returns null after setIsShowFlightProgress(null); a caller
	 * that auto-unboxes that result into a boolean would then throw a NullPointerException.
	 */
	public Boolean getIsShowFlightProgress() {
		return isShowFlightProgress;
	}

	/**
	 * Stores the given Boolean as is, null included.
	 */
	public void setIsShowFlightProgress(Boolean isShowFlightProgress) {
		this.isShowFlightProgress = isShowFlightProgress;
	}

	/**
	 * Returns the stored list itself, or null if setInsertAirport was never called.
	 */
	public ArrayList<String> getInsertAirport() {
		return insertAirport;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up through
	 * getInsertAirport.
	 */
	public void setInsertAirport(ArrayList<String> insertAirport) {
		this.insertAirport = insertAirport;
	}

	public ArrayList<String> getInsertPlanTime() {
		return insertPlanTime;
	}

	public void setInsertPlanTime(ArrayList<String> insertPlanTime) {
		this.insertPlanTime = insertPlanTime;
	}

	public ArrayList<String> getInsertEstinatedArrivalTime() {
		return insertEstinatedArrivalTime;
	}

	public void setInsertEstinatedArrivalTime(ArrayList<String> insertEstinatedArrivalTime) {
		this.insertEstinatedArrivalTime = insertEstinatedArrivalTime;
	}

	public ArrayList<String> getInsertRealityTime() {
		return insertRealityTime;
	}

	public void setInsertRealityTime(ArrayList<String> insertRealityTime) {
		this.insertRealityTime = insertRealityTime;
	}

	/**
	 * Returns the same list object that was set, or null; callers that mutate it change this
	 * object's state.
	 */
	public ArrayList<String> getInsertFlightStatus() {
		return insertFlightStatus;
	}

	public void setInsertFlightStatus(ArrayList<String> insertFlightStatus) {
		this.insertFlightStatus = insertFlightStatus;
	}

	public ArrayList<String> getInsertAirportArrivalTerminal() {
		return insertAirportArrivalTerminal;
	}

	public void setInsertAirportArrivalTerminal(ArrayList<String> insertAirportArrivalTerminal) {
		this.insertAirportArrivalTerminal = insertAirportArrivalTerminal;
	}

	public ArrayList<String> getInsertDepartureTime() {
		return insertDepartureTime;
	}

	public void setInsertDepartureTime(ArrayList<String> insertDepartureTime) {
		this.insertDepartureTime = insertDepartureTime;
	}

	public ArrayList<String> getInsertRealDepartureTime() {
		return insertRealDepartureTime;
	}

	public void setInsertRealDepartureTime(ArrayList<String> insertRealDepartureTime) {
		this.insertRealDepartureTime = insertRealDepartureTime;
	}

	public ArrayList<String> getInsertAirportDepartureTerminal() {
		return insertAirportDepartureTerminal;
	}

	public void setInsertAirportDepartureTerminal(ArrayList<String> insertAirportDepartureTerminal) {
		this.insertAirportDepartureTerminal = insertAirportDepartureTerminal;
	}

	/**
	 * None of the landing-city values reach toString, so they can be observed only through these
	 * getters.
	 */
	public String getFlightLandingCityName() {
		return flightLandingCityName;
	}

	public void setFlightLandingCityName(String flightLandingCityName) {
		this.flightLandingCityName = flightLandingCityName;
	}

	public String getFlightLandingCityAirport() {
		return flightLandingCityAirport;
	}

	public void setFlightLandingCityAirport(String flightLandingCityAirport) {
		this.flightLandingCityAirport = flightLandingCityAirport;
	}

	public String getFlightLandingCityTime() {
		return flightLandingCityTime;
	}

	public void setFlightLandingCityTime(String flightLandingCityTime) {
		this.flightLandingCityTime = flightLandingCityTime;
	}

	public int getFlightLandingCityImageState() {
		return flightLandingCityImageState;
	}

	/**
	 * Accepts any int; it reads 0 until set.
	 */
	public void setFlightLandingCityImageState(int flightLandingCityImageState) {
		this.flightLandingCityImageState = flightLandingCityImageState;
	}

	public String getFlightLandingCityFlightNumber() {
		return flightLandingCityFlightNumber;
	}

	public void setFlightLandingCityFlightNumber(String flightLandingCityFlightNumber) {
		this.flightLandingCityFlightNumber = flightLandingCityFlightNumber;
	}

	public String getFlightLandingCityCarrieFsCode() {
		return flightLandingCityCarrieFsCode;
	}

	/**
	 * Stores the code string unchanged, null included.
	 */
	public void setFlightLandingCityCarrieFsCode(String flightLandingCityCarrieFsCode) {
		this.flightLandingCityCarrieFsCode = flightLandingCityCarrieFsCode;
	}

}
