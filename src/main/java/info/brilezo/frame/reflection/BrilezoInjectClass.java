/*
 * Marks a type with a replacement class name, kept at runtime for reflection.
 */
package info.brilezo.frame.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替换类名
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BrilezoInjectClass {
	String value();
}
