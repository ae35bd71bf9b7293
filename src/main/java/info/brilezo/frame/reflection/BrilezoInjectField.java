/*
 * Marks a field with a replacement name, kept at runtime so reflection can read it.
 */
package info.brilezo.frame.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替换字段名（注入模式下生效）
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilezoInjectField {
	String value();
}
