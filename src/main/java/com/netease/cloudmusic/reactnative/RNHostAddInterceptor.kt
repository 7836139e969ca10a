/*
 * Returns a callable that, run once a react context exists, prepares this host's RPC native
 * module. It tells the module about a Fragment lifecycle owner. It then installs the host's list
 * of interceptors, followed by its message handler and the module-name, finish and network-header
 * interceptors. It returns the current context, or null when none exists yet.
 */
package com.netease.cloudmusic.reactnative

import androidx.fragment.app.Fragment

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactContext
import com.netease.cloudmusic.module.reactnative.rpc.IBetterNativeRpcModule
import com.netease.cloudmusic.module.reactnative.rpc.INativeRpcModule
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor
import com.netease.cloudmusic.reactnative.interceptor.AddModuleNameToRpcMsgInterceptor
import com.netease.cloudmusic.reactnative.interceptor.MessageHandler

class RNHostAddInterceptor(
    private val reactInstanceManager: ReactInstanceManager,
    private val host: RNHost,
    private val interceptorList: MutableList<NativeRpcInterceptor>
) : () -> ReactContext? {
    override fun invoke(): ReactContext? {
        val reactContext: ReactContext? = reactInstanceManager.currentReactContext
        val nativeModule: NativeModule? = reactContext?.catalystInstance?.getNativeModule("NERCTNativeRPCModule")

        // Nothing is installed when the module is missing; a module that is not
        // IBetterNativeRpcModule only gets the fragment notice.
        if (nativeModule != null){
            if (nativeModule is INativeRpcModule && host.lifecycleOwner is Fragment) {
                nativeModule.onFragmentAttached(host.lifecycleOwner as Fragment)
            }
            if (nativeModule is IBetterNativeRpcModule) {
                nativeModule.addInterceptors(interceptorList)

                nativeModule.addInterceptor(MessageHandler(host.nativeRpcMessageHandler))
                nativeModule.addInterceptor(
                    AddModuleNameToRpcMsgInterceptor(
                        host.moduleName
                    )
                )
                nativeModule.addInterceptor(host.FinishCallbackInterceptor())
                nativeModule.addInterceptor(host.NetworkHeaderInterceptor())
            }
        }
        return reactContext
    }
}
