package com.vellerel.mpos.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassUtil {
	/**
	 * Call java method according to field name and field type
	 * 
	 * @param object
	 *            Method called object
	 * @param att
	 *            Field name
	 * @param value
	 *            field value
	 * @param c
	 *            field type
	 */
	public static void setValue(Object object, String att, Object value,
			Class<?> c) throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// Determine the first character of a field to use an uppercase
		String name = Character.toUpperCase(att.charAt(0))
				+ att.substring(1);
		// getMethod only finds public setters, and the parameter type must match c exactly; a
		// boxed Byte setter is not found with byte.class.
		Method method = object.getClass().getMethod("set" + name, c);
		method.invoke(object, value);
	}

	/**
	 * Dynamic call Java method to get by field name
	 * 
	 * @param object
	 *            Method called object
	 * @param name
	 *            field name
	 */
	public static Object getValue(Object object, String name)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		name = "get" + Character.toUpperCase(name.charAt(0))
				+ name.substring(1);
		// Looks up a public no-argument getter only; "is" getters for booleans are not tried.
		Method method = object.getClass().getMethod(name);
		return method.invoke(object);
	}
}
