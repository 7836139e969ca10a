/*
 * Bundles a ReactInstanceManager with the exception-handler wrapper installed on it and the extra
 * packages it was built with, so callers reach lifecycle, listener and RPC calls through one
 * object. Most methods forward straight to the manager. dispatchRpcMessage looks up the native RPC
 * module from the current React context on every call. hasEventListener asks the RPC service
 * registered in RNServiceCenter. setNativeExceptionHandlerModule reconfigures the same handler
 * object that the factory in ReactNativeInitManagerInner passed to the builder as the JS exception
 * handler.
 */
package com.netease.cloudmusic.reactnative

import android.app.Activity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.rpc.IBetterNativeRpcModule
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.isAppDebug

class ReactInstanceManagerWrapper(
    private val mReactInstanceManager: ReactInstanceManager,
    private val nativeModuleCallExceptionHandlerWrapper: NativeModuleCallExceptionHandlerWrapper,
    val customReactPackage: List<ReactPackage>?) {

    /**
     * Defaults to false, and nothing in this class reads or writes it, so its meaning comes from
     * callers.
     */
    var isEnginePreload: Boolean = false

    val reactInstanceManager: ReactInstanceManager
        get() = mReactInstanceManager

    /**
     * Resolved again on each access, so it is null until the manager has a current React context.
     * It always reflects whichever context is current at that moment.
     */
    private val nativeRpcModule: NativeModule?
        get() {
            val reactContext = mReactInstanceManager.currentReactContext
            return reactContext?.catalystInstance?.getNativeModule("NERCTNativeRPCModule")
        }

    /**
     * Passes the arguments to the handler object this manager already holds, so the running
     * instance is reconfigured without being rebuilt.
     */
    fun setNativeExceptionHandlerModule(
        info: BundleMetaInfo?,
        handler: ((Exception) -> Unit)?,
        shouldCallJsFunction: Boolean = true,
    ) {
        nativeModuleCallExceptionHandlerWrapper.setModule(info, handler, shouldCallJsFunction)
    }

    fun addReactInstanceEventListener(listener: ReactInstanceManager.ReactInstanceEventListener?) =
        mReactInstanceManager.addReactInstanceEventListener(listener)

    fun createReactContextInBackground() = mReactInstanceManager.createReactContextInBackground()

    fun destroy() = mReactInstanceManager.destroy()

    /**
     * In debug builds a missing React context throws. In release builds the message is dropped
     * silently in that case, and also when the module is absent or does not implement
     * IBetterNativeRpcModule.
     */
    fun dispatchRpcMessage(message: NativeRpcMessage) {
        if (isAppDebug() && mReactInstanceManager.currentReactContext == null) {
            throw IllegalStateException("ReactContext not init")
        }
        val nativeRpcModule = nativeRpcModule
        if (nativeRpcModule != null && nativeRpcModule is IBetterNativeRpcModule) {
            nativeRpcModule.dispatchRpcMessage(message)
        }
    }

    /**
     * Returns false when no RNRPCService is registered; otherwise the service decides, given this
     * manager and the message.
     */
    fun hasEventListener(message: NativeRpcMessage): Boolean {
        return (RNServiceCenter[RNRPCService::class.java] as RNRPCService?)?.hasEventListener(
            mReactInstanceManager, message
        ) ?: false
    }

    fun hasStartedCreatingInitialContext(): Boolean = mReactInstanceManager.hasStartedCreatingInitialContext()

    fun onBackPressed() = mReactInstanceManager.onBackPressed()

    fun onHostDestroy(activity: Activity?) = mReactInstanceManager.onHostDestroy(activity)

    fun onHostPause(activity: Activity?) = mReactInstanceManager.onHostPause(activity)

    fun onHostResume(activity: Activity?, defaultBackButtonImpl: DefaultHardwareBackBtnHandler?) =
        mReactInstanceManager.onHostResume(activity, defaultBackButtonImpl)

    fun removeReactInstanceEventListener(listener: ReactInstanceManager.ReactInstanceEventListener?) =
        mReactInstanceManager.removeReactInstanceEventListener(listener)

}
