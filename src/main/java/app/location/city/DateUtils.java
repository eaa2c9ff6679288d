/*
 * Converts date strings and Date values into weekday labels, clock times and numeric
 * year-month-day parts. The weekday helpers parse a yyyy-MM-dd string, get Calendar's day number
 * from getDayOfWeek, and map it to a short or full Chinese name. Each call builds its own
 * formatter and Calendar, so no state is shared between calls.
 */
package app.location.city;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DateUtils {

	/**
	 * 获取 yyyy-MM-dd 格式日期字符串对应的星期几（简写形式，如“周一”）
	 */
	public static String getShortWeekday(String str) {
		Date date = parseDate(str, "yyyy-MM-dd");
		String week = null;
		switch (DateUtils.getDayOfWeek(date)) {
		case Calendar.SUNDAY:
			week = "周日";
			break;
		case Calendar.MONDAY:
			week = "周一";
			break;
		case Calendar.TUESDAY:
			week = "周二";
			break;
		case Calendar.WEDNESDAY:
			week = "周三";
			break;
		case Calendar.THURSDAY:
			week = "周四";
			break;
		case Calendar.FRIDAY:
			week = "周五";
			break;
		case Calendar.SATURDAY:
			week = "周六";
			break;
		}
		return week;
	}

	public static Date parseDate(String datestr, String format) {
		// 这种带时间格式为默认的
		if (format == null) {
			format = "yyyy-MM-dd HH:mm:ss.SSS";
		}
		// Returns null instead of throwing when the text does not match the pattern.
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

	/** "yyyy-MM-dd HH:mm:ss" -> "HH:mm". */
	public static String getTimeText(String str) {
		// Parsing reads from the start of the text, so extra trailing text such as milliseconds is
		// ignored. The output keeps only hour and minute: a value ending in 14:30:05 becomes
		// 14:30.
		return formatDate(parseDate(str, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
	}

	/**
	 * 获取日期是一周中的第几天， 1表示周日，2表示周一….7表示周六
	 *
	 */
	public static int getDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Sunday is 1, Monday 2, and so on up to Saturday at 7.
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取 yyyy-MM-dd 格式日期字符串对应的星期几（完整形式，如“星期一”）
	 */
	public static String getFullWeekday(String str) {
		Date date = parseDate(str, "yyyy-MM-dd");
		String week = null;
		switch (DateUtils.getDayOfWeek(date)) {
		case Calendar.SUNDAY:
			week = "星期日";
			break;
		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		}
		return week;
	}

	/**
	 * 转换成日期年月日
     */
	public static int[] toDateParts(Date date) {
		// The parts come from Calendar in the device's default time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, so one is added: January yields 1 and December 12.
		return new int[]{
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH)
		};
	}


}
