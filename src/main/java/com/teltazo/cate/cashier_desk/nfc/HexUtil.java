package com.teltazo.cate.cashier_desk.nfc;

import java.math.BigInteger;

/**
 * 处理16进制工具类
 * 
 * @category HexUtil
 */
public final class HexUtil {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * 字节数组转16进制字符串
	 * 
	 * @param src 字节数组
	 * @return 16进制字符串
	 */
	public static String toHex(byte[] src) {
		// Two chars per byte, high nibble first. Masking with 15 drops sign extension, so
		// (byte)0xF0 gives "F0".
		char[] res = new char[src.length * 2];
		final int shift = 4;
		final int mask = 15;
		int i = 0;
		int j = 0;
		while (i < src.length) {
			res[(j++)] = HEX_DIGITS[((src[i] >> shift & mask))];
			res[(j++)] = HEX_DIGITS[((src[i] >> shift - shift) & mask)];
			i++;
		}
		return new String(res);
	}

	/**
	 * 16进制字符串转字节数组
	 * 
	 * @param hex 16进制字符串
	 * @return 字节数组
	 */
	public static byte[] fromHex(String hex) {
		// Uppercasing lets "1f" decode to 0x1F. With an odd length the last char is ignored.
		hex = hex.toUpperCase();
		int maxlen = hex.length() / 2;
		byte[] bytes = new byte[maxlen];
		int m = 0;
		int n = 0;
		for (int i = 0; i < maxlen; i++) {
			int h = hex.charAt(m++);
			int l = hex.charAt(m++);
			h -= ((h <= '9') ? '0' : ('A' - 10));
			l -= ((l <= '9') ? '0' : ('A' - 10));
			bytes[n++] = (byte) ((h << 4) | (l));
		}
		return bytes;
	}

	/**
	 * 将NFC读取的16进制根据小端模式转换成10进制卡号
	 * 
	 * @param hex 16进制字符串
	 * @return 至少10位的10进制卡号
	 */
	public static String toCardNumber(String hex) {
		StringBuilder sb = new StringBuilder();
		// The bytes are reversed, whatever the UID's length (4, 7 or 10 bytes). Example:
		// "78563412" becomes "12345678", then 305419896, then "0305419896".
		if (hex.length() % 2 == 0) {
			for (int i = 0; i < hex.length() / 2; i++) {
				sb.append(hex.substring(hex.length() - (i + 1) * 2, hex.length() - i * 2));
			}
		}
		hex = new BigInteger(sb.toString(), 16).toString();
		int length = hex.length();
		for (int i = length; i < 10; i++) {
			hex = "0" + hex;
		}

		return hex;
	}

	/**
	 * 整数的低 bytesToHex 个字节转换为16进制字符串
	 * 
	 * @param value 整数
	 * @param bytesToHex 转换的字节数
	 * @return 16进制字符串
	 */
	public static String intToHex(int value, int bytesToHex) {
		// bytesToHex is expected in 1..4. The shift moves the wanted bytes to the top, so (0x1234,
		// 2) gives "1234".
		int v = value << (32 - 8 * bytesToHex);
		char[] res = new char[2 * bytesToHex];
		int j = 0;
		for (int i = 0; i < bytesToHex; i++) {
			res[(j++)] = HEX_DIGITS[((v >> 28 & 0xF))];
			res[(j++)] = HEX_DIGITS[((v >> 24 & 0xF))];
			v <<= 8;
		}
		return new String(res);
	}

}
