/*
 * Decorator adapter: getView delegates to the wrapped adapter and then, if a ListView is set and
 * the position is beyond the highest one animated so far, starts a slide-and-fade. Rows created
 * within DURATION ms of a batch start join that batch and get staggered start offsets, so a
 * screenful appears as a cascade. The animation state is a single counter, so the order of
 * positions asked for decides which rows animate.
 */
package com.cysafen.android.animation;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Wraps a list adapter and lets each row slide up and fade in the first time it is shown.
 * Data, ids and view types all come from the wrapped adapter; its change notifications are
 * passed on. Rows are animated only once a ListView has been given with setListView, and each
 * position only once, so scrolling back shows rows without animation.
 */
public class AnimatedListAdapter extends BaseAdapter {

	/**
	 * Length of each row's slide and fade, in ms, and also the window that groups rows into one
	 * batch.
	 */
	private static final long DURATION = 300;
	/**
	 * Extra start delay per row within a batch: offsets 0, 50, 100 ms and so on.
	 */
	private static final long DELAY_STEP = 50;

	private final ListAdapter adapter;
	/**
	 * Used only as an on/off switch and to size the slide distance; the adapter never reads rows
	 * from it.
	 */
	private ListView listView;
	/** Highest position animated so far; -1 before any row is shown. */
	private int lastAnimatedPosition = -1;
	/** Time the running batch of animations began, to stagger rows shown together. */
	private long batchStart;
	/**
	 * Rows already started in the current batch; it sets the next row's start offset.
	 */
	private int batchCount;

	public AnimatedListAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// Registered once in the constructor, so a ListView observing this adapter refreshes
		// whenever the wrapped data changes.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public ListAdapter getDecoratedAdapter() {
		return adapter;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ListView getListView() {
		return listView;
	}

	/** Lets every row animate again the next time it is shown. */
	public void reset() {
		// Batch timing is left as is, so rows shown right after a reset may still be staggered
		// into the running batch.
		lastAnimatedPosition = -1;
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
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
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
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			// A recycled row may still be running an animation from its old position; clearing it
			// lets the reused view appear at once.
			convertView.clearAnimation();
		}
		View view = adapter.getView(position, convertView, parent);
		// Positions only ever rise. After rows 0 to 7, a scroll to 8 animates it but a return to 3
		// does not, and a fling straight to 40 leaves rows 8 to 39 never animated.
		if (listView != null && view != null && position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			animate(view);
		}
		return view;
	}

	private void animate(View view) {
		long now = System.currentTimeMillis();
		// Rows laid out in the same pass start one after another.
		if (now - batchStart > DURATION) {
			batchStart = now;
			batchCount = 0;
		}
		// true makes the slide and the fade share one interpolator, so they move in step.
		AnimationSet set = new AnimationSet(true);
		// 500 is used when the list has not been measured yet; the row then starts 125 px below
		// its place. A 1200 px list gives 300 px.
		int height = listView.getHeight() > 0 ? listView.getHeight() : 500;
		set.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, height / 4f, Animation.ABSOLUTE, 0));
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.setDuration(DURATION);
		// Post-increment: the first row in a batch gets offset 0, and the counter then advances
		// for the next row.
		set.setStartOffset(DELAY_STEP * batchCount++);
		view.startAnimation(set);
	}
}
