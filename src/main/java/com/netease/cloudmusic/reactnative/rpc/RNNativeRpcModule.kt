/*
 * A React Native module that takes RPC calls from JS as a JSON string or a map and turns each into
 * a message. It sends the message to a handler on the thread that the module and method declare.
 * Each entry point records which reply format to use and attaches the current activity to the
 * dispatcher. It then hops to the module's thread, looks up the handler, and hops to the method's
 * thread before reaching interceptRpcMessge. Results go back to JS as a "dispatchResult" device
 * event. A private HandlerThread serves ThreadType.OTHER and the main looper serves every other
 * type. Activity pause and resume are forwarded as app events. invalidate stops the thread.
 */
package com.netease.cloudmusic.reactnative.rpc

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.netease.cloudmusic.core.jsbridge.handler.ThreadType
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.jsbridge.rpc.event.AppEventFactory
import com.netease.cloudmusic.core.rpc.webcontainer.base.IWebContainer
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.module.reactnative.rpc.INativeRpcModule
import com.netease.cloudmusic.module.reactnative.rpc.TurboRpcUtils
import com.netease.cloudmusic.reactnative.dependency.RNRPCService
import com.netease.cloudmusic.reactnative.rpc.handler.RNModuleHandler
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.rn.modules.rpc.NativeRpcSpec

import org.json.JSONException

abstract class RNNativeRpcModule(reactContext: ReactApplicationContext) : NativeRpcSpec(reactContext),
    INativeRpcModule, IWebContainer, LifecycleEventListener {

    companion object {
        const val RPC_MODULE_NAME = "NERCTNativeRPCModule"
    }

    /**
     * JS桥分发器，优先使用RNRPCService提供的实例
     */
    val mDispatcher: RNJSBridgeDispatcher by lazy { getJSBridgeDispatcher() }

    /**
     * Assigned in init, and backs only ThreadType.OTHER work.
     */
    private val threadHandler: Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reply format is taken from whichever entry point ran last. It is a single flag, not stored
     * per message.
     */
    private var transformWithJson = true

    override fun onFragmentAttached(fragment: Fragment) {
        mDispatcher.attach(fragment)
    }

    init {
        // Registers for host callbacks. invalidate removes this registration again.
        reactContext.addLifecycleEventListener(this)
        val thread = HandlerThread("RN_RPC_THREAD")
        thread.start()
        // The looper only exists after start, so the thread must be started before the handler is
        // built.
        threadHandler = Handler(thread.looper)
    }

    private fun callNotFound(message: NativeRpcMessage) {
        // Replies with a 404 config error when the module or method has no thread type, or when no
        // module handler is found.
        mDispatcher.callbackResult(NativeRpcResult.configError(message, 404))
    }

    private fun getJSBridgeDispatcher(): RNJSBridgeDispatcher {
        val service = RNServiceCenter.get(RNRPCService::class.java)
        if (service != null) {
            val dispatcher = service.getJsBridgeDispatcher(this)
            if (dispatcher != null) {
                return dispatcher
            }
        }
        // Used when the service is absent or returns no dispatcher.
        return RNJSBridgeDispatcher(this)
    }

    private fun getThreadTypeHandler(invokeType: ThreadType): Handler {
        // Only OTHER goes to the background thread. Every other ThreadType, including main, runs
        // on the main looper.
        return if (invokeType == ThreadType.OTHER) threadHandler else mainHandler
    }

    private fun invokeMethod(handler: RNDispatcher?, message: NativeRpcMessage, invokeType: ThreadType) {
        if (handler == null) {
            callNotFound(message)
        } else {
            // invokeType is the thread we are already on. Example: the module runs on OTHER and
            // the method declares main, so the call is posted to mainHandler; if the method also
            // declares OTHER, it runs inline.
            val threadType = handler.invokeThreadType(message.method)
            if (threadType == null) {
                callNotFound(message)
            } else if (threadType == invokeType) {
                //当前线程和method所在的线程相同，直接调用
                interceptRpcMessge(message)
            } else {
                //否则切换线程
                getThreadTypeHandler(threadType).post {
                    interceptRpcMessge(message)
                }
            }
        }
    }

    private fun invokeModule(dispatcher: RNDispatcher, message: NativeRpcMessage) {
        val invokeType = dispatcher.invokeThreadType(message.module)
        if (invokeType == null) {
            callNotFound(message)
        } else {
            val typeHandler = getThreadTypeHandler(invokeType)
            // If we are already on the module's thread, the lookup runs inline and no extra post
            // is made. Example: a call arriving on the main thread for a main-thread module.
            if (Thread.currentThread() == typeHandler.looper.thread) {
                val handler = mDispatcher.getHandler(message.module)
                // A handler that is not an RNModuleHandler becomes null here and ends in a 404.
                invokeMethod(handler as? RNModuleHandler, message, invokeType)
            } else {
                typeHandler.post {
                    val handler = mDispatcher.getHandler(message.module)
                    invokeMethod(handler as? RNModuleHandler, message, invokeType)
                }
            }
        }
    }

    private fun invokeRpc(dispatcher: RNDispatcher, message: NativeRpcMessage) {
        invokeModule(dispatcher, message)
    }

    private fun onActivityAttachedInner(activity: Activity) {
        // The activity is attached at once, but the subclass hook is posted to the main thread, so
        // it runs after the current dispatch returns.
        mDispatcher.attach(activity)
        //在主线程通知activity已绑定
        mainHandler.post {
            onActivityAttached(activity)
        }
    }

    open fun onActivityAttached(activity: Activity) {
        // Only AppCompatActivity gets the observer, so other activities produce no pause or resume
        // events.
        if (activity is AppCompatActivity) {
            activity.lifecycle.addObserver(lifeObserver)
        }
    }

    /**
     * 宿主销毁时移除生命周期监听，并释放分发器
     */
    override fun onHostDestroy() {
        // Removes the observer first. Release and onActivityDestroy run only when the dispatcher
        // still holds an activity, and the dispatcher is detached in every case.
        currentActivity?.let { removeLifeObserver(it) }
        if (mDispatcher.activity != null) {
            mDispatcher.release()

            val nowRuntimeActivity = mDispatcher.activity as Activity
            onActivityDestroy(nowRuntimeActivity)
        }

        mDispatcher.attach(null as? Activity)
    }

    open fun onActivityDestroy(activity: Activity) {
    }

    private fun removeLifeObserver(activity: Activity) {
        if (activity is AppCompatActivity) {
            activity.lifecycle.removeObserver(lifeObserver)
        }
    }

    /**
     * Forwards pause and resume to JS as app events. The destroy and stop hooks do nothing.
     */
    private val lifeObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            mDispatcher.dispatchEvent(AppEventFactory.getPauseEvent())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            mDispatcher.dispatchEvent(AppEventFactory.getResumeEvent())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {

        }
    }

    override fun onHostResume() {

    }

    override fun onHostPause() {

    }


    fun callbackRpcResult(result: NativeRpcResult) {
        mDispatcher.callbackResult(result)
    }

    override fun getWebType(): WebType {
        return WebType.RN
    }

    /**
     * 按调用方式以JSON字符串或Map回传结果
     */
    override fun callbackWithAction(callLater: Int, result: NativeRpcResult) {
        // The JSON path sends a string, while the map path converts the result with TurboRpcUtils
        // so it matches the map-based dispatch.
        if (transformWithJson) {
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("dispatchResult", result.toJSON().toString())
        } else {
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("dispatchResult", TurboRpcUtils.resultToMap(result))
        }
    }

    @MainThread
    override fun dispatch(map: ReadableMap?) {
        // Set before the null check, so even a null map switches replies to map form.
        transformWithJson = false
        // A null map returns with no reply at all.
        map ?: return
        var message: NativeRpcMessage? = null
        try {
            message = TurboRpcUtils.mapToMessage(map)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val nowActivity = currentActivity
        // Re-attaches only when a non-null activity differs from the one the dispatcher holds.
        if (nowActivity != mDispatcher.activity && nowActivity != null) {
            onActivityAttachedInner(nowActivity)
        }
        if (message != null) {
            invokeRpc(mDispatcher, message)
        } else {
            // A map that failed to parse is answered with a 400 carrying an empty message.
            mDispatcher.callbackResult(NativeRpcResult.configError(NativeRpcMessage(), 400))
        }
    }

    @MainThread
    override fun dispatchJson(msg: String) {
        transformWithJson = true
        val nowActivity = currentActivity
        if (nowActivity != mDispatcher.activity && nowActivity != null) {
            onActivityAttachedInner(nowActivity)
        }
        try {
            val message = NativeRpcMessage.parse(msg)
            invokeRpc(mDispatcher, message)
        } catch (e: JSONException) {
            e.printStackTrace()
            // A malformed JSON string gets the same 400 reply with an empty message.
            mDispatcher.callbackResult(NativeRpcResult.configError(NativeRpcMessage(), 400))
        }
    }

    override fun getName(): String {
        return RPC_MODULE_NAME
    }

    /**
     * 调用handle模块，无需线程切换，直接调用
     */
    override fun dispatchRpcMessage(message: NativeRpcMessage) {
        // Routes by module name on whatever thread the caller is on. invokeMethod has already
        // moved to the method's thread.
        mDispatcher.dispatchRpcMessage(message, message.module)
    }

    // 拦截接口，默认无拦截
    protected open fun interceptRpcMessge(msg: NativeRpcMessage) {
        // Runs on the method's thread. An override that never calls dispatchRpcMessage stops the
        // message here.
        dispatchRpcMessage(msg)
    }

    fun getDispatcher(): RNJSBridgeDispatcher {
        return mDispatcher
    }

    /**
     * 模块失效时移除生命周期监听
     */
    override fun invalidate() {
        super.invalidate()
        // quitSafely lets messages that are already due finish and drops those scheduled later.
        threadHandler.looper.quitSafely()
        val reactContext = reactApplicationContextIfActiveOrWarn
        // The listener is removed only if the context is still active.
        reactContext?.removeLifecycleEventListener(this)
    }
}
