package com.drasatro.display;

/**
 * ESC commands of a serial LED customer display, the same ones that SerialPortManager writes.
 */
public class EpsonPosPrinterCommand {

	/** 初始化显示 ESC @ */
	public static final byte[] ESC_INIT = new byte[] { 0x1B, 0x40 };

	/**
	 * 指示灯状态 ESC s n, n 为 '0' 关 '1' 单价 '2' 总计 '3' 收款 '4' 找零
	 */
	public static byte[] setDisplayState(char state) {
		return new byte[] { 0x1B, 0x73, (byte) state };
	}

	/**
	 * 波特率 ESC b n, n 为 BrilezoCustomerDisplay.getDisplayRate 的代码
	 */
	public static byte[] setDisplayRate(char rate) {
		return new byte[] { 0x1B, 0x62, (byte) rate };
	}

	/**
	 * 显示数字 ESC Q A d1..dn CR
	 */
	public static byte[] sendDisplayData(String data) {
		byte[] digits = data.getBytes();
		byte[] bytes = new byte[digits.length + 4];
		bytes[0] = 0x1B;
		bytes[1] = 0x51;
		bytes[2] = 0x41;
		System.arraycopy(digits, 0, bytes, 3, digits.length);
		bytes[bytes.length - 1] = 0x0D;
		return bytes;
	}
}
