package com.drasatro.print.core;

/**
 * What every translator gives the print manager: its result to send, and whether it speaks a
 * label printer's command script instead of ESC/POS.
 */
public interface BrilezoBaseTranslator {

	/** 清空已生成的内容 */
	void clear();

	/** 打开钱箱 */
	void openCashbox();

	/**
	 * The bytes to send for byte printers; a built-in printer's translator may hold its own kind.
	 */
	Object getResult();

	boolean isLabel();
}
