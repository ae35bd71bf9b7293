/*
 * Pairs a reflected Method with an int level; both are set once at construction and have no
 * setters.
 */
package info.brilezo.socket.read;

import java.lang.reflect.Method;

/**
 * 带访问等级的执行方法
 */
public class BrilezoReadMethod {
	/** 执行等级限制 */
	private int level;
	/** 执行方法 */
	private Method method;

	public BrilezoReadMethod(int level, Method method) {
		this.level = level;
		this.method = method;
	}

	public int getLevel() {
		return level;
	}

	public Method getMethod() {
		return method;
	}
}
