/*
 * Stand-in piece of the app-in-app sandbox engine (a host engine that is not rebuilt here).
 */
package com.elrozo.virtual.helper.compat;

import android.app.AppComponentFactory;

/** The component factory an object checked by FactoryChecker stands for. */
final class FactoryResolver {

    static AppComponentFactory resolve(Object object) {
        return (AppComponentFactory) object;
    }
}
