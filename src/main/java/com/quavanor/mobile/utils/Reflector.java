/*
 * Calls a method by name through reflection and logs any failure instead of throwing it.
 */
package com.quavanor.mobile.utils;

import java.lang.reflect.Method;

public class Reflector {
    private Reflector() {
    }

    public static <T> void invokeMethodExceptionSafe(T target, String name) {
        try {
            // getDeclaredMethod sees only methods declared by the target's own runtime class, so
            // an inherited method ends in a logged NoSuchMethodException.
            Method method = target.getClass().getDeclaredMethod(name);
            method.invoke(target);
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }

    public static <T> void invokeMethodExceptionSafe(T target, String name, TypedObject object) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, object.type);
            // The value is cast to int, so a value of any other type fails here and is logged.
            method.invoke(target, (int) object.value);
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }


    public static class TypedObject<T> {
        T value;
        Class type;

        public TypedObject(T t, Class<T> c) {
            value = t;
            type = c;
        }
    }
}
