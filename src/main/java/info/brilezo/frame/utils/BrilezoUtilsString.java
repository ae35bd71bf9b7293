/*
 * String helpers: capitalising the first letter and checking a bank card number.
 */
package info.brilezo.frame.utils;

public class BrilezoUtilsString {
	/**
	 * 首字母大写："name" -> "Name"
	 */
	public static String upperCaseFirst(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	/**
	 * 银行卡号校验：13 到 19 位数字，且通过 Luhn 校验（从右数偶数位乘 2，各位之和是 10 的倍数）
	 */
	public static boolean isBankCard(String cardNumber) {
		if (cardNumber == null || !cardNumber.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < cardNumber.length(); i++) {
			// i counts from the rightmost digit, so odd i is every second digit from the right;
			// for example 8 doubles to 16 and counts as 7.
			int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}
}
