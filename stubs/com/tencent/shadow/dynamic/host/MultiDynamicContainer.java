// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// The runtimes of several plug-ins at once. With no runtime ever loaded there is nothing to recover.
package com.tencent.shadow.dynamic.host;

import android.content.Context;

public final class MultiDynamicContainer {
    private MultiDynamicContainer() {
    }

    /** Returns whether runtimes saved by an earlier process were put back; none ever are. */
    public static boolean recoveryRuntime(Context context) {
        return false;
    }
}
