/*
 * Second step of re-dating a saved order with a return leg. It receives the return date and
 * formats it as zero-padded MM/dd/yyyy, as the outbound step does. It then sets the date on the
 * current order, persists it through the DAO and reloads the orders.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ReturnDateSetListener3 implements DatePickerDialog.OnDateSetListener
{
    final OutboundDateSetListener owner;
    
    ReturnDateSetListener3(final OutboundDateSetListener outboundDateSetListener) {
        this.owner = outboundDateSetListener;
    }
    
    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        String _year = String.valueOf(year);
        String _month = String.valueOf(monthOfYear + 1);
        String _day = String.valueOf(dayOfMonth);

        if (_month.length() == 1) {
            _month = "0" + _month;
        }
        if (_day.length() == 1) {
            _day = "0" + _day;
        }
        // The collect screen is reached through a chain of owners: the outbound listener, then the
        // item click listener, then the order loader, then its collect field.
        this.owner.owner.owner.collect.order.setReturnDate(new StringBuilder(String.valueOf(_month)).append("/").append(_day).append("/").append(_year).toString());
        this.owner.owner.owner.collect.orderDao.updateRecord(this.owner.owner.owner.collect.order);
        // Reloading happens only after both dates are saved, so the reload sees the updated order.
        this.owner.owner.owner.loadOrders();
    }
}
