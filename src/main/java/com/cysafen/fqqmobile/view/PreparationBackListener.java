/*
 * The back button resets all six filter choices to 0 and closes the popup without applying a
 * filter.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PreparationBackListener implements View.OnClickListener
{
	final PreparationMenu	menu;

	PreparationBackListener(PreparationMenu preparationMenu)
	{
		menu = preparationMenu;
	}

	@Override
	public void onClick(View v)
	{
		menu.resetChoices();
		menu.dismiss();
	}
}
