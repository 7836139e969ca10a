/*
 * React Native RPC handler that reads an int and a JSON object from the message parameters and
 * replies through the dispatcher with an error result whose code shows whether both reads
 * succeeded.
 */
package com.netease.gl.service.rn.flacon.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.handler.RNInnerHandler as RNRpcInnerHandler
import com.netease.xcrash.Util

class RouterHandler(val dispatcher: RNJSBridgeDispatcher): RNRpcInnerHandler(dispatcher) {
    override fun handleInner(rpcMessage: NativeRpcMessage) {
        super.handleInner(rpcMessage)
        try {
            // Reading the parameters only checks that they are present
            rpcMessage.params.getInt(Util.d(""))
            rpcMessage.params.getJSONObject(Util.d(""))

            // With both parameters readable, the reply carries code -10086.
            dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, -10086, Util.d("")))
        } catch (t: Exception) {
            // A missing or mistyped parameter throws, giving code -1 with the exception message,
            // or empty text when it has none.
            dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, -1, t.message ?: ""))
        }
    }

    override fun supportWebType(webType: WebType): Boolean {
        return webType == WebType.RN

    }
}
