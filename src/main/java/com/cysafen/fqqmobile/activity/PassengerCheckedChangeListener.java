/*
 * Keeps a passenger row's checkbox in step with the picker. It stores the checked state on the
 * item at this row's position and adjusts the selected count. Confirm is enabled only while at
 * least one passenger is picked.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.CompoundButton;

class PassengerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final TicketSelectPassenger.PassengerAdapter owner;
	private final int position;
	
	PassengerCheckedChangeListener(TicketSelectPassenger.PassengerAdapter passengerAdapter, int pos) {
		owner = passengerAdapter;
		position = pos;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean checked) {
		TicketSelectPassenger.PassengerItem item = owner.activity.passengerItems.get(position);
		item.selected = checked;
		if (item.selected) {
    		owner.activity.selectedCount++;
    	} else {
    		owner.activity.selectedCount--;
    	}
		owner.activity.confirmButton.setEnabled(owner.activity.selectedCount > 0 ? true : false);
	}
}
