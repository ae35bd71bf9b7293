package info.brilezo.baseframework.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to the field which need to save or restore
 *
 * @see FrameSaveRestoreHolder
 * @see FrameRestoreInstance
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FrameSaveInstance {

    /**
     * restore only when the field is null
     *
     * @return true if the field is set from the Bundle only while it is null, false if it is always set
     */
    boolean value() default false;
}
