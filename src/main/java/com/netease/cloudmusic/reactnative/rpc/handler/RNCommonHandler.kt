/*
 * Answers the "_supported" call, which tells a web page whether a given module and method can run
 * in the current web container. SupportHandler looks up the module's handler through the
 * dispatcher and checks it against the dispatcher's web type. For an RNModuleHandler it then
 * checks the named method's own handler as well. Every outcome is sent back as a success result
 * carrying a "supported" boolean, never as an error.
 */
package com.netease.cloudmusic.reactnative.rpc.handler

import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher

/**
 * RN Common
 */
class RNCommonHandler(dispatcher: RNJSBridgeDispatcher) :
    RNModuleHandler(dispatcher) {

    override fun initHandler() {
        // Maps the method name "_supported" to the SupportHandler class in the handler's method
        // table.
        mHandlerClassMap["_supported"] = SupportHandler::class.java
    }

    override fun supportWebType(webType: WebType): Boolean {
        return webType == WebType.H5 || webType == WebType.RN || webType == WebType.FLUTTER
    }

    class SupportHandler(val dispatcher: RNJSBridgeDispatcher) :
        RNInnerHandler(dispatcher) {
        override fun handleInner(rpcMessage: NativeRpcMessage) {
            val moduleName = rpcMessage.params.optString("module")
            val methodName = rpcMessage.params.optString("method")
            val handler: MessageHandler? = dispatcher.getHandler(moduleName)
            // An unknown module, or one whose handler rejects the current web type, reports false.
            // For example, a module served by RNNetHandler asked from FLUTTER gives false, because
            // RNNetHandler accepts only H5, RN and COCOS.
            if (handler == null || !handler.supportWebType(dispatcher.getWebType())) {
                dispatcher.callbackResult(
                    NativeRpcResult.configSuccessWithData(
                        rpcMessage,
                        "supported",
                        false
                    )
                )
            } else if (handler is RNModuleHandler) {
                // The method must be registered and its inner handler must also accept the web
                // type. A null lookup compares unequal to true, so an unknown method name reports
                // false.
                if (handler.getHandler(methodName)?.supportWebType(dispatcher.getWebType()) == true) {
                    dispatcher.callbackResult(
                        NativeRpcResult.configSuccessWithData(
                            rpcMessage,
                            "supported",
                            true
                        )
                    )
                } else {
                    dispatcher.callbackResult(
                        NativeRpcResult.configSuccessWithData(
                            rpcMessage,
                            "supported",
                            false
                        )
                    )
                }
            } else {
                // A handler that is not an RNModuleHandler exposes no method table to inspect, so
                // passing the module-level check is enough to report true.
                dispatcher.callbackResult(
                    NativeRpcResult.configSuccessWithData(
                        rpcMessage,
                        "supported",
                        true
                    )
                )
            }
        }

        override fun supportWebType(webType: WebType): Boolean {
            return webType == WebType.H5 || webType == WebType.RN || webType == WebType.FLUTTER
        }
    }

}
