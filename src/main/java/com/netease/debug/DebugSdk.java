/*
 * Both static entry points have empty bodies, so calling them does nothing.
 */
package com.netease.debug;

import android.app.Application;

public class DebugSdk {

    public static void initLynx() {

    }

    public static void init(Application context) {
    }

}
