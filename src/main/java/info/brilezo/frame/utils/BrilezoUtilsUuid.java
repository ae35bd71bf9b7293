/*
 * Generates random UUID strings, with or without hyphens.
 */
package info.brilezo.frame.utils;

import java.util.UUID;

public class BrilezoUtilsUuid {
	/**
	 * 随机UUID，带横线
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 随机UUID，去掉横线（32位）
	 */
	public static String getUUIDNoLine() {
		// The 36 characters become 32.
		return getUUID().replace("-", "");
	}
}
