/*
 * Routes RPC messages for one React Native component. For router-module messages it fills in the
 * component's full path on getFullPath requests whose componentName matches. On setSubPath it
 * starts FPS tracking when a child page oid is known. Every path through intercept ends in exactly
 * one callback.onNext(), including when the host has been collected.
 */
package com.netease.cloudmusic.reactnative.interceptor

import android.os.Bundle
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.datareport.operator.DataReport
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcCallback
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor
import com.netease.cloudmusic.reactnative.RNHost
import java.lang.ref.WeakReference

class RouterRpcInterceptor(val componentName: String, val initialProperties: Bundle?, host: RNHost) : NativeRpcInterceptor {

    /**
     * Weak reference, so this interceptor does not keep the host alive; once it is cleared,
     * messages pass through unchanged.
     */
    private val hostRef = WeakReference<RNHost>(host)

    override fun intercept(message: NativeRpcMessage, callback: NativeRpcCallback) {
        // !!!注意callback必须调用，适代码中要保证调用
        hostRef.get()?.let { host ->
            if ("router" == message.module) {
                // Fill in the full path for this component
                if ("getFullPath" == message.method) {
                    val cn = message.params.optString("componentName")
                    if (componentName == cn) {
                        // Writes into the message params in place, so later handlers of the same
                        // message see fullPath.
                        message.params.put("fullPath", host.path(initialProperties, cn))
                    }
                }
                // Start FPS tracking for the current child page
                if ("setSubPath" == message.method) {
                    DataReport.getInstance().childPageOid?.let {
                        // A null or empty oid is skipped.
                        if (it.isNotEmpty()) {
                            host.initFpsExtra(it)
                        }
                    }
                }
                callback.onNext()
                return
            }
            callback.onNext()
        } ?: callback.onNext()
    }

}
