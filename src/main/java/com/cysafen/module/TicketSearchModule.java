/*
 * Wraps a flight search result and exposes its routings plus three filter lists: distinct arrival
 * airport names, main airline names and departure airport names. Each list keeps the order in
 * which the routings first show the values. All readers go through data.airTicketListResponse, so
 * data must be set first.
 */
package com.cysafen.module;

import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.TicketSearchData;

import java.util.ArrayList;

/**
 * 单程返程机票搜索结果
 * 
 */
public class TicketSearchModule extends BaseModule {

    public TicketSearchData data;

    /**
     * @return the routings
     */
    public ArrayList<Routing> getRoutings() {
        // Returns the response's own list, so changes made by callers show up in data.
        return data.airTicketListResponse.routings;
    }

    @Override
    public String toString() {
        return "TicketSearchModule [data=" + data + "]";
    }

    /**
     * 获取ArrAirPorts列表
     */
    public ArrayList<String> getArrAirports() {
        // The contains check keeps first occurrences only, so arrivals A, B, A give [A, B]. The
        // scan is quadratic in the number of routings.
        ArrayList<String> arrAirports = new ArrayList<String>();
        String tmp;
        int size = data.airTicketListResponse.routings.size();
        for (int i = 0; i < size; i++) {
            tmp = data.airTicketListResponse.routings.get(i).getArrAirportName();
            if (!arrAirports.contains(tmp)) {
                arrAirports.add(tmp);
            }
        }
        return arrAirports;
    }

    /**
     * 获取AirLines列表
     */
    public ArrayList<String> getAirLineNames() {
        ArrayList<String> airLineNames = new ArrayList<String>();
        String tmp;
        int size = data.airTicketListResponse.routings.size();
        for (int i = 0; i < size; i++) {
            // Reads the mainAirlineName field directly instead of through a getter.
            tmp = data.airTicketListResponse.routings.get(i).mainAirlineName;
            if (!airLineNames.contains(tmp)) {
                airLineNames.add(tmp);
            }
        }
        return airLineNames;
    }

    /**
     * 获取DepPorts列表
     */
    public ArrayList<String> getDepAirports() {
        ArrayList<String> depPorts = new ArrayList<String>();
        String tmp;
        int size = data.airTicketListResponse.routings.size();
        for (int i = 0; i < size; i++) {
            tmp = data.airTicketListResponse.routings.get(i).getDepAirportName();
            if (!depPorts.contains(tmp)) {
                depPorts.add(tmp);
            }
        }
        return depPorts;
    }

}
