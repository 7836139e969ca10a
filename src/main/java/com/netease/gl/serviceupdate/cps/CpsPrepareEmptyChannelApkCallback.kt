/*
 * Reports code -4 to the listener, with a message made of a fixed text followed by the exception's
 * message.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util

class CpsPrepareEmptyChannelApkCallback(private val onResult: OnPatchResult, private val e: Exception) {
    fun execute() {
        this.onResult.onError(-4, Util.d("") + this.e.message, null)
    }
}
