/*
 * Installs the singleton BrilezoExceptionHandler as the default uncaught handler, with a listener
 * that prints diagnostics, then triggers an integer division by zero. The listener's
 * interceptException always returns true, so the handler skips collection and doWithException is
 * not called. The exception also ends main, so test1 is not reached.
 */
package info.brilezo.frame;

import info.brilezo.frame.excetion.BrilezoExceptionHandler;
import info.brilezo.frame.excetion.BrilezoExceptionListener;

import java.util.HashMap;

public class Test {
	public static void main(String[] args) {
		BrilezoExceptionHandler instance = BrilezoExceptionHandler.getInstance();
		instance.setExceptionListener(new BrilezoExceptionListener() {
			@Override
			public void doWithException(HashMap<String, String> map) {
				System.out.println(map.get("exception"));
			}
			@Override
			public boolean interceptException(Thread thread, Throwable ex) {
				// Matches only ArithmeticException itself, not subclasses, and only the JVM's
				// message for integer division by zero.
				if(ex.getClass() == ArithmeticException.class && ex.getMessage().equals("/ by zero")) {
					System.out.println("拦截除零异常");
				}
				if(thread.isAlive()) {
					System.out.println("aaa");
				}
				if(thread.isInterrupted()) {
					System.out.println("bbbbbbbbbb");
				}
				return true;
			}
		});
		Thread.setDefaultUncaughtExceptionHandler(instance);
		Test test=new Test();
		test.test();
		test.test1();
	}
	
	public void test() {
		// Both operands are int, so this throws ArithmeticException instead of producing an
		// infinite value.
		System.out.println(100/0);
	}
	public void test1() {
		System.out.println(10);
	}
	
}
