/*
 * Static helpers that round floats, format numbers as strings, test numeric text with regular
 * expressions and build random digit strings; none of them keeps state.
 */
package info.brilezo.frame.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class BrilezoUtilsMath {
	// 四舍五入取整
	public static int toRoundNumber(float number) {
		return Math.round(number);
	}

	// 向下取整
	public static int toDownNumber(float number) {
		return (int) Math.floor(number);
	}

	// 向上取整
	public static int toUpNumber(float number) {
		return (int) Math.ceil(number);
	}

	// 按格式转换为小数类型
	public static float decimalMath(String pattern, float number) {
		// Locale.US fixes the decimal point to '.', so Float.parseFloat can read the result;
		// pattern "0.00" on 3.14159 gives "3.14" and then 3.14f.
		return Float.parseFloat(new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(number));
	}

	public static double xround(float number, int keep) {
		// Scales by 10^keep, rounds to a whole number and scales back: 3.14159 with keep 2 gives
		// 314.159, then 314, then 3.14.
		return Math.round(number * Math.pow(10, keep)) / Math.pow(10, keep);
	}

	// 判断字符串是否是整数
	public static boolean isInteger(String value) {
		return !value.isEmpty() && Pattern.compile("-?[0-9]+").matcher(value).matches();
	}

	// 判断字符串是否是数字（最多两位小数）
	public static boolean isNumeric(String str) {
		// Optional minus, digits, optional point and at most two fraction digits: "12.34" passes,
		// "12.345" fails.
		return !str.isEmpty() && Pattern.compile("-?[0-9]*\\.?[0-9]{0,2}").matcher(str).matches();
	}

	public static boolean isNumericOrEmpty(String str) {
		// Same pattern as isNumeric, but the empty string is accepted.
		return str.isEmpty() || Pattern.compile("-?[0-9]*\\.?[0-9]{0,2}").matcher(str).matches();
	}

	public static String randomNum(int length) {
		Random random = new Random();
		String num = "";
		for (int i = 0; i < length; i++) {
			// Each digit is drawn on its own, so leading zeros occur; a length of 0 or less
			// returns "".
			num += String.valueOf(random.nextInt(10));
		}
		return num;
	}

	public static String roundMath(float divisor, float dividend) {
		// The float quotient is rounded half-up to one decimal, so 2/3 gives 0.6666667 and then
		// "0.7"; a zero dividend gives infinity or NaN, which new BigDecimal rejects with
		// NumberFormatException.
		return String.valueOf(new BigDecimal(divisor / dividend).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
	}

	public static boolean isNotInteger(String originalStr, String appendedStr) {
		// True only when appendedStr grew and is no longer an integer: "12" to "12a" is true, "12"
		// to "1a" is false.
		if (appendedStr.length() - originalStr.length() > 0) {
			if (!BrilezoUtilsMath.isInteger(appendedStr)) {
				return true;
			}
		}
		return false;
	}

	public static String convertLast2StrZero2String(float number) {
		String string = String.valueOf(number);
		if (isLast2StrZero(string)) {
			// replace removes every ".0" in the text; for 5.0f the text "5.0" becomes "5".
			string = string.replace(".0", "");
		}
		return string;
	}
	
	public static String convertLast2StrZero2String(String string) {
		if (isLast2StrZero(string)) {
			string = string.replace(".0", "");
		}
		return string;
	}
	
	/**
	 * A value shorter than two characters can't end in ".0".
	 */
	public static boolean isLast2StrZero(String value) {
		return value.endsWith(".0");
	}
}
