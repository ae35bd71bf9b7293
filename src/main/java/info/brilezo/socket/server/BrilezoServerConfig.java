package info.brilezo.socket.server;

import info.brilezo.socket.core.BrilezoSocketConfig;

/**
 * 服务器端配置
 */
public class BrilezoServerConfig extends BrilezoSocketConfig {
}
