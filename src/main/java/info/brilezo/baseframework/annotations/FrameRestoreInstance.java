package info.brilezo.baseframework.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to the method restore the instance.
 * <p>
 * We can use {@link FrameSaveRestoreHolder},
 * {@link FrameSaveInstance#value()} to handle
 * the save and restore instance field automatically. If the field
 * value is not null, it will not replace by Bundle's value.
 * </p>
 *
 * @see FrameSaveRestoreHolder
 * @see FrameSaveInstance#value()
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface FrameRestoreInstance {
}
