/*
 * Adapts a RequestCallback to a single lambda. Success passes the message, while failure codes and
 * exceptions both pass null, so the lambda runs once per outcome.
 */
package com.netease.gl.session.functionservice

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.common.interfaces.IMMessage

internal class MessageQueryCallback(private val callback: (IMMessage?) -> Unit) : RequestCallback<IMMessage> {
    override fun onSuccess(param: IMMessage?) {
        callback.invoke(param)
    }

    override fun onFailed(code: Int) {
        callback.invoke(null)
    }

    override fun onException(exception: Throwable?) {
        callback.invoke(null)
    }
}
