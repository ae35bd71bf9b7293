package info.brilezo.socket.core;

/**
 * 带异常的连接状态监听（断线、连接失败）
 *
 * @param <W> Socket操作工人
 */
public interface BrilezoStatusListenerThrowable<W extends BrilezoSocketWorker> {
	/**
	 * @param e 引起状态变化的异常
	 * @param worker 状态变化的工人，连接失败时为null
	 */
	public void onStatusChange(Throwable e, W worker);
}
