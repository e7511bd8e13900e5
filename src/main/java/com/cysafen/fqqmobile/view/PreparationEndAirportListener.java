/*
 * Switches the filter popup to tab 4 (arrival airport) and reloads the list with the arrival
 * airport names.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationEndAirportListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationEndAirportListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 4;
		menu.updateList();
	}
}
