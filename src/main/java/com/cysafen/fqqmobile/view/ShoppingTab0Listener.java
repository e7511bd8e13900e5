/*
 * Reports a tap as tab index 0 to the bar's tabListener, which is read at click time; if none is
 * set, the tap has no effect.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class ShoppingTab0Listener implements View.OnClickListener
{
	final ShoppingNavigationBar	bar;

	ShoppingTab0Listener(ShoppingNavigationBar shoppingNavigationBar)
	{
		bar = shoppingNavigationBar;
	}

	@Override
	public void onClick(View v)
	{
		if( bar.tabListener != null )
		{
			bar.tabListener.onTabClick(0);
		}
	}
}
