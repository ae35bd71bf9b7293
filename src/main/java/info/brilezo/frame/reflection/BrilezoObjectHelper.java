/*
 * Copies values between two objects by pairing each declared getX method on the source with a
 * declared setX method on the target. Only methods declared on each object's own class are
 * considered, not inherited ones. copyPropertiesExclude skips the named properties, while
 * copyPropertiesInclude copies only the named ones. Both skip null values and empty collections,
 * so those never overwrite the target.
 */
package info.brilezo.frame.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BrilezoObjectHelper {
	public static void copyPropertiesExclude(Object src, Object dest,
			String[] ignore) throws IllegalAccessException,
			InvocationTargetException {
		List<String> ignoreList = null;
		if (ignore != null && ignore.length > 0) {
			ignoreList = Arrays.asList(ignore);
		}

		Method[] srcFields = src.getClass().getDeclaredMethods();
		Method[] destFields = dest.getClass().getDeclaredMethods();

		for (int i = 0; i < srcFields.length; i++) {
			Method sf = srcFields[i];
			String name = sf.getName();
			if (name.startsWith("get")) {

				// A property is skipped if the list holds its name fully lower-cased or with only
				// the first letter lowered: getUserName is skipped for "username" or "userName".
				if (ignoreList != null
						&& (ignoreList.contains(name.substring(3).toLowerCase())
								|| (name.length() > 3 && ignoreList.contains(name
										.substring(3, 4).toLowerCase()
										+ name.substring(4))))) {
					continue;
				}

				// Matched by name alone, taking the first declared method with that name.
				Method tf = findMethodByName(destFields,
						"set" + name.substring(3));
				if (tf != null) {
					Object value = sf.invoke(src);
					if (value != null) {
						if (value instanceof Collection) {
							// An empty collection is not copied, so the target keeps its current
							// value.
							if (((Collection) value).size() > 0) {
								tf.invoke(dest, value);
							}
						} else {
							tf.invoke(dest, value);
						}
					}
				}
			}
		}
	}

	public static void copyProperties(Object src, Object dest)
			throws IllegalAccessException, InvocationTargetException {
		copyPropertiesExclude(src, dest, null);

	}

	/**
	 * 将源对象中指定字段的值拷到目标对象中去
	 */
	public static void copyPropertiesInclude(Object src, Object dest,
			String[] include) throws IllegalAccessException,
			InvocationTargetException {
		// A null or empty include list copies nothing.
		if (include != null && include.length > 0) {
			List<String> includeList = Arrays.asList(include);
			Method[] srcFields = src.getClass().getDeclaredMethods();
			Method[] destFields = dest.getClass().getDeclaredMethods();
			for (int i = 0; i < srcFields.length; i++) {
				Method sf = srcFields[i];
				String name = sf.getName();
				if (name.startsWith("get")) {
					String pre = name.substring(3);
					// Only the first-letter-lowered form matches: getUserName matches "userName"
					// but not "username".
					if (includeList
							.contains(pre.substring(0, 1).toLowerCase()
									+ pre.substring(1))) {
						Method tf = findMethodByName(destFields,
								"set" + name.substring(3));
						if (tf != null) {
							Object value = sf.invoke(src);
							if (value != null) {
								if (value instanceof Collection) {
									if (((Collection) value).size() > 0) {
										tf.invoke(dest, value);
									}
								} else {
									tf.invoke(dest, value);
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Linear search that returns the first method with exactly this name, or null.
	 */
	private static Method findMethodByName(Method[] methods, String name) {
		for (int i = 0; i < methods.length; i++) {

			if (methods[i].getName().equals(name)) {
				return methods[i];
			}
		}
		return null;
	}
}
