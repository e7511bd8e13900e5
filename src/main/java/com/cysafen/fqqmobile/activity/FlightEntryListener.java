/*
 * Click handler that opens the Flight activity from a BaseHomeActivity, using that activity as the
 * intent's context and passing no extras.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class FlightEntryListener implements View.OnClickListener {
	final BaseHomeActivity activity;

	FlightEntryListener(BaseHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Flight.class);
		activity.startActivity(intent);
	}
}
