/*
 * Client socket settings: the shared socket config plus a server IP.
 */
package info.brilezo.socket.client;

import info.brilezo.socket.core.BrilezoSocketConfig;

/**
 * 客户端配置，多一个服务器地址
 */
public class BrilezoClientConfig extends BrilezoSocketConfig {
	/** 服务器地址 */
	private String serverIp;

	public String getServerIp() {
		return serverIp;
	}

	/**
	 * Returns this so setters can be chained.
	 */
	public BrilezoClientConfig setServerIp(String serverIp) {
		this.serverIp = serverIp;
		return this;
	}
}
