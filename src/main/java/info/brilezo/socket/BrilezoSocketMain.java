/*
 * Keeps one process-wide instance that holds server and client controllers under string keys and
 * owns the thread pools they run on. initialize creates the instance, the pool names and the pools
 * under a lock on SERIAL_NUMBER. release shuts those pools down, empties both maps and drops the
 * instance under the same lock. getInstance returns null before initialize and after release, and
 * callers must check for that. The same SERVER_POOL_NAME is given to both a single pool and a
 * cached pool, and release shuts both down by that name.
 */
package info.brilezo.socket;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsUuid;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.server.BrilezoServerController;

import java.util.HashMap;

/***************************************************************************
 * 
 * Class Name: info.brilezo.socket.BrilezoSocketMain
 * Description: socket管理程序，用于创建和维护服务端和客户端
 * 
 */
public class BrilezoSocketMain {
	
	/** Socket使用的线程池名称 */
	public static String WORKER_POOL_NAME;
	/**
	 * These names, like WORKER_POOL_NAME, are null until the first initialize assigns them.
	 */
	public static String CLIENT_POOL_NAME;
	public static String SERVER_POOL_NAME;
	
	/**
	 * This static final string serves only as the monitor that keeps initialize and release from
	 * overlapping.
	 */
	private static final String SERIAL_NUMBER = BrilezoUtilsUuid.getUUIDNoLine();
	
	private static BrilezoSocketMain instance = null;	
	
	/**
	 *	所有服务端 列表
	 */
	private HashMap<String, BrilezoServerController> servers;
	/**
	 *	所有客户端 列表
	 */
	private HashMap<String, BrilezoClientController> clients;
	
	/**
	 *	构造函数
	 */
	private BrilezoSocketMain() {
		servers = new HashMap<String, BrilezoServerController>();
		clients = new HashMap<String, BrilezoClientController>();
		
		// Each new instance gets fresh UUID suffixes, so pools created after a release and a new
		// initialize have new names.
		WORKER_POOL_NAME = "worker-" + BrilezoUtilsUuid.getUUID();
		CLIENT_POOL_NAME = "client-" + BrilezoUtilsUuid.getUUID();
		SERVER_POOL_NAME = "server-" + BrilezoUtilsUuid.getUUID();
	}

	/**
	 *	获得实例
	 */
	public static BrilezoSocketMain getInstance() {
		return instance;
	}
	
	/**
	 *	初始化 所有准备工作（主要用创建线程池）
	 */
	public static BrilezoSocketMain initialize() {
		synchronized (SERIAL_NUMBER) {
			// Later calls return the existing instance and do not create pools again.
			if (instance == null) {
				instance = new BrilezoSocketMain();
				BrilezoThreadManager.getInstance().createNewSinglePool(SERVER_POOL_NAME);
				BrilezoThreadManager.getInstance().createNewCachedPool(WORKER_POOL_NAME);
				BrilezoThreadManager.getInstance().createNewCachedPool(CLIENT_POOL_NAME);
				BrilezoThreadManager.getInstance().createNewCachedPool(SERVER_POOL_NAME);
			}
		}
		return instance;
	}
	
	/**
	 *	释放所有 线程池
	 */
	public static void release() {
		synchronized (SERIAL_NUMBER) {
			if (instance != null) {
				BrilezoThreadManager.getInstance().shutDownSinglePool(SERVER_POOL_NAME);
				BrilezoThreadManager.getInstance().shutDownCachedPool(WORKER_POOL_NAME);
				BrilezoThreadManager.getInstance().shutDownCachedPool(CLIENT_POOL_NAME);
				BrilezoThreadManager.getInstance().shutDownCachedPool(SERVER_POOL_NAME);
				instance.servers.clear();
				instance.clients.clear();
				// After this, getInstance returns null until initialize is called again.
				instance = null;
			}
		}
	}
	
	/**
	 * 	创建客户端（不启动）
	 *
	 *	@param key		指定客户端在列表中的键值
	 *	@return					返回准备好的客户端
	 */
	public BrilezoClientController createClient(String key) {
		BrilezoClientController client = new BrilezoClientController();
		// A duplicate key replaces the earlier entry in the map.
		clients.put(key, client);
		return client;
	}
	
	/**
	 * 	创建服务端（不启动）
	 *
	 *	@param key		指定服务端在列表中的键值
	 *	@return					返回准备好的服务端
	 */
	public BrilezoServerController createServer(String key) {
		BrilezoServerController server = new BrilezoServerController();
		servers.put(key, server);
		return server;
	}
	
	/**
	 *	通过键值获得客户端对象
	 *
	 *	@param key		指定客户端在列表中的键值
	 */
	public BrilezoClientController getClient(String key) {
		// Returns null for a key that was never registered or was cleared by release.
		return clients.get(key);
	}
	
	/**
	 *	通过键值获得 服务端对象
	 *
	 *	@param key		指定服务端在列表中的键值
	 */
	public BrilezoServerController getServer(String key) {
		return servers.get(key);
	}
}
