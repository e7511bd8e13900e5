/*
 * Switches the filter popup back to tab 0 (transfer count) and reloads the list with its options.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationTransferListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationTransferListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.tab = 0;
		menu.updateList();
	}
}
