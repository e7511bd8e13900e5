/*
 * Ordered holder of a row's menu items plus the Context they were built with. getMenuItems returns
 * the live list, so changes made through it alter the menu itself.
 */
package com.cysafen.android.animation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/***
 * 侧滑菜单：一行的菜单项，按加入的顺序排列，序号从 0 开始
 */
public class SwipeMenu {

	private final Context context;
	private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
