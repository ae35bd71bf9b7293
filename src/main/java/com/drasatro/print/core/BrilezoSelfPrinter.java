package com.drasatro.print.core;

/**
 * The device's own printer, used for jobs that name no printer.
 */
public interface BrilezoSelfPrinter {

	boolean selfPrint(BrilezoBaseTranslator translator);
}
