/*
 * Wraps a bridge callback so that an app key, server, role id and report flag travel with it,
 * while each call is passed unchanged to the wrapped callback.
 */
package com.netease.gl.serviceh5.jssdk.bean.function

import com.netease.jsbridge.CallBackFunction

class WxSubscribeAuthFunctionWrapper(val function: CallBackFunction?, val needGodlikeAppReport: Boolean? = true, val appKey: String?, val server: String?, val roleId: String?) : CallBackFunction {

    /**
     * If the wrapped callback is null, nothing happens and the data is dropped.
     */
    override fun onCallBack(data: String?) {
        function?.onCallBack(data)
    }
}
