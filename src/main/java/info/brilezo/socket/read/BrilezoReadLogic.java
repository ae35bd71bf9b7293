package info.brilezo.socket.read;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SocketAction执行注解
 * 
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilezoReadLogic {
	/**
	 * @return 执行标识
	 */
	int value();
	/**
	 * @return 执行等级限制
	 */
	int level() default 0;
}
