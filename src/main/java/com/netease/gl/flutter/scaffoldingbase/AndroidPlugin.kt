/*
 * Connects a Flutter MethodChannel to the app's Messenger. After the plugin is attached to an
 * engine, each incoming call is forwarded by method name, with its arguments, to
 * Messenger.dispatch. A ResultCallback turns the MethodResponse into a channel reply: a success
 * returns response.result as a JSON string, and a failure becomes a channel error whose code is
 * the response code as text. onAttachedToEngine must run before onDetachedFromEngine, because it
 * is what initialises methodChannel.
 */
package com.netease.gl.flutter.scaffoldingbase

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.flutter.messenger.MethodResponse
import com.netease.gl.flutter.messenger.Messenger
import com.netease.gl.flutter.messenger.ResultCallback
import com.netease.xcrash.Util
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AndroidPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Reading this in onDetachedFromEngine before onAttachedToEngine has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var methodChannel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        if (PatchProxy.proxy(arrayOf<Any?>(binding), this, changeQuickRedirect, false, 62529,
                arrayOf<Class<*>>(FlutterPlugin.FlutterPluginBinding::class.java), Void.TYPE).isSupported) return
        // The channel name comes from Util.d and must match the name the Dart side uses, or no
        // calls will arrive.
        methodChannel = MethodChannel(binding.binaryMessenger, Util.d(""))
        methodChannel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        if (PatchProxy.proxy(arrayOf<Any?>(binding), this, changeQuickRedirect, false, 62531,
                arrayOf<Class<*>>(FlutterPlugin.FlutterPluginBinding::class.java), Void.TYPE).isSupported) return
        // Clearing the handler stops calls from reaching this instance, but the channel object
        // itself is kept.
        methodChannel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (PatchProxy.proxy(arrayOf<Any?>(call, result), this, changeQuickRedirect, false, 62530,
                arrayOf<Class<*>>(MethodCall::class.java, MethodChannel.Result::class.java), Void.TYPE).isSupported) return
        val methodName: String = call.method
        // A MethodChannel.Result may be answered only once, so exactly one of onFail or onSuccess
        // should be called, and only once.
        Messenger.dispatch(methodName, call.arguments, object : ResultCallback {
            override fun onFail(response: MethodResponse) {
                // The error details carry response.result serialized as JSON text.
                result.error(
                    response.code.toString(),
                    response.message,
                    JsonUtil.toJsonString(response.result)
                )
            }

            override fun onSuccess(response: MethodResponse) {
                // Dart receives a JSON string rather than a structured value, so it must decode
                // the reply itself.
                result.success(JsonUtil.toJsonString(response.result))
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
