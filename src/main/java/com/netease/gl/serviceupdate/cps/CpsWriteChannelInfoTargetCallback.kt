/*
 * Reports code -5 with a fixed text, the exception's message, a space and the target channel; a
 * null message or channel is joined as the text null.
 */
package com.netease.gl.serviceupdate.cps

import com.netease.gl.serviceupdate.OnPatchResult
import com.netease.xcrash.Util

class CpsWriteChannelInfoTargetCallback(private val onResult: OnPatchResult, private val e: Exception, private val targetChannel: String?) {
    fun execute() {
        this.onResult.onError(-5, Util.d("") + this.e.message + " " + this.targetChannel, null)
    }
}
