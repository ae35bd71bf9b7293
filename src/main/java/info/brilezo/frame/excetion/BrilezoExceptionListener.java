package info.brilezo.frame.excetion;

import java.util.HashMap;

/**
 * Returning true from interceptException suppresses the report; false leads to doWithException
 * with the collected map.
 */
public interface BrilezoExceptionListener {
	/**
	 * 异常处理
	 * 
	 * @param deviceInformation 设备信息，以下标识情况下可以获取
	 *  exception - 堆栈信息
	 *  buildData - 系统属性
	 *  buildVersion - java属性
	 */
	public void doWithException(HashMap<String, String> deviceInformation);
	/**
	 * 拦截异常处理，可以用于过滤一些不影响程序运行的错误，也可以用于捕获某些固定错误时的特定信息收集
	 * @param thread
	 * @param ex
	 */
	public boolean interceptException(Thread thread, Throwable ex);
}
