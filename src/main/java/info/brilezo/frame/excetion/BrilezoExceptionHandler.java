/*
 * Acts as one shared Thread.UncaughtExceptionHandler that forwards uncaught exceptions to a single
 * registered listener. When the listener's interceptException returns false, the handler writes
 * the stack trace text and grouped system properties into the information map, then hands that map
 * to doWithException. With no listener set, nothing is recorded or reported. The same map is
 * reused across calls, so each report overwrites the same three keys.
 */
package info.brilezo.frame.excetion;

import com.alibaba.fastjson.JSON;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * 异常捕获监听
 *
 */
public class BrilezoExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static BrilezoExceptionHandler instance = new BrilezoExceptionHandler();
	private BrilezoExceptionListener exceptionListener;
	
	// 用来存储设备信息和异常信息
	protected HashMap<String, String> information = new HashMap<>();
	
	private BrilezoExceptionHandler() {
		
	}
	
	public static BrilezoExceptionHandler getInstance() {
		return instance;
	}

	/**
	 * 保存错误信息
	 * 
	 * @param ex
	 */
	private void saveCrashInfo2Map(Throwable ex) {
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		information.put("exception", info.toString());
	}
	
	/**
	 * 收集设备参数信息
	 */
	protected void collectDeviceInfo() {
		HashMap<String, String> buildData = new HashMap<String, String>();
		HashMap<String, String> buildVersion = new HashMap<String, String>();
		for(String key : System.getProperties().stringPropertyNames()) {
			String value = System.getProperty(key, "null");
			// Example: java.version goes to buildVersion while os.name goes to buildData; each
			// group is stored as a fastjson string.
			if(key.startsWith("java.")) {
				buildVersion.put(key, value);
			}else {
				buildData.put(key, value);
			}
		}
		information.put("buildData", JSON.toJSONString(buildData));
		information.put("buildVersion", JSON.toJSONString(buildVersion));
	}
	
	public void setExceptionListener(BrilezoExceptionListener exceptionListener) {
		this.exceptionListener = exceptionListener;
	}
	
	@Override
	public synchronized void uncaughtException(Thread thread, Throwable ex) {
		// Because of short-circuit order, interceptException runs only when a listener exists, and
		// a true return suppresses collection; synchronized keeps concurrent reports from
		// interleaving their entries.
		if(exceptionListener != null && !exceptionListener.interceptException(thread, ex)) {
			saveCrashInfo2Map(ex);
			collectDeviceInfo();
			// The listener receives the shared field itself, so a later exception changes what it
			// holds.
			exceptionListener.doWithException(information);
		}
	}
}
