/*
 * Abstract decorator. Subclasses fill each new row's menu in createMenu and handle clicks in
 * onMenuItemClick, which onItemClick forwards to. getView builds a SwipeMenuLayout around the
 * wrapped row only once; on recycling it closes any open menu and rebinds only the content view.
 * All other adapter calls, including observer registration, go straight to the wrapped adapter.
 */
package com.cysafen.android.animation;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/***
 * 包装列表的 Adapter：每一行由原来的行视图和它的侧滑菜单组成（SwipeMenuLayout）。
 * 数据、id 和视图类型都来自被包装的 Adapter。
 */
public abstract class SwipeMenuAdapter implements WrapperListAdapter,
		SwipeMenuItemView.OnSwipeItemClickListener {

	private final Context context;
	private final ListAdapter adapter;

	public SwipeMenuAdapter(Context context, ListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	/** 为新的一行填充菜单项 */
	public abstract void createMenu(SwipeMenu menu);

	/** 某一行的第 index 个菜单项被点击 */
	public abstract void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index);

	@Override
	public void onItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
		onMenuItemClick(view, menu, index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		// The menu is created once per layout and kept through recycling. createMenu also gets no
		// position, so every row shows the same kind of menu.
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			// A recycled layout may have been swiped open at another position; closing it stops
			// the new row from appearing with its menu showing.
			layout.closeMenu();
			// The old content view is offered for reuse, so the wrapped adapter can rebind rather
			// than inflate.
			View content = adapter.getView(position, layout.getContentView(), parent);
			layout.setContentView(content);
		} else {
			View content = adapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu(context);
			createMenu(menu);
			// The menu view gets the list only when the parent is a SwipeMenuListView; any other
			// parent passes null.
			SwipeMenuListView listView = parent instanceof SwipeMenuListView ? (SwipeMenuListView) parent : null;
			SwipeMenuItemView menuView = new SwipeMenuItemView(menu, listView);
			menuView.setOnSwipeItemClickListener(this);
			layout = new SwipeMenuLayout(content, menuView);
		}
		// Set on every call because a recycled layout moves between positions, and menu handling
		// needs the current one.
		layout.setPosition(position);
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers attach to the wrapped adapter directly, so its notifyDataSetChanged reaches
		// the list without forwarding.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
