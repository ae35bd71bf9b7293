package info.brilezo.socket.core;

/**
 * 连接状态监听（连接、关闭）
 *
 * @param <W> Socket操作工人
 */
public interface BrilezoStatusListener<W extends BrilezoSocketWorker> {
	/**
	 * @param worker 状态变化的工人，可能为null
	 */
	public void onStatusChange(W worker);
}
