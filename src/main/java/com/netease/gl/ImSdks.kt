/*
 * Resolves the app's service and component SDK instances once and keeps them in companion-level
 * lateinit fields, so other code reads them as ImSdks.serviceX. init first hands the Application
 * to ComponentManager, then asks SdkManager for each SDK by its class, and last registers a web
 * bridge handler through serviceH5. That handler parses JSON sent from a web page and reposts
 * three window-size values as an ActWidgetSizeEvent on the event bus. init must run before any
 * field is read, because reading an unassigned lateinit field throws
 * UninitializedPropertyAccessException.
 */
package com.netease.gl

import android.app.Application
import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.runtime.ServiceRuntimeSdk
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.servicecc.EmptyServiceCCSdk
import com.netease.gl.servicecc.ServiceCCSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.event.ActWidgetSizeEvent
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.serviceqrcode.ServiceQrcodeSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import org.json.JSONObject

import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

class ImSdks {
    companion object {
        /**
         * Each field here is assigned only inside init, so reading one earlier throws.
         */
        lateinit var serviceAccount: ServiceAccountSdk
        lateinit var serviceRuntime: ServiceRuntimeSdk
        lateinit var serviceLogSdk: ServiceLogSdk
        lateinit var serviceUserSdk: ServiceUserSdk
        lateinit var serviceFeedSdk: ServiceFeedSdk
        lateinit var serviceGameCenterSdk: ServiceGameCenterSdk
        lateinit var serviceMediaSdk: ServiceMediaSdk
        lateinit var serviceShareSdk: ServiceShareSdk
        lateinit var serviceConfigSdk: ServiceConfigSdk
        lateinit var serviceShortVideoSdk: ServiceShortVideoSdk
        lateinit var serviceH5: ServiceH5Sdk
        lateinit var serviceBaseSdk: ServiceBaseSdk
        lateinit var serviceCC: ServiceCCSdk
        lateinit var compFeedSdk: CompFeedSdk
        lateinit var serviceOAuthSdk: ServiceOAuthSdk
        lateinit var serviceQrcodeSdk: ServiceQrcodeSdk
        lateinit var serviceSkinSdk: ServiceSkinSdk
        lateinit var serviceDebugSdk: ServiceDebugSdk
        lateinit var serviceCacheSdk: ServiceCacheSdk
        lateinit var serviceAssetsSdk: ServiceAssetsSdk
        lateinit var serviceEnvironmentSdk: ServiceEnvironmentSdk
        lateinit var compfeedCbgSdk: CompfeedCbgSdk
        lateinit var compMkeySdk: CompMKeySdk

        fun init(application: Application) {
            // Done first, so every SdkManager lookup below runs after the component framework has
            // received the Application.
            ComponentManager.init(application)
            // Every lookup except serviceCC uses !!, so a null result throws NullPointerException
            // and aborts init, leaving all later fields unassigned.
            compfeedCbgSdk = SdkManager.getSdk(CompfeedCbgSdk::class.java)!!
            compMkeySdk = SdkManager.getSdk(CompMKeySdk::class.java)!!
            serviceEnvironmentSdk = SdkManager.getSdk(ServiceEnvironmentSdk::class.java)!!
            serviceAssetsSdk = SdkManager.getSdk(ServiceAssetsSdk::class.java)!!
            serviceAccount = SdkManager.getSdk(ServiceAccountSdk::class.java)!!
            // Fall back to a no-op implementation when no CC service is registered
            serviceCC = SdkManager.getSdk(ServiceCCSdk::class.java) ?: EmptyServiceCCSdk()
            serviceRuntime = SdkManager.getSdk(ServiceRuntimeSdk::class.java)!!
            serviceLogSdk = SdkManager.getSdk(ServiceLogSdk::class.java)!!
            serviceUserSdk = SdkManager.getSdk(ServiceUserSdk::class.java)!!
            serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk::class.java)!!
            serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk::class.java)!!
            serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk::class.java)!!
            serviceShareSdk = SdkManager.getSdk(ServiceShareSdk::class.java)!!
            serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk::class.java)!!
            serviceShortVideoSdk = SdkManager.getSdk(ServiceShortVideoSdk::class.java)!!
            serviceH5 = SdkManager.getSdk(ServiceH5Sdk::class.java)!!
            serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk::class.java)!!
            compFeedSdk = SdkManager.getSdk(CompFeedSdk::class.java)!!
            serviceOAuthSdk = SdkManager.getSdk(ServiceOAuthSdk::class.java)!!
            serviceQrcodeSdk = SdkManager.getSdk(ServiceQrcodeSdk::class.java)!!
            serviceSkinSdk = SdkManager.getSdk(ServiceSkinSdk::class.java)!!
            serviceDebugSdk = SdkManager.getSdk(ServiceDebugSdk::class.java)!!
            serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk::class.java)!!

            // Registration comes last because it calls serviceH5, which is assigned above; moving
            // it before that assignment would read an unassigned lateinit field.
            registerWebHandler()
        }

        private fun registerWebHandler() {
            registerSetChatPageMiniWinSize()
        }

        /**
         * 聊天窗口大小变化
         */
        private fun registerSetChatPageMiniWinSize() {
            // The handler name comes from Util.d. serviceH5 invokes handle with the web view, the
            // hosting Activity, an optional Fragment, the raw data string and a callback.
            serviceH5.registerGlBridgeHandler(object : GlBridgeHandlerWrapper(Util.d("")) {
                override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
                    // Null or empty data is ignored. The callback is not invoked on any path in
                    // this handler.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            val root = JSONObject(data)
                            // If the nested parameter object is absent from the root JSON, nothing
                            // is posted.
                            if (root.has(Util.d(""))) {
                                val param: JSONObject = root.getJSONObject(Util.d(""))
                                // optInt and optBoolean fall back to 0, 0 and false when a key is
                                // missing or its value cannot be coerced. For example, a parameter
                                // object holding only the height as 44 yields
                                // ActWidgetSizeEvent(44, 0, false).
                                val navigateBarHeight = param.optInt(Util.d(""), 0)
                                val displayMode = param.optInt(Util.d(""), 0);
                                val isShowToggle = param.optBoolean(Util.d(""), false);

                                // Subscribers to ActWidgetSizeEvent on the bus receive the values
                                // in the order height, display mode, toggle flag.
                                EventbusUtil.post(ActWidgetSizeEvent(navigateBarHeight, displayMode, isShowToggle))
                            }
                        } catch (e: Exception) {
                            // Malformed JSON, or a non-object value under the parameter key,
                            // throws JSONException. It is caught here and only printed, so the
                            // bridge call ends with no event posted.
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

    }
}
