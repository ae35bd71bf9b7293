/*
 * Runs the blocking receive loop for a connected client socket. The loop blocks on one byte, then
 * reads whatever else is already available. It passes the bytes to separateData and hands each
 * non-empty chunk to the controller's read listener. A read timeout counts as a missed reply: a
 * heartbeat is sent until the count passes the configured maximum. After that the broken listener
 * fires and the worker shuts down. setReadDateTime resets the count.
 */
package info.brilezo.socket.client;

import info.brilezo.socket.core.BrilezoSocketWorker;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

/***************************************************************************
 * 
 * Class Name: info.brilezo.socket.client.BrilezoClientWorker
 * Description: socket客户端worker的具体先实现
 * 
 */
public class BrilezoClientWorker extends BrilezoSocketWorker {

	private String uniqueKey;
	/**
	 * The count of read timeouts, starting at 1; setReadDateTime resets it whenever activity is
	 * recorded.
	 */
	private int curCount = 1;

	/**
	 *	构造函数实现，客户端的构造函数应该用于完成连接后的准备
	 */
	public BrilezoClientWorker(BrilezoClientController controller, Socket socket) {
		super(controller, socket);
		// The remote socket address as text is used as this worker's key.
		uniqueKey = socket.getRemoteSocketAddress().toString();
	}
	
	public BrilezoClientController getController() {
		return (BrilezoClientController) controller;
	}
	
	public String getUniqueKey() {
		return uniqueKey;	
	}

	/**
	 *	读取数据
	 */
	public void read() {
    	// 缓冲区字节数组
        byte[] buffer = new byte[1];
	
		while(isRunning()) {
			try {					
                byte[] data = null;
                // 判断客户端和服务器端是否已经断开连接
                while (isRunning() && ((inputStream.read(buffer)) != -1)) {
                	// One byte already read plus 9 available gives a 10-byte array, with the first
                	// byte copied into slot 0.
                	data = new byte[inputStream.available() + 1];
					data[0] = buffer[0];
					// 第二次读取
					int readCount = inputStream.read(data, 1, data.length - 1);
					if (readCount == -1)
						break;
					// If only 6 of the 9 requested bytes arrive, the array is cut to 7 so no zero
					// padding reaches separateData.
					if (readCount + 1 < data.length)
						data = Arrays.copyOf(data, readCount + 1);

					List<byte[]> list;
					// 分离数据
					if (running) {
						list = separateData(data);
						for (byte[] b : list)
							// 任务执行
							if (b.length > 0)
								controller.getReadListener().preDoWithData(this, b, controller.getConfig());
					}
                }
                // End of stream while still running is reported to the broken listener as a
                // SocketException before shutting down.
                if (running && controller.getBrokenListener() != null)
                	controller.getBrokenListener().onStatusChange(
                			new SocketException("读取数据的时候，出现-1位置"), this);
                shutDown();
			} catch (SocketTimeoutException e) {
				// With maxTryCount 3, the first three timeouts each send a heartbeat and raise
				// curCount to 4, and the fourth timeout shuts down, unless a reset happens in
				// between.
				if (curCount <= controller.getConfig().getMaxTryCount()) {
					curCount++;
					// 发送心跳
					writeHeartbeat();
				} else {
					if (controller.getBrokenListener() != null)
						controller.getBrokenListener().onStatusChange(e, this);
					shutDown();
				}
				
			} catch (IOException e) {
				if (controller.getBrokenListener() != null)
					controller.getBrokenListener().onStatusChange(e, this);
				shutDown();
			} 
		}
		// Reached once isRunning() is false, after the receive loop has ended for any reason.
		close();
	}

	/**
	 *	重置了超时的读写次数的计数器
	 */
	@Override
	public void setReadDateTime() {
		curCount = 1;
	}
}
