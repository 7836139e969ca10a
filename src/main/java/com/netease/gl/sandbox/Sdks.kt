/*
 * Exposes SDK instances that are fetched lazily from SdkManager. init starts ComponentManager and
 * registers two JS bridge handlers on the H5 SDK, which web pages call to add a sandbox game
 * shortcut or to leave the sandbox. Each handler parses the JSON payload with JsSdkHelper. It
 * replies through the CallBackFunction with a Result<String> serialised by the same helper, or it
 * carries out the action.
 */
package com.netease.gl.sandbox

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddSandboxGameToDesktop
import com.netease.gl.serviceh5.jssdk.bean.request.RequestExitSandboxGame
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.jsbridge.CallBackFunction
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import sandbox.SandboxActions

class Sdks {
    companion object {

        /**
         * Gives the property getter a JVM name distinct from the explicit getServiceH5Sdk() below,
         * so the two signatures do not clash.
         */
        @get:JvmName("serviceH5SdkValue")
        private val serviceH5Sdk by lazy {
            val sdk = SdkManager.getSdk(ServiceH5Sdk::class.java)
            // The !! throws on first access if SdkManager has no instance; lazy caches no failure,
            // so the next access runs this block again.
            sdk!!
        }

        val serviceGameCenterSdk by lazy {
            val sdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)
            sdk!!
        }

        @get:JvmName("servicePerformanceSdkValue")
        val servicePerformanceSdk by lazy {
            val sdk = SdkManager.getSdk(ServicePerformanceSdk::class.java)
            sdk!!
        }

        /**
         * The explicit functions give callers plain get-style accessors, while the properties keep
         * their renamed JVM getters.
         */
        fun getServiceH5Sdk(): ServiceH5Sdk = serviceH5Sdk

        fun getServicePerformanceSdk(): ServicePerformanceSdk = servicePerformanceSdk

        /**
         * ComponentManager.init runs before the registrations below make their first
         * getServiceH5Sdk() call.
         */
        fun init(application: Application) {
            ComponentManager.init(application)

            registerAddSandboxGameToDesktop()

            registerExitSandbox()
        }

        private fun registerAddSandboxGameToDesktop() {
            // The string passed to the wrapper is the bridge method name that pages invoke.
            getServiceH5Sdk().registerGlBridgeHandler(object : GlBridgeHandlerWrapper("addSandboxGameToDesktop") {
                override fun handle(
                    targetCompatWebView: X5JsWebView,
                    context: Activity,
                    fragment: Fragment?,
                    data: String,
                    function: CallBackFunction
                ) {
                    val request = JsSdkHelper.fromJson(data, RequestAddSandboxGameToDesktop.REQUEST_TYPE_TOKEN)
                    // An unparseable payload (null request) and a request without data both get
                    // error 40004.
                    if (request?.data == null) {
                        val response = Result.ERROR(40004, "参数错误", "")
                        function.onCallBack(JsSdkHelper.toJson(response, object : TypeToken<Result<String>>() {}))
                    } else {
                        // When addShortcut returns false the page gets 40032; when it returns true
                        // the page gets a success result.
                        if (!SandboxActions.addShortcut(context, null)) {
                            val response = Result.ERROR(40032, "unsupported environment", "")
                            function.onCallBack(JsSdkHelper.toJson(response, object : TypeToken<Result<String>>() {}))
                        } else {
                            val response = Result.SUCCESS("success", "")
                            function.onCallBack(JsSdkHelper.toJson(response, object : TypeToken<Result<String>>() {}))
                        }
                    }
                }
            })
        }

        private fun registerExitSandbox() {
            getServiceH5Sdk().registerGlBridgeHandler(object : GlBridgeHandlerWrapper("exitSandbox") {
                override fun handle(
                    targetCompatWebView: X5JsWebView,
                    context: Activity,
                    fragment: Fragment?,
                    data: String,
                    function: CallBackFunction
                ) {
                    val request = JsSdkHelper.fromJson(data, RequestExitSandboxGame.REQUEST_TYPE_TOKEN)
                    // The same 40004 validation applies as for the shortcut handler.
                    if (request?.data == null) {
                        val response = Result.ERROR(40004, "参数错误", "")
                        function.onCallBack(JsSdkHelper.toJson(response, object : TypeToken<Result<String>>() {}))
                    } else {
                        // No callback is sent on this branch; the redirect URL from the request is
                        // handed to exitToRedirect.
                        SandboxActions.exitToRedirect(context, request.data!!.redirectUrl)
                    }
                }
            })
        }
    }
}
