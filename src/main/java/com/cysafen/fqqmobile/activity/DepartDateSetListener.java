package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Stores the picked date as the return date, unlike its name suggests, and forces a round trip.
 */
class DepartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DepartDateClickListener outer;

    DepartDateSetListener(DepartDateClickListener paramAvailableFlightsTW$2) {
        this.outer = paramAvailableFlightsTW$2;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1,
                          int paramInt2, int paramInt3) {
        this.outer.outer.searchParams.tripType = "roundtrip";

        // Month from the picker is zero-based; 2024, 2, 9 gives "03/09/2024".
        this.outer.outer.searchParams.returnDate = String.format("%02d/%02d/%4d",
                Integer.valueOf(paramInt2 + 1),
                Integer.valueOf(paramInt3),
                Integer.valueOf(paramInt1));

        this.outer.outer.loadFlights(true);
    }
}
