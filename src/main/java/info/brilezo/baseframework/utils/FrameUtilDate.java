package info.brilezo.baseframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具：时间以 "yyyy-MM-dd HH:mm:ss" 文本保存，按文本比较先后
 */
public class FrameUtilDate {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，格式为 DEFAULT_FORMAT
     */
    public static String getCurrentDate() {
        return getCurrentDate(DEFAULT_FORMAT);
    }

    public static String getCurrentDate(String format) {
        return date2String(System.currentTimeMillis(), format);
    }

    /**
     * 毫秒时间转为文本，格式为 DEFAULT_FORMAT
     */
    public static String date2String(long time) {
        return date2String(time, DEFAULT_FORMAT);
    }

    public static String date2String(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd" 日期文本转为毫秒时间
     */
    public static long string2LongDate(String date) {
        return string2LongDate(date, "yyyy-MM-dd");
    }

    /**
     * Text that does not match the format gives 0. Text longer than the format is read up to the
     * end of the format, so "2020-01-02 10:00:00" read as "yyyy-MM-dd" gives that day's midnight.
     */
    public static long string2LongDate(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
