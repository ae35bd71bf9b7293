package info.brilezo.baseframework.annotations;

import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class is a helper class which is used to save and restore the instance automatically
 * by {@link FrameSaveInstance} annotation
 *
 * @see FrameRestoreInstance
 */
public class FrameSaveRestoreHolder {
    /**
     * Must put this method to the view or activity's {@link android.app.Activity#onRestoreInstanceState(Bundle)}
     *
     * @param savedInstanceState The {@link Bundle} object used to restore instance field
     * @param object             The instance to restore
     */
    public static void restoreInstance(Bundle savedInstanceState, Object object) {
        // Only fields declared on the object's own runtime class are visited; inherited fields are
        // not. The key is the class name followed by the field name, the same key saveInstance
        // writes.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(FrameSaveInstance.class)) {
                field.setAccessible(true);
                FrameSaveInstance frameSaveInstance = field.getAnnotation(FrameSaveInstance.class);
                try {
                    // When value() is true, a field that is already non-null keeps its current
                    // value and the Bundle entry is ignored.
                    if (frameSaveInstance.value()) {
                        if (field.get(object) == null) {
                            field.set(object, savedInstanceState.get(object.getClass().getName() + field.getName()));
                        }
                    } else {
                        // A key missing from the Bundle gives null, so here the field is
                        // overwritten with null.
                        field.set(object, savedInstanceState.get(object.getClass().getName() + field.getName()));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(false);
            }
        }

        // Annotated methods run only after every field is restored, so they can read restored
        // values. Each is invoked with the Bundle as its only argument.
        for (Method method : object.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(FrameRestoreInstance.class)) {
                try {
                    method.invoke(object, savedInstanceState);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must put this method to the view or activity's {@link android.app.Activity#onSaveInstanceState(Bundle)}
     *
     * @param savedInstanceState The {@link Bundle} object used to save instance field
     * @param object             The instance to save
     */
    public static void saveInstance(Bundle savedInstanceState, Object object) {
        // Only non-null Serializable values are stored. Anything else writes no key, so a later
        // restore reads null for that field.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(FrameSaveInstance.class)) {
                field.setAccessible(true);
                try {
                    Object obj = field.get(object);
                    if (obj instanceof Serializable) {
                        savedInstanceState.putSerializable(object.getClass().getName() + field.getName(), (Serializable) obj);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(false);
            }
        }
        // Methods marked FrameSaveInstance run after the fields are written, so they can add or
        // overwrite entries in the same Bundle.
        for (Method method : object.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(FrameSaveInstance.class)) {
                try {
                    method.invoke(object, savedInstanceState);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
