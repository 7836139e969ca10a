/*
 * Adapts a Kotlin lambda to LpMessageResultCallback, passing the success flag and result string
 * through unchanged.
 */
package com.netease.gl.service.cg.zennorio.weier

import lpmessage.LpMessageResultCallback

class SendMessageCallback(private val callback: (Boolean, String?) -> Unit) : LpMessageResultCallback {
    override fun onResult(success: Boolean, result: String?) {
        callback.invoke(success, result)
    }

}
