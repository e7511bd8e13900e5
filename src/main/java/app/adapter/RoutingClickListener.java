/*
 * Toggles which routing row is expanded. A click on the expanded row collapses it by setting -1,
 * while a click on any other row makes that row the only expanded one; the list then redraws.
 */
package app.adapter;

import android.view.View;

class RoutingClickListener implements View.OnClickListener {
	@SuppressWarnings("FieldCanBeLocal")
	final RoutingAdapter adapter;
	private final int position;
	
	RoutingClickListener(RoutingAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.selectedPosition == position) {
			adapter.selectedPosition = -1;
		} else {
			adapter.selectedPosition = position;
		}
		adapter.notifyDataSetChanged();
	}
}
