/*
 * Turns the three outcomes of a message query into one Kotlin lambda call. A success passes the
 * returned message through. A failure code and an exception both become null, so the caller only
 * sees whether a message came back.
 */
package com.netease.gl.session.functionservice

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback

class QueryMessageCallBack(val callback: (message: IMMessage?) -> Unit) : RequestCallback<IMMessage> {

    override fun onSuccess(result: IMMessage?) {
        // Each override first lets a Robust patch take the call; when the patch reports it as
        // supported, the lambda is not invoked at all.
        if (PatchProxy.proxy(
                arrayOf<Any?>(result),
                this,
                changeQuickRedirect,
                false,
                129166,
                arrayOf<Class<*>>(IMMessage::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        callback.invoke(result)
    }

    override fun onFailed(code: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(code),
                this,
                changeQuickRedirect,
                false,
                129167,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The error code is dropped, so this null cannot be told apart from an exception or from a
        // success that returned null.
        callback.invoke(null)
    }

    override fun onException(throwable: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                129168,
                arrayOf<Class<*>>(Throwable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        callback.invoke(null)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
