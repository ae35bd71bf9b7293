package com.drasatro.print.core;

import com.drasatro.print.data.BrilezoPrintData;

/**
 * The program's side of a print queue: the print manager drains one printer with it.
 */
public interface BrilezoPrintWorker {

	/**
	 * The next job waiting for this printer, or null when its queue is empty.
	 */
	BrilezoPrintData nextPrintCacheData(String printer);

	/**
	 * Sends one job to the printer and tells whether it went through.
	 */
	boolean printData(String printer, BrilezoPrintData data);

	/**
	 * Called after each job with its outcome and the attachment the job was made with.
	 */
	void onPrintResult(boolean ok, Object attachment);
}
