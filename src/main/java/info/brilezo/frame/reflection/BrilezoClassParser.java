/*
 * Builds BrilezoClassReflection descriptors by reflection and offers small reflective helpers.
 * getClassReflection takes the fields from getAllFields, inherited ones included. It resolves a
 * getter and setter for each field through getAndSetMethod and records the names as arrays and
 * comma-joined strings. convertBean2Bean then uses two such descriptors to copy values by name.
 * The other methods create instances, index declared methods by name, invoke methods, and toggle
 * field access through openField and closeField.
 */
package info.brilezo.frame.reflection;

import info.brilezo.frame.utils.BrilezoUtilsString;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BrilezoClassParser {

	/**
	 * Pass the flag that openField returned, so access is revoked only when openField was the one
	 * that granted it.
	 */
	public static void closeField(final Field field, boolean wasAccessible) {
		if (!wasAccessible) {
			field.setAccessible(false);
		}
	}

	/**
	 * Copies each name in the target's fieldNameArr, which leaves out BrilezoIgnoreName fields. The
	 * source needs a getter under every such name.
	 */
	public static void convertBean2Bean(final BrilezoClassReflectionable source,
			final BrilezoClassReflectionable target) {
		BrilezoClassReflection sr = source.getReflection();
		BrilezoClassReflection tr = target.getReflection();

		// Each value goes out through the source's stored getter and in through the target's
		// stored setter; getValue and setValue print reflective failures instead of throwing.
		for (String fieldName : target.getReflection().getFieldNameArr()) {
			tr.setValue(target, fieldName,
					sr.getValue(source, fieldName));
		}
	}

	/**
	 * Uses the no-argument constructor. On instantiation or access failure the stack trace is
	 * printed and null is returned, so callers must check for null.
	 */
	public static <C> C createInstance(final Class<C> T) {
		try {
			return T.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Loads the class by its fully qualified name and then instantiates it the same way; an
	 * unknown class name also yields null.
	 */
	public static Object createInstance(String T){
		try {
			return Class.forName(T).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only methods declared on T itself are indexed, not inherited ones. Overloads share a name,
	 * so a later one in getDeclaredMethods order replaces an earlier one. Example: filter "set"
	 * keeps setName but drops getName.
	 */
	public static HashMap<String, Method> createMethodMap(final Class<?> T,
			final String filter) {
		Method[] mds = T.getDeclaredMethods();
		HashMap<String, Method> mdMap = new HashMap<>();
		for (Method md : mds) {
			if (md.getName().startsWith(filter)) {
				mdMap.put(md.getName(), md);
			}
		}
		return mdMap;
	}

	public static HashMap<String, Method> createMethodMap(final Class<?> T) {
		Method[] mds = T.getDeclaredMethods();
		HashMap<String, Method> mdMap = new HashMap<>();
		for (Method md : mds) {
			mdMap.put(md.getName(), md);
		}
		return mdMap;
	}

	/**
	 * Skips BrilezoNotReflection fields, "$change" and serialVersionUID, and walks up to Object.
	 */
	public static ArrayList<Field> getAllFields(final Class<?> T) {
		Field[] fds = T.getDeclaredFields();
		ArrayList<Field> fields = new ArrayList<Field>();

		for (Field field : fds) {
			if (field.getAnnotation(BrilezoNotReflection.class) == null
					&& !field.getName().equals("$change")
					&& !field.getName().equals("serialVersionUID")) {
				fields.add(field);
			}
		}
		// Inserting the superclass result at index 0 puts inherited fields first: for B extends A,
		// A's fields come before B's.
		fields.addAll(0, T.getSuperclass() != Object.class ? getAllFields(T
				.getSuperclass()) : new ArrayList<Field>());

		fields.trimToSize();

		return fields;
	}

	/**
	 * Looks up an isX getter for boolean or Boolean fields and getX otherwise, then setX taking
	 * the getter's return type. Both are stored under fieldName, which may be an injected name.
	 * Example: a boolean field active resolves isActive and setActive(boolean).
	 */
	private static void getAndSetMethod(BrilezoClassReflection cr,
			String fieldName, Field field, final Class<?> T) {
		try {
			Method gmd = null;
			if (field.getType() == Boolean.class || field.getType() == boolean.class) {
				gmd = T.getDeclaredMethod("is"
						+ BrilezoUtilsString.upperCaseFirst(field.getName()));
			} else {
				gmd = T.getDeclaredMethod("get"
						+ BrilezoUtilsString.upperCaseFirst(field.getName()));
			}
			
			cr.getGetMethodMap().put(fieldName, gmd);
			cr.getSetMethodMap().put(fieldName,
					T.getDeclaredMethod("set"
							+ BrilezoUtilsString.upperCaseFirst(field.getName()),
							gmd.getReturnType()));
		} catch (NoSuchMethodException e) {
			// getDeclaredMethod sees only methods declared on T, so a failed lookup retries both
			// methods on the superclass, and any match found there replaces what was stored. Once
			// the chain ends, the error is printed, not thrown.
			if (T.getSuperclass() != null) {
				getAndSetMethod(cr, fieldName, field, T.getSuperclass());
			} else {
				new Exception("There is not get/set method for "
						+ field.getName()).printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys everything by Java field names; getClassReflectionInject uses BrilezoInjectField names
	 * instead.
	 */
	public static BrilezoClassReflection getClassReflection(final Class<?> T) {
		return getClassReflection(T, false);
	}

	public static BrilezoClassReflection getClassReflectionInject(final Class<?> T) {
		return getClassReflection(T, true);
	}

	/**
	 * Makes the method accessible, and leaves it so, before calling it. Every checked reflective
	 * failure, including an exception thrown by the method itself, is wrapped in a
	 * RuntimeException.
	 */
	public static Object invoke(Method md, Object obj, Object... args) {
		try {
			if (!md.isAccessible()) {
				md.setAccessible(true);
			}

			return md.invoke(obj, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the accessibility from before the call so that closeField can restore it afterwards.
	 */
	public static boolean openField(final Field field) {
		boolean access = field.isAccessible();
		if (!access) {
			field.setAccessible(true);
		}
		return access;
	}

	private static BrilezoClassReflection getClassReflection(final Class<?> T,
			final boolean needAdapterField) {
		// The class name is the BrilezoInjectClass value if present, else the fully qualified name.
		BrilezoClassReflection cr = new BrilezoClassReflection(T);

		String className = null;

		final BrilezoInjectClass injectClass = T
				.getAnnotation(BrilezoInjectClass.class);
		if (injectClass != null) {
			className = injectClass.value();
		} else {
			className = T.getName();
		}

		cr.setName(className);

		// Fields arrive superclass-first, and that order carries into every name list built below.
		ArrayList<Field> fds = getAllFields(T);

		String fieldName = null;

		StringBuilder fieldNameStrSb = new StringBuilder();
		// Leaves out BrilezoIgnoreName fields; the "all" name list and array keep them.
		ArrayList<String> fieldName4StatementList = new ArrayList<>();

		StringBuilder allFieldNameStrSb = new StringBuilder();
		// getAllFields already dropped BrilezoNotReflection fields, so every slot gets filled.
		String[] fieldNameArr = new String[fds.size()];

		int i = 0;
		// The two branches differ only in whether BrilezoInjectField may rename a field.
		if (needAdapterField) {
			for (Field field : fds) {
				if (field.getAnnotation(BrilezoNotReflection.class) == null) {
					fieldName = field.getName();

					// an injected field name replaces the declared one
					final BrilezoInjectField injectField = field
							.getAnnotation(BrilezoInjectField.class);
					if (injectField != null) {
						fieldName = injectField.value();
					}

					if (field.getAnnotation(BrilezoIgnoreName.class) == null) {
						fieldNameStrSb.append(fieldName);
						fieldNameStrSb.append(",");

						fieldName4StatementList.add(fieldName);
					}
					allFieldNameStrSb.append(fieldName);
					allFieldNameStrSb.append(",");

					fieldNameArr[i] = fieldName;

					// A duplicate name, such as two fields injected with the same value, leaves
					// only the last Field and its methods in the maps.
					cr.getFieldMap().put(fieldName, field);
					// Methods are looked up from the field's Java name on T, while the map key is
					// the possibly injected name.
					getAndSetMethod(cr, fieldName, field, T);
					i++;
				}
			}
		} else {
			for (Field field : fds) {
				if (field.getAnnotation(BrilezoNotReflection.class) == null) {
					fieldName = field.getName();

					if (field.getAnnotation(BrilezoIgnoreName.class) == null) {
						fieldNameStrSb.append(fieldName);
						fieldNameStrSb.append(",");

						fieldName4StatementList.add(fieldName);
					}
					allFieldNameStrSb.append(fieldName);
					allFieldNameStrSb.append(",");

					fieldNameArr[i] = fieldName;

					cr.getFieldMap().put(fieldName, field);
					getAndSetMethod(cr, fieldName, field, T);
					i++;
				}
			}
		}

		// Copies the filtered names into an exact-size array.
		final String[] fieldNameArr4Statement = new String[fieldName4StatementList
				.size()];
		fieldName4StatementList.toArray(fieldNameArr4Statement);

		// Strips the trailing comma: fields id and name give "id,name". At least one field must
		// lack BrilezoIgnoreName, or this index is -1 and throws.
		fieldNameStrSb.deleteCharAt(fieldNameStrSb.length() - 1);
		allFieldNameStrSb.deleteCharAt(allFieldNameStrSb.length() - 1);

		cr.setAllFieldNameString(allFieldNameStrSb.toString());
		cr.setAllFieldNameArr(fieldNameArr);
		cr.setFieldNameString(fieldNameStrSb.toString());
		cr.setFieldNameArr(fieldNameArr4Statement);

		return cr;
	}
	
}
