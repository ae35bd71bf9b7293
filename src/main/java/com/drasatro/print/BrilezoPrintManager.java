/*
 * Sends print jobs to network, driver or in-process printers and drains per-printer job queues on
 * a cached pool named printCache. setInstance builds the singleton around a BrilezoPrintWorker,
 * which supplies queued jobs and receives results. open or restart sets the known printer codes,
 * each with an AtomicBoolean that is true while a drain task runs, and startPrint starts a task
 * only when that flag is false. printData picks the transport from the printer code.
 */
package com.drasatro.print;

import com.drasatro.print.core.MXLabelConfig;
import com.drasatro.print.core.BrilezoBaseTranslator;
import com.drasatro.print.core.BrilezoPrintWorker;
import com.drasatro.print.core.BrilezoSelfPrinter;
import com.drasatro.print.data.BrilezoPrintData;
import com.drasatro.print.printer.BrilezoDriverPrinter;
import com.drasatro.print.printer.BrilezoNetworkPrinter;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsNetwork;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrilezoPrintManager {

	private static BrilezoPrintManager instance;
	private BrilezoPrintWorker worker;
	private HashMap<String, AtomicBoolean> printBooleanMap;
	private BrilezoSelfPrinter selfPrinter;

	private BrilezoPrintManager(BrilezoPrintWorker worker)
	{
		this.worker = worker;
		printBooleanMap = new HashMap<>();
		BrilezoThreadManager.getInstance().createNewCachedPool("printCache");
	}
	
	public static BrilezoPrintManager getInstance()
	{
		return instance;
	}

	public static void loadConfig(MXLabelConfig config,String printer)
	{
		// Builds a label setup block. For example, width 40, height 30 and gap 2 give "SIZE 40
		// mm,30 mm \n" then "GAP 2 mm,0 mm \n", followed by DIRECTION and REFERENCE lines, all
		// encoded as GBK and sent through the static printData.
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
					// Prints jobs one by one until the queue is empty, or until the printer code
					// leaves printBooleanMap; in that case the task ends without touching any
					// flag.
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
					// The result and the job's attachment go back to the worker, and the
					// translator is cleared after the job.
					worker.onPrintResult(worker.printData(printer,data),data.getAttachment());
					data.getTranslator().clear();
				}
			}
		});
	}
	
	public static BrilezoPrintManager setInstance(BrilezoPrintWorker worker)
	{
		instance = new BrilezoPrintManager(worker);
		BrilezoDriverPrinter.getInstance().checkNewDevice();
		return instance;
	}

	public void checkNewDevice()
	{
		BrilezoDriverPrinter.getInstance().checkNewDevice();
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
    		// A code that isIp accepts goes to the network printer, and a null or blank code goes
    		// to the self printer (false if none is set). Anything else goes to the driver
    		// printer, and any exception yields false.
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
				ok = BrilezoDriverPrinter.getInstance().send2Printer(printCode, (byte[]) translator.getResult());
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
		synchronized (printBooleanMap)
		{
			for (String printer:
					printers) {
				if(!printBooleanMap.containsKey(printer))
				{
					printBooleanMap.put(printer,new AtomicBoolean(false));
				}
			}

			// Keys are copied to an array first so entries can be removed without changing the key
			// set being iterated. Printers that stay keep their flag, and a removed printer's task
			// stops at its next empty queue.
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
			// Checking and setting the flag under its lock pairs with the drain task's final
			// locked check, so a new job is either picked up by the running task or a new task is
			// started.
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
    			ok = BrilezoDriverPrinter.getInstance().send2Printer(printCode, data);
    		}
    	}
    	catch(Exception e)
		{
			ok = false;
		}
    	return ok;
    }

}
