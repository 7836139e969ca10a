/*
 * Registers three handler classes for a React Native bridge module in the base handler's class
 * map, each keyed by a name decoded through Util.d. The handlers are tied to the dispatcher given
 * to the base class.
 */
package com.netease.gl.service.rn.flacon.rpc

import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.handler.RNModuleHandler as RNRpcModuleHandler
import com.netease.xcrash.Util

class TrackLogService(dispatcher: RNJSBridgeDispatcher) : RNRpcModuleHandler(dispatcher) {
    override fun initHandler() {
        mHandlerClassMap[Util.d("")] = TrackEventHandler::class.java
        mHandlerClassMap[Util.d("")] = PageViewStartHandler::class.java
        mHandlerClassMap[Util.d("")] = PageViewEndHandler::class.java
    }

    override fun supportWebType(webType: WebType): Boolean {
        // Only the RN web type is accepted, so this module answers React Native containers alone.
        return webType == (WebType.RN)
    }
}
