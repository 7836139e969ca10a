/*
 * Holds at most one EnterRoomWithVideoStreamCallback for the whole process, and getCallBack
 * returns null until register is called.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.gl.compfeed.utils.EnterRoomWithVideoStreamCallback
import com.netease.gl.compfeed.utils.IEnterRoomWithVideoStreamHelper

object EnterRoomWithVideoStreamHelper : IEnterRoomWithVideoStreamHelper {
    private var callback : EnterRoomWithVideoStreamCallback? = null
    override fun getCallBack(): EnterRoomWithVideoStreamCallback? {
        return callback
    }

    /**
     * A later register silently replaces the earlier callback.
     */
    override fun register(callBack: EnterRoomWithVideoStreamCallback) {
        this.callback = callBack
    }

    /**
     * Clears the current callback, whoever registered it.
     */
    override fun unRegister() {
        this.callback = null
    }
}
