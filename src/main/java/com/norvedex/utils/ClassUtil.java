package com.norvedex.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 利用反射设置JavaBean
 *
 */
public class ClassUtil {
    
    
	/**
	 * @param object 对象
	 * @param att    对象属性名
	 * @param value   值
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static void setValue(Object object,String att,Object value,Class<?> type) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		 // Only the first letter is uppercased. For example, "amount" maps to setAmount, and the
		 // parameter type must match exactly. An empty name throws
		 // StringIndexOutOfBoundsException.
		 att=Character.toUpperCase(att.charAt(0))+att.substring(1);
		 Method m = object.getClass().getMethod("set"+att, type);
         m.invoke(object, value);
	}

	/**
	 * @param object 对象
	 * @param att  对象属性名
	 * @return
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static Object getValue(Object object,String att) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		 att="get"+Character.toUpperCase(att.charAt(0))+att.substring(1);
		 // getMethod finds only public methods, including inherited ones. A missing getter throws
		 // NoSuchMethodException, and exceptions thrown by the getter arrive wrapped in
		 // InvocationTargetException.
		 Method m = object.getClass().getMethod(att);
         return m.invoke(object);
	}
}
