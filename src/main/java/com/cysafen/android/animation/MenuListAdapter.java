/*
 * Connects the swipe adapter to its owning SwipeMenuListView, handing menu building to the list
 * view's menuCreator and item clicks to its onMenuItemClickListener. Both are read at call time,
 * so they may be set after this adapter is built.
 */
package com.cysafen.android.animation;

import android.content.Context;
import android.widget.ListAdapter;

class MenuListAdapter extends SwipeMenuAdapter {
	
	final SwipeMenuListView listView;
	
	MenuListAdapter(SwipeMenuListView listView, Context context,
			ListAdapter adapter) {
		super(context, adapter);
		this.listView = listView;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		if (listView.menuCreator != null) {
			listView.menuCreator.create(menu);
		}
	}

	@Override
	public void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu,
			int index) {
		boolean flag = false;
		if (listView.onMenuItemClickListener != null) {
			flag = listView.onMenuItemClickListener.onMenuItemClick(
					view.getPosition(), menu, index);
		}
		// onMenuClose is sent only when no click listener is set or the listener returned false; a
		// true result suppresses it.
		if (listView.swipeListener != null && !flag) {
			listView.swipeListener.onMenuClose();
		}
	}

}
