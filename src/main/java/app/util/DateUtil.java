/*
 * Converts between date strings, epoch milliseconds, day numbers, minute and second counts and
 * Chinese day labels, using Calendar in the default time zone. Each method either reads the
 * current time or parses text with SimpleDateFormat. Most parse failures are swallowed, so the
 * Calendar keeps the current time. Day numbers divide epoch milliseconds by MILLIS_PER_DAY, so
 * they count UTC days. Labels compare yyyy-MM-dd strings against yesterday, today and tomorrow.
 */
package app.util;

import app.api.WeekdayNames;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {
	/**
	 * 86,400,000 ms. Dividing epoch milliseconds by this value truncates to whole UTC days, not
	 * local days.
	 */
	private static final long MILLIS_PER_DAY = 1000L * 60L * 60L * 24L;
	
	/**
	 * These two formatters are shared by toEpochDay, formatEpochDay and formatTimeOfDay.
	 * SimpleDateFormat keeps mutable state, so those calls must not run on several threads at
	 * once.
	 */
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    /**
     * 转换为日
     * @param string
     * @return
     */
    public static int toEpochDay(String string) {
        Calendar calendar= Calendar.getInstance();
        try {
        	// If parsing fails, the Calendar keeps the current time, so the result is today's day
        	// number.
        	calendar.setTime(DATE_FORMAT.parse(string));
        } catch (ParseException ignored) {
        }
        // For example, in a UTC zone a string parsing to 86,400,000 ms gives 1 + 1 = 2. In a UTC+8
        // zone the same local midnight is 57,600,000 ms, which gives 0 + 1 = 1.
        return (int) (calendar.getTimeInMillis() / MILLIS_PER_DAY) + 1;
    }

    /**
     * 转换为日
     * @param string
     * @param pattern
     * @return
     */
	public static int toEpochDayWithPattern(String string, String pattern) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		
		try {
			calendar.setTime(dateFormat.parse(string));
		} catch (ParseException ignored) {
		}
		return (int) (calendar.getTimeInMillis() / MILLIS_PER_DAY) + 1;
	}

    /**
     * 当前月
     * @param string
     * @param pattern
     * @return
     */
	public static int currentMonthWithPattern(String string, String pattern) {
		// Neither argument is read. Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		Calendar calendar = Calendar.getInstance();
		
		return calendar.get(Calendar.MONTH) + 1;
	}

    /**
     * 当前年
     * @param string
     * @param pattern
     * @return
     */
	public static int currentYearWithPattern(String string, String pattern) {
		// Neither argument is read. The result is the current year.
		Calendar calendar = Calendar.getInstance();
		
		return calendar.get(Calendar.YEAR);
	}

    /**
     * 格式化日
     * @param epochDay
     * @return
     */
    public static String formatEpochDay(int epochDay) {
        final Calendar calendar= Calendar.getInstance();
        // An int multiplied by a long is computed in long, so large day numbers do not overflow.
        // The result is formatted in the default zone.
        calendar.setTimeInMillis(epochDay * MILLIS_PER_DAY);
        return DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * 解析分钟
     * @param text
     * @return
     */
	public static int parseMinutes(String text) {
		int minutes = 0;
		
		// Empty text gives 0. Otherwise the text must contain a colon, and both parts must be
		// integers, for example "08:30" gives 8 * 60 + 30 = 510. Missing parts or non-numbers
		// throw exceptions.
		if (!text.equals("")) {
			String[] components = text.split(":");
			minutes = Integer.valueOf(components[0]) * 60 + Integer.valueOf(components[1]);
		}
		
		return minutes;
	}

    /**
     * 格式化
     * @param timeOfDay
     * @return
     */
	public static String formatTimeOfDay(int timeOfDay) {
		Calendar calendar = Calendar.getInstance();
		// timeOfDay is in seconds. The 8-hour shift makes a UTC+8 default zone render the epoch
		// offset as that clock time, for example 3600 gives -25,200,000 ms, shown as 01:00:00. The
		// product is computed in int before it is widened.
		calendar.setTimeInMillis(((timeOfDay - 8 * 60 * 60) * 1000));
		
		return TIME_FORMAT.format(calendar.getTime());
	}

    /**
     * 当前时分秒
     * @return
     */
	public static int currentSecondOfDay() {
		Calendar   calendar   =    Calendar.getInstance();
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);
		
		// Seconds since local midnight, from 0 to 86,399, for example 01:02:03 gives 3723. This is
		// the same unit formatTimeOfDay takes.
		return hours * 60 * 60 + minutes * 60 + seconds;
	}

    /**
     * 转为日期
     * @return
     */
	public static String todayDate() {
		Calendar calendar = Calendar.getInstance();
		
		// The month is shifted from 0-based to 1-based. Every field is zero-padded, so the output
		// matches the yyyy-MM-dd strings used elsewhere.
		return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
	}

    /**
     * 当前时间
     * @return
     */
    public static String nowDateTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = "";
        try{
            dateString = dateFormat.format(new Date());
        }catch(Exception ignored){}
        return dateString;
    }

    /**
     * 当前年
     * @return
     */
	public static int currentYear() {
		Calendar calendar = Calendar.getInstance();
		
		return calendar.get(Calendar.YEAR);
	}

    /**
     * 当前月
     * @return
     */
	public static int currentMonth() {
		Calendar calendar = Calendar.getInstance();
		
		// Unlike currentMonthWithPattern, this returns the raw 0-based month, from 0 to 11.
		return calendar.get(Calendar.MONTH);
	}

    /**
     * 当前日
     * @return
     */
	public static int currentDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		
		return calendar.get(Calendar.DATE);
	}

    /**
     * 当前时间
     * @param offset
     * @return
     */
	public static long currentTimeSecondsWithOffset(int offset){
		// Rounds the current time up to the next second when the millisecond remainder is 900 or
		// more, and truncates otherwise. It then adds offset seconds and returns milliseconds. For
		// example, 12,345,950 ms becomes 12,346 s, plus an offset of 10 gives 12,356,000.
		long hackTime = System.currentTimeMillis();
        long left = hackTime % 1000;
        long offsetHackTime = hackTime / 1000;
        
        if (left>=900){
        	offsetHackTime+=1;
        }

        offsetHackTime+=offset;
        offsetHackTime*=1000;
        
        return offsetHackTime;
	}

	/**
	 * 转化成今天的日期
	 * <p/>
	 * @return 今天的日期<br/>
	 *         <i>转换失败返回空字符串</i><br/>
	 *         <i>返回格式: yyyy-MM-dd</i>
	 */
	public static String todayDateString() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = "";
		try {
			dateString = dateFormat.format(new Date());
		} catch (Exception ignored) {
		}
		return dateString;
	}

    /**
     * 日期转化成本地时间
     * @param dateString
     * @return
     */
	public static long parseDateToMillis(String dateString) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		try {
			// An unparseable string returns the current time instead of throwing.
			calendar.setTime(dateFormat.parse(dateString));
		} catch (ParseException ignored) {
		}
		return calendar.getTimeInMillis();
	}

    /**
     * 字符串转化成本地时间
     * @param dateString
     * @param pattern
     * @return
     */
	public static long parseDateToMillisWithPattern(String dateString, String pattern) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		
		try {
			calendar.setTime(dateFormat.parse(dateString));
		} catch (ParseException ignored) {
		}
		return calendar.getTimeInMillis();
	}

    /**
     * 本地时间格式化
     * @param times
     * @return
     */
	public static String formatDate(long times){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = "";
		Date date = new Date();
		date.setTime(times);
		dateString = dateFormat.format(date);
		
		return dateString;
	}

    /**
     * 本地时间格式化
     * @param times
     * @param pattern
     * @return
     */
	public static String formatDateWithPattern(long times, String pattern){
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		String dateString = "";
		Date date = new Date();
		date.setTime(times);
		dateString = dateFormat.format(date);
		
		return dateString;
	}

    /**
     * 缩短时间
     * @param timestamp
     * @return
     */
	public static String formatShortTimestamp(String timestamp) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		String dateString = "";
		
		// The timestamp is decimal seconds, for example "60" becomes 60,000 ms. Non-numeric text
		// throws NumberFormatException.
		long time = Long.valueOf(timestamp);
		Date date = new Date(time * 1000);
		dateString = dateFormat.format(date);
		
		return dateString;
	}

	/**
	 * 计算日期相对今天的前后时间
	 * <p/>
	 * @param dateString  日期文本内容 <br/>
	 *                    <i>(格式:yyyy-MM-dd)</i>
	 * @return 返回 星期数字符串 <br/>
	 *         <i>(昨天,今天,明天)</i>
	 * @see WeekdayNames#getWeekdayName(java.util.Date)
	 */
	public static String relativeDayLabelFromText(String dateString) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		String  yesterday , today , tomorrow;

		//得到昨天的日期
		calendar.setTime(new Date(calendar.getTime().getTime() - MILLIS_PER_DAY));
		yesterday = dateFormat.format(calendar.getTime());
		
		//判断今天
		today = dateFormat.format(Calendar.getInstance().getTime());
		
		//得到明天日期
		calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendar.getTime().getTime() + MILLIS_PER_DAY));
		tomorrow = dateFormat.format(calendar.getTime());
		
		// The match is an exact string comparison, so dateString must be zero-padded yyyy-MM-dd to
		// be labelled. Anything else goes to WeekdayNames, and text that cannot be parsed arrives
		// there as the current time.
		return
			dateString.equals(yesterday) ? "昨天" :
					dateString.equals(today) ? "今天" :
							dateString.equals(tomorrow) ? "明天" :
									WeekdayNames.getWeekdayName(new Date(parseDateToMillis(dateString)));
	}

    /**
     * 计算日期相对今天的前后时间
     * @param date
     * @return
     */
	public static String relativeDayLabel(Calendar date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The given Calendar is formatted to the same pattern, so only its date part takes part in
		// the comparison.
		String dateString = dateFormat.format(date.getTime());
        String yesterday, today, tomorrow;
		
		//得到昨天的日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendar.getTime().getTime() - MILLIS_PER_DAY));
		yesterday = dateFormat.format(calendar.getTime());
		
		//判断今天
		today = dateFormat.format(Calendar.getInstance().getTime());
		
		//得到明天日期
		calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendar.getTime().getTime() + MILLIS_PER_DAY));
		tomorrow = dateFormat.format(calendar.getTime());
		
		return
			dateString.equals(yesterday) ? "昨天" :
					dateString.equals(today) ? "今天" :
							dateString.equals(tomorrow) ? "明天" :
									WeekdayNames.getWeekdayName(date);
	}

    /**
     * 星期
     * @param dateString
     * @return
     */
	public static String weekdayName(String dateString){
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = java.util.Calendar.getInstance();
		
		// A null or unparseable string leaves the Calendar at today, so today's day is returned.
		// DAY_OF_WEEK is always 1 to 7, so one case always matches.
		if (null != dateString){
			try {
				calendar.setTime(dataFormat.parse(dateString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

        String weekdayName = "";
        int weekdays = calendar.get(java.util.Calendar.DAY_OF_WEEK);
		
		switch(weekdays){
			case java.util.Calendar.SUNDAY:
				weekdayName = "日";
				break;
			case java.util.Calendar.MONDAY:
				weekdayName = "一";
				break;
			case java.util.Calendar.TUESDAY:
				weekdayName = "二";
				break;
			case java.util.Calendar.WEDNESDAY:
				weekdayName = "三";
				break;
			case java.util.Calendar.THURSDAY:
				weekdayName = "四";
				break;
			case java.util.Calendar.FRIDAY:
				weekdayName = "五";
				break;
			case java.util.Calendar.SATURDAY:
				weekdayName = "六";
		}
		
		return weekdayName;
	}

    /**
     * 以后的日期
     * @param days
     * @return
     */
    public static Calendar calendarAfterDays(int days) {
    	Calendar calendar = Calendar.getInstance();
    	
    	// Negative days move backwards, and month and year boundaries roll over as needed.
    	calendar.add(Calendar.DATE, days);
    	
    	return calendar;
    }

    /**
     * 指定日期
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static Calendar calendarOf(int year, int month, int day) {
    	Calendar calendar = Calendar.getInstance();

    	// month is 0-based, as in Calendar. The hour, minute, second and millisecond fields keep
    	// the current time's values.
    	calendar.set(year, month,day);

        return calendar;

    }
}
