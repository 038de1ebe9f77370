/*
 * Uses reflection to read the generic superclass of the object's class, or of its nearest ancestor
 * that has one, and pick type argument i. It then calls that class's no-argument constructor.
 * Every reflective failure comes back as null instead of an exception.
 */
package com.quavanor.mobile.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates an instance of the i-th type argument of an object's generic superclass, e.g. the
 * model of a presenter declared as Presenter&lt;MyModel, MyView&gt;.
 */
public class TUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            // A screen extending a non-generic subclass (e.g. a detail page over its list page)
            // takes the type arguments of the nearest generic ancestor.
            Class<?> c = o.getClass();
            while (!(c.getGenericSuperclass() instanceof ParameterizedType) && c.getSuperclass() != null) {
                c = c.getSuperclass();
            }
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
            // A parameterized argument such as List<String> is reduced to its raw class List; a
            // type variable or wildcard yields null.
            Class<?> cls = arg instanceof Class ? (Class<?>) arg
                    : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
            if (cls == null || cls.isInterface() || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
                return null;
            }
            // For Presenter<MyModel, MyView>, i = 0 gives a new MyModel; a private or missing
            // no-argument constructor throws, and the catch below turns that into null.
            return (T) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
