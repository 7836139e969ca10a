/*
 * Stand-in piece of the app-in-app sandbox engine (a host engine that is not rebuilt here).
 */
package com.elrozo.virtual.helper.compat;

import android.app.AppComponentFactory;
import android.app.Service;
import android.content.Intent;

/** Creates a service through the app's component factory. */
final class ComponentFactoryInvoker {

    static Service instantiate(AppComponentFactory factory, ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return factory.instantiateService(cl, className, intent);
    }
}
