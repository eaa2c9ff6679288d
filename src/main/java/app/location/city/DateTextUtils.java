/*
 * Parses and formats dates with SimpleDateFormat and builds a short Chinese weekday label.
 * formatText chains a yyyy-MM-dd parse into formatOrDefault, so text that fails to parse becomes
 * an empty string instead of an error.
 */
package app.location.city;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DateTextUtils {

	/**
	 * Returns null instead of throwing when the text does not match the pattern.
	 */
	public static Date parseDate(String datestr, String format) {
		// 这种带时间格式为默认的
		if (format == null) {
			format = "yyyy-MM-dd HH:mm:ss.SSS";
		}
		// A new formatter is built on every call, so no instance is shared between threads.
		java.text.DateFormat sdf = new java.text.SimpleDateFormat(format);
		try {
			return sdf.parse(datestr);
		} catch (ParseException pe) {
			return null;
		}
	}

	public static String formatDate(Date date, String format) {
		java.text.DateFormat sdf = new java.text.SimpleDateFormat(format);
		return sdf.format(date);
	}


	public static String formatText(String value, String format) {
		// A yyyy-MM-dd value reformatted with "MM/dd" keeps only the month and day, as in 03/05.
		return formatOrDefault(parseDate(value, "yyyy-MM-dd"), format);
	}

	public static String formatOrDefault(Date value, String format) {
		if (value == null)
			return "";
		else {
			// A blank or null format falls back to a compact eight-digit year-month-day form.
			if (format == null || "".equals(format.trim())) {
				format = "yyyyMMdd";
			}
			return new SimpleDateFormat(format).format(value);
		}
	}


	/**
	 * 获取日期是星期几的简写形式（如“周一”）
	 */
	public static String getShortWeekday(Date date) {
		Calendar cal = Calendar.getInstance();
		String week = "周";
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each case appends one
		// character to the prefix.
		int dayOfWhichWeek = cal.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWhichWeek) {
		case Calendar.SUNDAY:
			week = week + "日";
			break;
		case Calendar.MONDAY:
			week = week + "一";
			break;
		case Calendar.TUESDAY:
			week = week + "二";
			break;
		case Calendar.WEDNESDAY:
			week = week + "三";
			break;
		case Calendar.THURSDAY:
			week = week + "四";
			break;
		case Calendar.FRIDAY:
			week = week + "五";
			break;
		case Calendar.SATURDAY:
			week = week + "六";
			break;
		}
		return week;
	}

}
