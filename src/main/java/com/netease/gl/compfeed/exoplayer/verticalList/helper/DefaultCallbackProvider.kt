/*
 * Singleton CallbackProvider that returns whatever VideoLogHelper its private callback field
 * currently holds.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.gl.compfeed.utils.CallbackProvider
import com.netease.gl.compfeed.utils.VideoLogHelper

object DefaultCallbackProvider : CallbackProvider {
    private var callback: VideoLogHelper? = null

    override fun getCallback(): VideoLogHelper? {
        return callback
    }
}
