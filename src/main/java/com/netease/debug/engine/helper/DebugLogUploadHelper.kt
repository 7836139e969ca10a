/*
 * Implements IDebugLogUploadHelper with empty bodies: added logs and status updates are discarded,
 * and getInstance returns a new instance on every call.
 */
package com.netease.debug.engine.helper

import com.netease.gl.servicedebug.helper.IDebugLogUploadHelper

class DebugLogUploadHelper : IDebugLogUploadHelper {

    companion object {
        fun getInstance(): IDebugLogUploadHelper {
            return DebugLogUploadHelper()
        }
    }

    override fun addLog(key: String?, log: String?, statues: Int) {
    }

    override fun updateStatues(key: String?, statues: Int) {
    }
}
