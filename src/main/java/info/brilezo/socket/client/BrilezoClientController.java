/*
 * Connects one client socket without blocking the caller. startClient connects on a thread of the
 * client pool, applies the config, creates the worker and fires the connect listener. The same
 * pool thread then stays inside worker.read until the worker stops. closeClient sets closed and
 * shuts down any worker. Both methods use lock, so a close that arrives while the socket is still
 * connecting closes the new socket before any worker exists. Connection failures go to
 * disConnectListener with a null worker.
 */
package info.brilezo.socket.client;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketController;
import info.brilezo.socket.core.BrilezoStatusListenerThrowable;

import java.io.IOException;
import java.net.Socket;

/***************************************************************************
 * 
 * Class Name: info.brilezo.socket.client.BrilezoClientController
 *
 */
public class BrilezoClientController extends BrilezoSocketController<BrilezoClientConfig, BrilezoClientWorker> {
	private BrilezoClientWorker worker;
	private final Object lock = new Object();
	/**
	 * Read and written only while holding lock.
	 */
	private boolean closed = false;
	
	protected BrilezoStatusListenerThrowable<BrilezoClientWorker> disConnectListener = null;
	
	/**
	 *	构造客户端
	 */
	public BrilezoClientController() {
		super();
		config = new BrilezoClientConfig();
	}
	
	/**
	 * 	启动客户端（非阻塞的启动，因此需要使用监听事件来监听连接服务器的成功事件）
	 */
	public void startClient() {
		synchronized (lock) {
			// Clearing the flag lets a client be started again after closeClient.
			closed = false;
		}
		BrilezoThreadManager.getInstance().executeCached(BrilezoSocketMain.CLIENT_POOL_NAME, new Runnable() {
			@Override
			public void run() {
				try {
					Socket socket = new Socket(config.getServerIp(), config.getPort());
					// 设置
					socket.setTcpNoDelay(config.isTcpNodelay());
					socket.setKeepAlive(config.isKeepalive());
					// The config value is in seconds, so 30 becomes a 30000 ms read timeout; 0 or
					// less leaves the socket default.
					if (config.getReadTimeOut() > 0)
						socket.setSoTimeout(config.getReadTimeOut() * 1000);
					
					if (config.getReceiveOrSendSize() > 0) {
						socket.setSendBufferSize(config.getReceiveOrSendSize());
						socket.setReceiveBufferSize(config.getReceiveOrSendSize());
					}
					// Checking closed under the same lock that closeClient uses means a close
					// during connecting is seen here. In that case the socket is closed and no
					// worker is created.
					synchronized (lock) {
						if (closed) {
							socket.close();
							return;
						}
						worker = new BrilezoClientWorker(BrilezoClientController.this, socket);
					}
					worker.connected();
					if (connectListener != null)
						connectListener.onStatusChange(worker);
					// This call blocks the pool thread for as long as the worker keeps running.
					worker.read();
				} catch (IOException e) {
					if (disConnectListener != null)
						disConnectListener.onStatusChange(e, null);
				}
			}
		});
	}
	
	/**
	 * 	关闭客户端（关闭成功事件是阻塞的）
	 */
	public void closeClient() {
		synchronized (lock) {
			closed = true;
		}
		if (worker != null)
			worker.shutDown();
		if (closeListener != null)
			closeListener.onStatusChange(worker);
	}
	
	public BrilezoClientWorker getWorker() {
		return worker;
	}

	public BrilezoStatusListenerThrowable<BrilezoClientWorker> getDisConnectListener() {
		return disConnectListener;
	}

	public void setDisConnectListener(BrilezoStatusListenerThrowable<BrilezoClientWorker> disConnectListener) {
		this.disConnectListener = disConnectListener;
	}
}
