/*
 * Logs a message at debug level only when isAppDebug is true, printing null as "null".
 */
package com.netease.cloudmusic.reactnative.utils

import android.util.Log

class DebugLogUtils {
    companion object {
        fun log(tag: String?, msg: Any?) {
            if (isAppDebug()) {
                Log.d(tag, msg?.toString() ?: "null")
            }
        }
    }
}
