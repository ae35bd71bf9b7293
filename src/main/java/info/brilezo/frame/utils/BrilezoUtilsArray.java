package info.brilezo.frame.utils;

/**
 * Byte array helpers for socket frames and printer commands.
 */
public class BrilezoUtilsArray {
	/**
	 * 拼接两个数组，first 在前
	 */
	public static byte[] combineArray(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
