/*
 * The confirm button rebuilds the filtered routing list from the current choices, hands it to the
 * FilterListener if one is set, and then closes the popup.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationConfirmListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationConfirmListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.applyFilter();
		if( menu.filterListener != null )
		{
			menu.filterListener.onFiltered(menu.filtered);
		}
		menu.dismiss();
	}
}
