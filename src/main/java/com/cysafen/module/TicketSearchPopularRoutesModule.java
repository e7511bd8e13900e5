/*
 * Copies each popular route in data into a new TicketPopularRoutes, picking the English or default
 * depa and dest names according to the application's isEnglish flag.
 */
package com.cysafen.module;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.entity.TicketPopularRoutes;

import java.util.ArrayList;

/**
 * 热门航线
 */
public class TicketSearchPopularRoutesModule extends BaseModule {

    private ArrayList<TicketPopularRoutes> data;

    public ArrayList<TicketPopularRoutes> getPopularRoutes(){
    	ArrayList<TicketPopularRoutes> popularRoutesList = new ArrayList<TicketPopularRoutes>();
    	// Fresh objects mean the returned list shares no entries with data. The language flag is
    	// checked for each name at call time.
    	for (TicketPopularRoutes test : data) {
    		TicketPopularRoutes popularRoutes = new TicketPopularRoutes();
			popularRoutes.setDate(test.getDate());
			popularRoutes.setDepa(test.getDepa());
			popularRoutes.setDepaName((FqqApplication.getInstance().isEnglish()?test.getDepaNameEn():test.getDepaName()));
			popularRoutes.setDest(test.getDest());
			popularRoutes.setDestName((FqqApplication.getInstance().isEnglish()?test.getDestNameEn():test.getDestName()));
			popularRoutes.setPrice(test.getPrice());
			popularRoutes.setType(test.getType());
			popularRoutesList.add(popularRoutes);
		}
    	return popularRoutesList;
    }
}
