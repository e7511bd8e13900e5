/*
 * Receives the new outbound date picked after a saved order's departure date was found to be in
 * the past. It formats the date as MM/dd/yyyy, sets it on the current order and persists it
 * through the DAO. If the order has more than one segment, it then opens a second picker for the
 * return date; otherwise it reloads the orders.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cysafen.fqqmobile.R;

import java.util.Calendar;

class OutboundDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final SearchResultItemClickListener owner;
    private final Calendar calendar;

    OutboundDateSetListener(final SearchResultItemClickListener listener, final Calendar cal) {
        this.owner = listener;
        this.calendar = cal;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String _year = String.valueOf(year);
        // DatePicker months are zero-based, so month index 2 becomes "3" here.
        String _month = String.valueOf(monthOfYear + 1);
        String _day = String.valueOf(dayOfMonth);

        // Zero-padding keeps the MM/dd/yyyy shape that SearchResultItemClickListener parses. For
        // example, month "3" and day "5" become "03" and "05".
        if (_month.length() == 1) {
            _month = "0" + _month;
        }
        if (_day.length() == 1) {
            _day = "0" + _day;
        }
        // The order is reached through the item listener's owner, the order loader, and its
        // collect screen.
        this.owner.owner.collect.order.setDepartureDate(new StringBuilder(String.valueOf(_month)).append("/").append(_day).append("/").append(_year).toString());
        this.owner.owner.collect.orderDao.updateRecord(this.owner.owner.collect.order);
        if (this.owner.owner.collect.order.getSegmentCount() > 1) {
            // The return picker starts from the calendar passed in, which holds the time of the
            // item click, not from the outbound date just chosen.
            this.owner.owner.collect.datePicker = new DatePickerDialog(this.owner.owner.context, new ReturnDateSetListener3(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            this.owner.owner.collect.datePicker.setTitle(this.owner.owner.context.getString(R.string.select_return_time));
            this.owner.owner.collect.datePicker.show();
        } else {
            this.owner.owner.loadOrders();
        }
    }
}
