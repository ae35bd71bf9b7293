package info.brilezo.socket.read;

import info.brilezo.socket.core.BrilezoSocketConfig;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.server.BrilezoServerWorker;

/**
 * Socket对象byte读取处理
 * 
 *
 * @param <W> Socket操作工人
 */
public abstract class BrilezoReadByte<W extends BrilezoSocketWorker>{

	/**
	 * 处理从Client读取到请求
	 * 
	 * @param worker worker
	 * @param readData read byte data
	 * @param config config
	 */
	public abstract void doWithData(W worker, final byte[] readData, BrilezoSocketConfig config);

	/**
	 * 处理心跳数据
	 * 
	 * @param worker worker
	 * @param readData read byte data
	 */
	private void doWithHeartbeat(W worker, final byte[] readData) {
		// 接收后响应给客户端，保活心跳
		if(worker instanceof BrilezoServerWorker){
			worker.writeByteEnd(readData);
		}
	}

	/**
	 * 处理从Client读取到的byte
	 * 
	 * @param worker worker
	 * @param readData read byte data
	 * @param config config
	 */
	public void doWithData_(W worker, final byte[] readData, BrilezoSocketConfig config) {
		doWithData(worker, readData, config);
	}

	/**
	 * 预处理从Client读取到的byte
	 * 
	 * @param worker worker
	 * @param readData read byte data
	 * @param config config
	 */
	public void preDoWithData(W worker, final byte[] readData, BrilezoSocketConfig config){
		worker.setReadDateTime();
		byte[] heartbeat = config.getHeartbeat();
		if(heartbeat != null && heartbeat.length == readData.length){
			// 接收到的数据包长度和心跳包长度相同
			boolean diffrent = false;
			for (int i = 0; i < heartbeat.length; i++) {
				if(!(heartbeat[i] == readData[i])){
					// 包内容不相同
					diffrent = true;
					break;
				}
			}
			if(diffrent){
				doWithData_(worker, readData, config);
			}else {
				// 接收到心跳包
				doWithHeartbeat(worker, readData);
			}
		}else {
			// 不是心跳包，继续处理数据
			doWithData_(worker, readData, config);
		}
	}
}
