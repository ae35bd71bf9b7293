/*
 * Represents one server-side client connection, created by the controller for each accepted
 * socket. Its uniqueKey starts as baseKey and can be replaced through setUniqueKey, which makes
 * the worker findable by the controller's key lookup. read runs on the worker's pool thread and
 * passes each separated packet to the controller's read listener. It stops on end of stream,
 * timeout or I/O error, reports the error to the broken listener if one is set, then closes.
 */
package info.brilezo.socket.server;

import info.brilezo.socket.core.BrilezoSocketWorker;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

/**
 * 服务器端链接Client
 * 当前Client所在控制器，默认使用MixunServerController对象
 */
public class BrilezoServerWorker extends BrilezoSocketWorker {
	// 用于区分客户端的唯一识别ID，默认为baseKey
	private String uniqueKey;

	public BrilezoServerWorker(BrilezoServerController controller, Socket socket) {
		super(controller, socket);
		uniqueKey = baseKey;
	}

	@Override
	protected void close() {
		// Removal happens before super.close, so the controller's counts stop including this
		// worker.
		getController().removeWorker(this);
		super.close();
	}

	/**
	 * @return 获取当前对应的控制器
	 */
	public BrilezoServerController getController() {
		return (BrilezoServerController) controller;
	}

	/**
	 * @return 获取客户端的唯一识别ID
	 */
	public String getUniqueKey() {
		return uniqueKey;
	}

	/**
	 * Server端读取数据部分
	 */
	public void read() {
		// 用于接收每次信息头的标志
		byte[] isSinglePackage = new byte[1];
		while (isRunning()) {
			try {
				// 只有当前非已关闭状态，并获取到可读，服务器才会执行相关操作
				while (isRunning() && inputStream.read(isSinglePackage)!=-1) {
					// 首字节已读取，剩余部分使用available方法获取数据大小
					byte[] data = new byte[inputStream.available() + 1];
					data[0] = isSinglePackage[0];
					int readCount = inputStream.read(data, 1, data.length - 1);
					if (readCount==-1) {
						break;
					}
					// read can return fewer bytes than available; for example, 6 bytes read trims
					// the array to length 7.
					if (readCount + 1 < data.length) {
						data = Arrays.copyOf(data, readCount + 1);
					}

					// 读取数据成功后，如果Server已经关闭，则不再处理数据
					if (running) {
						// 由于Server是通过TcpSocket，因此需要进行封包分析，粘包拆分
						List<byte[]> allData = separateData(data);

						for (byte[] singleData : allData) {
							if (singleData.length > 0) {
								controller.getReadListener().preDoWithData(this, singleData, controller.getConfig());
							}
						}
					}
				}

				// Reaching here with running still true means the peer ended the stream, not a
				// local shutdown.
				if (running && controller.getBrokenListener() != null) {
					// 不处于正常关闭的状态，则说明出现了问题
					controller.getBrokenListener().onStatusChange(new SocketException("读取数据的时候，出现-1位置"), this);
				}
				shutDown();
			} catch (SocketTimeoutException e) {
				if (controller.getBrokenListener() != null) {
					controller.getBrokenListener().onStatusChange(e, this);
				}
				shutDown();
			} catch (IOException e) {
				if (controller.getBrokenListener() != null) {
					controller.getBrokenListener().onStatusChange(e, this);
				}
				shutDown();
			}
		}

		// Runs once the loop exits, removing this worker from the controller.
		close();
	}

	/**
	 * 设置Client的唯一ID
	 * @param uniqueKey 唯一识别ID
	 */
	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}
}
