/*
 * Extends RNJSBridgeDispatcher with app-specific handlers. initHandler adds two RPC handler
 * classes to mHandlerClassMap after the base set, registerHandler lets callers add more by module
 * name, and dispatchRpcMessage defers to the base dispatch and then logs the name. Each method
 * first offers the call to PatchProxy and runs its body only when no patch handles it.
 */
package com.netease.gl.service.rn.flacon.rnservice

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.core.jsbridge.handler.MessageHandler
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.rn.flacon.rpc.RouterService
import com.netease.gl.service.rn.flacon.rpc.TrackLogService
import com.netease.xcrash.Util

class RNJSBridgeDispatcherImp(container: IWebContainer) : RNJSBridgeDispatcher(container) {
    override fun initHandler() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94622, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Calling super first keeps the base handlers and writes these two keys after them.
        super.initHandler()
        mHandlerClassMap[Util.d("")] = TrackLogService::class.java
        mHandlerClassMap[Util.d("")] = RouterService::class.java
    }

    fun registerHandler(module: String, clazz: Class<out MessageHandler>) {
        val changeQuickRedirect = changeQuickRedirect
        // The condition is negated, so the log and the map write happen only when the patch did
        // not handle the call.
        if (!PatchProxy.proxy(arrayOf<Any?>(module, clazz), this, changeQuickRedirect, false, 94623, arrayOf<Class<*>>(String::class.java, Class::class.java), Void.TYPE).isSupported) {
            LogUtil.d(Util.d(""), Util.d("") + module)
            mHandlerClassMap[module] = clazz
        }
    }

    override fun dispatchRpcMessage(msg: NativeRpcMessage?, name: String?, ignoreType: Boolean) {
        val b = if (ignoreType) 1.toByte() else 0.toByte()
        val changeQuickRedirect = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(msg, name, b), this, changeQuickRedirect, false, 94624, arrayOf<Class<*>>(NativeRpcMessage::class.java, String::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            super.dispatchRpcMessage(msg, name, ignoreType)
            // Logging follows the base dispatch, so it is skipped if that dispatch throws.
            LogUtil.d(Util.d(""), Util.d("") + name)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
