/*
 * Reports a tap as tab index 1 to the bar's tabListener, which is read at click time; if none is
 * set, the tap has no effect.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class ShoppingTab1Listener implements View.OnClickListener
{
	final ShoppingNavigationBar	bar;

	ShoppingTab1Listener(ShoppingNavigationBar shoppingNavigationBar)
	{
		bar = shoppingNavigationBar;
	}

	@Override
	public void onClick(View v)
	{
		if( bar.tabListener != null )
		{
			bar.tabListener.onTabClick(1);
		}
	}
}
