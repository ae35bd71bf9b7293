/*
 * Routes print jobs to network, USB or in-process printers and runs one drain task per printer on
 * the printCache cached pool. A BrilezoPrintWorker supplies each printer's queued jobs and
 * receives their results. startPrint launches a drain task, which empties the queue and then
 * clears the printer's flag. open and restart decide which printer codes have flags, and a code
 * without one is never started.
 */
package com.drasatro.print;

import android.app.Activity;

import com.drasatro.print.core.MXLabelConfig;
import com.drasatro.print.core.BrilezoBaseTranslator;
import com.drasatro.print.core.BrilezoPrintWorker;
import com.drasatro.print.core.BrilezoSelfPrinter;
import com.drasatro.print.data.BrilezoPrintData;
import com.drasatro.print.printer.BrilezoNetworkPrinter;
import com.drasatro.print.printer.BrilezoUSBPrinter4Android;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsNetwork;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Android variant of BrilezoPrintManager with USB printers in place of driver printers. getInstance
 * returns null until setInstance runs. Each printer's flag is true while its drain task runs.
 */
public class BrilezoPrintManager4Android {

	private static BrilezoPrintManager4Android instance;
	private BrilezoPrintWorker worker;
	private HashMap<String, AtomicBoolean> printBooleanMap;
	private BrilezoSelfPrinter selfPrinter;

	private BrilezoPrintManager4Android(BrilezoPrintWorker worker)
	{
		this.worker = worker;
		printBooleanMap = new HashMap<>();
		BrilezoThreadManager.getInstance().createNewCachedPool("printCache");
	}
	
	public static BrilezoPrintManager4Android getInstance()
	{
		return instance;
	}

	public static void loadConfig(MXLabelConfig config,String printer)
	{
		// For width 60, height 40, gap 3, direction 1 and reference 0,0 this produces "SIZE 60
		// mm,40 mm \n", "GAP 3 mm,0 mm \n", "DIRECTION 1 \n" and "REFERENCE 0,0 \n". These are
		// sent as GBK bytes to the given printer.
		StringBuilder sb = new StringBuilder();
		sb.append("SIZE ");
		sb.append(config.getWidth());
		sb.append(" mm,");
		sb.append(config.getHeight());
		sb.append(" mm \n");
		sb.append("GAP ");
		sb.append(config.getGap());
		sb.append(" mm,0 mm \n");
		sb.append("DIRECTION ");
		sb.append(config.getDirection());
		sb.append(" \n");
		sb.append("REFERENCE ");
		sb.append(config.getReferenceX());
		sb.append(",");
		sb.append(config.getReferenceY());
		sb.append(" \n");
		int CLOSE_BEGIN = sb.indexOf("CLS \n", 0);
		try {
			printData(printer,sb.toString().getBytes("gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private void printCache(final String printer)
	{
		BrilezoThreadManager.getInstance().executeCached("printCache",new Runnable() {
			@Override
			public void run() {
				while (true)
				{
					// A null job means the queue looks empty; a printer code no longer in
					// printBooleanMap ends the task at once.
					BrilezoPrintData data = worker.nextPrintCacheData(printer);
					if(data == null)
					{
						AtomicBoolean printing = printBooleanMap.get(printer);
						if(printing == null)
						{
							break;
						}
						// Checked again under the flag's lock, so a job queued meanwhile is not left unprinted.
						synchronized (printing)
						{
							data = worker.nextPrintCacheData(printer);
							if(data == null)
							{
								printing.set(false);
								break;
							}
						}
					}
					// The result of printData and the job's attachment go to onPrintResult before
					// the translator is cleared.
					worker.onPrintResult(worker.printData(printer,data),data.getAttachment());
					data.getTranslator().clear();
				}
			}
		});
	}
	
	/**
	 * The Activity is passed to BrilezoUSBPrinter4Android.create, which must run before
	 * checkNewDevice or a USB print. Each call replaces the instance.
	 */
	public static BrilezoPrintManager4Android setInstance(BrilezoPrintWorker worker , Activity activity)
	{
		instance = new BrilezoPrintManager4Android(worker);
		BrilezoUSBPrinter4Android.create(activity);
		return instance;
	}

	public void checkNewDevice()
	{
		BrilezoUSBPrinter4Android.getInstance().checkNewDevice();
	}
	public BrilezoSelfPrinter getSelfPrinter() {
		return selfPrinter;
	}

	public void open(List<String> printers)
	{
		printBooleanMap.clear();
		for (String printer:
			 printers) {
			printBooleanMap.put(printer,new AtomicBoolean(false));
		}
	}
	public boolean printData(String printCode, BrilezoBaseTranslator translator)
    {
    	boolean ok = true;
    	try
    	{
    		// A code accepted by isIp goes over the network, and a null or blank code goes to
    		// selfPrinter (false when none is set). Any other code is treated as a USB printer,
    		// and an exception returns false after printing its trace.
    		if(BrilezoUtilsNetwork.isIp(printCode))
    		{
				ok = BrilezoNetworkPrinter.getInstance().newSend2Printer(printCode, (byte[]) translator.getResult());
    		}
    		else if(printCode == null || printCode.trim().isEmpty())
			{
				if(selfPrinter == null)
				{
					ok = false;
				}
				else{
					ok =  selfPrinter.selfPrint(translator);
				}

			}
    		else {
				ok = BrilezoUSBPrinter4Android.getInstance().send2Printer(printCode, (byte[]) translator.getResult());
			}
    	}
    	catch(Exception e)
		{
			e.printStackTrace();
			ok = false;
		}
    	return ok;
    }

	public void restart(List<String> printers)
	{
		// Locks the map while syncing it with the list: new codes get an idle flag, existing codes
		// keep theirs, and codes not in the list are removed.
		synchronized (printBooleanMap)
		{
			for (String printer:
					printers) {
				if(!printBooleanMap.containsKey(printer))
				{
					printBooleanMap.put(printer,new AtomicBoolean(false));
				}
			}

			// Copying the keys first lets remove run without changing the collection being
			// iterated.
			String[] old = new String[printBooleanMap.size()];
			printBooleanMap.keySet().toArray(old);
			for (String printer:
					old) {
				if(!printers.contains(printer))
				{
					printBooleanMap.remove(printer);
				}
			}
		}
	}

	public void setSelfPrinter(BrilezoSelfPrinter selfPrinter) {
		this.selfPrinter = selfPrinter;
	}

	public void startPrint(String  printer)
	{
		AtomicBoolean printing = printBooleanMap.get(printer);
		if(printing != null)
		{
			// Testing and setting the flag under its lock matches the drain task's locked recheck,
			// so either that task sees the new job or this call starts another.
			synchronized (printing)
			{
				if(!printing.get())
				{
					printing.set(true);
					printCache(printer);
				}
			}

		}
	}

	public void stop()
	{
		BrilezoThreadManager.getInstance().shutDownCachedPool("printCache");
	}
    
    public static boolean printData(String printCode,byte[] data)
    {
    	boolean ok = true;
    	try
    	{
    		if(BrilezoUtilsNetwork.isIp(printCode))
    		{
    			ok = BrilezoNetworkPrinter.getInstance().newSend2Printer(printCode, data);
    		}
    		else
    		{
    			// Any code that isIp rejects, including a blank one, goes to the USB printer.
    			// Unlike the instance printData there is no self-printer branch, and failures are
    			// not printed.
    			ok = BrilezoUSBPrinter4Android.getInstance().send2Printer(printCode, data);
    		}
    	}
    	catch(Exception e)
		{
			ok = false;
		}
    	return ok;
    }

}
