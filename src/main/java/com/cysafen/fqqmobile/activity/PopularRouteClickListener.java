/*
 * Opens the ticket list for the popular route at the clicked position, reading it from the routes
 * that PopularRoutesCallback stored on the search screen.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cysafen.fqqmobile.view.PopularLineLayout;
import com.cysafen.module.entity.TicketPopularRoutes;

/**
 * 常搜航线点击响应.
 */
class PopularRouteClickListener implements PopularLineLayout.RouteSelectListener{
	
	final TicketSearch search;
	
	PopularRouteClickListener(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onRouteClick(int position) {
		Intent intent = new Intent(search.context, TicketList.class);		
		Bundle bundle = new Bundle();
		TicketPopularRoutes popularRoute;
		// The position indexes search.popularRoutes, which is set only by a successful load.
		popularRoute = (TicketPopularRoutes) search.popularRoutes.get(position);
		bundle.putString("departureAirport", popularRoute.getDepa());
		bundle.putString("destinationAirport", popularRoute.getDest());
		bundle.putString("departureDate", popularRoute.getDate());
		// Cabin is always sent as E, whatever the form shows.
		bundle.putString("cabin", "E");
		bundle.putString("type", popularRoute.getType());
		intent.putExtras(bundle);
		search.startActivity(intent);
	}
}
