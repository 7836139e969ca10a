/*
 * Stand-in piece of the app-in-app sandbox engine (a host engine that is not rebuilt here).
 */
package com.elrozo.virtual.helper.compat;

import android.app.AppComponentFactory;
import android.os.Build;

/** Whether an object is an app's component factory (API 28+). */
final class FactoryChecker {

    static boolean isFactory(Object object) {
        return Build.VERSION.SDK_INT >= 28 && object instanceof AppComponentFactory;
    }
}
