// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// The runtime a plug-in process loads. With no runtime ever loaded there is nothing to recover.
package com.tencent.shadow.dynamic.host;

import android.content.Context;

public final class DynamicRuntime {
    private DynamicRuntime() {
    }

    /** Returns whether a runtime saved by an earlier process was put back; none ever is. */
    public static boolean recoveryRuntime(Context context) {
        return false;
    }
}
