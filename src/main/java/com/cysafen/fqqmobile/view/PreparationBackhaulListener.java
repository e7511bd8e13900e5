/*
 * Switches the filter popup to tab 1 (return time slot) and reloads the list with its options.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationBackhaulListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationBackhaulListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 1;
		menu.updateList();
	}
}
