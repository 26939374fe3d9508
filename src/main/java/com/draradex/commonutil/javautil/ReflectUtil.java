package com.draradex.commonutil.javautil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls by name.
 */
public class ReflectUtil {

    /**
     * Calls the no-argument method name on target, public or declared in its class or a
     * superclass. What the method throws comes back as a RuntimeException.
     */
    public static Object invokeMethod(Object target, String name) throws NoSuchMethodException {
        Method method = findMethod(target.getClass(), name);
        try {
            method.setAccessible(true);
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    private static Method findMethod(Class<?> clazz, String name) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name + "()");
    }
}
