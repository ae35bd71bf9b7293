/*
 * Small number helpers that round floats in several modes, format through a DecimalFormat pattern,
 * strip a trailing ".0" from number strings and build random digit strings. Both
 * convertLast2StrZero2String overloads use isLast2StrZero to decide whether to strip.
 */
package info.brilezo.baseframework.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class FrameUtilMath {
    /**
     * 依格式樣板格式化浮點數後轉回Float
     */
    public static float decimalMath(String template, float num) {
        // US symbols make the decimal separator a dot, so parseFloat can read the result. For
        // example, template "0.00" and 3.14159f give "3.14" and then 3.14f.
        return Float.parseFloat(new DecimalFormat(template, new DecimalFormatSymbols(Locale.US)).format(num));
    }

    /**
     * 回傳最後兩碼是否為".0"
     */
    public static boolean isLast2StrZero(String origin) {
        // A string shorter than two characters can't end in ".0". A null string throws.
        if (origin.endsWith(".0")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隨機取得n個亂數組合
     */
    public static String randomNum(int n) {
        Random rdm = new Random();
        String str = "";
        // Each digit is drawn on its own from 0 to 9, so leading zeros can occur. An n of zero or
        // less gives an empty string.
        for (int i = 0; i < n; i++)
            str += String.valueOf(rdm.nextInt(10));
        return str;
    }

    /**
     * 四捨五入數值
     */
    public static String roundMath(float num1, float num2) {
        // The float quotient is rounded half-up to one decimal: 10/3 gives 3.333… and returns
        // "3.3", and 7/4 gives 1.75 and returns "1.8". A zero divisor gives Infinity or NaN, and
        // new BigDecimal rejects both with NumberFormatException.
        return String.valueOf(new BigDecimal(num1 / num2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * 四捨五入
     */
    public static int toRoundNumber(float d) {
        return Math.round(d);
    }

    /**
     * 無條件捨去
     */
    public static int toDownNumber(float d) {
        return (int) Math.floor(d);
    }

    /**
     * 無條件進位
     */
    public static int toUpNumber(float d) {
        return (int) Math.ceil(d);
    }

    public static double xround(float num, int precision) {
        // Scales by 10^precision, rounds to a whole number, then scales back. With precision 2,
        // 3.14159 becomes 314.159, then 314, then 3.14.
        return Math.round(num * Math.pow(10, precision))
                / Math.pow(10, precision);
    }

    /**
     * 如果float轉到字串之後，最後兩碼是".0"，去除小數點後1位
     * 例如: 4.0 ， 8.0 ， 12.0
     */
    public static String convertLast2StrZero2String(float origin) {
        String target = String.valueOf(origin);
        if (isLast2StrZero(target)) {
            // String.valueOf on a float holds only one dot, so the replace removes just the
            // trailing ".0" and turns "12.0" into "12".
            return target.replace(".0", "");
        } else {
            return String.valueOf(origin);
        }
    }

    /**
     * 如果字串最後兩碼是".0"，去除小數點後1位
     * 例如: 4.0 ， 8.0 ， 12.0
     */
    public static String convertLast2StrZero2String(String origin) {
        if (isLast2StrZero(origin)) {
            // replace removes every ".0" in the string, not only the trailing one.
            return origin.replace(".0", "");
        } else {
            return origin;
        }
    }

}
