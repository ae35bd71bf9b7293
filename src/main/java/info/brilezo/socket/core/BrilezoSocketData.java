/*
 * A message envelope holding a generated request id, an integer action code and a payload of type
 * E.
 */
package info.brilezo.socket.core;

import info.brilezo.frame.utils.BrilezoUtilsUuid;

public class BrilezoSocketData<E> {
	/** 请求标识 */
	private String uuid = BrilezoUtilsUuid.getUUID();
	/** 请求行为 */
	private int action;
	/** 请求数据 */
	private E data;

	/**
	 * newClass only fixes T. A fresh empty envelope is created and filled by the overload below.
	 */
	public static <T> BrilezoSocketData<T> getNewInstance(BrilezoSocketData<String> oldData, Class<T> newClass){
		return BrilezoSocketData.getNewInstance(oldData, new BrilezoSocketData<T>());
	}

	/**
	 * Copies the id and action from a string-payload message onto newData, so a re-typed message
	 * keeps the same request id. The data field is left for the caller to set.
	 */
	public static <T> BrilezoSocketData<T> getNewInstance(BrilezoSocketData<String> oldData, BrilezoSocketData<T> newData){
		return newData.setUuid(oldData.getUuid()).setAction(oldData.getAction());
	}

	public int getAction() {
		return action;
	}

	public E getData() {
		return data;
	}

	public String getUuid() {
		return uuid;
	}

	public BrilezoSocketData<E> setAction(int action) {
		this.action = action;
		return this;
	}

	public BrilezoSocketData<E> setData(E data) {
		this.data = data;
		return this;
	}

	public BrilezoSocketData<E> setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}
}
