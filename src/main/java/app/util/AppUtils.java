/*
 * Static helpers used around passenger data: duration text built from minute counts, age
 * classification from a yyyy-MM-dd birthday, code-to-label lookups for document type and gender,
 * country names read from a bundled SQLite database, and regex checks for phone, mobile and email
 * input. Language-dependent output reads FqqApplication's isEnglish flag at call time, so the
 * result follows the current language setting.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cysafen.db.DatabaseHelper;
import com.cysafen.fqqmobile.FqqApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.PassengerInfo;

public class AppUtils {
	
	/**
	 * 分钟数转换为小时数
	 */
	public static String formatHours(int ms) {
		// The argument is treated as minutes, and integer division drops the remainder, so 150
		// gives 2 followed by the hour word.
		int minute = ms / 60;
		return String.format("%d"+(FqqApplication.getInstance().isEnglish()?"hour":"小时"), minute);
	}

	/**
	 * 分钟数转换为x小时y分钟
	 */
	public static String formatHoursMinutes(int ms) {
		// The argument is split into whole hours and leftover minutes; 135 gives 2 and 15, for
		// example "2H 15min" in English.
		int hours = ms / 60;
		int minutes = ms % 60;
		return String.format("%d"+(FqqApplication.getInstance().isEnglish()?"H":"小时")+" %d"+(FqqApplication.getInstance().isEnglish()?"min":"分"), hours, minutes);
	}

	/**
	 * 计算两个日期的毫秒差值 格式：MM/dd/yyyy HH:mm
	 */
	public static int millisBetween(String beginTime, String endTime) {
		Date begin=null;
		Date end=null;
		SimpleDateFormat sdf=new SimpleDateFormat("MM/dd/yyyy HH:mm");
		try {
			begin=sdf.parse(beginTime);
			end=sdf.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Difference in milliseconds between the two parsed times, cast to int.
		return (int) (end.getTime()-begin.getTime());
	}

	/**
	 * Counts whole years by subtracting the year fields, then subtracts one if the month and day
	 * of cd fall before the birthday's; with a birthday on June 15 and cd on June 14 twelve
	 * calendar years later, the result is 11.
	 */
	public static int yearsBetween(Date birthday, Date cd) {
		int result = cd.getYear() - birthday.getYear();
		if (cd.getMonth() - birthday.getMonth() < 0
				|| (cd.getMonth() - birthday.getMonth() == 0 && cd.getDate()
						- birthday.getDate() < 0)) {
			return --result;
		}
		return result;
	}

	/**
	 * 根据生日和当前日期计算该乘机人是否为成人
	 */
	public static boolean isAdult(PassengerInfo info){
		Date bd=null;
		try {
			// An unparsable birthday is treated as an adult.
			bd=new SimpleDateFormat("yyyy-MM-dd").parse(info.getBirthday());
		} catch (ParseException e) {
			return true;
		}
		// Adult means strictly more than 12 whole years, so a passenger who has just turned 12 is
		// not an adult.
		return AppUtils.isOver12Years(bd, new Date());
	}

	public static boolean isOver12Years(Date birthday, Date cd) {
		return AppUtils.yearsBetween(birthday, cd) > 12;
	}

	/**
	 * Both bounds are inclusive, so ages 2 and 12 both count; this range does not overlap isInfant
	 * (under 2) or isOver12Years (over 12).
	 */
	public static boolean isAgeBetween2And12(Date birthday, Date cd) {
		int years = AppUtils.yearsBetween(birthday, cd);
		return (years >= 2 && years <= 12);
	}

	public static boolean isInfant(Date birthday, Date cd) {
		int years = AppUtils.yearsBetween(birthday, cd);
		return years < 2;
	}

	/**
	 * 获取证件类型的中文表示
	 */
	public static String documentTypeName(char idType) {
		// Any code not listed below returns the empty string.
		String name = "";
		switch (idType) {
		case 'C':
			name = "回乡证";
			break;
		case 'D':
			name = "台湾通行证";
			break;
		case 'F':
			name = "国际海员证";
			break;
		case 'O':
			name = "其他";
			break;
		case 'P':
			name = "护照";
			break;
		case 'T':
			name = "台胞证";
			break;
		case 'W':
			name = "港澳通行证";
			break;
		}
		return name;
	}

	/**
	 * 获取性别代码的中文
	 */
	public static String genderName(char gender) {
		String name = "";
		switch (gender) {
		case 'M':
			name = "男";
			break;
		case 'F':
			name = "女";
			break;
		}
		return name;
	}

	/**
	 * 缓存目录: 外部存储不可用 (getExternalCacheDir 为 null) 时用内部缓存
	 */
	public static File cacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	/**
	 * 根据国家代码获取中文国家名
	 */
	public static String countryNameByCode(Context context,
			String idIssueCountry) {
		// Opens the database through DatabaseHelper and calls prepareDatabase before reading. The
		// method returns nameCN from the first matching row, or the empty string when no row
		// matches or any step throws.
		DatabaseHelper dbHelper = new DatabaseHelper(context,
				"fqq2.db");
		try {
			dbHelper.prepareDatabase();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"select `nameCN` from `country` where `code`=?",
							new String[] { idIssueCountry });
			while (cursor.moveToNext()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 验证手机号码格式
	 */
	public static boolean isValidMobile(String mobile) {
		// The whole string must be 11 characters: a 1, one character from the bracketed class,
		// then nine digits.
		Pattern p = Pattern.compile("^[1][3,4,5,8][0-9]{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	/**
	 * 验证固定电话号码格式
	 */
	public static boolean isValidPhone(String phone) {
		Pattern p1 = Pattern.compile("^[0][1-9][0-9]{1,2}-[0-9]{5,10}$"); // 带区号的固定电话
		Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); // 无区号的固定电话
		// The length picks the pattern: "010-12345678" (12 characters) must match the area-code
		// form, and "12345678" (8 characters) must match the plain form.
		if (phone.length() > 9) {
			Matcher m1 = p1.matcher(phone);
			return m1.matches();
		} else {
			Matcher m2 = p2.matcher(phone);
			return m2.matches();
		}
	}

	/**
	 * 验证邮箱地址格式
	 */
	public static boolean isValidEmail(String email) {
		// A local part of letters and digits, optionally separated by single '-', '|' or '.'
		// characters and ending in a letter or digit, then '@', one or more dot-terminated domain
		// labels, and an alphabetic suffix of at least two letters.
		return email
				.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
	}
}
