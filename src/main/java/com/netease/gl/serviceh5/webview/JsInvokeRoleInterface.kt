/*
 * Lets a JavaScript-triggered role call pass an invoke type and an optional bridge callback.
 */
package com.netease.gl.serviceh5.webview

import com.netease.jsbridge.CallBackFunction

interface JsInvokeRoleInterface {
    fun invokeRoleMethod(refresh: InvokeType?, callBackFunction: CallBackFunction? = null)
}
