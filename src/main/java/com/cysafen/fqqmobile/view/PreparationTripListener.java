/*
 * Switches the filter popup to tab 2 (departure time slot) and reloads the list with its options.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationTripListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationTripListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 2;
		menu.updateList();
	}
}
