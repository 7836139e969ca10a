/*
 * Shared RPC service that keeps native message handler classes by module name and registers them
 * on the JS bridge dispatcher it creates for a web container. The private constructor leaves the
 * companion's rpcServiceImp as the only instance.
 */
package com.netease.gl.service.rn.flacon.rnservice

import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher

class RNRPCServiceImp private constructor(): RNRPCService() {
    private var jsDispatcher: RNJSBridgeDispatcherImp? = null
    private val mHandlerClassMap = HashMap<String, Class<out MessageHandler>>()
    fun addHandler(module: String, clazz: Class<out MessageHandler>) {
        // Handlers added before the dispatcher exists are registered when it is created
        if (jsDispatcher == null) {
            mHandlerClassMap[module] = clazz
        }
        jsDispatcher?.registerHandler(module, clazz)
    }


    override fun getJsBridgeDispatcher(container: IWebContainer): RNJSBridgeDispatcher {
        // Each call replaces the held dispatcher with a new one for the given container.
        jsDispatcher = RNJSBridgeDispatcherImp(container)
        for ((key, value) in mHandlerClassMap) {
            jsDispatcher?.registerHandler(key, value)
        }
        return jsDispatcher!!

    }

    companion object {
        val rpcServiceImp = RNRPCServiceImp()
    }
}
