package com.netease.cloudmusic.android.corona.util

import android.os.Build

/**
 * Device fields for the reports and the debug log, which prints only in debug builds.
 */
object CoronaDebug {
    fun isDebug(): Boolean = CoronaUtils.isAppDebug()

    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun model(): String = CoronaUtils.getMobileName() ?: "unknown"

    fun brand(): String = CoronaUtils.getMobileBrand() ?: "unknown"

    fun i(tag: String, msg: String) = CoronaUtils.log(tag, msg)
}
