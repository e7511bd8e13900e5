/*
 * Reports a tap as tab index 3 to the bar's tabListener, which is read at click time; if none is
 * set, the tap has no effect.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class ShoppingTab3Listener implements View.OnClickListener
{
	final ShoppingNavigationBar	bar;

	ShoppingTab3Listener(ShoppingNavigationBar shoppingNavigationBar)
	{
		bar = shoppingNavigationBar;
	}

	@Override
	public void onClick(View v)
	{
		if( bar.tabListener != null )
		{
			bar.tabListener.onTabClick(3);
		}
	}
}
