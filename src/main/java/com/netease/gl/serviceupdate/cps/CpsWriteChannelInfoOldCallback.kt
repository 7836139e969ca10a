/*
 * Reports code -5 with a message of a fixed text, the exception's message, a space and the old
 * channel.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util

class CpsWriteChannelInfoOldCallback(private val onResult: OnPatchResult, private val e: Exception, private val oldChannel: String?) {
    fun execute() {
        this.onResult.onError(-5, Util.d("") + this.e.message + " " + this.oldChannel, null)
    }
}
