/*
 * Builds a Service object from a class name and class loader, after setting the intent's extras
 * loader. On API 28 and later, when packageInfo is non-null, it reads mAppComponentFactory
 * reflectively and, if that object passes the factory check, instantiates through the nested
 * helper. Otherwise it loads the class and calls its no-argument constructor.
 */
package com.elrozo.virtual.helper.compat;

import android.app.Service;
import android.content.Intent;
import android.os.Build;

import com.elrozo.virtual.helper.utils.Reflect;
import com.elrozo.virtual.helper.utils.VLog;

/**
 * 服务实例化兼容工具类
 * 为API 28+的组件工厂提供兼容处理
 */
public final class ServiceInstantiationCompat {
    private ServiceInstantiationCompat() {
    }

    /**
     * 创建服务实例
     * @param packageInfo LoadedApk对象
     * @param cl 类加载器
     * @param className 服务类名
     * @param intent 启动Intent
     * @return 服务实例
     * @throws ClassNotFoundException 类未找到异常
     * @throws IllegalAccessException 访问异常
     * @throws InstantiationException 实例化异常
     */
    public static Service create(Object packageInfo, ClassLoader cl, 
                               String className, Intent intent) 
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // 设置Intent的类加载器
        if (intent != null) {
            // Extras holding classes from the service's loader can then be unparcelled with cl.
            intent.setExtrasClassLoader(cl);
        }

        // API 28+: 尝试使用组件工厂进行服务实例化
        if (Build.VERSION.SDK_INT >= 28 && packageInfo != null) {
            // Stays null when the reflective read fails, leaving the choice of path to the factory
            // check below.
            Object componentFactory = null;
            try {
                // Reflection failures surface as RuntimeException; they are logged, not rethrown.
                componentFactory = Reflect.on(packageInfo).get("mAppComponentFactory");
            } catch (RuntimeException e) {
                VLog.w("ServiceInstantiation", 
                    "Cannot resolve component factory for " + className + ": " + e);
            }

            // A failed check falls through to plain loadClass and newInstance.
            if (Api28.isFactory(componentFactory)) {
                return Api28.create(componentFactory, cl, className, intent);
            }
        }

        // 回退到标准实例化
        return (Service) cl.loadClass(className).newInstance();
    }

    private static class Api28 {
        static Service create(Object componentFactory, ClassLoader cl, 
                            String className, Intent intent)
                throws ClassNotFoundException, IllegalAccessException, 
               InstantiationException {
            Service service = ComponentFactoryInvoker.instantiate(
                    FactoryResolver.resolve(componentFactory), cl, className, intent);
            // A null result becomes InstantiationException, so this path never returns null.
            if (service == null) {
                throw new InstantiationException(
                    "Component factory returned null for " + className);
            }
            return service;
        }

        static boolean isFactory(Object object) {
            return FactoryChecker.isFactory(object);
        }
    }
}
