/*
 * Turns flight-status data held in the module into display models for the flight detail screen and
 * the city flight list. setData must be called first, because every public getter reads that
 * stored object. getFlightDynamic reads the first leg, the last leg and each stopover between them
 * into a single FlightDynamicFromFSDetail. getFlightDynamicByCity builds one row per status, then
 * one extra row per codeshare. Shared private helpers look up airports and airlines in the data's
 * appendix, map status codes to text and images, shorten airport names for each page layout, and
 * work out flight-progress minutes.
 */
package com.cysafen.module;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.FlightDynamicFromFSAirlines;
import com.cysafen.module.bean.FlightDynamicFromFSAirports;
import com.cysafen.module.bean.FlightDynamicFromFSCodeshares;
import com.cysafen.module.bean.FlightDynamicFromFSData;
import com.cysafen.module.bean.FlightDynamicFromFSFlightStatuses;
import com.cysafen.module.entity.FlightDynamicFromFSDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import airport.AirportTables;

/**航班动态处理模块*/
public class FlightDynamicFromFSModule extends BaseModule{

	/**
	 * Static and shared by every instance; getFlightStatusText refills it on every call, so its
	 * contents follow the current resources rather than being cached once.
	 */
	private static Map<String, String> flightStatusMap = new HashMap<String, String>();
	
	/**
	 * Static companion of flightStatusMap, keyed by the same eight status codes;
	 * getFlightStatusImage refills it on each call.
	 */
	private static Map<String, Integer> flightStatusImageMap = new HashMap<String, Integer>();

	//航班动态数据
	private FlightDynamicFromFSData data;
	
	//航班动态状态
    private static Map<String, String> getFlightStatusText() {
    	// Indexes 0 to 7 of the string array are taken in a fixed order, so the resource array
    	// needs at least eight entries in that order. The array is fetched again for every put.
    	flightStatusMap.put("S", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[0]);
    	flightStatusMap.put("NO", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[1]);
    	flightStatusMap.put("A", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[2]);
    	flightStatusMap.put("R", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[3]);
    	flightStatusMap.put("L", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[4]);
    	flightStatusMap.put("C", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[5]);
    	flightStatusMap.put("D", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[6]);
    	flightStatusMap.put("U", FqqApplication.getInstance().getResources().getStringArray(R.array.flight_detail_status_text)[7]);
        return flightStatusMap;
    }
    
    //航班状态图片
    private static Map<String, Integer> getFlightStatusImage() {
    	// Some codes share an image: "A" and "R" map to the same drawable, as do "D" and "U".
    	flightStatusImageMap.put("S", R.drawable.checkflight_plan);
    	flightStatusImageMap.put("NO", R.drawable.checkflight_takeoff);
    	flightStatusImageMap.put("A", R.drawable.checkflight_flyaway);
    	flightStatusImageMap.put("R", R.drawable.checkflight_flyaway);
    	flightStatusImageMap.put("L", R.drawable.checkflight_arrive);
    	flightStatusImageMap.put("C", R.drawable.checkflight_cancel);
    	flightStatusImageMap.put("D", R.drawable.checkflight_delay);
    	flightStatusImageMap.put("U", R.drawable.checkflight_delay);
        return flightStatusImageMap;
    }
    
    /**
     * PAGE_H1 to PAGE_H4 select the truncation rule in setAirportNameFormat. MAX and PRO are the
     * two slot indexes of the array returned by getFlightProgress.
     */
    private static final int PAGE_H1 = 1;
    private static final int PAGE_H2 = 2;
    private static final int PAGE_H3 = 3;
    private static final int PAGE_H4 = 4;
    private static final int MAX = 0;
    private static final int PRO = 1;
	
	/**获取动态信息条目总数*/
	public int getFlightDynamicCount(){
		// Needs setData to have been called with data whose status list is non-null, since this
		// dereferences both directly.
		return data.getFlightStatuses().size();
	}
	
	public ArrayList<FlightDynamicFromFSFlightStatuses> getFlightStatuses(){
		return data.getFlightStatuses();
	}
	
	/**获取指定第一条动态信息*/
	public FlightDynamicFromFSDetail getFlightDynamic(boolean language){
		// Always returns a detail object. When there are no legs it comes back with every field
		// unset.
		FlightDynamicFromFSDetail flightDynamic = new FlightDynamicFromFSDetail();
		ArrayList<FlightDynamicFromFSFlightStatuses> stauses = data.getFlightStatuses();
		if(stauses != null && getFlightDynamicCount() > 0){
			// The header route runs from the first leg's departure to the last leg's arrival,
			// shortened with the PAGE_H1 rule. The loop below may overwrite it with a single leg's
			// route.
			flightDynamic.setFlightAirport(new StringBuilder(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(0).getDepartureAirportFsCode()).getIata(), language),language,PAGE_H1)).append(" - ")
				.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(stauses.size() - 1).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H1)).toString());
			flightDynamic.setFlightStatus(getFlightDynamicStatusText(stauses.get(0).getStatus()));
			flightDynamic.setFlightImg(getFlightDynamicImageResource(stauses.get(0).getStatus()));
			flightDynamic.setFlightGate(getDepartureGate(stauses.get(0).getAirportResources() == null? "--":stauses.get(0).getAirportResources().getDepartureGate()));
			flightDynamic.setFlightLuggage(getLuggage(stauses.get(0).getAirportResources() == null? "--":stauses.get(0).getAirportResources().getBaggage()));
			flightDynamic.setFlightStartTag(stauses.get(0).getDepartureAirportFsCode());
			flightDynamic.setFlightEndTag(stauses.get(stauses.size() - 1).getArrivalAirportFsCode());
			
			// The tips line is the requested airline code plus flight number, then the
			// whole-journey route in brackets. PAGE_H4 leaves the names untouched.
			flightDynamic.setFlightTips(new StringBuilder(data.getRequest().getAirline().getFsCode() + data.getRequest().getFlight().getRequested() + "[")
				.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(0).getDepartureAirportFsCode()).getIata(), language),language,PAGE_H4)).append(" - ")
				.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(stauses.size() - 1).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H4)).append("]").toString());

			// Landed ("L") legs only update the tip time, then the loop moves on. The first leg
			// that has not landed overwrites the header fields and stops the loop. Example: with
			// legs L, A, S, leg 0 sets an arrival tip and leg 1 sets everything else, including a
			// visible progress bar. If all legs landed, the tip describes the last leg's arrival
			// and the header keeps its first-leg values.
			for(int i = 0 ; i < stauses.size() ; i ++){
				
				//判断是否中转
				if(stauses.get(i).getStatus().equalsIgnoreCase("L")){
					flightDynamic.setIsShowFlightProgress(false);
					// The substrings take characters 0 to 9 and 11 to 15 of the local timestamp.
					// This assumes a string of at least 16 characters laid out as date, one
					// separator, then hour and minute. The landing airport name is appended after
					// the text.
					flightDynamic.setFlightTipsTime(stauses.get(i).getOperationalTimes().getActualGateArrival() == null? "":(new StringBuilder(FqqApplication.getInstance().getResources().getString(R.string.flight_detail_in))
						.append(stauses.get(i).getOperationalTimes().getActualGateArrival().getDateLocal().substring(0, 10)).append(" ").append(stauses.get(i).getOperationalTimes().getActualGateArrival().getDateLocal().substring(11, 16)).append(FqqApplication.getInstance().getResources().getString(R.string.flight_detail_arrived)))
						.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H4)).toString());
					
				}else{
					//航线简介
					flightDynamic.setFlightAirport(new StringBuilder(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getDepartureAirportFsCode()).getIata(), language),language,PAGE_H1)).append("-")
					.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H1)).toString());
					
					//状态
					flightDynamic.setFlightStatus(getFlightDynamicStatusText(stauses.get(i).getStatus()));
					//logo
					flightDynamic.setFlightImg(getFlightDynamicImageResource(stauses.get(i).getStatus()));
					//登机口
					flightDynamic.setFlightGate(getDepartureGate(stauses.get(i).getAirportResources() == null? "--":stauses.get(i).getAirportResources().getDepartureGate()));
					//行李转盘
					flightDynamic.setFlightLuggage(getLuggage(stauses.get(i).getAirportResources() == null? "--":stauses.get(i).getAirportResources().getBaggage()));
					
					// A departure tip uses the same substring layout as the arrival tip but ends
					// with the departure string, and adds no airport name.
					flightDynamic.setFlightTipsTime(stauses.get(i).getOperationalTimes().getActualGateDeparture() == null? "":(new StringBuilder(FqqApplication.getInstance().getResources().getString(R.string.flight_detail_in))
						.append(stauses.get(i).getOperationalTimes().getActualGateDeparture().getDateLocal().substring(0, 10)).append(" ").append(stauses.get(i).getOperationalTimes().getActualGateDeparture().getDateLocal().substring(11, 16)).append(FqqApplication.getInstance().getResources().getString(R.string.flight_detail_departure))).toString());
					
					//始发终点
					flightDynamic.setFlightStartTag(stauses.get(i).getDepartureAirportFsCode());
					// PAGE_H2 shortens only when language is true, and only for names longer than
					// 28 characters.
					flightDynamic.setFlightStartAirportTag(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getDepartureAirportFsCode()).getIata(), language),language,PAGE_H2));
					flightDynamic.setFlightEndTag(stauses.get(i).getArrivalAirportFsCode());
					flightDynamic.setFlightEndAirportTag(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H2));
					
					//航班起飞时间
					flightDynamic.setFlightAirportTagTime(stauses.get(i).getOperationalTimes().getActualGateDeparture() == null? "":stauses.get(i).getOperationalTimes().getActualGateDeparture().getDateLocal());
					
					//进度条数据
					if(stauses.get(i).getOperationalTimes().getActualGateDeparture() != null 
							&& stauses.get(i).getOperationalTimes().getEstimatedGateArrival() != null){
						// The progress range is computed only when both actual departure and
						// estimated arrival exist. Otherwise the detail keeps its previous
						// progress values.
						long[] flightProgress = getFlightProgress(stauses.get(i).getOperationalTimes().getActualGateDeparture().getDateUtc(), stauses.get(i).getOperationalTimes().getEstimatedGateArrival().getDateUtc());
						flightDynamic.setFlightProgressMax(flightProgress[MAX]);
						flightDynamic.setFlightProgressPro(flightProgress[PRO]);
					}
					
					//判断是否显示进度
					flightDynamic.setIsShowFlightProgress(stauses.get(i).getStatus().equalsIgnoreCase("A"));
					// The break means only the first non-landed leg feeds the header.
					break;
				}

			}
			
			//始发板块地名
			flightDynamic.setFlightStartAirport(new StringBuilder(String.valueOf(AirportTables.getCityName(FqqApplication.getInstance(), getAirportInfoByIata(stauses.get(0).getDepartureAirportFsCode()).getCityCode(),language))).append(" | ")
				.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(0).getDepartureAirportFsCode()).getIata(), language),language,PAGE_H3)).toString());
			//始发出发计划时间
			flightDynamic.setFlightPlanTime(stauses.get(0).getOperationalTimes().getPublishedDeparture() == null? "--:--":stauses.get(0).getOperationalTimes().getPublishedDeparture().getDateLocal().substring(11, 16));
			//始发出发实际时间
			flightDynamic.setFlightRealityTime(stauses.get(0).getOperationalTimes().getActualGateDeparture() == null? "--:--":stauses.get(0).getOperationalTimes().getActualGateDeparture().getDateLocal().substring(11, 16));
			//始发出发登机楼
			flightDynamic.setFlightAirportTerminalText(stauses.get(0).getAirportResources() == null || stauses.get(0).getAirportResources().getDepartureTerminal() == null? "--":stauses.get(0).getAirportResources().getDepartureTerminal());

			//终点板块地名
			flightDynamic.setFlightArrivalAirport(new StringBuilder(String.valueOf(AirportTables.getCityName(FqqApplication.getInstance(), getAirportInfoByIata(stauses.get(stauses.size() - 1).getArrivalAirportFsCode()).getCityCode(),language))).append(" | ")
				.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(stauses.size() - 1).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H3)).toString());
			//终点到达计划时间
			flightDynamic.setFlightPlanTimeEnd(stauses.get(stauses.size() - 1).getOperationalTimes().getPublishedArrival() == null? "--:--": stauses.get(stauses.size() - 1).getOperationalTimes().getPublishedArrival().getDateLocal().substring(11, 16));
			//终点到达航班状态
			flightDynamic.setFlightLastStatus(stauses.get(stauses.size() - 1).getStatus());
			//终点估计到达
			flightDynamic.setFlightEstinatedArrivalTime(stauses.get(stauses.size() - 1).getOperationalTimes().getEstimatedGateArrival() == null ? "--:--":stauses.get(stauses.size() - 1).getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(11, 16));
			//终点到达实际时间
			flightDynamic.setFlightRealityTimeEnd(stauses.get(stauses.size() - 1).getOperationalTimes().getActualGateArrival() == null ? "--:--":stauses.get(stauses.size() - 1).getOperationalTimes().getActualGateArrival().getDateLocal().substring(11, 16));
			//终点到达航站楼
			flightDynamic.setFlightAirportTerminalTextEnd(stauses.get(stauses.size() - 1).getAirportResources() != null && stauses.get(stauses.size() - 1).getAirportResources().getArrivalTerminal() != null ? stauses.get(stauses.size() - 1).getAirportResources().getArrivalTerminal():"--");
			//中转次数
			flightDynamic.setFlightTransferTimes(stauses.size() - 1);
			
			//插入中转地多余的数据
			
			ArrayList<String> insertAirport = new ArrayList<String>();
			// Each list below gets one entry per stopover, so all of them end with size minus 1
			// elements and share an index. A single-leg flight leaves them all empty.
			ArrayList<String> insertPlanTime = new ArrayList<String>();
			ArrayList<String> insertEstinatedArrivalTime = new ArrayList<String>();
			ArrayList<String> insertRealityTime = new ArrayList<String>();
			ArrayList<String> insertFlightStatus = new ArrayList<String>();
			ArrayList<String> insertAirportArrivalTerminal = new ArrayList<String>();

			// These three lists describe the onward departure from each stopover, so they read leg
			// i + 1. That is why the loop below stops one short of the end.
			ArrayList<String> insertDepartureTime = new ArrayList<String>();
			ArrayList<String> insertRealDepartureTime = new ArrayList<String>();
			ArrayList<String> insertAirportDepartureTerminal = new ArrayList<String>();
			// Stopover i is the arrival airport of leg i. Its arrival fields come from leg i and
			// its departure fields from leg i + 1. Example: for three legs, i = 0 and 1 give two
			// stopovers.
			for(int i = 0 ; i < stauses.size() - 1; i ++){
				//中转地板块地名
				insertAirport.add(new StringBuilder(String.valueOf(AirportTables.getCityName(FqqApplication.getInstance(), getAirportInfoByIata(stauses.get(i).getArrivalAirportFsCode()).getCityCode(),language))).append(" | ")
						.append(setAirportNameFormat(AirportTables.getAirportName(FqqApplication.getInstance(),getAirportInfoByIata(stauses.get(i).getArrivalAirportFsCode()).getIata(), language),language,PAGE_H3)).toString());
				//中转地到达计划时间
				insertPlanTime.add(stauses.get(i).getOperationalTimes().getPublishedArrival() == null? "--:--": stauses.get(i).getOperationalTimes().getPublishedArrival().getDateLocal().substring(11, 16));
				//中转地估计到达
				insertEstinatedArrivalTime.add(stauses.get(i).getOperationalTimes().getEstimatedGateArrival() == null ? "--:--":stauses.get(i).getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(11, 16));
				//中转地到达实际时间
				insertRealityTime.add(stauses.get(i).getOperationalTimes().getActualGateArrival() == null ? "--:--":stauses.get(i).getOperationalTimes().getActualGateArrival().getDateLocal().substring(11, 16));
				//插入中转地到达状态
				insertFlightStatus.add(stauses.get(i).getStatus());
				//中转地到达登机楼
				insertAirportArrivalTerminal.add(stauses.get(i).getAirportResources() != null && stauses.get(i).getAirportResources().getArrivalTerminal() != null ? stauses.get(i).getAirportResources().getArrivalTerminal():"--");
				
				//中转地出发计划时间
				insertDepartureTime.add(stauses.get(i + 1).getOperationalTimes().getPublishedDeparture() == null? "--:--":stauses.get(i + 1).getOperationalTimes().getPublishedDeparture().getDateLocal().substring(11, 16));
				//中转地出发实际时间
				insertRealDepartureTime.add(stauses.get(i + 1).getOperationalTimes().getActualGateDeparture() == null? "--:--":stauses.get(i + 1).getOperationalTimes().getActualGateDeparture().getDateLocal().substring(11, 16));
				//中转地出发登机楼
				insertAirportDepartureTerminal.add(stauses.get(i + 1).getAirportResources() != null && stauses.get(i + 1).getAirportResources().getDepartureTerminal() != null? stauses.get(i + 1).getAirportResources().getDepartureTerminal():"--");
				
			}

			// The lists are handed over only after they are complete, and they stay index-aligned
			// with one another.
			flightDynamic.setInsertAirport(insertAirport);
			flightDynamic.setInsertPlanTime(insertPlanTime);
			flightDynamic.setInsertEstinatedArrivalTime(insertEstinatedArrivalTime);
			flightDynamic.setInsertRealityTime(insertRealityTime);
			flightDynamic.setInsertFlightStatus(insertFlightStatus);
			flightDynamic.setInsertAirportArrivalTerminal(insertAirportArrivalTerminal);
			
			flightDynamic.setInsertDepartureTime(insertDepartureTime);
			flightDynamic.setInsertRealDepartureTime(insertRealDepartureTime);
			flightDynamic.setInsertAirportDepartureTerminal(insertAirportDepartureTerminal);
		}
		// Returned whether or not it was filled.
		return flightDynamic;
	}
	
	/**根据城市调用列表*/
	public ArrayList<FlightDynamicFromFSDetail> getFlightDynamicByCity(){
		// All operating-flight rows come first, then all codeshare rows, in the order of the
		// status list.
		ArrayList<FlightDynamicFromFSDetail> fLists = new ArrayList<FlightDynamicFromFSDetail>();
		ArrayList<FlightDynamicFromFSFlightStatuses> flightStatuses = data.getFlightStatuses();
		for(FlightDynamicFromFSFlightStatuses flightStatus : flightStatuses) {
			FlightDynamicFromFSDetail fldr = new FlightDynamicFromFSDetail(); 
			// The row title is the carrier code, the flight number, two spaces, then the airline
			// name from the appendix. An unknown carrier yields a blank airline object, so its
			// name is whatever that object holds by default.
			fldr.setFlightLandingCityName(new StringBuilder(String.valueOf(flightStatus.getCarrierFsCode()))
				.append(flightStatus.getFlightNumber()).append("  ")
				.append(getAirlineByFsCode(flightStatus.getCarrierFsCode()).getName()).toString());
			fldr.setFlightLandingCityAirport(new StringBuilder(String.valueOf(getAirportInfoByIata(flightStatus.getDepartureAirportFsCode()).getName()))
				.append(" - ")
				.append(getAirportInfoByIata(flightStatus.getArrivalAirportFsCode()).getName()).toString());
			
			// The default time text is "MM-dd HH:mm:ss"-style, cut from positions 5 to 9 and 11 to
			// 18 of each local timestamp. It shows actual departure, then estimated arrival. A
			// missing side becomes an empty string, but the " - " is kept.
			fldr.setFlightLandingCityTime(new StringBuilder(flightStatus.getOperationalTimes().getActualGateDeparture() == null? "": (new StringBuilder(flightStatus.getOperationalTimes().getActualGateDeparture().getDateLocal().substring(5, 10)).append(" ")
				.append(flightStatus.getOperationalTimes().getActualGateDeparture().getDateLocal().substring(11, 19))).toString())
				.append(" - ").append(flightStatus.getOperationalTimes().getEstimatedGateArrival() == null? "":(new StringBuilder(flightStatus.getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(5, 10)).append(" ")
				.append(flightStatus.getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(11, 19))).toString()).toString());
			
			// The status checks run after the default text, so "C", "L" and "S" replace it. The
			// comparisons ignore case.
			if(flightStatus.getStatus().equalsIgnoreCase("C")){
				fldr.setFlightLandingCityTime("航班已取消");
			}
			if(flightStatus.getStatus().equalsIgnoreCase("L")){
				fldr.setFlightLandingCityTime(flightStatus.getOperationalTimes().getActualGateArrival() == null? "由于未知原因，暂未获取到降落时间":"航班已于" + flightStatus.getOperationalTimes().getActualGateArrival().getDateLocal().substring(5, 10) + " " +  flightStatus.getOperationalTimes().getActualGateArrival().getDateLocal().substring(11, 19));
			}
			// A "S" row shows published times instead, with "--" for a missing side.
			if(flightStatus.getStatus().equalsIgnoreCase("S")){
				fldr.setFlightLandingCityTime(new StringBuilder(flightStatus.getOperationalTimes().getPublishedDeparture() == null? "--":((flightStatus.getOperationalTimes().getPublishedDeparture().getDateLocal().subSequence(5, 10) + " ") 
					+ flightStatus.getOperationalTimes().getPublishedDeparture().getDateLocal().subSequence(11, 19)))
					.append(" - ").append(flightStatus.getOperationalTimes().getPublishedArrival() == null? "--":((flightStatus.getOperationalTimes().getPublishedArrival().getDateLocal().subSequence(5, 10) + " ") 
					+ flightStatus.getOperationalTimes().getPublishedArrival().getDateLocal().subSequence(11, 19))).toString());
			}
			
			// The image, flight number and carrier on each row always come from the operating
			// flight.
			fldr.setFlightLandingCityImageState(getFlightDynamicImageResource(flightStatus.getStatus()));
			fldr.setFlightLandingCityFlightNumber(flightStatus.getFlightNumber());
			fldr.setFlightLandingCityCarrieFsCode(flightStatus.getCarrierFsCode());
			fLists.add(fldr);
		}
		
		for(FlightDynamicFromFSFlightStatuses flightStatus : flightStatuses) {
			
			// Statuses without codeshares add no extra rows.
			if(flightStatus.getCodeshares() != null){
				
				for(FlightDynamicFromFSCodeshares dynamic : flightStatus.getCodeshares()){
					
					FlightDynamicFromFSDetail fldr = new FlightDynamicFromFSDetail(); 
					// Only the title uses the codeshare's own code and number. The route, times,
					// image, number and carrier fields are copied from the operating flight, so
					// tapping a codeshare row carries the operating flight's identifiers.
					fldr.setFlightLandingCityName(new StringBuilder(String.valueOf(dynamic.getFsCode()))
						.append(dynamic.getFlightNumber()).append(" ")
						.append(getAirlineByFsCode(dynamic.getFsCode()).getName()).toString());
					fldr.setFlightLandingCityAirport(new StringBuilder(String.valueOf(getAirportInfoByIata(flightStatus.getDepartureAirportFsCode()).getName()))
						.append(" - ")
						.append(getAirportInfoByIata(flightStatus.getArrivalAirportFsCode()).getName()).toString());
					
					fldr.setFlightLandingCityTime(new StringBuilder(flightStatus.getOperationalTimes().getActualGateDeparture() == null? "": (new StringBuilder(flightStatus.getOperationalTimes().getActualGateDeparture().getDateLocal().substring(5, 10)).append(" ")
						.append(flightStatus.getOperationalTimes().getActualGateDeparture().getDateLocal().substring(11, 19))).toString())
						.append(" - ").append(flightStatus.getOperationalTimes().getEstimatedGateArrival() == null? "":(new StringBuilder(flightStatus.getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(5, 10)).append(" ")
						.append(flightStatus.getOperationalTimes().getEstimatedGateArrival().getDateLocal().substring(11, 19))).toString()).toString());
					
					if(flightStatus.getStatus().equalsIgnoreCase("C")){
						fldr.setFlightLandingCityTime("航班已取消");
					}
					if(flightStatus.getStatus().equalsIgnoreCase("L")){
						fldr.setFlightLandingCityTime(flightStatus.getOperationalTimes().getActualGateArrival() == null? "由于未知原因，暂未获取到降落时间":"航班已于" + flightStatus.getOperationalTimes().getActualGateArrival().getDateLocal().substring(5, 10) + " " +  flightStatus.getOperationalTimes().getActualGateArrival().getDateLocal().substring(11, 19));
					}
					if(flightStatus.getStatus().equalsIgnoreCase("S")){
						fldr.setFlightLandingCityTime(new StringBuilder(flightStatus.getOperationalTimes().getPublishedDeparture() == null? "--":((flightStatus.getOperationalTimes().getPublishedDeparture().getDateLocal().subSequence(5, 10) + " ") 
							+ flightStatus.getOperationalTimes().getPublishedDeparture().getDateLocal().subSequence(11, 19)))
							.append(" - ").append(flightStatus.getOperationalTimes().getPublishedArrival() == null? "--":((flightStatus.getOperationalTimes().getPublishedArrival().getDateLocal().subSequence(5, 10) + " ") 
							+ flightStatus.getOperationalTimes().getPublishedArrival().getDateLocal().subSequence(11, 19))).toString());
					}
					
					fldr.setFlightLandingCityImageState(getFlightDynamicImageResource(flightStatus.getStatus()));
					fldr.setFlightLandingCityFlightNumber(flightStatus.getFlightNumber());
					fldr.setFlightLandingCityCarrieFsCode(flightStatus.getCarrierFsCode());
					fLists.add(fldr);
				}
				
			}

		}
		
		// The list is empty when there are no statuses.
		return fLists;
	}
	
	/**名称格式化  type 判断标题页*/
	private String setAirportNameFormat(String airportName, boolean language, int type){
		// A shortened name keeps a head, adds "..." and keeps a tail. Example for PAGE_H1 with
		// language true: a 20-character name becomes 12 + 3 + 4 = 19 characters. With language
		// false, any name over 8 characters becomes 6 + 3 + 2 = 11. An unmatched type returns the
		// name unchanged.
		switch(type){
			case PAGE_H1: 
						  if(language && airportName.length() > 16){
							  airportName = airportName.substring(0, 12) + "..."+ airportName.substring(airportName.length() - 4, airportName.length());
						  }
						  if(!language && airportName.length() > 8){
							  airportName = airportName.substring(0, 6) + "..."+ airportName.substring(airportName.length() - 2, airportName.length());
						  }
						  break; 
			// With language false, PAGE_H2 applies no limit. With language true, a name over 28
			// characters becomes 24 + 3 + 4 = 31.
			case PAGE_H2:
					      if(language && airportName.length() > 28){
					    	  airportName = airportName.substring(0, 24) + "..."+ airportName.substring(airportName.length() - 4, airportName.length());
					      }
						  break; 
			// With language true, PAGE_H3 turns a name over 22 characters into 18 + 3 + 4 = 25
			// characters. Otherwise the name is left as is.
			case PAGE_H3:
				      	  if(language && airportName.length() > 22){
				      		airportName = airportName.substring(0, 18) + "..."+ airportName.substring(airportName.length() - 4, airportName.length());
				      	  }
				      	  break; 
			// PAGE_H4 never shortens, so route tips carry full names.
			case PAGE_H4:
					      break; 
						
		}
	    return airportName;
	}
	//获取进度条数据（分钟）：总时间 = 预计到达时间 - 实际起飞时间；
	//已飞行时间 = 当前UTC时间 - 实际起飞时间
	private long[] getFlightProgress(String atdt, String etat) {
		// Slot MAX holds the total minutes and slot PRO holds the minutes already flown.
		long[] time = new long[2];
        // The quoted 'Z' is matched as literal text, and the formatter keeps the default time
        // zone. So both UTC strings are read as if they were device-local wall-clock times.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        Calendar start = Calendar.getInstance();
        try {
			// If parsing fails, the stack trace is printed and start keeps the current time. The
			// same applies to end below.
			start.setTime(df.parse(atdt));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
		Calendar end = Calendar.getInstance();
        try {
			end.setTime(df.parse(etat));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        Calendar now = Calendar.getInstance();
        // Subtracting the zone and DST offsets turns the device's local "now" into UTC wall-clock
        // time, which puts it on the same footing as the two parsed times.
        now.add(Calendar.MILLISECOND, -(now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET))); 
        
        // Example: departure at 10:00, estimated arrival at 12:30, now at 11:15 UTC. Interval =
        // 150, intervalGone = 75, so progress = 75 of 150 minutes. Integer division truncates
        // toward zero. Progress passes the maximum after the estimated arrival, and goes negative
        // before departure.
        long interval = (end.getTime().getTime() - start.getTime().getTime())  / 1000  / 60;
        long intervalGone = (end.getTime().getTime() - now.getTime().getTime()) / 1000  / 60;
        time[MAX] = interval;
        time[PRO] = interval - intervalGone;
        
	    return time;
	}
	
    //行李转盘	
	private String getLuggage(String luggage){
		// Null, empty and the text "null" in any letter case all become "--". Anything else is
		// returned unchanged.
		if(luggage == null || luggage.equalsIgnoreCase("") || luggage.equalsIgnoreCase("null")){
			return "--";
		}
			return luggage;
	}
	
	private String getDepartureGate(String terminal){
		// Applies the same placeholder rule as getLuggage, for the departure gate.
		if(terminal == null || terminal.equalsIgnoreCase("") || terminal.equalsIgnoreCase("null")){
			return "--";
		}
			return terminal;
	}
	
	/**传入IATA获取对应的机场对象*/
	private FlightDynamicFromFSAirports getAirportInfoByIata(String iata) {
		// Returns a new, empty airport object when the code is missing or unmatched, so callers
		// always get a non-null object.
		FlightDynamicFromFSAirports airport = new FlightDynamicFromFSAirports();
		
		if(iata == null || iata.equalsIgnoreCase("") || iata.equalsIgnoreCase("null")){
			return airport;
		}
		// Matching ignores case and the loop does not stop early, so with duplicate codes the last
		// match wins.
		for(FlightDynamicFromFSAirports air : this.data.getAppendix().getAirports()) {
			if(air.getIata().equalsIgnoreCase(iata)){
				airport = air;
			}
		}
		return airport;
	}
	
	/**传入航班状态代码获取航班状态文字描述*/
	private String getFlightDynamicStatusText(String status) {
	    // The map is rebuilt on each lookup, and HashMap keys are case-sensitive. So "l" gets "--"
	    // here, even though other checks in this class treat "l" as "L".
	    if (status == null || status.equalsIgnoreCase("") || status.equalsIgnoreCase("null")||getFlightStatusText().get(status) == null) {
	    	return "--";
	    }
	    return getFlightStatusText().get(status);
	}

	/**传入航班状态代码获取航班状态图像*/
	private int getFlightDynamicImageResource(String status) {
		
	    // The guard consults the text map, which holds the same eight keys as the image map. An
	    // unknown or empty code falls back to the "S" image instead of failing on a null Integer.
	    if (status == null || status.equalsIgnoreCase("") || status.equalsIgnoreCase("null") || getFlightStatusText().get(status) == null) {
	    	return getFlightStatusImage().get("S").intValue();
	    }
	    return getFlightStatusImage().get(status).intValue();
	}
	
	/**传入FsCode获取对应的航空公司对象*/
	private FlightDynamicFromFSAirlines getAirlineByFsCode(String fsCode) {
		// Mirrors getAirportInfoByIata: a blank object comes back for a missing or unmatched code,
		// and the last case-insensitive match wins.
		FlightDynamicFromFSAirlines airlines = new FlightDynamicFromFSAirlines();

		if(fsCode == null || fsCode.equalsIgnoreCase("") || fsCode.equalsIgnoreCase("null")){
			return airlines;
		}
		
		for(FlightDynamicFromFSAirlines a : this.data.getAppendix().getAirlines()){
			if(a.getFs().equalsIgnoreCase(fsCode)){
				airlines = a;
			}
		}
		return airlines;
	}
	
	/**获取航班动态数据*/
	public FlightDynamicFromFSData getData() {
		return data;
	}

	/**设置航班动态数据*/
	public void setData(FlightDynamicFromFSData data) {
		// Replaces the source for every later call. Nothing is cached from the previous data.
		this.data = data;
	}
	
}
