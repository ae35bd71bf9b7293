package info.brilezo.frame.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: text to BigDecimal and BigDecimal to text with two decimals.
 */
public class BrilezoUtilsBigDecimal {
	public static final BigDecimal BIG_DECIMAL_ZERO = BigDecimal.ZERO;

	/**
	 * Text such as " 12.5" gives 12.5; null, empty or non-numeric text (a half-typed amount) gives
	 * zero.
	 */
	public static BigDecimal getBigDecimal(String value) {
		try {
			return new BigDecimal(value.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return BIG_DECIMAL_ZERO;
		}
	}

	/**
	 * 保留两位小数，四舍五入：12.345 -> "12.35"，null -> "0.00"
	 */
	public static String bigDecimal2String_2(BigDecimal value) {
		return (value == null ? BIG_DECIMAL_ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
