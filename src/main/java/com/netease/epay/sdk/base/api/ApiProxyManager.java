/*
 * Keeps one shared registry that maps service interfaces to their implementations and hands them
 * out by interface. Callers register an implementation, then visit by the same class; when none is
 * registered, visit creates a dynamic proxy that returns default values and caches it, so later
 * lookups reuse it until register replaces it.
 */
package com.netease.epay.sdk.base.api;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

public class ApiProxyManager {

    /**
     * The concurrent map lets putIfAbsent settle two lookups that race to create a fallback proxy.
     */
    private ConcurrentHashMap<Class<?>, Object> services;

    public ApiProxyManager() {
        services = new ConcurrentHashMap<>();
    }

    /**
     * The instance is created when get() first loads this holder, and class initialization makes
     * it a single instance.
     */
    public static class LazyHolder {
        private static final ApiProxyManager INSTANCE = new ApiProxyManager();

        private LazyHolder() {}
    }

    public static ApiProxyManager get() {
        return LazyHolder.INSTANCE;
    }

    public void register(Class<?> vo, Object object) {
        services.put(vo, object);
    }

    public void unRegisterAll(){
        services.clear();
    }

    public <T> T visit(Class<T> service) {
        T result = null;
        if (services.containsKey(service)) {
            result = (T) services.get(service);
        } else {
            LogUtil.e(service.getCanonicalName() + " serviceImp has not register yet.");
            try {
                // Fall back to a no-op proxy so callers never get a missing implementation
                Object o = Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new DefaultHandler());
                // If another caller stored a proxy in the meantime, that one is returned so all
                // callers share one object.
                Object existing = services.putIfAbsent(service, o);
                result = (T) (existing != null ? existing : o);
            } catch (Exception e) {
                // Creation fails, for example, when the class is not an interface; the result then
                // stays null.
                ExceptionUtil.printException(e, null);
            }
        }
        return result;
    }

    public static class DefaultHandler implements InvocationHandler {

        private DefaultHandler() {}

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Class<?>[] interfaces = proxy.getClass().getInterfaces();
            LogUtil.d(interfaces[0].getCanonicalName() + ":" + method.getName() + " serviceImp has not register yet.");
            // equals compares identity, so a proxy equals only itself; hashCode gives 0 and
            // toString null.
            if ("equals".equals(method.getName()) && args != null && args.length == 1) {
                return proxy == args[0];
            }
            return defaultValue(method.getReturnType());
        }

        /**
         * Primitive return types need a boxed zero, because a proxy returning null for them throws
         * NullPointerException; for example, int gives 0, while String or void gives null.
         */
        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            return null;
        }
    }
}
