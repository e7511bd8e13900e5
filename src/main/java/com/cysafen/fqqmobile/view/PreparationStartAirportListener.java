/*
 * Switches the filter popup to tab 3 (departure airport) and reloads the list with the departure
 * airport names.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationStartAirportListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationStartAirportListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 3;
		menu.updateList();
	}
}
