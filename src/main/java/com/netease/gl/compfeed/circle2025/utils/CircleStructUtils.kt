/*
 * Checks whether a square id belongs to a fixed set of ids that open in the default 小红书 mode.
 */
package com.netease.gl.compfeed.circle2025.utils

import com.netease.xcrash.Util

object CircleStructUtils {
    /**
     * 是否默认进入小红书模式
     */
    fun isDefaultRedBookMode(squareId: String): Boolean {
        // The set is rebuilt on every call, and the match is an exact, case-sensitive string
        // comparison.
        return setOf(
            Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d(""), Util.d(""),
            Util.d("")
        ).contains(squareId)
    }
}
