package com.netease.cloudmusic.android.corona.util

import android.content.Context
import android.content.pm.ApplicationInfo

class ContextUtils {
    companion object {
        /** True when the app is built debuggable; false with no context. */
        @JvmStatic
        fun isAppDebug(context: Context?): Boolean {
            val info = context?.applicationInfo ?: return false
            return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }
}
