package info.brilezo.socket.read;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import info.brilezo.socket.core.BrilezoSocketConfig;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;

/**
 * Socket对象String读取处理
 * 
 *
 * @param <W> Socket操作工人
 */
public abstract class BrilezoReadJson<W extends BrilezoSocketWorker> extends BrilezoReadByte<W>{
	/**
	 * 处理从Client读取到的Json对象请求
	 * 
	 * @param worker worker
	 * @param socketData socket data
	 */
	protected abstract void doWithJson(W worker, BrilezoSocketData<String> socketData);

	/**
	 * 处理json解析异常
	 * 
	 * @param worker worker
	 * @param unknowData unknow data
	 */
	protected abstract void doWithJsonException(W worker, String unknowData);

	@Override
	public void doWithData(W worker, byte[] readData, BrilezoSocketConfig config) {
		final String readString = new String(readData, config.getCharset());
		doWithString(worker, readString);
	}

	/**
	 * 处理请求的Json类型
	 * 
	 * @param worker worker
	 * @param readString read string data
	 */
	public void doWithString(W worker, final String readString) {
		BrilezoSocketData<String> readJson = null;
		try {
			readJson = JSON.parseObject(readString, new TypeReference<BrilezoSocketData<String>>(){});
			doWithJson(worker, readJson);
		} catch (JSONException e) {
			doWithJsonException(worker, readString);
		}
	}
}
