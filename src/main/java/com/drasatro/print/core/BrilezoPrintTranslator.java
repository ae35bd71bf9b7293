package com.drasatro.print.core;

/**
 * A receipt builder. Widths count printer columns; align is "l", "c" or "r", and a width of -1
 * passes the text as it is.
 */
public interface BrilezoPrintTranslator extends BrilezoBaseTranslator {

	/** 打印图片，路径可带 "img::" 前缀 */
	void addImage(String filePath, int size);

	/** 打印二维码 */
	void addQrImage(String url);

	/** 添加一格，不换行 */
	void addString(String align, int length, String dataStr);

	/** 添加一格并换行 */
	void addStringLn(String align, int length, String dataStr);

	/** 切纸 */
	void cut();

	/** 打印份数 */
	void printTimes(int times);

	/** 走纸 */
	void scroll(int lines);

	void setCenter();

	/** 字体 1 到 5 */
	void setFont(int font);

	void setLeft();

	void setRight();

	void setLineSpace(int space);

	/** 蜂鸣 */
	void sing();
}
