/*
 * Holds the shared settings for one socket endpoint: buffer size, port, read timeout, keepalive
 * and TCP no-delay flags, charset, message separator, heartbeat payload and a retry count. Most
 * setters return this so calls can be chained. The separator and heartbeat are stored as bytes,
 * encoded with whatever charset is current when they are set. So setCharset must come before the
 * string setters for its value to take effect.
 */
package info.brilezo.socket.core;

import java.nio.charset.Charset;

/**
 * Socket配置
 * 
 *
 */
public abstract class BrilezoSocketConfig{
	/** 发送或读取数据缓存容积 */
	protected int receiveOrSendSize = 1024 * 8;
	/** Socket端口 */
	protected int port;
	/** 读操作线程超时时间 */
	protected int readTimeOut = 10;
	/** 心跳包设置 */
	private boolean keepalive = true;
	/** Tcp数据设置 */
	private boolean tcpNodelay = false;
	/** 字符集 */
	private Charset charset = Charset.forName("UTF-8");
	/** 分割符 */
	private byte[] separator = "\n".getBytes(charset);
	/** 心跳 */
	private byte[] heartbeat = "#$#".getBytes(charset);
	/** 最大尝试接收次数 */
	protected int maxTryCount = 3;

	public Charset getCharset() {
		return charset;
	}

	public byte[] getHeartbeat() {
		return heartbeat;
	}

	public int getMaxTryCount() {
		return maxTryCount;
	}

	public int getPort() {
		return port;
	}

	public int getReadTimeOut() {
		return readTimeOut;
	}

	public int getReceiveOrSendSize() {
		return receiveOrSendSize;
	}

	public byte[] getSeparator() {
		return separator;
	}

	public boolean isKeepalive() {
		return keepalive;
	}

	public boolean isTcpNodelay() {
		return tcpNodelay;
	}

	public BrilezoSocketConfig setCharset(Charset charset) {
		this.charset = charset;
		return this;
	}

	public void setHeartbeat(byte[] heartbeat) {
		this.heartbeat = heartbeat;
	}

	public BrilezoSocketConfig setKeepalive(boolean keepalive) {
		this.keepalive = keepalive;
		return this;
	}

	public BrilezoSocketConfig setMaxTryCount(int maxTryCount) {
		this.maxTryCount = maxTryCount;
		return this;
	}

	public BrilezoSocketConfig setPort(int port) {
		this.port = port;
		return this;
	}

	public BrilezoSocketConfig setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
		return this;
	}

	public BrilezoSocketConfig setReceiveOrSendSize(int receiveOrSendSize) {
		this.receiveOrSendSize = receiveOrSendSize;
		return this;
	}

	public BrilezoSocketConfig setSeparator(byte[] separator) {
		this.separator = separator;
		return this;
	}

	/**
	 * Encodes with the current charset only. A later setCharset does not re-encode bytes already
	 * stored, so the separator keeps its old encoding.
	 */
	public BrilezoSocketConfig setSeparator(String separator) {
		return setSeparator(separator.getBytes(charset));
	}

	public BrilezoSocketConfig setTcpNodelay(boolean tcpNodelay) {
		this.tcpNodelay = tcpNodelay;
		return this;
	}

	/**
	 * Encodes with the current charset, like the string separator setter. It returns nothing, so
	 * it ends a chain of setter calls.
	 */
	public void setHeartbeat(String heartbeat) {
		this.heartbeat = heartbeat.getBytes(charset);
	}
}
