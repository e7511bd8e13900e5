/*
 * Turns a day of the week into a display label, taking a Calendar, a Date or a raw
 * Calendar.DAY_OF_WEEK value. The Calendar and Date overloads only extract that value and pass it
 * to the int version. Long names switch between English abbreviations and Chinese names by the
 * application's isEnglish flag, while short names are always English.
 */
package app.api;

import com.cysafen.fqqmobile.FqqApplication;

import java.util.Calendar;
import java.util.Date;

public class WeekdayNames {

    public static String getWeekdayName(Calendar cal) {
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return getWeekdayName(day);
    }
    /**
     * Calendar.getInstance() uses the default time zone, so the same Date can give a different
     * weekday on a device set to another zone.
     */
    public static String getWeekdayName(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return getWeekdayName(day);
    }

    /**
     * Expects Calendar.SUNDAY (1) through Calendar.SATURDAY (7), and any other value leaves the
     * result as the empty string. The English labels here include "Tues" and "Thur", which differ
     * from the "Tue" and "Thu" returned by getShortWeekdayName.
     */
    public static String getWeekdayName(int day) {
        String dayOfweek = "";

        // The language is checked on every call and nothing is cached, so a change to the
        // application's language shows on the next call.
        if (FqqApplication.getInstance().isEnglish()) {
            switch (day) {
                case Calendar.SUNDAY:
                    dayOfweek = "Sun";
                    break;
                case Calendar.MONDAY:
                    dayOfweek = "Mon";
                    break;
                case Calendar.TUESDAY:
                    dayOfweek = "Tues";
                    break;
                case Calendar.WEDNESDAY:
                    dayOfweek = "Wed";
                    break;
                case Calendar.THURSDAY:
                    dayOfweek = "Thur";
                    break;
                case Calendar.FRIDAY:
                    dayOfweek = "Fri";
                    break;
                case Calendar.SATURDAY:
                    dayOfweek = "Sat";
                    break;
            }
        }else{
            switch (day) {
                case Calendar.SUNDAY:
                    dayOfweek = "星期日";
                    break;
                case Calendar.MONDAY:
                    dayOfweek = "星期一";
                    break;
                case Calendar.TUESDAY:
                    dayOfweek = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    dayOfweek = "星期三";
                    break;
                case Calendar.THURSDAY:
                    dayOfweek = "星期四";
                    break;
                case Calendar.FRIDAY:
                    dayOfweek = "星期五";
                    break;
                case Calendar.SATURDAY:
                    dayOfweek = "星期六";
                    break;
            }
        }
        return dayOfweek;
    }
    public static String getShortWeekdayName(Calendar cal) {
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return getShortWeekdayName(day);
    }

    public static String getShortWeekdayName(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return getShortWeekdayName(day);
    }

    /**
     * Ignores the application language, so it returns English even when getWeekdayName would
     * return Chinese. An out-of-range day gives the empty string.
     */
    public static String getShortWeekdayName(int day) {
        String dayOfweek = "";
        switch (day) {

            case Calendar.SUNDAY:
                dayOfweek = "Sun";
                break;
            case Calendar.MONDAY:
                dayOfweek = "Mon";
                break;
            case Calendar.TUESDAY:
                dayOfweek = "Tue";
                break;
            case Calendar.WEDNESDAY:
                dayOfweek = "Wed";
                break;
            case Calendar.THURSDAY:
                dayOfweek = "Thu";
                break;
            case Calendar.FRIDAY:
                dayOfweek = "Fri";
                break;
            case Calendar.SATURDAY:
                dayOfweek = "Sat";
                break;
        }
        return dayOfweek;
    }
}
