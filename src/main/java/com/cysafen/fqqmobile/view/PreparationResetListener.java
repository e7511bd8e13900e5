/*
 * The reset button sets every filter choice back to 0 and redraws the list; the popup stays open
 * and nothing is applied until confirm.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationResetListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationResetListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.resetChoices();
		menu.adapter.notifyDataSetChanged();
	}
}
