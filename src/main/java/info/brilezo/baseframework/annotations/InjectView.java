/*
 * Marks a field with an int value, default -1, kept only in source and absent at runtime.
 */
package info.brilezo.baseframework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value() default -1;
}
