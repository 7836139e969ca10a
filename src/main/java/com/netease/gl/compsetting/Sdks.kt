/*
 * Gives the settings component one shared entry point to other service SDKs and registers its web
 * and React Native hooks. init starts ComponentManager, then registers two JS bridge handlers
 * through serviceH5 and one RN module handler through serviceRnSdk. Each SDK property fetches its
 * instance from SdkManager on first read and keeps it in a lazy delegate, so later reads reuse the
 * same object. The handlers call back into these properties (serviceH5, serviceAccountSdk,
 * serviceRnSdk) when they run, so those SDKs must be registered with SdkManager by then.
 */
package com.netease.gl.compsetting

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compsetting.activity.AddRegisterRoleActivity
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.rn.ServiceRnSdk
import com.netease.gl.service.runtime.ServiceCacheSdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameRoleRegisteringPage
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowTeenagerGuidePopup
import com.netease.gl.servicehotfix.ServiceHotfixSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceupdate.ServiceUpdateSdk
import com.netease.gl.serviceuser.sdk.ServiceUserSdk
import com.netease.gl.compsetting.utils.TeenModeGuideHelper
import com.netease.gl.compsetting.interfaces.TeenModeGuideDialogListener
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import com.plugin.component.ComponentManager
import com.plugin.component.SdkManager

// Lazily resolved service SDK instances plus registration of the JS bridge and RN module handlers.
object Sdks {
    @JvmStatic
    fun init(application: Application) {
        ComponentManager.init(application)
        // Registration makes the first reads of serviceH5 and serviceRnSdk, so a missing H5 or RN
        // SDK fails here with a NullPointerException from the lazy initializer.
        registerHandlers()
        registerRnModules()
    }

    /**
     * Registers a bridge handler that opens role registration for a game when the user is logged
     * in, or opens login otherwise.
     */
    private fun registerOpenGameRoleRegisteringPage() {
        serviceH5.registerGlBridgeHandler(object : GlBridgeHandlerWrapper(Util.d("")) {
            override fun handle(
                targetCompatWebView: X5JsWebView,
                context: Activity,
                fragment: Fragment?,
                data: kotlin.String,
                function: CallBackFunction
            ) {
                // Parses the raw JS payload into a typed request; a null request or null data
                // means the call is silently ignored.
                val request = X5WebUtils.string2Request(
                    data,
                    RequestOpenGameRoleRegisteringPage.REQUEST_TYPE_TOKEN
                )

                if ((request != null) && (request.data != null)) {
                    // Logged-in users go straight to AddRegisterRoleActivity with the gameCode
                    // from the payload; the cast assumes the parsed data is a
                    // RequestOpenGameRoleRegisteringPage.
                    if (RepoHelper.isLogined()) {
                        AddRegisterRoleActivity.startWithAppKey(
                            context, (request.data!! as RequestOpenGameRoleRegisteringPage).gameCode, true
                        )
                    } else {
                        // Logged-out users only see the login screen and are not sent on to role
                        // registration afterwards; neither branch answers the JS callback.
                        serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    }
                }
            }
        })
    }

    /**
     * Registers PrivateSettingModuleHandler with the RN SDK under a fixed module name.
     */
    private fun registerRnModules() {
        LogUtil.d(Util.d(""), Util.d(""))
        serviceRnSdk.registerModuleHandler(
            Util.d(""),
            PrivateSettingModuleHandler::class.java
        )
    }

    /**
     * Public, so it can also be called separately from init; each call registers the handlers with
     * serviceH5 again.
     */
    fun registerHandlers() {
        registerOpenGameRoleRegisteringPage()
        registerShowTeenagerGuidePopup()
    }

    /**
     * Registers a bridge handler that may show the teen-mode guide and then tells the page whether
     * the guide was shown and whether minor mode is on.
     */
    fun registerShowTeenagerGuidePopup() {
        serviceH5.registerGlBridgeHandler(object : GlBridgeHandlerWrapper(Util.d("")) {
            override fun handle(
                targetCompatWebView: X5JsWebView,
                context: Activity,
                fragment: Fragment?,
                data: kotlin.String,
                function: CallBackFunction
            ) {
                // Assumes the web view's Activity is a FragmentActivity and throws
                // ClassCastException otherwise; when the guide is shown, the empty branch means
                // the reply waits for onFinishStep.
                if (TeenModeGuideHelper.checkShowGuideDialogByJs(
                        context as FragmentActivity,
                        object : TeenModeGuideDialogListener {
                            override fun onFinishStep() {
                                // Minor mode is read only once the guide finishes, so the page
                                // sees any change the user made in it, e.g. shown=true with
                                // isMinorMode true after turning teen mode on.
                                val result = ResultShowTeenagerGuidePopup(true, MinorHelper.isMinorMode())
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(
                                            result
                                        ),
                                        ResultShowTeenagerGuidePopup.RESULT_TYPE_TOKEN
                                    )
                                )
                            }
                        })) {
                } else {
                    // No guide dialog shown: report back immediately
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.SUCCESS(ResultShowTeenagerGuidePopup(false, MinorHelper.isMinorMode())),
                            ResultShowTeenagerGuidePopup.RESULT_TYPE_TOKEN
                        )
                    )
                }
            }
        })
    }

    @JvmStatic val serviceHotfix: ServiceHotfixSdk
        get() {
            return serviceHotfixDelegate.value
        }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads produce one SdkManager
     * lookup.
     */
    private val serviceHotfixDelegate = lazy {
        // The !! turns an unregistered SDK into a NullPointerException on first access; lazy
        // stores no value when its initializer throws, so the next read tries the lookup again.
        SdkManager.getSdk<ServiceHotfixSdk>(ServiceHotfixSdk::class.java)!!
    }

    @JvmStatic val serviceLogSdk: ServiceLogSdk
        get() {
            return serviceLogSdkDelegate.value
        }

    private val serviceLogSdkDelegate = lazy {
        SdkManager.getSdk<ServiceLogSdk>(ServiceLogSdk::class.java)!!
    }

    @JvmStatic val serviceFeedSdk: ServiceFeedSdk
        get() {
            return serviceFeedSdkDelegate.value
        }

    private val serviceFeedSdkDelegate = lazy {
        SdkManager.getSdk<ServiceFeedSdk>(ServiceFeedSdk::class.java)!!
    }

    @JvmStatic val compFeedSdk: CompFeedSdk
        get() {
            return compFeedSdkDelegate.value
        }

    private val compFeedSdkDelegate = lazy {
        SdkManager.getSdk<CompFeedSdk>(CompFeedSdk::class.java)!!
    }

    @JvmStatic val serviceIMSdk: ServiceIMSdk
        get() {
            return serviceIMSdkDelegate.value
        }

    private val serviceIMSdkDelegate = lazy {
        SdkManager.getSdk<ServiceIMSdk>(ServiceIMSdk::class.java)!!
    }

    @JvmStatic val serviceBaseSdk: ServiceBaseSdk
        get() {
            return serviceBaseSdkDelegate.value
        }

    private val serviceBaseSdkDelegate = lazy {
        SdkManager.getSdk<ServiceBaseSdk>(ServiceBaseSdk::class.java)!!
    }

    /**
     * Used by both bridge handler registrations, so it is the first SDK resolved during init.
     */
    @JvmStatic val serviceH5: ServiceH5Sdk
        get() {
            return serviceH5Delegate.value
        }

    private val serviceH5Delegate = lazy {
        SdkManager.getSdk<ServiceH5Sdk>(ServiceH5Sdk::class.java)!!
    }

    @JvmStatic val serviceCacheSdk: ServiceCacheSdk
        get() {
            return serviceCacheSdkDelegate.value
        }

    private val serviceCacheSdkDelegate = lazy {
        SdkManager.getSdk<ServiceCacheSdk>(ServiceCacheSdk::class.java)!!
    }

    @JvmStatic val serviceConfigSdk: ServiceConfigSdk
        get() {
            return serviceConfigSdkDelegate.value
        }

    private val serviceConfigSdkDelegate = lazy {
        SdkManager.getSdk<ServiceConfigSdk>(ServiceConfigSdk::class.java)!!
    }

    /**
     * Read only inside the role-registration handler, to start the login flow for logged-out
     * users.
     */
    @JvmStatic val serviceAccountSdk: ServiceAccountSdk
        get() {
            return serviceAccountSdkDelegate.value
        }

    private val serviceAccountSdkDelegate = lazy {
        SdkManager.getSdk<ServiceAccountSdk>(ServiceAccountSdk::class.java)!!
    }

    @JvmStatic val serviceUserSdk: ServiceUserSdk
        get() {
            return serviceUserSdkDelegate.value
        }

    private val serviceUserSdkDelegate = lazy {
        SdkManager.getSdk<ServiceUserSdk>(ServiceUserSdk::class.java)!!
    }

    @JvmStatic val serviceUpdateSdk: ServiceUpdateSdk
        get() {
            return serviceUpdateSdkDelegate.value
        }

    private val serviceUpdateSdkDelegate = lazy {
        SdkManager.getSdk<ServiceUpdateSdk>(ServiceUpdateSdk::class.java)!!
    }

    @JvmStatic val compMkeySdk: CompMKeySdk
        get() {
            return compMkeySdkDelegate.value
        }

    private val compMkeySdkDelegate = lazy {
        SdkManager.getSdk<CompMKeySdk>(CompMKeySdk::class.java)!!
    }

    @JvmStatic val serviceGameCenterSdk: ServiceGameCenterSdk
        get() {
            return serviceGameCenterSdkDelegate.value
        }

    private val serviceGameCenterSdkDelegate = lazy {
        SdkManager.getSdk<ServiceGameCenterSdk>(ServiceGameCenterSdk::class.java)!!
    }

    @JvmStatic val serviceSandboxSdk: ServiceSandboxSdk
        get() {
            return serviceSandboxSdkDelegate.value
        }

    private val serviceSandboxSdkDelegate = lazy {
        SdkManager.getSdk<ServiceSandboxSdk>(ServiceSandboxSdk::class.java)!!
    }

    /**
     * Resolved during init by registerRnModules, right after the bridge handlers.
     */
    @JvmStatic val serviceRnSdk: ServiceRnSdk
        get() {
            return serviceRnSdkDelegate.value
        }

    private val serviceRnSdkDelegate = lazy {
        SdkManager.getSdk<ServiceRnSdk>(ServiceRnSdk::class.java)!!
    }

    /**
     * Named servicePush rather than servicePushSdk, so callers reach it as Sdks.servicePush or
     * getServicePush().
     */
    @JvmStatic val servicePush: ServicePushSdk
        get() {
            return servicePushDelegate.value
        }

    private val servicePushDelegate = lazy {
        SdkManager.getSdk<ServicePushSdk>(ServicePushSdk::class.java)!!
    }

}
