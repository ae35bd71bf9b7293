/*
 * Holds the reflection results for one class: its name, field names in a full and a filtered form,
 * and maps from name to Field, getter and setter. BrilezoClassParser fills it, mostly through the
 * live maps the getters return. getValue and setValue then read and write properties on instances
 * by those names.
 */
package info.brilezo.frame.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BrilezoClassReflection {
	/**
	 * Includes BrilezoIgnoreName fields; fieldNameArr leaves them out. The strings are the same
	 * names joined by commas.
	 */
	private String[] allFieldNameArr;
	private String allFieldNameString;
	private Class<? extends Object> clazz;

	private String[] fieldNameArr;
	private String fieldNameString;
	
	/**
	 * Keys are the names the parser produced, which may be injected names rather than Java field
	 * names.
	 */
	private HashMap<String, Field> fieldMap;
	private HashMap<String, Method> getMethodMap;

	private String name;
	
	private HashMap<String, Method> setMethodMap;

	/**
	 * Starts with empty maps that the parser fills through the getters.
	 */
	public BrilezoClassReflection(Class<? extends Object> clazz) {
		this.clazz = clazz;
		this.fieldMap = new HashMap<String, Field>();
		this.getMethodMap = new HashMap<String, Method>();
		this.setMethodMap = new HashMap<String, Method>();
	}

	public String[] getAllFieldNameArr() {
		return allFieldNameArr;
	}

	public String getAllFieldNameString() {
		return allFieldNameString;
	}

	public Class<? extends Object> getClazz() {
		return clazz;
	}

	public HashMap<String, Field> getFieldMap() {
		return fieldMap;
	}

	public String[] getFieldNameArr() {
		return fieldNameArr;
	}

	public String getFieldNameString() {
		return fieldNameString;
	}

	public HashMap<String, Method> getGetMethodMap() {
		return getMethodMap;
	}

	public String getName() {
		return name;
	}

	public HashMap<String, Method> getSetMethodMap() {
		return setMethodMap;
	}
	
	/**
	 * Calls the getter stored under fieldName on obj. Reflective failures are printed and give
	 * null, so a null result may mean a failure or a real null value.
	 */
	public Object getValue(final Object obj, final String fieldName) {
		try {
			return getMethodMap.get(fieldName).invoke(obj);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setAllFieldNameArr(String[] allFieldNameArr) {
		this.allFieldNameArr = allFieldNameArr;
	}

	public void setAllFieldNameString(String allFieldNameString) {
		this.allFieldNameString = allFieldNameString;
	}

	public void setClazz(Class<? extends Object> clazz) {
		this.clazz = clazz;
	}

	public void setFieldNameArr(String[] fieldNameArr) {
		this.fieldNameArr = fieldNameArr;
	}

	public void setFieldNameString(String fieldNameString) {
		this.fieldNameString = fieldNameString;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Invokes the stored setter with value. Failures are printed, not thrown, so the caller cannot
	 * tell whether the value was set.
	 */
	public void setValue(final Object obj, final String fieldName,
			final Object value) {
		try {
			setMethodMap.get(fieldName).invoke(obj, value);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
