/*
 * Calls a method by name through reflection, private ones included, and either wraps or only
 * prints any failure.
 */
package com.netease.cloudmusic.android.corona.util;

import java.lang.reflect.Method;

public class ReflectUtils {

    ReflectUtils() {}

    /**
     * Failures are printed and give null.
     */
    public static Object invokeMethod(Class<?> clz, String methodName, Class<?>[] parameterTypes, Object instance, Object... args) {
        return invokeMethod(false, clz, methodName, parameterTypes, instance, args);
    }

    /**
     * getDeclaredMethod finds only methods declared on clz itself, not inherited ones. Pass a null
     * instance for static methods. With tr true any failure is rethrown inside a RuntimeException;
     * otherwise the result is null, which is also what a void method returns.
     */
    public static Object invokeMethod(boolean tr, Class<?> clz, String methodName, Class<?>[] parameterTypes, Object instance, Object... args) {
        Object result = null;
        try {
            Method method = clz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(instance, args);
        } catch (Exception e) {
            if (tr) {
                throw new RuntimeException(e);
            } else {
                e.printStackTrace();
            }
        }

        return result;
    }
}
