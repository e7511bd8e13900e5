/*
 * Describes one bookable fare route: prices, airline data and a list of Trip objects, each made of
 * Segment objects. The derived getters walk trips and segments by index. They assume the first
 * trip exists and has at least one segment; getArrAirportName2 also needs a second trip. With a
 * null or empty list they throw instead of returning a default.
 */
package com.cysafen.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 线路信息
 */
public class Routing implements Serializable {
	/**
	 * A fixed serialization id, so Java deserialization accepts streams that carry this id;
	 * changing it makes those streams fail.
	 */
	private static final long serialVersionUID = 5902696307104759553L;

	public boolean domesticTicket;//true代表国内票，false代表国际票
	public String departureTrip;
	public String returnTrip;
	public String code;
	/**
	 * Adult and child sales prices and taxes are doubles, which the price getters add up. The
	 * total-price fields further down are Strings and are not used by those getters.
	 */
	public double adultSalesPrice;//成人票销售价，不包括机场税等额外费用
	public double adultTotalPrice;
	public double adultTax;
	public double childSalesPrice;//儿童票销售价，不包括机场税等额外费用
	public double childTax;
	public String childTotalPrice;
	public String totalSalesPrice;
	public String totalPrice;
	public String privateFareType;//私有价格的类型
	public String maxSeats;//最多可以购买的人数
	public String mainAirlineCode;// 主航空公司代码
	public String mainAirlineName;// 主航空公司名称
	public String childBasePrice;//儿童票面，不包括机场税等额外费用
	public String adultBasePrice;//成人票面，不包括机场税等额外费用
	public String cabin;// 舱位
	public String duration;//飞行时间
	public String gds;// 数据源
	public String tripTime;
	public String returnDate;
	public String departureDate;
	public String utm_cid;
	public String apiRouting;
	public String flightSegmentClass;
	public String lastTicketDate;

	public boolean publishFare;// 是否为公开价
	public boolean layover;
	public boolean operatedBy;
	public boolean overnightStay;
	public boolean overnightFlight;
	public boolean majorAirline;

	/**
	 * Each list entry is one direction of travel; isRoundTrip and getBackTime depend on how many
	 * entries there are.
	 */
	public List<Trip> trips;// 去的行程 和 回的行程
	public String key;

	public double getAdultPrice() {
		// Returns sales price plus tax, for example 1000.0 + 120.5 = 1120.5; adultTotalPrice is
		// not consulted.
		return adultSalesPrice + adultTax;
	}

	public double getChildPrice() {
		// Same sum for a child, for example 800.0 + 60.0 = 860.0.
		return childSalesPrice + childTax;
	}

	public String getDepAirportName() {
		// Reads the first segment of the first trip; throws if either list is empty.
		return trips.get(0).segments.get(0).departureAirportName;
	}

	public String getAirlineName() {
		return mainAirlineName;
	}

	public String getAirLineCode() {
		return mainAirlineCode;
	}

	public String getArrAirportName() {
		// Takes the last segment of the first trip, so with three segments it reads index 2.
		Trip trip = trips.get(0);
		int size = trip.segments.size();
		return trip.segments.get(size-1).arrivalAirportName;
	}	
	public String getArrAirportName2() {
		// Needs at least two trips; on a one-way route trips.get(1) throws
		// IndexOutOfBoundsException.
		Trip trip = trips.get(1);
		int size = trip.segments.size();
		return trip.segments.get(size-1).arrivalAirportName;
	}	

	public int getTransferTime() {
		// Counts connections in the first trip: one segment gives 0, three give 2, and an empty
		// segment list gives -1.
		return trips.get(0).segments.size() - 1;
	}

	public String getDepTime() {
		return trips.get(0).segments.get(0).departureTime;
	}
	
	public String getBackTime() {
		// Uses the last trip, so on a one-way route it returns the same time as getDepTime.
		return trips.get(trips.size() -1 ).segments.get(0).departureTime;
	}
	

	public boolean isRoundTrip() {
		// True only for exactly two trips; one trip, or three or more, gives false.
		return trips.size() == 2 ? true : false;
	}
}
