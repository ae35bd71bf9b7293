package info.brilezo.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between millisecond times and date text in the device's time zone.
 */
public class BrilezoUtilsDateTime {
	/**
	 * 按格式输出时间，如 date2String(0, "yyyy-MM-dd")
	 */
	public static String date2String(long time, String format) {
		return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String getCurrentDate(String format) {
		return date2String(System.currentTimeMillis(), format);
	}

	/**
	 * Parses text in the given format; text that is null or does not match gives 0.
	 */
	public static long string2LongDate(String dateTime, String format) {
		try {
			return new SimpleDateFormat(format, Locale.getDefault()).parse(dateTime).getTime();
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}

	/**
	 * 解析 yyyy-MM-dd 格式的日期
	 */
	public static long string2LongDate(String date) {
		return string2LongDate(date, "yyyy-MM-dd");
	}
}
