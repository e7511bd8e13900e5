/*
 * Stores the picked date in the flight screen's selectedDate and shows its year, month-day text
 * and weekday, using the form that matches the application language.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import app.api.WeekdayNames;

// 设置日期的监听器
class FlightDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FlightDatePickerListener listener;

    FlightDateSetListener(FlightDatePickerListener flightDatePickerListener) {
        this.listener = flightDatePickerListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfWeek) {
        this.listener.flight.selectedDate.set(1, year);
        this.listener.flight.selectedDate.set(2, month);
        this.listener.flight.selectedDate.set(5, dayOfWeek);
        this.listener.flight.departYearView.setText(String.valueOf(year));
        // Month index 2 with day 15 shows "3 - 15" in English; otherwise it shows 3, the month
        // string, 15 and the day string.
        this.listener.flight.departDateView.setText(FqqApplication.getInstance().isEnglish() ? new StringBuilder(String.valueOf(month + 1)).append(" - ").append(dayOfWeek).toString() : new StringBuilder(String.valueOf(month + 1)).append(this.listener.flight.getResources().getString(R.string.flight_month)).append(dayOfWeek).append(this.listener.flight.getResources().getString(R.string.flight_day)).toString());
        // The weekday is read from selectedDate, so the set calls above must run first.
        this.listener.flight.departDayView.setText(FqqApplication.getInstance().isEnglish() ? WeekdayNames.getShortWeekdayName(this.listener.flight.selectedDate) : WeekdayNames.getWeekdayName(this.listener.flight.selectedDate));
    }
}
