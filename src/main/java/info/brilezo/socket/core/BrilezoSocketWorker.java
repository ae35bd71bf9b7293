/*
 * Wraps one Socket. connected() opens both streams and sets running. The write methods frame
 * outgoing data with the configured separator. separateData splits incoming bytes on that
 * separator and carries incomplete messages between calls in remainCache. Writes use the
 * controller's write listener when one is set, otherwise the built-in framing; every path ends in
 * the synchronized writeByte. The Safe variants hand the write to a cached thread pool. close()
 * and shutDown() both clear running, but only close() releases the streams and the socket.
 */
package info.brilezo.socket.core;

import com.alibaba.fastjson.JSON;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsArray;
import info.brilezo.socket.BrilezoSocketMain;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Socket操作工人
 * 
 */
public abstract class BrilezoSocketWorker {
	/** 配置控制器 */
	protected BrilezoSocketController controller;
	/** Socket客户端 */
	protected Socket client;
	/**
	 * 读写线程控制标记
	 */
	protected boolean running = false;
	/** 基础标识 */
	protected String baseKey;
	/** 输入流 */
	protected InputStream inputStream = null;
	/** 输出流 */
	protected OutputStream outputStream = null;
	/** 等级 */
	protected int level;
	/** 剩余未处理缓冲数据 */
	protected byte[] remainCache = null;

	/**
	 * baseKey is read from the remote address once, here, so the socket must already be connected
	 * when the worker is built.
	 */
	protected BrilezoSocketWorker(BrilezoSocketController controller, Socket client){
		this.controller = controller;
		this.client = client;
		// 感觉完全可以使用InetAddress和InetSocketAddress，有兴趣的可以自己下来看下源码
		baseKey = client.getRemoteSocketAddress().toString();
	}

	/**
	 * Clears running first so loops polling isRunning stop, then closes input, output and socket
	 * inside one try block.
	 */
	protected void close(){
		// 关闭工人线程
		running = false;
		// 关闭流和链接
		try {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			if(client != null){
				client.close();
			}
		} catch (IOException e) {
			// 过程中的异常只打印，不再处理
			e.printStackTrace();
		}
	}

	/**
	 * running becomes true only after both streams have been obtained.
	 */
	public void connected(){
		try {
			inputStream = client.getInputStream();
			outputStream = client.getOutputStream();
			running = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getBaseKey() {
		return baseKey;
	}

	public int getLevel() {
		return level;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * 按分割符分离数据，不完整的部分留到下次处理
	 * 
	 * @param realData
	 */
	protected ArrayList<byte[]> separateData(byte[] realData){
		ArrayList<byte[]> datas = new ArrayList<>();
		byte[] separator = controller.getConfig().getSeparator();
		// lastIndex is the last byte already consumed, which is the end of the previous separator.
		// Example with separator "\n" and input a b \n c: at i=2 the separator matches, bytes 0..1
		// become one message and lastIndex becomes 2. After the loop, restLength is 4-2-1=1, so
		// "c" is kept in remainCache.
		int lastIndex = -1;
		int length = realData.length;

		for (int i = 0; i < length; i++) {
			// 检查下标是否越界
			if(i + separator.length <= length){
				int j = 0;
				// 检查是否为分割符
				for (; j < separator.length; j++) {
					if (realData[i + j] != separator[j]) {
						break;
					}
				}
				if (j == separator.length) {
					byte[] data = new byte[i - 1 - lastIndex];
					// 数据复制
					System.arraycopy(realData, lastIndex + 1, data, 0, data.length);
					datas.add(data);
					// 添加参数
					lastIndex = i + separator.length - 1;
					// 循环会自动i++，因此补减1
					i += separator.length - 1;
				}
			}else {
				// Fewer bytes remain than the separator length, so no match is possible here, and
				// moving i to the end stops the loop.
				i = length - 1;
			}
		}
		// 处理数据
		datas.trimToSize();
		// 是否处理了数据
		if(datas.size() > 0){
			if(remainCache != null){
				// Only the first message can be the tail of an earlier partial read, so the
				// carried bytes are prepended to it alone.
				datas.set(0, BrilezoUtilsArray.combineArray(remainCache, datas.get(0)));
			}
			// 处理完后数据包完整，直接置空
			remainCache = null;

			int restLength = length - lastIndex - 1;
			if(restLength != 0){
				byte[] remainData = new byte[restLength];
				// 剩余包复制
				System.arraycopy(realData, lastIndex + 1, remainData, 0, remainData.length);
				// 处理完后剩余的数据就是下次来的不完整包
				remainCache = remainData;
			}
		}else {
			// 可能读取到的仍是未读完的数据
			if(remainCache != null){
				// This read held no separator. The whole chunk is buffered and nothing is returned
				// until a later read completes it.
				remainCache = BrilezoUtilsArray.combineArray(remainCache, realData);
			}else {
				// The caller's array itself is kept, not a copy, so that buffer must not be reused
				// while it sits here.
				remainCache = realData;
			}
		}
		return datas;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Empty hook that BrilezoReadByte.preDoWithData calls on every received message. Subclasses
	 * can override it to track activity.
	 */
	public void setReadDateTime() {};

	public void shutDown(){
		running = false;
	}

	/**
	 * Synchronized so that bytes from two frames written by different threads cannot interleave.
	 * IOExceptions are swallowed, so a failed write gives no signal.
	 */
	public synchronized void writeByte(byte[] data){
		try {
			outputStream.write(data);
			outputStream.flush();
		} catch (IOException e) {
			// 过程中的全部异常都无视
		}
	}

	public void writeByteData(byte[] data) {
		if(controller.getWriteListener() != null){
			controller.getWriteListener().doWithData(this, data, controller.getConfig());
		}else{
			writeByteEnd(data);
		}
	}

	/**
	 * Appending the separator lets the receiver's separateData see one complete message.
	 */
	public void writeByteEnd(byte[] data) {
		byte[] separator = controller.getConfig().getSeparator();
		writeByte(BrilezoUtilsArray.combineArray(data, separator));
	}

	public void writeHeartbeat() {
		byte[] heartbeat = controller.getConfig().getHeartbeat();
		writeByteEnd(heartbeat);
	}

	/**
	 * Without a write listener, the envelope is serialized to JSON with fastjson and sent as a
	 * separator-terminated string.
	 */
	public void writeJsonData(BrilezoSocketData<?> socketData) {
		if(controller.getWriteListener() != null){
			controller.getWriteListener().doWithJson(this, socketData, controller.getConfig());
		}else{
			// 也可集成一套系统，全用swift,proroc这样的协议
			// 缺点是要引入别人的框架和技术，这是需要考虑的
			// TODO 直接使用FastJson,String用作一般的通信不知道怎样样
			writeStringEnd(JSON.toJSONString(socketData));
		}
	}

	/**
	 * 发送数需要线程使用，线程切换成本较大
	 * 
	 * @param socketData
	 */
	public void writeJsonDataSafe(final BrilezoSocketData<?> socketData) {
		// The write runs on the pool named WORKER_POOL_NAME. The caller returns at once and does
		// not learn whether the send succeeded.
		BrilezoThreadManager.getInstance().executeCached(BrilezoSocketMain.WORKER_POOL_NAME, new Runnable() {
			@Override
			public void run() {
				writeJsonData(socketData);
			}
		});
	}

	public void writeStringData(String data) {
		if(controller.getWriteListener() != null){
			controller.getWriteListener().doWithString(this, data, controller.getConfig());
		}else{
			writeStringEnd(data);
		}
	}

	/**
	 * 发送数据需要线程，线程切换成本较大
	 * 
	 * @param data
	 */
	public void writeStringDataSafe(final String data) {
		BrilezoThreadManager.getInstance().executeCached(BrilezoSocketMain.WORKER_POOL_NAME, new Runnable() {
			@Override
			public void run() {
				writeStringData(data);
			}
		});
	}

	public void writeStringEnd(String data) {
		byte[] separator = controller.getConfig().getSeparator();
		writeByte(BrilezoUtilsArray.combineArray(data.getBytes(controller.getConfig().getCharset()), separator));
	}
}
