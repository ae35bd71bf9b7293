package info.brilezo.socket.core;

import com.alibaba.fastjson.JSON;

import info.brilezo.frame.utils.BrilezoUtilsArray;

/**
 * Socket对象Json写出处理
 * 
 *
 * @param <W> Socket操作工人
 */
public class BrilezoWriteJson<W extends BrilezoSocketWorker>{
	/**
	 * 处理发送Json对象请求
	 * 
	 * @param socketWorker worker
	 * @param socketData send json object data
	 * @param config config
	 */
	public void doWithJson(W socketWorker, BrilezoSocketData<?> socketData, BrilezoSocketConfig config){
		// 默认使用字符串写出
		String sendData = JSON.toJSONString(socketData);
		doWithString(socketWorker, sendData, config);
	}

	/**
	 * 处理发送String请求
	 * 
	 * @param socketWorker worker
	 * @param sendData send string data
	 * @param config config
	 */
	public void doWithString(W socketWorker, String sendData, BrilezoSocketConfig config){
		// 用byte写出
		byte[] data = sendData.getBytes(config.getCharset());
		doWithData(socketWorker, data, config);
	}

	/**
	 * 处理发送byte请求
	 * 
	 * @param socketWorker worker
	 * @param sendByte send byte data
	 * @param config config
	 */
	public void doWithData(W socketWorker, byte[] sendByte, BrilezoSocketConfig config){
		byte[] separator = config.getSeparator();
		// 写入分割符
		socketWorker.writeByte(BrilezoUtilsArray.combineArray(sendByte, separator));
	}
}
