/*
 * Looks up the print services installed on the desktop, keeps them in a map by service name, and
 * sends raw byte jobs to one of them by name. Nothing can be found until checkNewDevice has filled
 * the map. Both public methods lock the single instance, so a reload and a send never overlap.
 */
package com.drasatro.print.printer;

import java.util.HashMap;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/**
 * 驱动打印机：桌面系统中已安装的打印机，按名称发送原始数据
 */
public class BrilezoDriverPrinter {

	private static final BrilezoDriverPrinter instance = new BrilezoDriverPrinter();

	private HashMap<String, PrintService> printerMap = new HashMap<>();

	private BrilezoDriverPrinter() {
	}

	public static BrilezoDriverPrinter getInstance() {
		return instance;
	}

	/**
	 * Reloads the system's printers by name.
	 */
	public synchronized void checkNewDevice() {
		printerMap.clear();
		// Null flavor and null attributes match every installed service. When two services share a
		// name, only the last one found stays in the map.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			printerMap.put(service.getName(), service);
		}
	}

	/**
	 * Sends raw bytes to the named printer; an unknown name or a refused job gives false.
	 */
	public synchronized boolean send2Printer(String name, byte[] data) {
		PrintService service = printerMap.get(name);
		if (service == null) {
			return false;
		}
		try {
			DocPrintJob job = service.createPrintJob();
			job.print(new SimpleDoc(data, DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
