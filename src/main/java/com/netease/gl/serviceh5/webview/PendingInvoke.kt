/*
 * Contract for recording a pending call type together with its bridge callback.
 */
package com.netease.gl.serviceh5.webview

import com.netease.jsbridge.CallBackFunction

interface PendingInvoke {
    fun setInvoke(invokeType: InvokeType?, callBackFunction: CallBackFunction?)

    /**
     * 根据serviceAppKey匹配的命中的执行，执行后清空
     * */
    fun setInvokeWithAppKey(invokeType: InvokeType?, callBackFunction: CallBackFunction?, key: String?) {
        // The default discards the key and forwards to setInvoke, so no key restriction applies
        // unless an implementer overrides this.
        setInvoke(invokeType, callBackFunction)
    }
}
