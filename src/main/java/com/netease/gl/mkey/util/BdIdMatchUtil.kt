/*
 * Returns true only when both lists are non-empty and share at least one id; null counts as empty.
 */
package com.netease.gl.mkey.util

object BdIdMatchUtil {
    @JvmStatic
    fun isMatched(configBdIds: List<String>?, userBdIds: List<String>?): Boolean=
        if (!configBdIds.isNullOrEmpty() && !userBdIds.isNullOrEmpty() && configBdIds.any { it in userBdIds })
            true
        else
            false

}
