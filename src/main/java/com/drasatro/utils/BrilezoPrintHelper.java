/*
 * Builds byte sequences for a receipt printer and newline-terminated text commands for a label
 * printer. Callers share one instance from getInstance, gather the arrays that the builder methods
 * return into a list, and pass that list to getPrintByteData to join them into one buffer. Text is
 * encoded as GBK unless a charset is given. The font arrays are public fields on the shared
 * instance, so any change to them is seen by every caller.
 */
package com.drasatro.utils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

/**
 * 带有方法的辅助类
 * 
 */
public class BrilezoPrintHelper {

	/**
	 * The getters hand back these same arrays, not copies, so writing into a returned array
	 * changes the font for every later user of the singleton.
	 */
	public byte[] font_1 = new byte[] { 0x1D, 0x21, 0x00};
	
	public byte[] font_2 = new byte[] { 0x1D, 0x21, 0x11};
	public byte[] font_3 = new byte[] { 0x1D, 0x21, 0x01};
	public byte[] font_4 = new byte[] { 0x1D, 0x21, 0x22};
	public byte[] font_5 = new byte[] { 0x1D, 0x21, 0x33};
	public byte[] font_31 = new byte[] { 0x1B,0x33,0x09,0x1C, 0x53,0x04,0x04,0x1B,0x21,0x00,0x1C,0x21,0x00};//standard
	public byte[] font_32 = new byte[] { 0x1B,0x33,0x12,0x1C, 0x53,0x00,0x00,0x1B,0x21,0x30,0x1C,0x21,0x0C};
	public byte[] font_33 = new byte[] { 0x1B,0x33,0x12,0x1C, 0x53,0x04,0x04,0x1B,0x21,0x10,0x1C,0x21,0x08};
	public byte[] font_34 = new byte[] { 0x1B,0x33,0x12,0x1C,0x53,0x02,0x02,0x1B,0x21,0x38,0x1C,0x21,0x0C};
	public byte[] font_35 = new byte[] { 0x1B,0x33,0x12,0x1C,0x53,0x04,0x04,0x1B,0x21,0x38,0x1C,0x21,0x0C};
	/**
	 * font_21 to font_25 hold the same bytes as font_1 to font_5 but are separate arrays, so
	 * setFont_1 leaves font_21 unchanged.
	 */
	public byte[] font_21 = new byte[] { 0x1D, 0x21, 0x00};
	public byte[] font_22 = new byte[] { 0x1D, 0x21, 0x11};
	public byte[] font_23 = new byte[] { 0x1D, 0x21, 0x01};
	public byte[] font_24 = new byte[] { 0x1D, 0x21, 0x22};
	public byte[] font_25 = new byte[] { 0x1D, 0x21, 0x33};
	public byte[] font_a = new byte[] { 0x1B, 0x4D, 0x08}; //1B 4D 0B  -- 1B 4D 0C(加粗)  英文字型点阵 0x01=9X17 0x08=9X24(标准) 0x0B=12X24 0x0C=12x24(加粗)
	public byte[] font_b = new byte[]{0x1C, 0x26};
	public byte[] font_c = new byte[]{0x1B, 0x2A,0x00, 0x08, 0x08};  //cjk点阵  0x08 0x08=16x16(标准)  0x08 0x0C=24x24 
	public byte[] font_d = new byte[]{0x1B, 0x4B,0x08, 0x08};  //cjk格式中英文设定   1B 4B nl nh
	public byte[] font_e = new byte[]{0x1C, 0x4B};  //cjk为24X24点阵情况下启用仿宋字型格式

	private BrilezoPrintHelper() {
	}
	
	/** 对齐居中 */
	public byte[] setCenter() {
		// Each call returns a new array, so callers may modify the result without affecting later
		// calls.
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x61;
		bytes[2] = 0x01;
		return bytes;
	}

	/** 对齐居左 */
	public byte[] setLeft() {
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x61;
		bytes[2] = 0x00;
		return bytes;
	}

	/** 对齐居右 */
	public byte[] setRight() {
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x61;
		bytes[2] = 0x02;
		return bytes;
	}

	/**
	 * 蜂鸣命令
	 * 
	 * @param count
	 *            次数
	 */
	public byte[] sing(int count) {
		byte[] bytes = new byte[4];
		bytes[0] = 0x1B;
		bytes[1] = 0x42;
		// The cast keeps only the low 8 bits, so a count of 300 is sent as 44.
		bytes[2] = (byte) count;
		bytes[3] = 0x09;
		return bytes;
	}

	/**
	 * 打开红灯
	 */
	public byte[] singAndLight(int count) {
		byte[] bytes = new byte[5];
		bytes[0] = 0x1B;
		bytes[1] = 0x43;
		bytes[2] = (byte) count;
		bytes[3] = 0x09;
		bytes[4] = 0x03;
		return bytes;
	}

	/**
	 * 设置行距
	 */
	public byte[] setLineSpace() {
		byte[] bytes = new byte[2];
		bytes[0] = 0x1B;
		bytes[1] = 0x32;
		return bytes;
	}

	/**
	 * 蜂鸣命令
	 */
	public byte[] sing() {
		byte[] bytes = new byte[4];
		bytes[0] = 0x1B;
		bytes[1] = 0x42;
		bytes[2] = 0x01;
		bytes[3] = 0x09;
		return bytes;
	}

	/**
	 * 打开红灯
	 */
	public byte[] singAndLight() {
		byte[] bytes = new byte[5];
		bytes[0] = 0x1B;
		bytes[1] = 0x43;
		bytes[2] = 0x01;
		bytes[3] = 0x09;
		bytes[4] = 0x03;
		return bytes;
	}

	/**
	 * 拼接两个字节数组
	 */
	private byte[] combineByte(byte[] first, byte[] second) {
		// The result length is the sum of both lengths, and neither input array is modified.
		byte[] bytes = new byte[first.length + second.length];
		System.arraycopy(first, 0, bytes, 0, first.length);
		System.arraycopy(second, 0, bytes, first.length, second.length);
		return bytes;
	}

	/**
	 * This is created eagerly when the class loads, and the constructor is private, so getInstance
	 * is the only way to obtain a helper.
	 */
	private static BrilezoPrintHelper instance = new BrilezoPrintHelper();

	public static BrilezoPrintHelper getInstance() {
		return instance;
	}

	/**
	 * 自动报告状态
	 */
	public byte[] autoPrinterStatus() {
		byte[] bytes = new byte[3];
		bytes[0] = 0x1D;
		bytes[1] = 0x61;
		bytes[2] = 0x0F;
		return bytes;
	}

	/**
	 * 切纸命令
	 */
	public byte[] cutPaper() {
		// The array has four bytes but only three are assigned, so the last byte is sent as 0 by
		// Java's default array value.
		byte[] bytes = new byte[4];
		bytes[0] = 0x1D;
		bytes[1] = 0x56;
		bytes[2] = 0x42;
		return bytes;
	}

	/** 返回字体格式设置1 */
	public byte[] getFont_1() {
		return font_1;
	}

	/** 返回字体格式设置2 */
	public byte[] getFont_2() {
		return font_2;
	}

	public byte[] getFont_21() {
		return font_21;
	}

	public byte[] getFont_22() {
		return font_22;
	}

	public byte[] getFont_23() {
		return font_23;
	}

	public byte[] getFont_24() {
		return font_24;
	}

	public byte[] getFont_25() {
		return font_25;
	}

	/** 返回字体格式设置3 */
	public byte[] getFont_3() {
		return font_3;
	}

	public byte[] getFont_31() {
		return font_31;
	}

	public byte[] getFont_32() {
		return font_32;
	}

	public byte[] getFont_33() {
		return font_33;
	}

	public byte[] getFont_34() {
		return font_34;
	}

	public byte[] getFont_35() {
		return font_35;
	}
	/** 返回字体格式设置4 */
	public byte[] getFont_4() {
		return font_4;
	}

	/** 返回字体格式设置5 */
	public byte[] getFont_5() {
		return font_5;
	}

	/**
	 * 根据list数据打印
	 */
	public byte[] getPrintByteData(List<byte[]> list) {
		byte[] bytes = null;
		// For an empty list this returns null. With one element it returns that same array, not a
		// copy. Each further element copies everything gathered so far, so a list of n arrays is
		// copied n minus 1 times.
		for (byte[] l : list) {
			if (bytes == null) {
				bytes = l;
			} else {
				bytes = combineByte(bytes, l);
			}
		}
		return bytes;
	}

	/**
	 * 检测打印机的工作状态
	 */
	public byte[] getPrinterStatus() {
		byte[] bytes = new byte[2];
		bytes[0] = 0x1B;
		bytes[1] = 0x76;
		return bytes;
	}

	/**
	 * 进纸
	 * 
	 * @param n
	 *            进纸行数
	 */
	public byte[] goPaper(int n) {
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x4A;
		// Values above 255 are clamped, while negative values pass straight to the cast. For
		// example, n of -1 becomes the byte 0xFF.
		if (n > 255) {
			n = 255;
		}
		bytes[2] = (byte) n;
		return bytes;
	}

	
	/**
	 * 标签机回原点
	 */
	public byte[] homeLabel() {
		try {
			byte[] data = "HOME \n".getBytes("GBK");
			return data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If GBK is unavailable, the stack trace is printed and an empty array is returned, so
		// appending the result to a command list adds nothing.
		return new byte[] {};
	}
	/**
	 * 标签机正向顺时针
	 */
	public byte[] normalDirection() {
		// The third byte keeps its default 0, and that value is the only difference from
		// reverseDirection, which sets it to 0x01.
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x7B;
		return bytes;
	}
	/**
	 * 标签机正向
	 */
	public byte[] normalDirectionLabel() {
		try {
			byte[] data = "DIRECTION 1 \n".getBytes("GBK");
			return data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new byte[] {};
	}

	/**
	 * 检测打印机的实时工作状态
	 */
	public byte[] nowPrinterStatus(byte b) {
		byte[] bytes = new byte[3];
		bytes[0] = 0x10;
		bytes[1] = 0x04;
		bytes[2] = b;
		return bytes;
	}

	/**
	 * 打开钱箱
	 */
	public byte[] openMoneyTank() {
		byte[] bytes = new byte[6];
		bytes[0] = 0x1B;
		bytes[1] = 0x70;
		bytes[2] = 0x00;
		bytes[3] = 0x1E;
		bytes[4] = (byte) 0xFF;
		bytes[5] = 0x00;
		return bytes;
	}
	/**
	 * 标签机打开钱箱
	 */
	public byte[] openMoneyTankLabel() {
		byte[] data = null;
		try {
			data = "CASHDRAWER 0, 10, 10 \n".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Unlike the other label methods, this returns null rather than an empty array when
		// encoding fails, so getPrintByteData would throw when it combines it.
		return data;
	}

	/**
	 * 根据内容打印条形码 内容长度(一维码) 内容(二维码)
	 */
	public byte[] printBarcode(String str) {
		// The length byte and the array size come from the character count, while the copy uses
		// the platform default encoding. The input must therefore encode one byte per character,
		// or arraycopy will overflow the array. Strings longer than 255 characters also wrap the
		// length byte.
		byte[] bytes = new byte[str.length() + 4];
		bytes[0] = 0x1D;
		bytes[1] = 0x6B;
		bytes[2] = 0x43;
		bytes[3] = (byte) (str.length());
		System.arraycopy(str.getBytes(), 0, bytes, 4, str.getBytes().length);
		return bytes;
	}
	
	/**
	 * 标签机打印内容
	 */
	public StringBuffer printLabelText(List<String> list) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("CLS \n");
		sbf.append("DENSITY 15 \n");
		sbf.append("SIZE 40 mm,30 mm \n");
		// Each entry is drawn 30 units below the previous one, so three strings land at y values
		// of 10, 40 and 70. There is no bound on y, so long lists run past the stated label size.
		int y = 10;
		for(Iterator<String> iterator = list.iterator();iterator.hasNext();){
			// The string is wrapped in double quotes as given, and quotes inside the string are
			// not escaped.
			String info = "\"" + iterator.next() + "\"";
			sbf.append("TEXT 10," + y + ",\"TSS24.BF2\",0,1,1," + info + " \n");
			y += 30;
		}
		// The script always starts with and ends on CLS, clearing the buffer both before and after
		// the single PRINT.
		sbf.append("PRINT 1,1 \n").append("CLS \n").append("EOP \n");
		return sbf;
	}
	
	/**
	 * 标签机打印内容
	 */
	public byte[] printLabelTextBytes(List<String> list) {
		try {
			// An encoding failure here is swallowed silently, with no stack trace, and the method
			// returns an empty array.
			return printLabelText(list).toString().getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
		}
		return new byte[]{};
	}
	
	/**
	 * 打印文字
	 */
	public byte[] printString(String text) throws UnsupportedEncodingException {
		return (text + "\n").getBytes("GBK");
	}

	//支持不带换行符打印
	public byte[] printStringNoEnter(String text) throws UnsupportedEncodingException {
		return (text).getBytes("GBK");
	}

	/**
	 * 支持各种语种根据语种打印文字
	 */
	public byte[] printString(String text, String charsetName)
			throws UnsupportedEncodingException {
		// An unknown charsetName throws UnsupportedEncodingException to the caller rather than
		// falling back to GBK.
		return (text + "\n").getBytes(charsetName);
	}
	
	/**
	 * 标签机反向逆时针
	 */
	public byte[] reverseDirection() {
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x7B;
		bytes[2] = 0x01;
		return bytes;
	}
	
	/**
	 * 标签机反向逆时针
	 */
	public byte[] reverseDirectionLabel() {
		try {
			return "DIRECTION 0 \n".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new byte[] {};
	}

	/**
	 * 设置字体格式1
	 */
	public void setFont_1(byte[] font_1) {
		// This replaces the shared field for every holder of the singleton and keeps the caller's
		// array itself, so later changes the caller makes to that array also take effect.
		this.font_1 = font_1;
	}

	/**
	 * 设置字体格式2
	 */
	public void setFont_2(byte[] font_2) {
		this.font_2 = font_2;
	}

	/**
	 * 设置字体格式3
	 */
	public void setFont_3(byte[] font_3) {
		this.font_3 = font_3;
	}

	/**
	 * 设置字体格式4
	 */
	public void setFont_4(byte[] font_4) {
		this.font_4 = font_4;
	}

	/**
	 * 设置字体格式5
	 */
	public void setFont_5(byte[] font_5) {
		this.font_5 = font_5;
	}

	/**
	 * 设置行距离
	 */
	public byte[] setLineSpace(int n) {
		// As in goPaper, only the upper bound is clamped, and negative values wrap through the
		// byte cast.
		if (n > 255) {
			n = 255;
		}
		byte[] bytes = new byte[3];
		bytes[0] = 0x1B;
		bytes[1] = 0x33;
		bytes[2] = (byte) n;
		return bytes;
	}
}
