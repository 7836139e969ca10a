/*
 * React Native RPC handler that runs the base handling and then always replies through the
 * dispatcher with an error result of code -1 and a message from Util.d.
 */
package com.netease.gl.service.rn.flacon.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.handler.RNInnerHandler as RNRpcInnerHandler
import com.netease.xcrash.Util

class PageViewStartHandler(val dispatcher: RNJSBridgeDispatcher): RNRpcInnerHandler(dispatcher) {
    override fun handleInner(rpcMessage: NativeRpcMessage) {
        super.handleInner(rpcMessage)
        val result = NativeRpcResult.configError(rpcMessage, -1, Util.d(""))
        dispatcher.callbackResult(result)
    }

    /**
     * Only React Native containers are accepted; other web types do not use this handler.
     */
    override fun supportWebType(webType: WebType): Boolean {
        return webType == WebType.RN

    }
}
