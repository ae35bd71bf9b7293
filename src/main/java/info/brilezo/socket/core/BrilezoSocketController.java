/*
 * Bundles a config with the callbacks a worker consults: a byte read handler, an optional writer
 * and status listeners for broken, connect and close events. The two type parameters tie the
 * config subtype and the worker subtype together, so listeners receive the concrete worker type.
 */
package info.brilezo.socket.core;

import info.brilezo.socket.read.BrilezoReadByte;

public class BrilezoSocketController<C extends BrilezoSocketConfig, W extends BrilezoSocketWorker> {
	/** Socket配置 */
	protected C config;
	/** 读取处理监听 */
	protected BrilezoReadByte<W> readListener;
	/** 发送处理监听 */
	protected BrilezoWriteJson<W> writeListener;
	/** 异常处理监听 */
	protected BrilezoStatusListenerThrowable<W> brokenListener = null;
	/** 连接监听 */
	protected BrilezoStatusListener<W> connectListener = null;
	/** 关闭监听 */
	protected BrilezoStatusListener<W> closeListener = null;

	public BrilezoStatusListenerThrowable<W> getBrokenListener() {
		return brokenListener;
	}

	public C getConfig() {
		return config;
	}

	public BrilezoStatusListener<W> getConnectListener() {
		return connectListener;
	}

	public BrilezoReadByte<W> getReadListener() {
		return readListener;
	}

	public BrilezoWriteJson<W> getWriteListener() {
		return writeListener;
	}

	public void setBrokenListener(BrilezoStatusListenerThrowable<W> brokenListener) {
		this.brokenListener = brokenListener;
	}

	/**
	 * This class has no getter for the close listener. Subclasses read it through the protected
	 * field.
	 */
	public void setCloseListener(BrilezoStatusListener<W> closeListener) {
		this.closeListener = closeListener;
	}

	public void setConnectListener(BrilezoStatusListener<W> connectListener) {
		this.connectListener = connectListener;
	}

	public void setReadListener(BrilezoReadByte<W> readListener) {
		this.readListener = readListener;
	}

	/**
	 * When this is left null, BrilezoSocketWorker frames writes itself by appending the configured
	 * separator instead of calling the writer.
	 */
	public void setWriteListener(BrilezoWriteJson<W> writeListener) {
		this.writeListener = writeListener;
	}
}
