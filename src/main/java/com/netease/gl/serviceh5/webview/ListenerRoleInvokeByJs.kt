/*
 * Records the most recent invoke type and callback so the page can later decide whether to reload
 * or to answer through the callback.
 */
package com.netease.gl.serviceh5.webview

import com.netease.jsbridge.CallBackFunction

class ListenerRoleInvokeByJs : JsInvokeRoleInterface {

    var callback: CallBackFunction? = null

    private var invoked: InvokeType = InvokeType.NULL

    override fun invokeRoleMethod(invokeType: InvokeType?, callBackFunction: CallBackFunction?) {
        // A null type becomes NULL, so both needCallback and needReload return false.
        invoked = invokeType ?: InvokeType.NULL
        callback = callBackFunction
    }

    fun needCallback() = invoked == InvokeType.CALLBACK

    fun needReload() = invoked == InvokeType.RELOAD
}
