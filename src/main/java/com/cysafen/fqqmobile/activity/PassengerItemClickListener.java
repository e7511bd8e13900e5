/*
 * Toggles a passenger's selection when its row is tapped, refreshes the list so the row redraws,
 * and keeps the picker's selected count in step.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.AdapterView;

class PassengerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TicketSelectPassenger passenger;
    
    PassengerItemClickListener(TicketSelectPassenger ticketselectpassenger) {
        passenger = ticketselectpassenger;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
    	TicketSelectPassenger.PassengerItem item = passenger.passengerItems.get(pos);
    	item.selected = !item.selected;
        passenger.adapter.notifyDataSetChanged();
    	if (item.selected) {
    		passenger.selectedCount++;
    	} else {
    		passenger.selectedCount--;
    	}
    	// Confirm is enabled only while the count is above zero. For example, tapping two rows
    	// gives 2, and tapping one of them again gives 1, so confirm stays enabled.
    	passenger.confirmButton.setEnabled(passenger.selectedCount <= 0 ? false : true);
    }
}
