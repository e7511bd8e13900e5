/*
 * Forwards a click on a calendar cell to the adapter's DaySelectListener with the page index and
 * cell position, unless the cell is empty, was disabled when bound, or no listener is set.
 */
package app.adapter;

import android.view.View;

class CalendarDayClickListener implements View.OnClickListener {
    final CalendarAdapter adapter;

    private final int position;
    private final boolean disabled;

    CalendarDayClickListener(CalendarAdapter adapter2, int position, boolean disabled) {
        this.adapter = adapter2;
        this.position = position;
        this.disabled = disabled;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dayNumbers[position] != -1 && !disabled && adapter.listener != null) {
            adapter.listener.onDaySelected(adapter.pageIndex, position);
        }
    }
}
