/*
 * Toggles a result row's expanded state and animates its arrow icon. The flag at key 11 is read
 * after toggleExpanded runs, so true rotates the arrow from 0 to 180 degrees and false rotates it
 * back.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

class ExpandClickListener implements View.OnClickListener {
	final ResultAdapter owner;
	private final int position;
	private final ResultAdapter.ResultHolder holder;

	ExpandClickListener(ResultAdapter owner, int position, ResultAdapter.ResultHolder holder) {
		super();
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View v) {
		owner.toggleExpanded(position);
		if ((Boolean) ((SparseArray) owner.flightList.get(position)).get(11)) {
			holder.arrowIcon
					.setAnimation(owner.createRotateAnimation(holder.arrowIcon, 0.0f, 180.0f, 300));
		} else {
			holder.arrowIcon
					.setAnimation(owner.createRotateAnimation(holder.arrowIcon, 180.0f, 0.0f, 300));
		}
	}
}
