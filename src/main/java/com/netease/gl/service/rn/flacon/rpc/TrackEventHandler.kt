/*
 * React Native RPC handler that reads an event name and a JSON attribute object from the message,
 * converts the attributes to a map, hands them to the service log tracker and replies through the
 * dispatcher.
 */
package com.netease.gl.service.rn.flacon.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcUtils
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.handler.RNInnerHandler as RNRpcInnerHandler
import com.netease.gl.service.rn.component.Sdks
import com.netease.xcrash.Util

class TrackEventHandler(val dispatcher: RNJSBridgeDispatcher): RNRpcInnerHandler(dispatcher) {
    override fun handleInner(rpcMessage: NativeRpcMessage) {
        super.handleInner(rpcMessage)
        try {
            val eventName = rpcMessage.params.getString(Util.d(""))
            val eventAttrs = rpcMessage.params.getJSONObject(Util.d(""))
            Sdks.serviceLogSdk?.eventTracker()?.trackEvent(eventName, NativeRpcUtils.jsonToMap(eventAttrs))

            // Success is reported even when Sdks.serviceLogSdk or its tracker is null and no event
            // was tracked.
            dispatcher.callbackResult(NativeRpcResult.configSuccess(rpcMessage))
        } catch (t: Exception) {
            // Any exception from reading or tracking gives code -1 with its message, or empty text
            // when it has none.
            dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, -1, t.message ?: ""))
        }
    }

    override fun supportWebType(webType: WebType): Boolean {
        return webType == WebType.RN
    }

}
