/*
 * Switches the filter popup to tab 5 (airline) and reloads the list with the airline names.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationCompanyListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationCompanyListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 5;
		menu.updateList();
	}
}
