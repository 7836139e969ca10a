// Stand-in for the log helper of Tencent Cloud's face-verification SDK, which no registry serves: it writes to
// the platform log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public final class WLogger {

    private WLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
