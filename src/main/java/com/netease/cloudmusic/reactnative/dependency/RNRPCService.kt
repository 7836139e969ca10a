/*
 * Resolves the route path for an RN page and reaches into the running RN context to find the
 * native RPC module. Each lookup goes through currentReactContext and catalystInstance to the
 * module registered under a fixed name. It answers false, null or does nothing when any link in
 * that chain is missing. Subclasses must supply the JS bridge dispatcher, and may replace the
 * default RPC package.
 */
package com.netease.cloudmusic.reactnative.dependency

import android.net.Uri
import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.reactnative.RNRouter
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer
import com.netease.cloudmusic.reactnative.rpc.RNBetterNativeRpcModule
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.rpc.RNNativeRpcModule
import com.netease.cloudmusic.reactnative.rpc.handler.RNModuleHandler
import com.netease.cloudmusic.reactnative.service.RNService

/**
 * Each lookup below uses the same module name, and it must match the name registered in
 * RPCTurboReactPackage.
 */
abstract class RNRPCService : RNService {

    abstract fun getJsBridgeDispatcher(container: IWebContainer): RNJSBridgeDispatcher

    open fun getDefaultRpcPackage(): ReactPackage {
        return RPCTurboReactPackage()
    }

    open fun getPath(
        reactInstanceManager: ReactInstanceManager?,
        initialProperties: Bundle?,
        componentName: String,
        moduleName: String,
        url: String): String {
        // The route is taken from the first non-empty source in this order: the router handler,
        // the url's route query, schemaToken, componentName, then moduleName.
        var componentPath: String? = null
        val schemaToken = initialProperties?.getString("schemaToken")
        val rnScene = initialProperties?.getString("rnScene")
        val routeService = getRpcHandler(reactInstanceManager, "router") as? RNRouter
        if (null != routeService) {
            // 优先解析rn容器里面的Router单项注册消息
            componentPath = routeService.getPath(componentName)
        }
        // 其次解析url 里面的 Router
        val routePath = parseRoute(url)
        if (componentPath.isNullOrEmpty()) {
            // 优先使用 路由统一实现的router参数, 如没有再使用 schemaToken
            componentPath = if (!routePath.isNullOrEmpty()) {
                routePath
            } else if (!schemaToken.isNullOrEmpty()) {
                schemaToken
            } else if (componentName.isNotEmpty()) {
                // 在componentName不为空情况下，默认使用componentName作为后置路由
                componentName
            } else {
                // 最后使用 moduleName 模块作为后置路由
                moduleName
            }
        }
        // Example: rnScene "live", moduleName "mod", no router entry, url query route=home gives
        // "/live/mod/home". A null rnScene drops its segment, giving "/mod/home".
        return StringBuilder().makePath(rnScene, moduleName, componentPath).toString()
    }

    /**
     * Each non-empty segment is added with a leading slash, and null or empty ones are skipped, so
     * no double slashes appear.
     */
    private fun StringBuilder.makePath(vararg segments: String?): StringBuilder {
        segments.forEach {
            if (it != null && it.isNotEmpty()) {
                append("/$it")
            }
        }
        return this
    }

    open fun setMonitorHandlerStartupProvider(reactInstanceManager: ReactInstanceManager?, enable: Boolean) {
    }

    /**
     * 在 RN 侧使用 EventEmitter 时使用
     */
    open fun hasEventListener(
        reactInstanceManager: ReactInstanceManager?,
        message: NativeRpcMessage
    ): Boolean {
        val moduleName = "NERCTNativeRPCModule" // 需要与 RN 侧的名称一致
        val nativeModule = reactInstanceManager
            ?.currentReactContext
            ?.catalystInstance
            ?.getNativeModule(moduleName)
            ?: return false
        // Only RNBetterNativeRpcModule is asked, and only when the handler for message.module is
        // an RNModuleHandler. Any other type answers false.
        return if (nativeModule is RNBetterNativeRpcModule) {
            val moduleHandler = nativeModule.mDispatcher.getHandler(message.module)
            if (moduleHandler is RNModuleHandler) {
                moduleHandler.hasEventListener(message.event)
            } else {
                false
            }
        } else {
            false
        }
    }

    open fun callbackResult(reactInstanceManager: ReactInstanceManager?, result: NativeRpcResult) {
        val moduleName = "NERCTNativeRPCModule" // 需要与 RN 侧的名称一致
        val nativeRpcModule = reactInstanceManager
            ?.currentReactContext
            ?.catalystInstance
            ?.getNativeModule(moduleName) as? RNNativeRpcModule
        nativeRpcModule?.mDispatcher?.callbackResult(result)
    }

    private fun getRpcHandler(reactInstanceManager: ReactInstanceManager?, name: String): MessageHandler? {
        val moduleName = "NERCTNativeRPCModule" // 需要与 RN 侧的名称一致
        val nativeRpcModule = reactInstanceManager
            ?.currentReactContext
            ?.catalystInstance
            ?.getNativeModule(moduleName) as? RNNativeRpcModule
        // Returns null when the module is absent or no handler is registered under name.
        return nativeRpcModule?.mDispatcher?.getHandler(name)
    }

    private fun parseRoute(stringUrl: String?): String? {
        val uri = Uri.parse(stringUrl)
        // Opaque URIs such as "mailto:x" have no query that can be parsed, and getQueryParameter
        // throws on them, so they return null first.
        if (uri.isOpaque) {
            return null
        }
        return uri.getQueryParameter("route")
    }


}
