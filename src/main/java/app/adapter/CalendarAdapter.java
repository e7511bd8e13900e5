/*
 * Renders one month of a date-range picker as a grid of day cells, the month being today's month
 * plus monthOffset. computeCalendar runs once from the constructor and fixes the month, the
 * cell-to-day table, the epoch-day bounds and the marked days. getView colors each cell from those
 * values and from dayFlags, a flat selection array shared across pages at index 42 * pageIndex +
 * position. The first and last days of the first run of set flags are drawn as departure and
 * return. Clicks reach the DaySelectListener through CalendarDayClickListener, and new flags come
 * back through setDayFlags.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import app.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class CalendarAdapter extends BaseAdapter {
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private boolean leapYear = false;
    private int daysInMonth = 0;
    /**
     * Column of day 1, from 0 for Sunday to 6 for Saturday.
     */
    private int firstWeekday = 0;

    private int startValue;
    private int endValue;
    /**
     * Epoch-day values from DateUtil, compared in isDisabled to bound the selectable range.
     */
    private int todayValue;

    private Context context;

    /**
     * One slot per cell of a six-week grid; slots outside the month hold -1.
     */
    int[] dayNumbers = new int[6 * 7];
    private boolean[] dayFlags;
    private ArrayList<Integer> markedDays = new ArrayList<Integer>();

    int pageIndex;
    DaySelectListener listener;

    private String endDate;
    private String startDate;
    private int monthOffset;
    private int displayMonth;
    private int disabledTextColor;
    private Drawable departureBackground;
    private Drawable grayBackground;
    private Drawable rangeBackground;
    private int displayYear;
    private ArrayList<String> markedDateStrings;

    public CalendarAdapter(Context context, String startDate, String endDate, int pageIndex, int monthOffset, boolean[] dayFlags, ArrayList<String> markedDateStrings, DaySelectListener listener) {
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.monthOffset = monthOffset;
        this.pageIndex = pageIndex;
        this.listener = listener;
        this.dayFlags = dayFlags;
        this.markedDateStrings = markedDateStrings;
        this.grayBackground = context.getResources().getDrawable(R.drawable.gray_shape);
        this.departureBackground = context.getResources().getDrawable(R.drawable.mall_deeporange);
        this.rangeBackground = context.getResources().getDrawable(R.drawable.mall_lightorange);
        this.disabledTextColor = Color.parseColor("#DDDDDD");
        // Must run last, after startDate, endDate, monthOffset and markedDateStrings are set,
        // because it reads all of them.
        computeCalendar();
    }

    public void setDayFlags(boolean[] dayFlags) {
        // Replaces the whole flag array; its length has to cover 42 cells for each page indexed by
        // pageIndex.
        this.dayFlags = dayFlags;
        notifyDataSetChanged();
    }

    private void computeCalendar() {
        // Today's year, month and day are read by formatting now as yyyy-M-d and splitting on the
        // dashes.
        String dateString = new SimpleDateFormat("yyyy-M-d").format(new Date());
        String[] results = dateString.split("-");
        currentYear = Integer.parseInt(results[0]);
        currentMonth = Integer.parseInt(results[1]);
        currentDay = Integer.parseInt(results[2]);

        displayYear = currentYear;
        // Normalizes the offset month into a year and a month from 1 to 12. Month 11 with offset 3
        // gives 14, so year + 1 and month 2. Offset 1 gives 12, which divides by 12, so the year
        // stays and the month is 12. Month 2 with offset -3 gives -1, so year - 1 and month -1 %
        // 12 + 12 = 11.
        displayMonth = currentMonth + monthOffset;
        if (displayMonth > 0) {
            if (displayMonth % 12 == 0) {
                displayYear = currentYear + (displayMonth / 12) - 1;
                displayMonth = 12;
            } else {
                displayYear = currentYear + (displayMonth / 12);
                displayMonth = displayMonth % 12;
            }
        } else {
            displayYear = (currentYear - 1) + displayMonth / 12;
            displayMonth = displayMonth % 12 + 12;
        }

        leapYear = isLeapYear(displayYear);
        daysInMonth = daysInMonth(leapYear, displayMonth);
        firstWeekday = firstWeekdayOf(displayYear, displayMonth);

        // Cells before day 1 and after the last day get -1; a 30-day month starting on Tuesday
        // fills cells 2 to 31 with days 1 to 30.
        for (int i = 0; i < dayNumbers.length; i++) {
            if (i < firstWeekday) {
                dayNumbers[i] = -1;
            } else if ((i >= firstWeekday) && (i < firstWeekday + daysInMonth)) {
                dayNumbers[i] = i - firstWeekday + 1;
            } else {
                dayNumbers[i] = -1;
            }
        }

        // Today is rebuilt in yyyy-M-d, while the bounds and the marked dates are parsed as
        // yyyy-MM-dd.
        todayValue = DateUtil.toEpochDayWithPattern(currentYear + "-" + currentMonth + "-" + currentDay, "yyyy-M-d");
        startValue = DateUtil.toEpochDayWithPattern(this.startDate, "yyyy-MM-dd");
        endValue = DateUtil.toEpochDayWithPattern(this.endDate, "yyyy-MM-dd");

        if (this.markedDateStrings != null) {
            for (String markedDateString : this.markedDateStrings) {
                Integer markedDay = DateUtil.toEpochDayWithPattern(markedDateString, "yyyy-MM-dd");
                this.markedDays.add(markedDay);
            }
        }
    }

    @Override
    public int getCount() {
        // Five weeks suffice unless the month spills past cell 34: a 31-day month starting on
        // Friday needs 5 + 31 = 36 cells, so six weeks are shown.
        return (daysInMonth + firstWeekday > 35) ? 42 : 35;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DayViewHolder dayViewHolder = null;

        if (convertView == null) {
            dayViewHolder = new DayViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_calendar_item, null);
            dayViewHolder.dayView = (TextView) convertView.findViewById(R.id.tv);
            dayViewHolder.hintView = (TextView) convertView.findViewById(R.id.buttom_tv);

            convertView.setTag(dayViewHolder);
        } else {
            dayViewHolder = (DayViewHolder) convertView.getTag();
        }

        // Cells holding -1 still get a date string and a disabled value, but the click listener
        // ignores them.
        String dateString = formatDate(dayNumbers[position]);
        final boolean disabled = isDisabled(dateString);

        if (dayNumbers[position] != -1) {
            dayViewHolder.dayView.setText(String.valueOf(dayNumbers[position]));
            if (disabled) {
                dayViewHolder.dayView.setBackground(grayBackground);
                dayViewHolder.dayView.setTextColor(this.disabledTextColor);
            } else {
                if (!isFlagged(position)) {
                    dayViewHolder.dayView.setBackground(grayBackground);
                    dayViewHolder.dayView.setTextColor(Color.BLACK);
                }

                // Columns 0 and 6 are Sunday and Saturday. The blue goes after the unflagged
                // defaults and before the flagged styling, so a flagged weekend cell still gets
                // white text.
                if ((position % 7) == 6 || (position % 7 == 0)) {
                    dayViewHolder.dayView.setTextColor(Color.BLUE);
                }

                if (isFlagged(position)) {
                    dayViewHolder.dayView.setBackground(rangeBackground);
                    dayViewHolder.dayView.setTextColor(Color.WHITE);
                }

                // Both indices are positions in the flat flag array, so they are compared with
                // this cell's flat index, 42 * pageIndex + position.
                int departureIndex = findDepartureIndex();
                int returnIndex = findReturnIndex();

                dayViewHolder.hintView.setText("");

                if (departureIndex == dayNumbers.length * this.pageIndex + position) {
                    dayViewHolder.dayView.setBackground(departureBackground);
                    dayViewHolder.hintView.setText("出发日期");
                }

                // A one-day selection makes both indices equal: flags false, true, false give 1
                // for both, and the cell keeps the departure hint.
                if ((returnIndex == dayNumbers.length * this.pageIndex + position) && returnIndex != departureIndex) {
                    dayViewHolder.dayView.setBackground(departureBackground);
                    dayViewHolder.hintView.setText("回程日期");
                }
            }
        }

        // A new listener on each bind carries this cell's position and the disabled value computed
        // above.
        dayViewHolder.dayView.setOnClickListener(new CalendarDayClickListener(this, position, disabled));

        return convertView;
    }

    private String formatDate(int day) {
        return displayYear + "-" + displayMonth + "-" + day;
    }

    public interface DaySelectListener {
        void onDaySelected(int pageIndex, int position);
    }

    /**
     * 早于今天、超出起止日期或已被标记的日期不可选
     */
    private boolean isDisabled(String dateString) {
        int d = DateUtil.toEpochDayWithPattern(dateString, "yyyy-M-d");

        boolean flag = true;
        // Both the start and end days are inclusive, and today itself is selectable.
        if (d >= todayValue && d >= startValue && d <= endValue) {
            flag = false;

            if (this.markedDateStrings != null) {
                Iterator<Integer> iterator = this.markedDays.iterator();
                while (iterator.hasNext()) {
                    int day = iterator.next().intValue();
                    if (day == d) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        return flag;
    }

    public String getDepartureDate() {
        int departureIndex = findDepartureIndex();
        // Requires the departure to lie on this page; the flat index minus 42 * pageIndex gives
        // the cell, whose day is joined as year-month-day without zero padding.
        int day = dayNumbers[departureIndex - pageIndex * 42];
        return displayYear + "-" + displayMonth + "-" + day;
    }

    public String getReturnDate() {
        int returnIndex = findReturnIndex();
        // Same conversion as getDepartureDate, applied to the last flagged cell of the first run.
        int day = dayNumbers[returnIndex - pageIndex * 42];
        return displayYear + "-" + displayMonth + "-" + day;
    }

    private boolean isFlagged(int position) {
        return dayFlags[dayNumbers.length * pageIndex + position];
    }

    private boolean isLeapYear(int i) {
        // Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
        return ((i % 100 == 0) && (i % 400 == 0)) || ((i % 100 != 0) && (i % 4 == 0));
    }

    private int daysInMonth(boolean leapYear, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return leapYear ? 29 : 28;
        }

        return 0;
    }

    private int firstWeekdayOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so the result runs from 0 for Sunday to 6.
        // Only year, month and day are set; the time fields keep their current values.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int findDepartureIndex() {
        // Finds the first false-to-true step and returns the index of the true; with flags F F T T
        // F it returns 2. A run starting at index 0 has no such step, and -1 means none was found.
        for (int i = 0; i < dayFlags.length - 1; ++i) {
            if (dayFlags[i] || !dayFlags[i + 1])
                continue;

            return i + 1;
        }

        return -1;
    }

    private int findReturnIndex() {
        // Finds the first true-to-false step and returns the index of the last true; with F F T T
        // F it returns 3, and it returns -1 when no set flag is followed by a clear one.
        for (int i = 0; i < dayFlags.length - 1; ++i) {
            if (!dayFlags[i] || dayFlags[i + 1])
                continue;

            return i;
        }

        return -1;
    }

    private class DayViewHolder {
        private TextView dayView;
        private TextView hintView;
    }
}
