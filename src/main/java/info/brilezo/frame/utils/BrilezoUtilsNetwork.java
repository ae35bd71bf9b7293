/*
 * Checks whether text is a dotted IPv4 address.
 */
package info.brilezo.frame.utils;

import java.util.regex.Pattern;

public class BrilezoUtilsNetwork {
	private static final Pattern IPV4 = Pattern.compile(
			"((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

	/**
	 * 是否为IPv4地址，如 "192.168.1.100"；null 为 false
	 */
	public static boolean isIp(String text) {
		return text != null && IPV4.matcher(text.trim()).matches();
	}
}
