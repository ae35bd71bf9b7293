/*
 * Dispatches decoded JSON messages by action code to methods of the concrete subclass. The
 * constructor scans that class's declared methods for the BrilezoReadLogic annotation and maps
 * each annotated action value to its method and required level. doWithJson looks up the message's
 * action, checks the worker's level and invokes the method reflectively with the worker and the
 * message. Unknown actions and too-low levels go to doWithActionException; reflection failures go
 * to doWithCoreException.
 */
package info.brilezo.socket.read;

import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class BrilezoReadInject<W extends BrilezoSocketWorker> extends BrilezoReadJson<W>{
	/** 方法容器 */
	@SuppressWarnings("rawtypes")
	private HashMap<Integer, BrilezoReadMethod> methodMap;

	@SuppressWarnings("rawtypes")
	public BrilezoReadInject() {
		methodMap = new HashMap<>();
		// 获取当前类声明的方法
		for (Method method : getClass().getDeclaredMethods()) {
			if(method.isAnnotationPresent(BrilezoReadLogic.class)){
				// 参数数量为2个
				if(method.getParameterTypes().length == 2){
					BrilezoReadLogic methodAnnotation = method.getAnnotation(BrilezoReadLogic.class);
					methodMap.put(methodAnnotation.value(), new BrilezoReadMethod(methodAnnotation.level(), method));
				}
			}
		}
	}

	/**
	 * 处理请求异常(Action不存在)
	 * 
	 * @param worker worker
	 * @param socketData socket data
	 * @param e error
	 */
	protected abstract void doWithActionException(W worker, BrilezoSocketData<String> socketData, final Exception e);

	@SuppressWarnings("rawtypes")
	@Override
	protected void doWithJson(W worker, BrilezoSocketData<String> socketData) {
		BrilezoReadMethod method = methodMap.get(socketData.getAction());
		try {
			if(method != null){
				// A method is allowed when its level is at most the worker's. For example, level 2
				// needs a worker level of 2 or more, and the default 0 admits any non-negative
				// worker level.
				if(method.getLevel() <= worker.getLevel()){
					// An exception thrown inside the handler arrives wrapped in
					// InvocationTargetException and is passed to doWithCoreException.
					method.getMethod().invoke(this, worker, socketData);
				}else {
					doWithActionException(worker, socketData, new Exception("访问等级不足"));
				}
			}else {
				doWithActionException(worker, socketData, new Exception("请求的行为方法不存在"));
			}
		} catch (IllegalAccessException e) {
			doWithCoreException(worker, socketData, e);
		} catch (IllegalArgumentException e) {
			doWithCoreException(worker, socketData, e);
		} catch (InvocationTargetException e) {
			doWithCoreException(worker, socketData, e);
		}
	};

	/**
	 * 处理核心异常(不应该发生的异常)
	 * 
	 * @param worker worker
	 * @param socketData socket data
	 * @param e error
	 */
	protected abstract void doWithCoreException(W worker, BrilezoSocketData<String> socketData, final Exception e);
}
