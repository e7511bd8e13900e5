// Stand-in for the pull-to-refresh widget library's list (com.handmark.pulltorefresh.library
// PullToRefreshListView): PullToRefreshBase around a ListView (with the library's one header row),
// with the list calls the screens make on it handed on to that ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		// As in the library, the list carries one header row (the library's loading frame), so
		// item positions of the list are the adapter's positions + 1.
		list.addHeaderView(new android.widget.FrameLayout(context), null, false);
		return list;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		// The library's own check is looser at the top: it takes a first visible position of 0 or
		// 1 and compares the first child's top with the list's getTop(), not its top padding.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		int last = list.getCount() - 1;
		View lastChild = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() >= last
				&& lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
