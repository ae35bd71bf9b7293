/*
 * Runs a TCP server and tracks its connected clients. startServer opens a ServerSocket on the
 * configured port and gives the accept task to a single thread from the server pool. That task
 * configures each accepted socket, wraps it in a worker, and adds the worker to the shared client
 * list under the list's lock. It then runs the worker on a cached pool thread, which calls
 * connected, notifies the connect listener and blocks in read. Workers leave the list through
 * removeWorker when they close. Lookups and counts iterate over array snapshots from
 * getAllClients, so they never hold the lock while looping.
 */
package info.brilezo.socket.server;

import info.brilezo.frame.threads.BrilezoRunnableTask;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketController;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器端控制器，提供起止服务功能
 */
public class BrilezoServerController extends BrilezoSocketController<BrilezoServerConfig, BrilezoServerWorker> {
	// 用于接收新Client的任务
	private BrilezoRunnableTask acceptTask;

	// 用于已接收的Client的管理
	private List<BrilezoServerWorker> allClients;

	// 服务器对象，用于实现接收新Client连接
	private ServerSocket server;

	public BrilezoServerController() {
		super();
		config = new BrilezoServerConfig();
		allClients = new ArrayList<BrilezoServerWorker>();
	}

	/**
	 * 关闭服务
	 */
	public void closeServer() {
		// 停止等待接入任务
		if (acceptTask != null) {
			// Clearing acceptTask makes isRunning false before the ServerSocket is closed, so the
			// IOException that the pending accept then throws does not trigger a second shutDown.
			acceptTask.shutDown();
			acceptTask = null;

			try {
				// 关闭等待接入任务后，关闭每个Client的运行任务
				server.close();
				// Iterates over a snapshot, so workers that remove themselves from the list while
				// shutting down do not disturb this loop.
				for (BrilezoServerWorker worker : getAllClients()) {
					worker.shutDown();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (closeListener != null) {
			// The close listener is notified even if the server was not running.
			closeListener.onStatusChange(null);
		}
	}

	/**
	 * 传入唯一识别key，找到匹配的Client
	 *
	 * @param uniqueKey 唯一识别key
	 * @return 匹配的Client，没有则为null
	 */
	public BrilezoServerWorker findWorkerByUniqueKey(final String uniqueKey) {
        BrilezoServerWorker worker = null;
        for (BrilezoServerWorker item : getAllClients()) {
            // uniqueKey must not be null; if several workers share a key, the first one in list
            // order wins.
            if (uniqueKey.equals(item.getUniqueKey())) {
                worker = item;
                break;
            }
        }
		return worker;
	}

	/**
	 * 获取当前服务器中所有的Client
	 *
	 * @return 所有Client的快照
	 */
	public BrilezoServerWorker[] getAllClients() {
		synchronized (allClients) {
			// The copy is taken under the same lock that add and remove use, so the returned array
			// is a consistent view of the list.
			BrilezoServerWorker[] workers = new BrilezoServerWorker[allClients.size()];
			allClients.toArray(workers);
			return workers;
		}
	}

	/**
	 * 返回当前连接中的总数
	 *
	 * @return 连接总数
	 */
	public int getAllCount() {
		return allClients.size();
	}

	/**
	 * 获取当前指定级别的用户数量
	 *
	 * @param level 级别
	 * @return 该级别的连接数量
	 */
	public int getLevelCount(final int level) {
        int currentCount = 0;
        for (BrilezoServerWorker worker : getAllClients()) {
            if (worker.getLevel() == level) {
                currentCount++;
            }
        }
		return currentCount;
	}

	/**
	 * 获取指定级别以上（>=）的连接用户数量
	 *
	 * @param level 级别
	 * @return 不低于该级别的连接数量
	 */
	public int getLevelCountNotLess(final int level) {
        int currentCount = 0;
        for (BrilezoServerWorker worker : getAllClients()) {
            if (worker.getLevel() >= level) {
                currentCount++;
            }
        }
		return currentCount;
	}

	/**
	 * 返回Server状态
	 *
	 * @return true为已启动，false为未启动
	 */
	public boolean isRunning() {
		// True only between startServer and closeServer, while an accept task exists.
		return acceptTask != null;
	}

	/**
	 * 移除Client
	 *
	 * @param client 要移除的Client
	 */
	public void removeWorker(BrilezoServerWorker client) {
		synchronized (allClients) {
			allClients.remove(client);
		}
	}

	/**
	 * 开启服务
	 *
	 * @throws IOException 无法创建ServerSocket时抛出
	 */
	public void startServer() throws IOException {
		// 初始化Server
		server = new ServerSocket(config.getPort());

		// Client 的接入线程
		acceptTask = new BrilezoRunnableTask() {
			@Override
			protected void doWork() {
				try {
					// 接入一个Client
					final Socket socket = server.accept();
					// Options are applied to each socket before its worker is created.
					socket.setTcpNoDelay(config.isTcpNodelay());
					socket.setKeepAlive(config.isKeepalive());
					socket.setReceiveBufferSize(config.getReceiveOrSendSize());
					socket.setSendBufferSize(config.getReceiveOrSendSize());
					// 设置读取超时
					if (config.getReadTimeOut() > 0) {
						// The timeout value is treated as seconds and multiplied by the try count;
						// for example, 5 × 3 × 1000 gives a 15000 ms timeout. A value of zero or
						// less leaves the socket's default.
						socket.setSoTimeout(config.getReadTimeOut() * config.getMaxTryCount() * 1000);
					}

					final BrilezoServerWorker worker = new BrilezoServerWorker(BrilezoServerController.this, socket);
					synchronized (allClients) {
						allClients.add(worker);
					}
					// Each client gets its own pooled thread because read blocks until that
					// connection ends.
					BrilezoThreadManager.getInstance().executeCached(BrilezoSocketMain.SERVER_POOL_NAME, new Runnable() {
						@Override
						public void run() {
							worker.connected();

							if (connectListener != null) {
								connectListener.onStatusChange(worker);
							}

							worker.read();
						}
					});
				} catch (IOException e) {
					// 可能被关闭了，也有可能出现新错误，所以在此进行关闭一次
					if (isRunning()) {
						// Stops this accept task when accept or socket setup fails while the
						// server still counts as running.
						shutDown();
					}
				}
			}
		};

		BrilezoThreadManager.getInstance().executeSingle(BrilezoSocketMain.SERVER_POOL_NAME, acceptTask);
	}
}
