package com.netease.cloudmusic.lcp.utils

import android.util.Log
import com.netease.cloudmusic.reactnative.utils.isAppDebug

/**
 * Debug log of the LCP measurement, written in debug builds only.
 */
fun logLcpDebug(msg: String) {
    if (isAppDebug()) {
        Log.d("RNLcp", msg)
    }
}
